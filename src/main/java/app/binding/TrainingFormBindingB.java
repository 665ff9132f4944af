/*
 * Binds a training-entry form that holds no model data. A static table assigns each view ID a slot
 * in a 40-entry array, and mapBindings fills that array from the inflated root. The three-argument
 * constructor then casts each slot and hands it to FormLayoutBinding. From then on, mDirtyFlags is
 * the only state: invalidateAll sets it to 1 and requests a rebind, executeBindings zeroes it, and
 * hasPendingBindings tests it for nonzero, all while holding the instance lock.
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

import app.res.IdRes;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class TrainingFormBindingB extends FormLayoutBinding {

    /**
     * Gives each view ID a slot from 1 to 39 in the bindings array. For example, IdRes.mBtnClear
     * maps to 39, so the clear button is stored in bindings[39], which the constructor casts to
     * MaterialButton. A slot number changed here must also change in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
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
        sViewsWithIds.put(IdRes.LinearLayout, 37);
        sViewsWithIds.put(IdRes.mBtnSaveTransaction, 38);
        sViewsWithIds.put(IdRes.mBtnClear, 39);
    }

    public final RelativeLayout mRootLayout;
    public long mDirtyFlags;

    public TrainingFormBindingB(DataBindingComponent bindingComponent, View root) {
        // Size 40 leaves room for slot 0 plus slots 1 to 39 from the table. The null argument
        // means no included layouts are described.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }

    /**
     * Every cast has to match the view type declared in the layout; a mismatch throws
     * ClassCastException during construction. Arguments follow the superclass parameter order
     * rather than slot order, so bindings[37] is first and bindings[1] is last. The 0 says no
     * observable local fields are tracked.
     */
    public TrainingFormBindingB(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[37], (MaterialButton) bindings[2],
                (MaterialButton) bindings[26], (MaterialButton) bindings[29], (MaterialButton) bindings[32],
                (MaterialButton) bindings[35], (MaterialButton) bindings[39], (MaterialButton) bindings[4],
                (MaterialButton) bindings[38], (TextInputEditText) bindings[11], (TextInputEditText) bindings[16],
                (TextInputEditText) bindings[17], (TextInputEditText) bindings[15], (TextInputEditText) bindings[13],
                (TextInputEditText) bindings[20], (TextInputEditText) bindings[9], (TextInputEditText) bindings[19],
                (TextInputEditText) bindings[7], (TextInputEditText) bindings[22], (TextInputEditText) bindings[12],
                (TextInputEditText) bindings[6], (TextInputEditText) bindings[21], (TextInputEditText) bindings[14],
                (TextInputEditText) bindings[8], (TextInputEditText) bindings[5], (AppCompatImageView) bindings[24],
                (AppCompatImageView) bindings[27], (AppCompatImageView) bindings[30], (AppCompatImageView) bindings[33],
                (LinearLayout) bindings[23], (AppCompatSpinner) bindings[36], (AppCompatSpinner) bindings[10],
                (AppCompatSpinner) bindings[18], (TextView) bindings[25], (TextView) bindings[28],
                (TextView) bindings[31], (TextView) bindings[34], (TextView) bindings[3],
                (RelativeLayout) bindings[1]);
        // -1 has every bit set, marking the binding dirty until invalidateAll below overwrites it
        // with 1.
        this.mDirtyFlags = -1;
        // Slot 0 is not in the ID table; mapBindings fills it with the layout root.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil.getBinding can return it from
        // that view.
        setRootTag(root);
        // Runs after all fields are assigned, so the first requested pass sees a complete binding.
        invalidateAll();
    }

    /**
     * Only the flag write is locked. requestRebind is called once the lock is released, and it
     * schedules executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Uses the writers' lock, so a half-updated long value is never read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Within this class the flag is set only by the constructor and invalidateAll, and
            // cleared only by executeBindings().
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        // There is nothing to write to the views, so clearing the flag under the lock is the whole
        // pass. hasPendingBindings() then reports false until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
