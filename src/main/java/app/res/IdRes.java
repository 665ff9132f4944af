/*
 * Gives each view or menu entry name its own int id in a non-final static field. Values rise with
 * the names sorted capitals first, so BottomLayout has the smallest id and view_transition the
 * largest.
 */
package app.res;

public abstract class IdRes {
  public static int BottomLayout = 2131296259;

  public static int LinearLayout = 2131296262;

  public static int Title = 2131296272;

  public static int blank = 2131296354;

  /**
   * bug and bug_report are separate ids, 2131296361 and 2131296362, so a comparison against one
   * never matches the other.
   */
  public static int bug = 2131296361;

  public static int bug_report = 2131296362;

  public static int event = 2131296447;

  public static int home = 2131296480;

  /**
   * log_out and logout likewise differ, 2131296513 and 2131296514.
   */
  public static int log_out = 2131296513;

  public static int logout = 2131296514;

  /**
   * From mBottomAppBar through mViewRecycle the ids are consecutive, 2131296516 to 2131296572,
   * with none skipped.
   */
  public static int mBottomAppBar = 2131296516;

  public static int mBottomNavBar = 2131296517;

  public static int mBtnBack = 2131296518;

  /**
   * The numbered sets mBtnCapImage1 to 4, mIvImage1 to 4 and mTxt1 to 4 are each consecutive runs
   * of four.
   */
  public static int mBtnCapImage1 = 2131296519;

  public static int mBtnCapImage2 = 2131296520;

  public static int mBtnCapImage3 = 2131296521;

  public static int mBtnCapImage4 = 2131296522;

  public static int mBtnClear = 2131296523;

  public static int mBtnClose = 2131296524;

  public static int mBtnLogin = 2131296525;

  public static int mBtnPreviousTransaction = 2131296526;

  public static int mBtnSaveTransaction = 2131296527;

  public static int mBtnSearch = 2131296528;

  public static int mChkRemberMe = 2131296529;

  public static int mEdtAddress = 2131296530;

  public static int mEdtContact = 2131296531;

  public static int mEdtDays = 2131296532;

  public static int mEdtEmail = 2131296533;

  public static int mEdtEndDate = 2131296534;

  public static int mEdtFemale = 2131296535;

  public static int mEdtLocation = 2131296536;

  public static int mEdtMale = 2131296537;

  public static int mEdtProgramName = 2131296538;

  public static int mEdtRemarks = 2131296539;

  public static int mEdtStartDate = 2131296540;

  public static int mEdtState = 2131296541;

  public static int mEdtTrainerName = 2131296542;

  public static int mEdtTrainingIncharge = 2131296543;

  public static int mEdtTrainingName = 2131296544;

  public static int mEdtUnionName = 2131296545;

  public static int mEdt_Password = 2131296546;

  public static int mEdt_Username = 2131296547;

  public static int mFABAddTransactions = 2131296548;

  public static int mFrameLayout = 2131296549;

  public static int mImageView = 2131296550;

  public static int mIvImage1 = 2131296551;

  public static int mIvImage2 = 2131296552;

  public static int mIvImage3 = 2131296553;

  public static int mIvImage4 = 2131296554;

  public static int mLinearCap1 = 2131296555;

  public static int mSpnTrainingCategory = 2131296556;

  public static int mSpnTrainingProvidedTo = 2131296557;

  public static int mSpnTrainingType = 2131296558;

  public static int mTxt1 = 2131296559;

  public static int mTxt2 = 2131296560;

  public static int mTxt3 = 2131296561;

  public static int mTxt4 = 2131296562;

  public static int mTxtEntryDate = 2131296563;

  public static int mTxtEnvironment = 2131296564;

  public static int mTxtNoData = 2131296565;

  public static int mTxtOrgName = 2131296566;

  public static int mTxtStateName = 2131296567;

  public static int mTxtTitle = 2131296568;

  public static int mTxtTrainingName = 2131296569;

  public static int mTxtVersion = 2131296570;

  public static int mTxtViewMore = 2131296571;

  public static int mViewRecycle = 2131296572;

  /**
   * After mViewRecycle the values jump, so my_toolbar, spinnerText and view_transition are not
   * adjacent to it or to each other.
   */
  public static int my_toolbar = 2131296632;

  public static int spinnerText = 2131296741;

  public static int view_transition = 2131296818;
}
