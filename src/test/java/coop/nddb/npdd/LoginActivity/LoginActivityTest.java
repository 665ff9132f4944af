/*
 * Drives LoginActivity under Robolectric against a StubServer started fresh for each test. The
 * server address reaches the app through the "npdd.server" system property, and the device is made
 * to report a Wi-Fi connection. start() builds the activity and waits until its startup version
 * check has closed the progress dialog. Only then do tests fill the binding's fields and press
 * login through click(). The activity's network replies come back asynchronously. For that reason
 * waitUntil sleeps in real time and idles the main looper until the expected effect appears.
 */
package coop.nddb.npdd.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import coop.nddb.npdd.MainFormActivity.MainFormActivity;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The server's actual address is read back through url(), so nothing here depends on which
        // port it got.
        server = StubServer.start(0);
        // Set before any activity is built. stopServer clears it so it does not leak into other
        // test classes.
        System.setProperty("npdd.server", server.url());
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Capabilities that report a Wi-Fi transport, attached to the active network, make the
        // device appear connected.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @After
    public void stopServer() {
        server.close();
        System.clearProperty("npdd.server");
    }

    @Test
    public void loginOpensMainFormAndRememberedLoginIsPrefilledOnNextStart() throws Exception {
        LoginActivity activity = start();
        activity.mActivityLoginBinding.rememberMeCheckBox.setChecked(true);
        activity.mActivityLoginBinding.usernameInput.setText(StubServer.USER);
        activity.mActivityLoginBinding.passwordInput.setText(StubServer.PASSWORD);
        click(activity);
        // A successful login finishes the activity once the server has answered, so the test waits
        // for isFinishing.
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainFormActivity.class.getName(), next.getComponent().getClassName());
        // The next screen receives the token from the login response as a "token" extra.
        assertNotNull(next.getStringExtra("token"));

        // A second activity in the same test shares the application's storage, so it finds the
        // remembered login and pre-fills it.
        LoginActivity again = start();
        assertEquals(StubServer.USER, again.mActivityLoginBinding.usernameInput.getText().toString());
        assertEquals(StubServer.PASSWORD, again.mActivityLoginBinding.passwordInput.getText().toString());
        assertTrue(again.mActivityLoginBinding.rememberMeCheckBox.isChecked());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity activity = start();
        activity.mActivityLoginBinding.usernameInput.setText(StubServer.USER);
        activity.mActivityLoginBinding.passwordInput.setText("wrong");
        click(activity);
        // A refusal is reported by a toast, not by a field error, and it arrives only after the
        // server replies.
        waitUntil(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        // The activity stays open after a refused login.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldsShowErrors() throws Exception {
        LoginActivity activity = start();
        // With both fields empty, only the username error is checked. The password error appears
        // on the next click, once a username is present.
        click(activity);
        assertEquals("Please enter username", activity.mActivityLoginBinding.usernameInput.getError().toString());
        activity.mActivityLoginBinding.usernameInput.setText(StubServer.USER);
        click(activity);
        assertEquals("Please enter password", activity.mActivityLoginBinding.passwordInput.getError().toString());
    }

    private LoginActivity start() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the version check at start answers
        waitUntil(() -> !activity.mProgressDialog.isShowing());
        return activity;
    }

    private static void click(LoginActivity activity) {
        // clicks within a second of the last one are ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.mActivityLoginBinding.loginButton.performClick();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // A ten-second real-time limit. Past it, the loop fails with "timed out" instead of
        // hanging the build.
        long end = System.currentTimeMillis() + 10_000;
        // The looper is idled once before the first check, so a condition already met by queued
        // main-thread work passes without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
