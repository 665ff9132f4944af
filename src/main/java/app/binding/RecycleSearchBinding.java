/*
 * Binds a search layout with toolbar, back and search buttons, start and end date inputs, a list
 * and a no-data text to SearchBindingBase's fields. mapBindings fills an 8-slot array. Slots 1 to
 * 7 go to the superclass and slot 0 is kept as the root. One dirty bit marks a pending pass, and
 * executeBindings only clears it because nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import app.res.IdRes;

public class RecycleSearchBinding extends SearchBindingBase {

    /**
     * Slot for each view id. Numbering starts at 1 because the constructor reads slot 0 as the
     * root layout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(IdRes.my_toolbar, 1);
        viewIndexes.put(IdRes.mBtnBack, 2);
        viewIndexes.put(IdRes.mEdtStartDate, 3);
        viewIndexes.put(IdRes.mEdtEndDate, 4);
        viewIndexes.put(IdRes.mBtnSearch, 5);
        viewIndexes.put(IdRes.mViewRecycle, 6);
        viewIndexes.put(IdRes.mTxtNoData, 7);
    }
    // views
    public final RelativeLayout rootLayout;

    public RecycleSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIndexes));
    }
    public RecycleSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in SearchBindingBase's parameter order, not slot order. For example, slot 4
        // (mEdtEndDate) precedes slot 3 (mEdtStartDate), and slot 1 (my_toolbar) comes last.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so a pass is pending once construction ends.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Since no values are written to views, a pass consists only of clearing the flag.
            dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    //dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
