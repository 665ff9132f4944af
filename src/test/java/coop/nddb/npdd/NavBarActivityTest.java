/*
 * Checks that the home screen's floating button starts MainFormActivity with no extras and that
 * the form built from that intent fills both lookup spinners. setUp points the npdd.server
 * property at a fresh StubServer and stores credentials before any activity is built, and tearDown
 * closes the server.
 */
package coop.nddb.npdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res.IdRes;
import coop.nddb.npdd.MainFormActivity.MainFormActivity;
import coop.nddb.npdd.NavBarActivity.NavBarActivity;
import server.StubServer;
import utils.AppUtils;
import utils.CredentialCodec;

/** Home screen and MainActivity: both start; the floating button opens the main form, which loads its lookups. */
@RunWith(RobolectricTestRunner.class)
public class NavBarActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("npdd.server", server.url());
        // The password is stored encoded and then Base64 encoded, the same form
        // ViewTransactionsActivityTest sends to the token endpoint.
        AppUtils.Companion.setAuthInfo(RuntimeEnvironment.getApplication(), StubServer.USER,
                CredentialCodec.Companion.encodeToBase64(CredentialCodec.Companion.encode(StubServer.PASSWORD)));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void floatingButtonOpensMainForm() {
        Robolectric.buildActivity(MainActivity.class).setup();
        NavBarActivity home = Robolectric.buildActivity(NavBarActivity.class).setup().get();
        home.binding.fabAddTransactions.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainFormActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the row button in ViewTransactionsActivityTest, which passes the transaction
        // under "data", this button passes nothing.
        assertNull(next.getExtras());

        // Robolectric only records the started intent, so the form is built from it here.
        MainFormActivity form = Robolectric.buildActivity(MainFormActivity.class, next).setup().get();
        Spinner providers = form.findViewById(IdRes.mSpnTrainingProvidedTo);
        Spinner types = form.findViewById(IdRes.mSpnTrainingType);
        // The lookups fill in after setup() returns, so await keeps idling the main looper until
        // each spinner holds exactly four entries, or fails after ten seconds.
        ViewTransactionsActivityTest.await(() -> providers.getAdapter() != null && providers.getAdapter().getCount() == 4
                && types.getAdapter() != null && types.getAdapter().getCount() == 4);
    }
}
