/*
 * End-to-end Robolectric tests of MainFormActivity against one StubServer shared by the whole
 * class. Because server data builds up across tests, they compare counts or look records up by
 * programme name instead of expecting an empty store. device() prepares every test: Picasso's
 * provider, stored auth info, granted permissions, a GPS fix, Wi-Fi and a camera app that answers
 * image capture. Tests drive the form through its binding and shared helpers: click waits out the
 * debounce, answer presses dialog buttons, message reads the open dialog and waitFor polls during
 * background work. token and seed talk to the server directly over OkHttp to prepare data for the
 * edit tests.
 */
package coop.nddb.npdd.MainFormActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import app.binding.FormLayoutBinding;
import coop.nddb.npdd.LoginActivity.LoginActivity;
import coop.nddb.npdd.R;
import coop.nddb.npdd.ViewTransactionActivity.ViewTransactionsActivity;
import coop.nddb.npdd.models.TransactionDetailsModel;
import location.ShadowLocationServices;
import server.StubServer;
import utils.AppUtils;
import utils.CredentialCodec;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPopupMenu;

/** Main form against the stub server: new entry, validation, edit, menu and buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class)
public class MainFormActivityTest {
    /**
     * The password in encoded, base64 form. Both the stored auth info and token() send this form,
     * and the server accepts it.
     */
    private static final String PASSWORD = CredentialCodec.Companion.encodeToBase64(CredentialCodec.Companion.encode(StubServer.PASSWORD));
    /**
     * Static because the server lives for the whole class, from startServer to stopServer.
     */
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("npdd.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        // Registers Picasso's content provider under the app's authority so that photo previews
        // can be loaded.
        Robolectric.setupContentProvider(PicassoProvider.class, "coop.nddb.npdd.com.squareup.picasso");
        // Stored credentials let the activity fetch a token itself when the intent carries none.
        AppUtils.Companion.setAuthInfo(app, StubServer.USER, PASSWORD);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5645);
        fix.setLongitude(72.9289);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        network(true);
        // A resolvable activity for ACTION_IMAGE_CAPTURE. Without it, tapping a photo button would
        // find no camera app to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    @Test
    public void newEntryIsStoredWithItsPhotoAndTheFormCleared() throws Exception {
        // A token fetched directly from the server is passed as the "token" extra.
        MainFormActivity activity = open(new Intent().putExtra("token", token()));
        FormLayoutBinding b = activity.binding;
        assertEquals("Sample District Milk Union", b.tvUnionName.getText().toString());
        assertEquals("Gujarat", b.tvState.getText().toString());
        // btnMore shows the logged-in user name.
        assertEquals(StubServer.USER, b.btnMore.getText().toString());
        fill(activity, "Dairy Hygiene");
        takePhoto(activity, b.btnPhoto1, true);
        assertTrue(b.ivPhoto1.getDrawable() != null);

        submit(activity);
        waitFor(() -> "Transaction saved successfully".equals(message()));
        JsonObject stored = stored("Dairy Hygiene");
        assertEquals("Clean milking", stored.get("Name_of_training").getAsString());
        assertEquals("State Federation", stored.get("training_provider_id").getAsString());
        assertEquals("Field Visit", stored.get("training_type_id").getAsString());
        assertEquals("12", stored.get("Participants_Male").getAsString());
        assertEquals("9", stored.get("Participants_Female").getAsString());
        // March 5 and 7, 2024 are picked in fill and stored in dd-MM-yyyy form.
        assertEquals("05-03-2024", stored.get("Start_Date").getAsString());
        assertEquals("07-03-2024", stored.get("End_Date").getAsString());
        assertEquals("22.5645", stored.get("Latitude").getAsString());
        String transCode = stored.get("trans_Code").getAsString();
        // For the programme "Dairy Hygiene" the transaction code begins with "DAIR".
        assertTrue(transCode.startsWith("DAIR"));
        // Photos are uploaded after the record is saved, so the test waits until the server lists
        // one photo under the new code.
        waitFor(() -> server.photoNames(transCode).size() == 1);
        assertEquals("", b.etProgramName.getText().toString());
        // After saving, the form is cleared and the spinners go back to position 0.
        assertEquals(0, b.spinProvider.getSelectedItemPosition());

        // The transaction count is taken so the bug-report step can be shown to store nothing.
        int saved = server.transactions().size();
        // With the Logs folder gone, a bug report has no file to send and only reports that all is
        // well.
        deleteTree(new File(app.getExternalFilesDir(null), "Logs"));
        menu(activity, R.id.bug_report);
        waitFor(() -> "Your app is working fine".equals(message()));
        assertEquals(saved, server.transactions().size());

        fill(activity, "Next record");
        click(b.btnSubmit);
        // A submit without any photo is refused before anything is sent.
        assertEquals("Please capture at least 1 image", message());
        // This time the camera returns OK without writing a picture, so the photo file stays
        // empty.
        takePhoto(activity, b.btnPhoto2, false);
        click(b.btnSubmit);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The record is saved but the photo upload fails. shown() scans every dialog, because the
        // upload error need not be the latest dialog.
        waitFor(() -> shown("Photos could not be uploaded, please try again"));
        assertTrue(server.photoNames(stored("Next record").get("trans_Code").getAsString()).isEmpty());
    }

    @Test
    public void aRecreatedFormAsksForTheCameraItself() throws Exception {
        org.robolectric.android.controller.ActivityController<MainFormActivity> controller =
                Robolectric.buildActivity(MainFormActivity.class, new Intent(app, MainFormActivity.class)).setup();
        // The view model is captured before recreate, so the same instance can be checked
        // afterwards.
        Object model = controller.get().mainFormViewModel;
        MainFormActivity recreated = controller.recreate().get();
        // Recreation keeps the same view model instance.
        assertTrue(model == recreated.mainFormViewModel);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // With camera permission denied and no camera app, tapping a photo button asks for
        // permission again, using request code 1001.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.example.camera");
        click(recreated.binding.btnPhoto1);
        assertEquals(1001, shadowOf(recreated).getLastRequestedPermission().requestCode);
    }

    @Test
    public void validationStopsAtTheFirstBrokenRuleAndSendsNothing() throws Exception {
        MainFormActivity activity = open(new Intent().putExtra("token", token()));
        FormLayoutBinding b = activity.binding;
        int before = server.transactions().size();
        click(b.btnSubmit);
        // The first empty submit leaves the required error on the address field.
        assertEquals("This field is required", "" + b.etAddress.getError());
        b.etProgramName.setText("Fodder");
        click(b.btnSubmit);
        assertEquals("This field is required", "" + b.etTrainingName.getError());
        b.etTrainingName.setText("Silage");
        click(b.btnSubmit);
        // The provider spinner still at position 0 counts as no choice.
        assertEquals("Please select training provider from list", message());
        select(b.spinProvider, 1);
        b.etAddress.setText("Anand");
        b.etEmail.setText("not-an-email");
        click(b.btnSubmit);
        assertEquals("Please enter valid email", "" + b.etEmail.getError());
        b.etEmail.setText("a.b@c.in");
        b.etContact.setText("12345");
        click(b.btnSubmit);
        assertEquals("Please enter valid contact number", "" + b.etContact.getError());
        b.etContact.setText("9876543210");
        click(b.btnSubmit);
        assertEquals("Please select start date", message());

        // The end date cannot be opened before a start date exists; the same message is shown
        // again.
        click(b.etEndDate);
        assertEquals("Please select start date", message());
        pickDate(b.etStartDate, 2024, 3, 5);
        pickDate(b.etEndDate, 2024, 3, 7);
        // Changing the start date, here from the 5th to the 6th, clears the end date already
        // chosen.
        pickDate(b.etStartDate, 2024, 3, 6);
        assertEquals("", b.etEndDate.getText().toString());
        click(b.btnSubmit);
        assertEquals("Please select end date", message());
        // None of the refused submits reached the server.
        assertEquals(before, server.transactions().size());

        // A grant result of -1 (PERMISSION_DENIED) for request 1001 shows the permission
        // explanation.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("We need camera,storage and location permission in order to click photos", message());
    }

    @Test
    public void aRefusedTokenIsReported() throws Exception {
        // A plain, unencoded password makes the activity's own token request fail when no token
        // extra is given.
        AppUtils.Companion.setAuthInfo(app, StubServer.USER, "wrong");
        MainFormActivity activity = open(new Intent());
        FormLayoutBinding b = activity.binding;
        waitFor(() -> "Failed to get token please try again.".equals(message()));
        // Without a token, the provider spinner is never filled.
        assertNull(b.spinProvider.getAdapter());

        // A token the server does not accept fails later, on the data requests, with a different
        // message.
        open(new Intent().putExtra("token", "expired"));
        waitFor(() -> "Error occurred while getting response from server".equals(message()));
    }

    @Test
    public void editShowsTheSavedTransactionAndUpdatesIt() throws Exception {
        // Seeded with two photos, a.jpg and b.jpg.
        TransactionDetailsModel.TransactionDetail saved = seed("Edit me", 2);
        // A "data" extra opens the form in edit mode: the submit button reads Update, Clear is
        // hidden, and the fields, spinners and photo names come from the record.
        MainFormActivity activity = open(new Intent().putExtra("data", saved));
        FormLayoutBinding b = activity.binding;
        waitFor(() -> b.spinType.getAdapter() != null);
        assertEquals("Edit me", b.etProgramName.getText().toString());
        assertEquals("Update", b.btnSubmit.getText().toString());
        assertEquals(View.GONE, b.btnClear.getVisibility());
        assertEquals("Milk Union", b.spinProvider.getSelectedItem());
        assertEquals("Online", b.spinType.getSelectedItem());
        assertEquals("a.jpg", b.tvPhotoId1.getText().toString());
        assertEquals("b.jpg", b.tvPhotoId2.getText().toString());
        waitFor(() -> b.ivPhoto2.getDrawable() != null);

        // Opening the preview of the second photo, deleting it and confirming marks b.jpg for
        // removal.
        b.ivPhoto2.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        click(preview.findViewById(R.id.mBtnClear));
        answer(DialogInterface.BUTTON_POSITIVE);
        b.etRemarks.setText("Changed");
        submit(activity);
        waitFor(() -> "Transaction updated successfully".equals(message()));
        JsonObject stored = stored("Edit me");
        assertEquals("Changed", stored.get("Remarks").getAsString());
        assertEquals(saved.getTransCode(), stored.get("trans_Code").getAsString());
        // After the update the server keeps only a.jpg under the same transaction code.
        assertEquals("[a.jpg]", server.photoNames(saved.getTransCode()).toString());
        // Confirming the success dialog closes the edit screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteIsHiddenForTheOnlyServerPhoto() throws Exception {
        MainFormActivity activity = open(new Intent().putExtra("data", seed("One photo", 1)));
        FormLayoutBinding b = activity.binding;
        b.ivPhoto1.performClick();
        // When the record has only one photo on the server, the preview hides its delete button.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.mBtnClear).getVisibility());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        MainFormActivity activity = open(new Intent());
        menu(activity, R.id.log_out);
        assertEquals("Are you sure you want to logout?", message());
        answer(DialogInterface.BUTTON_POSITIVE);
        // Logging out clears the registration flag and resets the stored auth info to "#" before
        // opening the login screen.
        assertFalse(AppUtils.Companion.isRegister(app));
        assertEquals("#", AppUtils.Companion.getAuthInfo(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareLogUploadsTheLogFileOrSaysAllIsFine() throws Exception {
        MainFormActivity activity = open(new Intent());
        File logs = new File(app.getExternalFilesDir(null), "Logs");
        deleteTree(logs);
        menu(activity, R.id.bug_report);
        waitFor(() -> "Your app is working fine".equals(message()));

        // Once a logs.txt exists, the bug report uploads its text, and the server receives it
        // unchanged.
        logs.mkdirs();
        Files.write(new File(logs, "logs.txt").toPath(), "crash at line 7\n".getBytes());
        menu(activity, R.id.bug_report);
        waitFor(() -> "Log file uploaded successfully".equals(message()));
        assertTrue(server.logs().contains("crash at line 7\n"));
    }

    @Test
    public void viewTransactionsOpensTheListOnlyWithANetwork() throws Exception {
        MainFormActivity activity = open(new Intent());
        FormLayoutBinding b = activity.binding;
        b.etProgramName.setText("Kept offline");
        // Offline, the menu entry shows the no-network message and starts nothing. The typed
        // programme name is only cleared on the later, online attempt.
        network(false);
        menu(activity, R.id.view_transition);
        assertEquals(app.getString(R.string.no_network), message());
        assertNull(shadowOf(activity).getNextStartedActivity());
        network(true);
        menu(activity, R.id.view_transition);
        assertEquals(ViewTransactionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", b.etProgramName.getText().toString());
    }

    @Test
    public void clearResetsTheFormAndExitAndBackClose() throws Exception {
        MainFormActivity activity = open(new Intent());
        FormLayoutBinding b = activity.binding;
        waitFor(() -> b.spinType.getAdapter() != null);
        b.etProgramName.setText("To clear");
        // Position 2 is chosen so that Clear has a non-default selection to reset to 0.
        select(b.spinType, 2);
        pickDate(b.etStartDate, 2024, 3, 5);
        click(b.btnClear);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", b.etProgramName.getText().toString());
        assertEquals("", b.etStartDate.getText().toString());
        assertEquals(0, b.spinType.getSelectedItemPosition());

        // Exit asks first. The activity keeps running until the positive button is pressed.
        click(b.btnExit);
        assertEquals("Are you sure you want to exit from app?", message());
        assertFalse(activity.isFinishing());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        MainFormActivity editing = open(new Intent().putExtra("data", seed("Back", 1)));
        // Back while editing finishes the activity directly, without the exit dialog.
        editing.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(editing.isFinishing());
    }

    // ---- helpers

    private MainFormActivity open(Intent intent) throws Exception {
        // Intents are built without a component, so the target class is set here. Idling
        // afterwards runs work posted during setup.
        intent.setClass(app, MainFormActivity.class);
        MainFormActivity activity = Robolectric.buildActivity(MainFormActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private void fill(MainFormActivity activity, String programme) throws Exception {
        FormLayoutBinding b = activity.binding;
        // The spinners are filled from server replies, so selecting before their adapters exist
        // would do nothing.
        waitFor(() -> b.spinType.getAdapter() != null && b.spinProvider.getAdapter() != null);
        b.etProgramName.setText(programme);
        b.etTrainingName.setText("Clean milking");
        b.etAddress.setText("Village centre, Anand");
        b.etTrainingIncharge.setText("R. Patel");
        b.etEmail.setText("r.patel@example.org");
        b.etContact.setText("9876543210");
        b.etDays.setText("3");
        b.etMale.setText("12");
        b.etFemale.setText("9");
        b.etTrainerName.setText("S. Shah");
        b.etRemarks.setText("Good turnout");
        select(b.spinProvider, 2);
        select(b.spinType, 2);
        select(b.spinCategory, 1);
        pickDate(b.etStartDate, 2024, 3, 5);
        pickDate(b.etEndDate, 2024, 3, 7);
    }

    /** The camera writes the photo (or, without a picture, nothing) into the file the app passed and answers RESULT_OK. */
    private void takePhoto(MainFormActivity activity, View button, boolean picture) throws Exception {
        click(button);
        // The camera intent must be an image capture whose output Uri goes through the app's file
        // provider.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals("coop.nddb.npdd.fileprovider", ((android.net.Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        File newest = null;
        // The newest file in the app's Pictures folder is taken as the one the app just created
        // for this capture. Because the comparison uses >=, a later file with the same timestamp
        // wins.
        for (File file : app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            if (newest == null || file.lastModified() >= newest.lastModified()) newest = file;
        }
        // An 8×8 JPEG is written only when picture is true, so a false call leaves the file as the
        // app left it.
        if (picture) javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", newest);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** Submit twice (the first tap only asks for a fix, as the form says), then confirm. */
    private void submit(MainFormActivity activity) throws Exception {
        click(activity.binding.btnSubmit);
        assertEquals("Your location is not accurate please click again for accurate data", message());
        answer(DialogInterface.BUTTON_POSITIVE);
        click(activity.binding.btnSubmit);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    private void menu(MainFormActivity activity, int item) throws Exception {
        click(activity.binding.btnMore);
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the menu item, bypassing any touch on the
        // popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    private void pickDate(View field, int year, int month, int day) throws Exception {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2024, 3, 5) becomes updateDate(2024, 2, 5), which is
        // 5 March.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void select(AdapterView<?> spinner, int position) {
        spinner.setSelection(position);
        // Spinner selection reaches its listener through the looper, so 200 ms of looper time is
        // let pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Taps wait out the form's one-second debounce. */
    private void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        idle();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is already dismissed. Otherwise the
        // text of its standard message view.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private static boolean shown(String text) {
        // Checks every dialog shown so far that is still open, not just the latest.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            if (view != null && text.equals(view.getText().toString())) return true;
        }
        return false;
    }

    /** Dialog buttons hand their click on through the main looper. */
    private static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The form uses both framework and AppCompat alert dialogs, so the button is looked up on
        // whichever class it is. Any other dialog type fails the cast.
        Button button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }

    private void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Capabilities with no transport make the device look offline.
        if (on) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms real sleep plus 50 ms of looper time: about 5 s of wall time
        // and 10 s of looper time before the final assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static JsonObject stored(String programme) {
        for (JsonObject transaction : server.transactions()) {
            // Returns the first stored record whose programme name matches, so each test uses its
            // own programme names.
            if (programme.equals(transaction.get("Programme_Name").getAsString())) return transaction;
        }
        throw new AssertionError("not stored: " + programme);
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file or a missing path, so those are deleted (or skipped)
        // directly.
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    // ---- the server side, straight over HTTP

    private static final OkHttpClient http = new OkHttpClient();

    private static String token() throws Exception {
        Request request = new Request.Builder().url(server.url() + "token").post(new FormBody.Builder()
                .add("username", StubServer.USER).add("password", PASSWORD).add("grant_type", "password").build()).build();
        // The server's token reply is JSON; only its access_token is kept.
        return JsonParser.parseString(call(request)).getAsJsonObject().get("access_token").getAsString();
    }

    /** A transaction stored on the server with photos a.jpg, b.jpg ..., read back as the list gives it. */
    private static TransactionDetailsModel.TransactionDetail seed(String programme, int photos) throws Exception {
        String auth = "Bearer " + token();
        // nanoTime makes each seeded code unique across tests sharing the server.
        String transCode = "SEED" + System.nanoTime();
        JsonObject model = new JsonObject();
        // The category comes from the app's own training_cat array, so the form finds it in its
        // spinner.
        String[][] fields = {{"Contact_Number", "9876543210"}, {"Email_ID", "x@y.in"}, {"End_Date", "07-03-2024"},
                {"In_Charge", "R. Patel"}, {"Latitude", "22.5"}, {"Longtitude", "72.9"}, {"Name_of_training", "Feeding"},
                {"Participants_Male", "4"}, {"Participants_Female", "5"}, {"Programme_Duration", "2"},
                {"Programme_Name", programme}, {"Remarks", "First"}, {"Start_Date", "05-03-2024"},
                {"Trainer_Name", "S. Shah"}, {"Training_Category", app().getResources().getStringArray(R.array.training_cat)[0]},
                {"Training_Center_Address", "Anand"}, {"training_provider_id", "Milk Union"}, {"training_type_id", "Online"},
                {"trans_Code", transCode}, {"transId", "0"}};
        for (String[] field : fields) model.addProperty(field[0], field[1]);
        // An empty deleteImageList is sent as well.
        model.add("deleteImageList", new com.google.gson.JsonArray());
        call(new Request.Builder().url(server.url() + "transaction").header("Authorization", auth)
                .post(RequestBody.create(model.toString(), MediaType.get("application/json"))).build());
        MultipartBody.Builder images = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("transCode", transCode)
                .addFormDataPart("lat", "22.5").addFormDataPart("long", "72.9");
        for (int i = 0; i < photos; i++) {
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            // Each image is one pixel wider than the last (8 + i), so the JPEGs differ. They are
            // named a.jpg, b.jpg and so on.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8 + i, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            images.addFormDataPart("media", (char) ('a' + i) + ".jpg", RequestBody.create(jpeg.toByteArray(), MediaType.get("image/jpeg")));
        }
        call(new Request.Builder().url(server.url() + "images").header("Authorization", auth).post(images.build()).build());
        JsonObject range = new JsonObject();
        range.addProperty("startDate", "01-03-2024 00:00:00");
        range.addProperty("endDate", "31-03-2024 23:59:59");
        // Listing March 2024 returns the record in the same form the transactions list gives it,
        // and that form is what the edit tests pass in.
        String list = call(new Request.Builder().url(server.url() + "transactions").header("Authorization", auth)
                .post(RequestBody.create(range.toString(), MediaType.get("application/json"))).build());
        for (TransactionDetailsModel.TransactionDetail detail : new Gson().fromJson(list, TransactionDetailsModel.class).getTransactionDetails()) {
            if (detail.getTransCode().equals(transCode)) return detail;
        }
        throw new AssertionError("not listed: " + transCode);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String call(Request request) throws Exception {
        try (okhttp3.Response response = http.newCall(request).execute()) {
            // The response body is read in full while the response is open. try-with-resources
            // then closes it.
            return response.body().string();
        }
    }
}
