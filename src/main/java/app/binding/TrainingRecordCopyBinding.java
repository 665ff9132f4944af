/*
 * Connects an inflated form layout to the typed view fields of FormLayoutBinding. viewIndexMap
 * assigns every view id a slot, and ViewDataBinding.mapBindings uses it to fill a forty-slot
 * array. The three-argument constructor casts each slot and passes it to the superclass in a fixed
 * order. With no binding expressions, invalidateAll, executeBindings and hasPendingBindings only
 * set, clear and read a pending flag.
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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.res.IdRes;

public class TrainingRecordCopyBinding extends FormLayoutBinding {
    // view id -> index of that view in the mapped bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * The view placed in slot 0, outside viewIndexMap; the constructor clears its tag after
     * mapping.
     */
    public final RelativeLayout rootLayout;

    /**
     * Nonzero signals a pending rebind; the methods below touch it only while holding the lock on
     * this.
     */
    public long dirtyFlags;

    static {
        // Slots start at 1 since slot 0 is the root layout, and every value here stays below the
        // 40 given to mapBindings.
        viewIndexMap.put(IdRes.my_toolbar, 1);
        viewIndexMap.put(IdRes.mBtnBack, 2);
        viewIndexMap.put(IdRes.mTxtTitle, 3);
        viewIndexMap.put(IdRes.mBtnPreviousTransaction, 4);
        viewIndexMap.put(IdRes.mEdtUnionName, 5);
        viewIndexMap.put(IdRes.mEdtState, 6);
        viewIndexMap.put(IdRes.mEdtProgramName, 7);
        viewIndexMap.put(IdRes.mEdtTrainingName, 8);
        viewIndexMap.put(IdRes.mEdtLocation, 9);
        viewIndexMap.put(IdRes.mSpnTrainingProvidedTo, 10);
        // Address is slot 11 and start date is slot 12, matching where the constructor reads
        // bindings[11] and bindings[12]; renumbering one side alone would feed the wrong field to
        // the superclass.
        viewIndexMap.put(IdRes.mEdtAddress, 11);
        viewIndexMap.put(IdRes.mEdtStartDate, 12);
        viewIndexMap.put(IdRes.mEdtEndDate, 13);
        viewIndexMap.put(IdRes.mEdtTrainingIncharge, 14);
        viewIndexMap.put(IdRes.mEdtEmail, 15);
        viewIndexMap.put(IdRes.mEdtContact, 16);
        viewIndexMap.put(IdRes.mEdtDays, 17);
        viewIndexMap.put(IdRes.mSpnTrainingType, 18);
        viewIndexMap.put(IdRes.mEdtMale, 19);
        viewIndexMap.put(IdRes.mEdtFemale, 20);
        viewIndexMap.put(IdRes.mEdtTrainerName, 21);
        viewIndexMap.put(IdRes.mEdtRemarks, 22);
        viewIndexMap.put(IdRes.mLinearCap1, 23);
        viewIndexMap.put(IdRes.mIvImage1, 24);
        viewIndexMap.put(IdRes.mTxt1, 25);
        viewIndexMap.put(IdRes.mBtnCapImage1, 26);
        viewIndexMap.put(IdRes.mIvImage2, 27);
        viewIndexMap.put(IdRes.mTxt2, 28);
        viewIndexMap.put(IdRes.mBtnCapImage2, 29);
        viewIndexMap.put(IdRes.mIvImage3, 30);
        viewIndexMap.put(IdRes.mTxt3, 31);
        viewIndexMap.put(IdRes.mBtnCapImage3, 32);
        viewIndexMap.put(IdRes.mIvImage4, 33);
        viewIndexMap.put(IdRes.mTxt4, 34);
        viewIndexMap.put(IdRes.mBtnCapImage4, 35);
        viewIndexMap.put(IdRes.mSpnTrainingCategory, 36);
        viewIndexMap.put(IdRes.LinearLayout, 37);
        viewIndexMap.put(IdRes.mBtnSaveTransaction, 38);
        viewIndexMap.put(IdRes.mBtnClear, 39);
    }

    public TrainingRecordCopyBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings traverses root once and returns a 40-element array with each mapped view at
        // its slot; the null argument maps no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null,
                viewIndexMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules an executeBindings pass for later instead of running it in this call.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions bound, a rebind only resets the pending flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public TrainingRecordCopyBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Every slot is cast to the widget type the superclass expects, so a slot that points at
        // another kind of view throws ClassCastException. For example, bindings[11] (address) goes
        // first among the TextInputEditText arguments, and bindings[12] (start date) goes
        // eleventh.
        super(bindingComponent, root, 0, (LinearLayout) bindings[37], (MaterialButton) bindings[2], (MaterialButton) bindings[26], (MaterialButton) bindings[29]
                , (MaterialButton) bindings[32], (MaterialButton) bindings[35], (MaterialButton) bindings[39], (MaterialButton) bindings[4], (MaterialButton) bindings[38]
                , (TextInputEditText) bindings[11], (TextInputEditText) bindings[16], (TextInputEditText) bindings[17], (TextInputEditText) bindings[15]
                , (TextInputEditText) bindings[13], (TextInputEditText) bindings[20], (TextInputEditText) bindings[9], (TextInputEditText) bindings[19]
                , (TextInputEditText) bindings[7], (TextInputEditText) bindings[22], (TextInputEditText) bindings[12], (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[21], (TextInputEditText) bindings[14], (TextInputEditText) bindings[8], (TextInputEditText) bindings[5]
                , (AppCompatImageView) bindings[24], (AppCompatImageView) bindings[27], (AppCompatImageView) bindings[30], (AppCompatImageView) bindings[33]
                , (LinearLayout) bindings[23], (AppCompatSpinner) bindings[36], (AppCompatSpinner) bindings[10], (AppCompatSpinner) bindings[18]
                , (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[31], (TextView) bindings[34], (TextView) bindings[3]
                , (RelativeLayout) bindings[1]);
        // Any nonzero value reads as pending; invalidateAll at the end replaces this value with 1.
        dirtyFlags = -1;
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag associates this binding with root.
        rootLayout.setTag(null);
        setRootTag(root);
        // Finishes with a rebind pending, so hasPendingBindings is true until the first
        // executeBindings pass.
        invalidateAll();
    }
}
