/*
 * Wraps an eight-slot view array for a search layout. The static id table tells mapBindings where
 * each view goes, and the second constructor casts slots 1–7 into SearchBindingBase while keeping
 * slot 0 as the root layout. A long dirty flag guarded by this object's monitor records whether a
 * rebind is pending. Construction leaves the flag set, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.res.IdRes;

public class DateSearchBinding extends SearchBindingBase {

    // view id -> index into the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 gets no id entry because it is reserved for the root, which is read back as
        // bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.my_toolbar, 1);
        sViewsWithIds.put(IdRes.mBtnBack, 2);
        sViewsWithIds.put(IdRes.mEdtStartDate, 3);
        sViewsWithIds.put(IdRes.mEdtEndDate, 4);
        sViewsWithIds.put(IdRes.mBtnSearch, 5);
        sViewsWithIds.put(IdRes.mViewRecycle, 6);
        sViewsWithIds.put(IdRes.mTxtNoData, 7);
    }
    // views
    public final RelativeLayout rootLayout;

    public DateSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public DateSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SearchBindingBase's parameter order, so bindings[4] (mEdtEndDate) comes
        // before bindings[3] (mEdtStartDate). Swapping them would cross the two date fields.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[5]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[3]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[6]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so all view fields exist before requestRebind. The all-ones field initializer
        // has already run by this point, so construction ends with mDirtyFlags equal to 1.
        invalidateAll();
    }

    /**
     * Assigns exactly 1 under the lock, then calls requestRebind() after releasing it.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is the same one invalidateAll and executeBindings write under, so the 64-bit
        // value is read whole.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
