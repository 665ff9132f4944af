/*
 * Holds seven string ids; save_trans and update_trans each sit one below their _title counterpart.
 */
package app.res;

public abstract class StringRes {
  public static int app_name = 2131820572;

  public static int no_network = 2131820723;

  public static int save_trans = 2131820732;

  public static int save_trans_title = 2131820733;

  public static int update_trans = 2131820744;

  public static int update_trans_title = 2131820745;

  public static int view_more = 2131820746;
}
