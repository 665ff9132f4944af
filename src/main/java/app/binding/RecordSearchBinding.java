/*
 * Maps the seven named views of a search layout into an 8-slot array and exposes them through
 * SearchBindingBase, keeping slot 0 here as the RelativeLayout root. Construction runs from the
 * two-argument constructor through mapBindings to the three-argument constructor and then
 * invalidateAll. After that, the lock-guarded mDirtyFlags stays nonzero until executeBindings
 * zeroes it.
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

public class RecordSearchBinding extends SearchBindingBase {

    // view id -> index into the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // The table must agree with the casts below: mBtnSearch at 5 is read as a MaterialButton
        // and mViewRecycle at 6 as a RecyclerView. Moving an entry without changing its cast gives
        // a ClassCastException.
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

    public RecordSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public RecordSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[5]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[3]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[6]
            , (Toolbar) bindings[1]
            );
        // bindings[0] is cast to RelativeLayout, so the layout root must be one.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites all bits with 1 rather than adding one. requestRebind() runs outside the lock.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true for any nonzero value, including the all-ones initial value and the 1
        // written by invalidateAll.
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
