/*
 * Gives typed access to a search layout's toolbar, back and search buttons, two date inputs, list
 * and empty-state text, all located through one id-to-index table. The two-argument constructor
 * builds an 8-element array with mapBindings and passes it to the three-argument constructor. That
 * constructor hands slots 1–7 to SearchBindingBase, keeps slot 0 as the root and requests a
 * rebind. mDirtyFlags, read and written under this object's lock, is the only mutable state
 * declared here.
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

public class ListSearchBinding extends SearchBindingBase {

    // view id -> index into the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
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

    public ListSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Size 8 is the highest index read below, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public ListSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Comes after rootLayout and the root tag are set, so nothing is left unassigned when
        // requestRebind runs.
        invalidateAll();
    }

    /**
     * Replaces all bits with 1 under the lock. requestRebind() runs after the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports dirty until executeBindings() zeroes the flags.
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

    @Override
    public void executeBindings() {
        // Only resets the flag and writes no view, so hasPendingBindings returns false afterward
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
