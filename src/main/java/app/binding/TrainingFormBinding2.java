/*
 * Binds a long data-entry form. Its 39 view ids map to slots 1–39 of a 40-slot array, and the
 * second constructor casts each slot to its widget type and passes them to FormLayoutBinding in
 * that class's parameter order. Slot 0 is kept as the RelativeLayout root. The form holds text
 * inputs, three spinners, four image rows of image, caption text and capture button, and several
 * other buttons. Like the search bindings, it keeps a lock-guarded dirty flag that construction
 * sets through invalidateAll and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.res.IdRes;

public class TrainingFormBinding2 extends FormLayoutBinding  {

    // view id -> index into the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number must match the cast of that slot in the constructor; for example, slots
        // 10, 18 and 36 are read as AppCompatSpinner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.my_toolbar, 1);
        sViewsWithIds.put(IdRes.mBtnBack, 2);
        sViewsWithIds.put(IdRes.mTxtTitle, 3);
        sViewsWithIds.put(IdRes.mBtnPreviousTransaction, 4);
        sViewsWithIds.put(IdRes.mEdtUnionName, 5);
        sViewsWithIds.put(IdRes.mEdtState, 6);
        sViewsWithIds.put(IdRes.mEdtProgramName, 7);
        sViewsWithIds.put(IdRes.mEdtTrainingName, 8);
        sViewsWithIds.put(IdRes.mEdtLocation, 9);
        sViewsWithIds.put(IdRes.mSpnTrainingProvidedTo, 10);
        sViewsWithIds.put(IdRes.mEdtAddress, 11);
        sViewsWithIds.put(IdRes.mEdtStartDate, 12);
        sViewsWithIds.put(IdRes.mEdtEndDate, 13);
        sViewsWithIds.put(IdRes.mEdtTrainingIncharge, 14);
        sViewsWithIds.put(IdRes.mEdtEmail, 15);
        sViewsWithIds.put(IdRes.mEdtContact, 16);
        sViewsWithIds.put(IdRes.mEdtDays, 17);
        sViewsWithIds.put(IdRes.mSpnTrainingType, 18);
        sViewsWithIds.put(IdRes.mEdtMale, 19);
        sViewsWithIds.put(IdRes.mEdtFemale, 20);
        sViewsWithIds.put(IdRes.mEdtTrainerName, 21);
        sViewsWithIds.put(IdRes.mEdtRemarks, 22);
        // Each image row takes three consecutive slots in the order image, text, button. Row n
        // uses 21+3n, 22+3n and 23+3n, so row 1 is slots 24–26 and row 4 is slots 33–35.
        sViewsWithIds.put(IdRes.mLinearCap1, 23);
        sViewsWithIds.put(IdRes.mIvImage1, 24);
        sViewsWithIds.put(IdRes.mTxt1, 25);
        sViewsWithIds.put(IdRes.mBtnCapImage1, 26);
        sViewsWithIds.put(IdRes.mIvImage2, 27);
        sViewsWithIds.put(IdRes.mTxt2, 28);
        sViewsWithIds.put(IdRes.mBtnCapImage2, 29);
        sViewsWithIds.put(IdRes.mIvImage3, 30);
        sViewsWithIds.put(IdRes.mTxt3, 31);
        sViewsWithIds.put(IdRes.mBtnCapImage3, 32);
        sViewsWithIds.put(IdRes.mIvImage4, 33);
        sViewsWithIds.put(IdRes.mTxt4, 34);
        sViewsWithIds.put(IdRes.mBtnCapImage4, 35);
        sViewsWithIds.put(IdRes.mSpnTrainingCategory, 36);
        // Slot 37 is passed first to FormLayoutBinding, as a LinearLayout.
        sViewsWithIds.put(IdRes.LinearLayout, 37);
        sViewsWithIds.put(IdRes.mBtnSaveTransaction, 38);
        sViewsWithIds.put(IdRes.mBtnClear, 39);
    }
    // views
    public final RelativeLayout rootLayout;

    public TrainingFormBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has 40 slots: 0 for the root plus the 39 ids, and the highest index read below
        // is 39.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }
    public TrainingFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is FormLayoutBinding's, not slot order. The four image buttons 26,
        // 29, 32 and 35 come in row order, followed by 39, 4 and 38. The text inputs jump between
        // slots (11, 16, 17, …), and the list ends with slot 1, my_toolbar, cast to
        // RelativeLayout. A slot put in the wrong position either fails its cast or, when the
        // types match as with the many TextInputEditText slots, lands in the wrong field without
        // any error.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[37]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[26]
            , (MaterialButton) bindings[29]
            , (MaterialButton) bindings[32]
            , (MaterialButton) bindings[35]
            , (MaterialButton) bindings[39]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[38]
            , (TextInputEditText) bindings[11]
            , (TextInputEditText) bindings[16]
            , (TextInputEditText) bindings[17]
            , (TextInputEditText) bindings[15]
            , (TextInputEditText) bindings[13]
            , (TextInputEditText) bindings[20]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[19]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[22]
            , (TextInputEditText) bindings[12]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[21]
            , (TextInputEditText) bindings[14]
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[5]
            , (AppCompatImageView) bindings[24]
            , (AppCompatImageView) bindings[27]
            , (AppCompatImageView) bindings[30]
            , (AppCompatImageView) bindings[33]
            , (LinearLayout) bindings[23]
            , (AppCompatSpinner) bindings[36]
            , (AppCompatSpinner) bindings[10]
            , (AppCompatSpinner) bindings[18]
            , (TextView) bindings[25]
            , (TextView) bindings[28]
            , (TextView) bindings[31]
            , (TextView) bindings[34]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        // bindings[0] is the root RelativeLayout; its tag is cleared before setRootTag(root) is
        // applied.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after every field assignment and leaves mDirtyFlags at 1 once construction
        // finishes, since the all-ones initializer runs before this constructor body.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so whatever bits were set become exactly 1. requestRebind() is called only
     * after the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set. 0 is the only clean value, and executeBindings() is the only method
     * here that sets it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every bit at once, under the same lock that hasPendingBindings() reads with.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
