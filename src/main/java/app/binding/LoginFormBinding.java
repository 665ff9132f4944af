/*
 * Declares the six views every login binding exposes: the login button, the remember-me checkbox,
 * password and username inputs, and environment and version texts. Each concrete login binding
 * reads them from its own slot array and hands them in through this constructor.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LoginFormBinding extends BindingBase {
    //views
    public final MaterialButton loginButton;
    public final CheckBox rememberMeCheckBox;
    public final TextInputEditText passwordInput;
    public final TextInputEditText usernameInput;
    public final TextView environmentText;
    public final TextView versionText;



    public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton loginButton
        , CheckBox rememberMeCheckBox
        , TextInputEditText passwordInput
        , TextInputEditText usernameInput
        , TextView environmentText
        , TextView versionText
        ) {
        // The component, root and local field count go to BindingBase first. Each view is then
        // stored exactly as passed, with no null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.rememberMeCheckBox = rememberMeCheckBox;
        this.passwordInput = passwordInput;
        this.usernameInput = usernameInput;
        this.environmentText = environmentText;
        this.versionText = versionText;
    }

}
