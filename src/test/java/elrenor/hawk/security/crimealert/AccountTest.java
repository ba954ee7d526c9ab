package elrenor.hawk.security.crimealert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.fragment.MainMenu;

/**
 * Base of the account job tests: each test runs on its own device (the ANDROID_ID the system hands
 * the app, which the server keys devices by) in a fresh app process.
 */
public abstract class AccountTest extends AppTest {

    /** This test's device id. */
    protected String device;

    @Before
    public void ownDevice() {
        device = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        MainMenu.flag_check_update = false; // process state: a new process starts without it
    }

    @After
    public void endProcess() {
        MainMenu.flag_check_update = false;
    }

    /** Launcher -> language screen (English) -> the welcome screen. */
    protected ActivityEagleEyeInfo welcome() {
        start(SplashFragmentActivity.class);
        next(ActivityChooseLanguage.class).findViewById(R.id.submit_areaaaa).performClick();
        return next(ActivityEagleEyeInfo.class);
    }

    /** Registers an account for this device on the server, as an earlier install of the app did; returns its id. */
    protected String registerOnServer(String first, String last, String... more) throws Exception {
        String[] fields = {"Task", "insert_user", "req", "new", "f_name", first, "l_name", last, "cell_number", "0803" + device.substring(0, 7),
                "state_id", "25", "city_id", "98", "lga_id", "512", "age", "25,70", "gender", "2", "married", "1",
                "children", "2", "interested", "5,8", "industry", "1", "device_type", "Android", "mob_imei", device};
        List<String> form = new ArrayList<>(Arrays.asList(fields));
        form.addAll(Arrays.asList(more));
        return post(form.toArray(new String[0])).getJSONObject("response").getString("userID");
    }

    /** The account the server holds for this device (its user_datails and userID), as the app reads it back (insert_user req=upd). */
    protected JSONObject serverProfile() throws Exception {
        JSONObject response = post("Task", "insert_user", "req", "upd", "mob_imei", device).getJSONObject("response");
        return response.getJSONObject("user_datails").put("userID", response.getString("userID"));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the spinner entry with this name, as a tap in its drop-down does. */
    protected static void pick(Activity screen, int id, Function<Object, String> name, String wanted) {
        Spinner spinner = screen.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (wanted.equals(name.apply(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(wanted + " not offered");
    }

    /** Waits for the newest dialog to show the message, and returns it. */
    protected static AlertDialog alert(String message) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && message.equals(text((AlertDialog) d));
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog dialog) {
        TextView view = dialog.findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }
}
