/*
 * Binds a search layout's toolbar, back and search buttons, start and end date inputs,
 * RecyclerView and no-data text from an 8-slot array and hands them to SearchBindingBase. The root
 * RelativeLayout is kept here. A lock-guarded long flag starts all ones, is set to 1 by
 * invalidateAll at the end of construction and drops to 0 in executeBindings. hasPendingBindings
 * reports any nonzero value as pending.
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

public class SummarySearchBinding extends SearchBindingBase {

    // view id -> index into the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids fill slots 1 through 7. The table is static and shared by every instance of
        // this class.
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

    public SummarySearchBinding(DataBindingComponent bindingComponent, View root) {
        // The chained constructor receives the mapped array; 8 is one more than the highest slot,
        // 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public SummarySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[5]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[3]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[6]
            , (Toolbar) bindings[1]
            );
        // Slot 0 never appears in sViewsWithIds; it is the root, taken here as a RelativeLayout,
        // and its tag is cleared before setRootTag(root).
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 1 rather than OR-ing it in, then calls requestRebind() outside the lock.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        // Zero is the only value hasPendingBindings treats as clean.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
