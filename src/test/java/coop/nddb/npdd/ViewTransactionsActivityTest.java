/*
 * Drives ViewTransactionsActivity against a StubServer seeded over HTTP. setUp starts the server,
 * stores the encoded password and fetches a bearer token. It then posts three transactions dated
 * today, three days ago and thirty days ago, builds the activity and waits for its first load.
 * Searches go through search(), and every click goes through clickAfterDebounce. settle() and
 * await() keep idling the main looper until loading has stopped.
 */
package coop.nddb.npdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.binding.TransactionDetailBinding;
import app.res.StringRes;
import coop.nddb.npdd.MainFormActivity.MainFormActivity;
import coop.nddb.npdd.ViewTransactionActivity.ViewTransactionsActivity;
import coop.nddb.npdd.models.TransactionDetailsModel;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StubServer;
import transaction.TransactionAdapter;
import utils.AppUtils;
import utils.CredentialCodec;

/** View transactions against the stub server: date range list, search checks, row tap. */
@RunWith(RobolectricTestRunner.class)
public class ViewTransactionsActivityTest {
    private StubServer server;
    private ViewTransactionsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("npdd.server", server.url());
        String password = CredentialCodec.Companion.encodeToBase64(CredentialCodec.Companion.encode(StubServer.PASSWORD));
        AppUtils.Companion.setAuthInfo(RuntimeEnvironment.getApplication(), StubServer.USER, password);
        // Seeding talks to the server directly with the same encoded password, independent of the
        // app's screens.
        String token = token(password);
        // All rows are posted before the activity is built, because the activity already loads its
        // list during setup(), which settle() then waits out.
        submit(token, "Recent training", daysAgo(0));
        submit(token, "Last week training", daysAgo(3));
        submit(token, "Old training", daysAgo(30));
        activity = Robolectric.buildActivity(ViewTransactionsActivity.class).setup().get();
        settle();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void listsLastWeekByDefault() {
        assertEquals("View Transactions", activity.getSupportActionBar().getTitle());
        // edtEndDate holds the earlier bound and edtStartDate holds today. The seven-day default
        // takes the rows from today and three days ago, in that order, and leaves out the
        // thirty-day one.
        assertEquals(daysAgo(7), activity.binding.edtEndDate.getText().toString());
        assertEquals(daysAgo(0), activity.binding.edtStartDate.getText().toString());
        assertEquals(List.of("Recent training", "Last week training"), names());
        assertEquals(View.GONE, activity.binding.txtNoData.getVisibility());
    }

    @Test
    public void rangeWithOldOneListsIt() {
        // Thirty-five to twenty-five days ago brackets only the row posted thirty days ago.
        search(35, 25);
        assertEquals(List.of("Old training"), names());
    }

    @Test
    public void emptyRangeShowsNoData() {
        // Ninety to a hundred days ago holds none of the rows at 0, 3 or 30 days.
        search(100, 90);
        assertEquals(0, activity.transactions.size());
        assertEquals(View.VISIBLE, activity.binding.txtNoData.getVisibility());
    }

    @Test
    public void rowButtonOpensEditForm() {
        RecyclerView list = activity.binding.viewRecycle;
        // A RecyclerView binds no rows until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the row from three days ago, second in the default list.
        TransactionDetailBinding row = ((TransactionAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1)).binding;
        assertEquals("Last week training", row.trainingNameText.getText().toString());
        assertEquals(":Gujarat", ((app.binding.TransactionDetailCardBinding) row).stateText.getText().toString());
        // Drops intents recorded earlier, so the next one read is the one this click starts.
        shadowOf(activity).clearNextStartedActivities();
        row.viewMoreButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainFormActivity.class.getName(), next.getComponent().getClassName());
        TransactionDetailsModel.TransactionDetail data =
                (TransactionDetailsModel.TransactionDetail) next.getSerializableExtra("data");
        assertEquals("Last week training", data.getNameOfTraining());
    }

    @Test
    public void backClosesWithBackSlide() {
        clickAfterDebounce(activity.binding.btnBack);
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void searchNeedsBothDates() {
        // A new start date clears the end date field.
        ViewTransactionsActivity.onDateSet(activity, 1, null, 2026, 0, 5);
        assertEquals("", activity.binding.edtStartDate.getText().toString());
        clickSearch();
        // The first search fails on edtStartDate; emptying edtEndDate then makes the next search
        // flag that field as well.
        assertEquals("This is required field", String.valueOf(activity.binding.edtStartDate.getError()));
        activity.binding.edtEndDate.setText("");
        clickSearch();
        assertEquals("This is required field", String.valueOf(activity.binding.edtEndDate.getError()));
    }

    @Test
    public void searchRejectsReversedRange() {
        // Here startDate is the later day, the reverse of what search() sets, so the activity
        // refuses the range with a toast.
        activity.startDate = daysAgo(1);
        activity.endDate = daysAgo(5);
        clickSearch();
        assertEquals("Inputs dates are incorrect", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchNeedsNetwork() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An empty NetworkCapabilities leaves the active network with no capabilities, which the
        // activity answers with the no_network toast.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        clickSearch();
        assertEquals(activity.getString(StringRes.no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endDatePickerNeedsStartAndStartsAtIt() {
        // With startDate empty, the click only toasts; once startDate is set, the same click opens
        // a picker whose earliest day is startDate.
        activity.startDate = "";
        clickAfterDebounce(activity.binding.edtStartDate);
        assertEquals("Please select start date", ShadowToast.getTextOfLatestToast());
        activity.startDate = daysAgo(7);
        clickAfterDebounce(activity.binding.edtStartDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        // getMinDate is in milliseconds; formatting it with daysAgo's pattern compares on the day
        // alone.
        assertEquals(daysAgo(7), new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(picker.getDatePicker().getMinDate()));
    }

    /**
     * fromDaysAgo is the earlier bound and goes into edtEndDate and startDate; toDaysAgo goes into
     * edtStartDate and endDate, so the screen and the values the activity keeps agree.
     */
    private void search(int fromDaysAgo, int toDaysAgo) {
        activity.binding.edtEndDate.setText(daysAgo(fromDaysAgo));
        activity.startDate = daysAgo(fromDaysAgo);
        activity.binding.edtStartDate.setText(daysAgo(toDaysAgo));
        activity.endDate = daysAgo(toDaysAgo);
        clickSearch();
        settle();
    }

    private void clickSearch() {
        clickAfterDebounce(activity.binding.btnSearch);
    }

    private void clickAfterDebounce(View view) {
        // Moves lastClickTime far back so the activity's debounce accepts this click, even though
        // tests click several times within milliseconds.
        activity.lastClickTime = -10_000L;
        view.performClick();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object row : activity.transactions) {
            names.add(((TransactionDetailsModel.TransactionDetail) row).getNameOfTraining());
        }
        return names;
    }

    /** Runs the main looper until no load is in flight for a while (the server answers on its own threads). */
    private void settle() {
        // After the first load ends, checking goes on for 400 ms more, so a load that starts right
        // after it is waited out too.
        await(() -> !activity.progressDialog.isShowing());
        long quietUntil = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < quietUntil) {
            await(() -> !activity.progressDialog.isShowing());
        }
    }

    static void await(BooleanSupplier condition) {
        // Polls every 20 ms for at most ten seconds. It is static and package-visible so that
        // NavBarActivityTest can use it.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs everything already posted to the main looper before each check, so callbacks
            // queued since the last check take effect.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls over month and year boundaries. The pattern is the one the date fields
        // show and the seeded rows use.
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(calendar.getTime());
    }

    private String token(String password) throws Exception {
        // Uses the password grant with the same encoded password that setUp stored.
        Request request = new Request.Builder().url(server.url() + "token").post(new FormBody.Builder()
                .add("username", StubServer.USER).add("password", password).add("grant_type", "password").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .get("access_token").getAsString();
        }
    }

    private void submit(String token, String name, String startDate) throws Exception {
        JsonObject model = new JsonObject();
        model.addProperty("Name_of_training", name);
        model.addProperty("Start_Date", startDate);
        // Equal start and end dates put each row on a single day, which the range searches count
        // on.
        model.addProperty("End_Date", startDate);
        model.addProperty("trans_Code", name.replace(" ", ""));
        model.addProperty("transId", "0");
        Request request = new Request.Builder().url(server.url() + "transaction").header("Authorization", "Bearer " + token)
                .post(RequestBody.create(model.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // If the server refuses a row, setUp fails here at once rather than later on a wrong
            // list.
            assertEquals(200, response.code());
        }
    }
}
