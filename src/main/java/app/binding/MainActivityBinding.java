/*
 * Binds a CoordinatorLayout root holding a FrameLayout, bottom app bar, bottom navigation view and
 * floating action button, read from a five-slot array built with mapBindings. Four of those views
 * are passed to MainActivityBindingBase, and slot 0 is kept as the root. Its dirty flag follows
 * the same lock-guarded cycle as the search bindings: it is set on construction and cleared by
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.IdRes;

public class MainActivityBinding extends MainActivityBindingBase {

    // view id -> index into the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1–4. Slot 0 is the root and has no id entry, which is why mapBindings
        // is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.mFrameLayout, 1);
        sViewsWithIds.put(IdRes.mBottomAppBar, 2);
        sViewsWithIds.put(IdRes.mBottomNavBar, 3);
        sViewsWithIds.put(IdRes.mFABAddTransactions, 4);
    }
    // views
    public final CoordinatorLayout rootLayout;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches MainActivityBindingBase's parameters rather than slot order: slots 2,
        // 3 and 4, then slot 1 for the FrameLayout.
        super(bindingComponent, root, 0
            , (BottomAppBar) bindings[2]
            , (BottomNavigationView) bindings[3]
            , (FloatingActionButton) bindings[4]
            , (FrameLayout) bindings[1]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 1 under the lock, then calls requestRebind() outside it.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock the writers in this class use gives a consistent 64-bit
        // value.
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
