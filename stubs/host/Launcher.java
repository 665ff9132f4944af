/*
 * Stand-in for the Android device: Robolectric hosts the app here. It brings up the backend's
 * replacement (stubs/server) on loopback, starts the manifest's launcher activity, then runs the
 * steps given in -Dsteps, separated by ';', and prints what the screen shows after each:
 *   type <view id> <text> | click <view id> | select <spinner id> <position> | menu <item id>
 *   | date <year> <month 1-12> <day> (the open date picker) | ok | cancel (the open dialog) | back
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private Activity activity;

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("port", 0));
        System.setProperty("npdd.server", server.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("coop.nddb.npdd");
        show(launch);
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] word = step.trim().split(" ", 3);
            if (word[0].isEmpty()) continue;
            System.out.println("\n> " + step.trim());
            Dialog dialog = ShadowDialog.getLatestDialog();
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
                default: System.out.println("unknown step");
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) show(next); else print();
        }
        server.close();
    }

    private void show(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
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

    private void print() throws InterruptedException {
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100); }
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
            System.out.println(indent + "image " + name + (((ImageView) view).getDrawable() != null ? " shown" : " empty"));
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
