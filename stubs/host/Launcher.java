/*
 * Stand-in for the Android device: Robolectric hosts the app here. It brings up the backend's
 * replacement (stubs/server) on loopback, starts the manifest's providers, grants the permissions
 * the manifest asks for, turns GPS on with a fix (-Dfix=lat,long), answers the camera with a small
 * picture, starts the manifest's launcher activity, then runs the steps given in -Dsteps,
 * separated by ';', and prints what the screen shows after each:
 *   type <view id> <text> | click <view id> | select <spinner id> <position> | menu <item id>
 *   | date <year> <month 1-12> <day> (the open date picker) | ok | cancel (the open dialog) | back
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import javax.imageio.ImageIO;
import location.ShadowLocationServices;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class)
public class Launcher {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("port", 0));
        System.setProperty("npdd.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // Every permission the manifest requests is granted before any screen starts, so the app
        // never meets a runtime permission prompt or a denial, unlike a device, where dangerous
        // permissions stay denied until the user accepts them.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is switched on and given one last known location, from -Dfix or else the built-in
        // pair, and that location never moves during the run, whereas on a device the fix changes
        // as new readings arrive.
        String[] latLong = System.getProperty("fix", "22.5645,72.9289").split(",");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(latLong[0]));
        fix.setLongitude(Double.parseDouble(latLong[1]));
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "host.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] word = step.trim().split(" ", 3);
            if (word[0].isEmpty()) continue;
            System.out.println("\n> " + step.trim());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (!word[0].matches("menu|date|ok|cancel|back|unknown") && word.length > 1 && find(word[1]) == null) {
                System.out.println("no view " + word[1] + " on this screen");
                continue;
            }
            switch (word[0]) {
                case "type": ((EditText) find(word[1])).setText(word[2]); break;
                case "click": find(word[1]).performClick(); break;
                case "select": ((AdapterView<?>) find(word[1])).setSelection(Integer.parseInt(word[2])); break;
                case "menu": shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                        .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(id(word[1]))); break;
                case "date": String[] ymd = step.trim().split(" ");
                    ((DatePickerDialog) dialog).updateDate(Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]) - 1, Integer.parseInt(ymd[3]));
                    ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); break;
                case "ok": case "cancel": int which = word[0].equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
                    if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(which).performClick();
                    else ((android.app.AlertDialog) dialog).getButton(which).performClick(); break;
                case "back": activity.onBackPressed(); break;
                default: System.out.println("unknown step"); continue;
            }
            settle();
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (forResult != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(forResult.intent.getAction())) {
                try (OutputStream out = activity.getContentResolver().openOutputStream(forResult.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                    // Any image-capture request is answered without a camera app: an 8 by 8 black
                    // JPEG is written to the URI in EXTRA_OUTPUT and RESULT_OK is returned at
                    // once, so the cancel path a device's camera can take never occurs here.
                    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
                }
                shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
            } else if (next != null && next.getComponent() != null) {
                show(next);
                continue;
            } else if (next != null) {
                System.out.println("started: " + next.getAction());
            }
            if (activity.isFinishing() && !screens.isEmpty()) {
                controller.pause().stop().destroy();
                while (!screens.isEmpty() && screens.peek().get().isFinishing()) screens.pop();
                if (!screens.isEmpty()) activity = (controller = screens.pop()).restart().resume().get();
            }
            print();
        }
        server.close();
    }

    private void show(Intent intent) throws Exception {
        if (activity != null && !activity.isFinishing()) screens.push(controller.pause().stop());
        controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
        activity = controller.get();
        print();
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", "coop.nddb.npdd");
    }

    private View find(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id(name)) : null;
        return view != null ? view : activity.findViewById(id(name));
    }

    private void settle() throws InterruptedException {
        // Unlike a device, whose main looper runs all the time, the main looper's clock moves only
        // here, in fifteen 100 ms idles (1.5 s per call), so work posted further ahead stays
        // pending until a later step settles again.
        for (int i = 0; i < 15; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100); }
    }

    private void print() throws InterruptedException {
        settle();
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "")
                + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) { System.out.println("dialog:"); print(dialog.getWindow().getDecorView(), "  "); }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": \"" + text.getText() + "\""
                    + (text.getHint() != null ? " hint \"" + text.getHint() + "\"" : "")
                    + (text.getError() != null ? " error \"" + text.getError() + "\"" : "")
                    + (view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : ""));
        } else if (view instanceof AdapterView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": " + ((AdapterView<?>) view).getSelectedItem());
        } else if (view instanceof ImageView && !name.isEmpty()) {
            Object drawable = ((ImageView) view).getDrawable();
            System.out.println(indent + "image " + name + ": " + (drawable != null ? drawable.getClass().getSimpleName() : "none"));
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
