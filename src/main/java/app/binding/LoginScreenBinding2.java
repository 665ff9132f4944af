/*
 * Binds a login layout by finding six widgets through an id-to-slot map and passing them to
 * LoginFormBinding. No data expressions exist here, so rebinding does nothing but reset the dirty
 * flag. The constructor maps the views, clears the root tag, then calls invalidateAll, which flags
 * the binding dirty and requests a rebind.
 */
package app.binding;

import android.view.View;

import app.res.IdRes;

public class LoginScreenBinding2 extends LoginFormBinding {

    /**
     * Values 1 to 6 are the slots read from the bindings array in the second constructor; slot 0
     * belongs to the root layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(IdRes.mEdt_Username, 1);
        sViewsWithIds.put(IdRes.mEdt_Password, 2);
        sViewsWithIds.put(IdRes.mChkRemberMe, 3);
        sViewsWithIds.put(IdRes.mTxtVersion, 4);
        sViewsWithIds.put(IdRes.mBtnLogin, 5);
        sViewsWithIds.put(IdRes.mTxtEnvironment, 6);
    }

    /**
     * At -1 every bit is set, so a pending binding is reported before invalidateAll narrows the
     * flags to 0x1.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout rootLayout;

    public LoginScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public LoginScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must match sViewsWithIds; for example, bindings[3] is the CheckBox mapped
        // from mChkRemberMe.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (android.widget.CheckBox) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // this layout has no bound expressions
        synchronized(this) {
            // No view gets a value, so the pass only zeroes the flags, after which
            // hasPendingBindings is false.
            mDirtyFlags = 0;
        }
    }
}
