/*
 * Runs the login screen. onCreate installs the app initializer before framework setup, then
 * initViews inflates the bound layout, gets a LoginViewModel backed by a repository on the shared
 * API client, asks for a version check when online, and prefills saved credentials if remember-me
 * was set. LiveData observers pass the token and version responses to static handlers, which
 * dismiss the shared progress dialog. A valid token saves the entered username and encoded
 * password and opens MainFormActivity. The login button validates input, ignores rapid repeat
 * clicks and calls the view model; the checkbox saves the remember-me flag.
 */
package coop.nddb.npdd.LoginActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import api.ApiService;
import api.ServiceLocator;

import coop.nddb.npdd.BaseActivity.BaseActivity;
import coop.nddb.npdd.MainFormActivity.MainFormActivity;
import coop.nddb.npdd.models.TokenModel;
import coop.nddb.npdd.models.VersionUpdateModel;

import app.binding.LoginFormBinding;

import java.util.List;

import login.LoginRepository;
import login.LoginViewModel;
import login.LoginViewModelFactory;

import okhttp3.MultipartBody;

import app.res.LayoutRes;
import app.res.StringRes;

import startup.AppInitializer;

import kotlin.text.StringsKt;

import utils.AppUtils;
import utils.CredentialCodec;

public final class LoginActivity extends BaseActivity {
    public LoginFormBinding mActivityLoginBinding;
    public LoginViewModel mLoginViewModel;
    /**
     * Created in initViews before the version request shows it; all handlers show or dismiss this
     * one dialog.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Elapsed realtime of the last accepted login click; it starts at 0, so the first click is
     * compared against boot time.
     */
    public long mLastClickTime;

    private final void initViews() {
        try {
            ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, LayoutRes.activity_login);
            this.mActivityLoginBinding = (LoginFormBinding) contentBinding;
            ApiService apiService = ServiceLocator.INSTANCE.getClient().create(ApiService.class);
            LoginRepository loginRepository = new LoginRepository(apiService, getApplicationContext());
            LoginViewModelFactory loginViewModelFactory = new LoginViewModelFactory(loginRepository, getApplicationContext());
            // ViewModelProvider keeps one view model per activity scope across configuration
            // changes; the factory supplies the repository and the application context.
            this.mLoginViewModel = new ViewModelProvider(this, loginViewModelFactory).get(LoginViewModel.class);
            // The dialog has to exist before makeVersionRequest runs, because that method shows
            // it.
            this.progressDialogFromBase();
            if (isNetworkAvailable()) {
                // Offline, the version check is skipped and only a toast appears; prefill and
                // listeners are still set up.
                makeVersionRequest();
            } else {
                AppUtils.Companion.showToast(this, getResources().getString(StringRes.no_network));
            }
            readLogFile();
            this.mActivityLoginBinding.versionText.setText("Version : 1.0.0");
            this.mActivityLoginBinding.environmentText.setText("Live Environment");
            AppUtils.Companion appUtils = AppUtils.Companion;
            // Prefill happens only when remember-me was saved. The stored password goes through
            // decodeBase64 and then decode, the reverse of the encode-then-encodeToBase64 order
            // used when it is saved.
            if (appUtils.isRegister(this)) {
                // Stored login details hold the username and the encoded password, separated by '#'
                List loginDetails = StringsKt.split(appUtils.getAuthInfo(this), new String[]{"#"}, false, 0);
                String username = (String) loginDetails.get(0);
                CredentialCodec.Companion credentialCodec = CredentialCodec.Companion;
                String password = credentialCodec.decode(credentialCodec.decodeBase64((String) loginDetails.get(1)));
                this.mActivityLoginBinding.usernameInput.setText(username);
                this.mActivityLoginBinding.passwordInput.setText(password);
                this.mActivityLoginBinding.rememberMeCheckBox.setChecked(true);
            }
            observeViewModel();
            setListeners();
        } catch (Exception exception) {
            if (this.mProgressDialog.isShowing()) {
                this.mProgressDialog.dismiss();
            }
            exception.printStackTrace();
            AppUtils.Companion.sendExceptionToFireBase(this, exception);
        }
    }

    private final void progressDialogFromBase() {
        this.mProgressDialog = createProgressDialog();
    }

    private final void observeViewModel() {
        LoginActivity activity = this;
        // Observers are tied to this activity's lifecycle, so LiveData stops delivering once it is
        // destroyed.
        this.mLoginViewModel.getTokenResponse().observe(this, model -> handleTokenResponse(activity, model));
        this.mLoginViewModel.getVersionResponse().observe(this, model -> handleVersionResponse(activity, model));
    }

    /**
     * A token counts as valid only when it is non-null, non-empty and not the literal string
     * false; anything else shows the invalid-credentials toast. On success the trimmed username
     * and the encoded password are saved whatever the remember-me state, and the token goes to
     * MainFormActivity as the extra token.
     */
    public static final void handleTokenResponse(LoginActivity activity, TokenModel model) {
        try {
            activity.mProgressDialog.dismiss();
            if (model.getAccess_token() != null) {
                CharSequence accessToken = model.getAccess_token();
                if (accessToken.length() > 0 && !model.getAccess_token().equals("false")) {
                    Intent intent = new Intent(activity, MainFormActivity.class);
                    String username = StringsKt.trim(String.valueOf(activity.mActivityLoginBinding.usernameInput.getText())).toString();
                    CredentialCodec.Companion credentialCodec = CredentialCodec.Companion;
                    String password = credentialCodec.encodeToBase64(credentialCodec.encode(StringsKt.trim(String.valueOf(activity.mActivityLoginBinding.passwordInput.getText())).toString()));
                    AppUtils.Companion.setAuthInfo(activity, username, password);
                    intent.putExtra("token", model.getAccess_token());
                    activity.startActivity(intent);
                    // finish takes the login screen off the back stack once MainFormActivity has
                    // been started, and applySlideRightTransition runs after both.
                    activity.finish();
                    activity.applySlideRightTransition();
                    return;
                }
            }
            AppUtils.Companion.showToast(activity, "Invalid username or password");
        } catch (Exception exception) {
            AppUtils.Companion.sendExceptionToFireBase(activity, exception);
            exception.printStackTrace();
        }
    }

    /**
     * Closes the progress dialog that makeVersionRequest opened once the version response arrives;
     * an exception is reported and also closes the dialog.
     */
    public static final void handleVersionResponse(LoginActivity activity, VersionUpdateModel model) {
        try {
            if (activity.mProgressDialog.isShowing()) {
                activity.mProgressDialog.dismiss();
            }
            if (model != null) {
                model.getSuccess().equals("true");
            }
        } catch (Exception exception) {
            AppUtils.Companion.sendExceptionToFireBase(activity, exception);
            if (activity.mProgressDialog.isShowing()) {
                activity.mProgressDialog.dismiss();
            }
            exception.printStackTrace();
        }
    }

    /**
     * Checks in order: an empty username first, then an empty password, each flagged with setError
     * on its own field. Only when both are present and a network is available does it show the
     * dialog and call login, encoding the password the same way it is saved. Emptiness is checked
     * before trimming, so a whitespace-only username passes and is sent as an empty string.
     */
    public static final void handleLoginClick(LoginActivity activity, View view) {
        try {
            // Ignores clicks that come within a second of the previous one
            if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 1000L) {
                return;
            }
            // The timestamp is updated before validation, so a rejected click also starts the
            // one-second window.
            activity.mLastClickTime = SystemClock.elapsedRealtime();
            TextView errorView;
            String error;
            if (String.valueOf(activity.mActivityLoginBinding.usernameInput.getText()).length() == 0) {
                errorView = activity.mActivityLoginBinding.usernameInput;
                error = "Please enter username";
            } else {
                if (String.valueOf(activity.mActivityLoginBinding.passwordInput.getText()).length() != 0) {
                    if (activity.isNetworkAvailable()) {
                        activity.mProgressDialog.show();
                        String username = StringsKt.trim(String.valueOf(activity.mActivityLoginBinding.usernameInput.getText())).toString();
                        CredentialCodec.Companion credentialCodec = CredentialCodec.Companion;
                        String password = credentialCodec.encodeToBase64(credentialCodec.encode(StringsKt.trim(String.valueOf(activity.mActivityLoginBinding.passwordInput.getText())).toString()));
                        activity.mLoginViewModel.login(username, password);
                        return;
                    }
                    AppUtils.Companion.showToast(activity, activity.getResources().getString(StringRes.no_network));
                    return;
                }
                errorView = activity.mActivityLoginBinding.passwordInput;
                error = "Please enter password";
            }
            errorView.setError(error);
        } catch (Exception exception) {
            AppUtils.Companion.sendExceptionToFireBase(activity, exception);
            exception.printStackTrace();
            if (activity.mProgressDialog.isShowing()) {
                activity.mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Sends currentVersion as a multipart form field. The dialog is shown after checkVersion is
     * called and is closed by handleVersionResponse.
     */
    public final void makeVersionRequest() {
        try {
            MultipartBody.Builder requestParams = new MultipartBody.Builder();
            requestParams.addFormDataPart("currentVersion", "1");
            this.mLoginViewModel.checkVersion(requestParams);
            this.mProgressDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
            AppUtils.Companion.sendExceptionToFireBase(this, exception);
            if (this.mProgressDialog.isShowing()) {
                this.mProgressDialog.dismiss();
            }
        }
    }

    public final void setListeners() {
        LoginActivity activity = this;
        this.mActivityLoginBinding.loginButton.setOnClickListener(view -> handleLoginClick(activity, view));
        // Saves the flag on every toggle; the credentials themselves are written only after a
        // successful login.
        this.mActivityLoginBinding.rememberMeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                AppUtils.Companion.setRegister(LoginActivity.this, isChecked);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate, so it is in place before the framework setup and
        // initViews run.
        AppInitializer.Companion.install(this);
        super.onCreate(savedInstanceState);
        initViews();
    }
}
