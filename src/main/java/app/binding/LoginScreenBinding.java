/*
 * Maps the login screen layout onto LoginFormBinding's fields. mapBindings builds a 7-slot array
 * whose slot 0 is kept as the root layout. A single dirty bit records a pending pass, and
 * executeBindings only resets it because no data is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import app.res.IdRes;

public class LoginScreenBinding extends LoginFormBinding {

    /**
     * Assigns each id its slot, numbered from 1 since slot 0 belongs to the root.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(IdRes.mEdt_Username, 1);
        viewIndexes.put(IdRes.mEdt_Password, 2);
        viewIndexes.put(IdRes.mChkRemberMe, 3);
        viewIndexes.put(IdRes.mTxtVersion, 4);
        viewIndexes.put(IdRes.mBtnLogin, 5);
        viewIndexes.put(IdRes.mTxtEnvironment, 6);
    }
    // views
    public final RelativeLayout rootLayout;

    public LoginScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndexes));
    }
    public LoginScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match LoginFormBinding's parameter list: slot 5 login button, 3 checkbox, 2
        // password, 1 username, 6 environment text, 4 version text. Reordering viewIndexes
        // requires the same change here.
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
        // Replaces the all-ones field value with 0x1, leaving one pass pending after construction.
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
