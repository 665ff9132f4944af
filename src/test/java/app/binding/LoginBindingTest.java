/*
 * Starts the real login screen under Robolectric. It checks that the screen's binding field holds
 * the concrete class the mapper chose and that the binding is registered on its root view. It also
 * checks that the views are present and show the texts the layout supplies.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import coop.nddb.npdd.LoginActivity.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginBindingTest {
    @After
    public void forgetServer() {
        System.clearProperty("npdd.server");
    }

    @Test
    public void loginScreenViewsComeThroughItsBinding() {
        // Nothing listens there: the version check fails, the screen still starts.
        System.setProperty("npdd.server", "http://127.0.0.1:9/");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The field is declared as LoginFormBinding, and the next assertion shows that the object
        // itself is a LoginScreenBinding.
        LoginFormBinding binding = activity.mActivityLoginBinding;
        assertEquals(LoginScreenBinding.class, binding.getClass());
        assertSame(binding, DataBindingUtil.findBinding(binding.getRoot()));
        assertNotNull(binding.usernameInput);
        assertNotNull(binding.passwordInput);
        assertNotNull(binding.rememberMeCheckBox);
        assertEquals("Login", binding.loginButton.getText().toString());
        assertEquals("Version : 1.0.0", binding.versionText.getText().toString());
        assertEquals("Live Environment", binding.environmentText.getText().toString());
        // After every pending update is forced through, none remain, so the binding keeps no stray
        // dirty flags.
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }
}
