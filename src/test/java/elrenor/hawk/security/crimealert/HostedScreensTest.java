package elrenor.hawk.security.crimealert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.MapsActivity;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.FindMeNotificationModel_ReadUnread;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;

/** The screens a host can start open and show their content; BatteryPower logs the battery it is told of. */
public class HostedScreensTest extends AppTest {

    @Test
    public void incidentdemoListsTheUsersReports() {
        ListView reports = incidentdemoOf("Burst pipe");
        waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 1);
        assertEquals("Burst pipe", title(reports, 0));
    }

    @Test
    public void incidentdemoDeletesAReportAndListsTheRest() throws Exception {
        ListView reports = incidentdemoOf("Burst pipe", "Leak");
        waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 2);
        reports.getAdapter().getView(0, null, reports).findViewById(R.id.tvDelete).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (reports.getAdapter().getCount() != 1 && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            // A frame may come after any message, and a list whose rows changed without notice throws on it.
            assertEquals(reports.getAdapter().getCount(), reports.getCount());
        }
        assertEquals("Burst pipe", title(reports, 0));
    }

    @Test
    public void incidentdemoShowsTheServersAnswerWhenThereIsNoReport() {
        incidentdemoOf();
        waitForTasks();
        assertEquals("You have not reported any incident yet.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Opens Incidentdemo for a new user who has filed reports with these titles; returns its report list. */
    ListView incidentdemoOf(String... titles) {
        String user = registerUser("Demo", newCellNumber());
        for (String title : titles) {
            post("Task", "add_new_crime", "uid", user, "sname", title, "description", "Water");
        }
        AppSettings.setSp_UserID(app, user);
        AppSettings.setLanguage(app, "English");
        return start(Incidentdemo.class).findViewById(R.id.listMainContainer);
    }

    static String title(ListView reports, int row) {
        return ((TextView) reports.getAdapter().getView(row, null, reports).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void mapsActivityMarksTheFindMeLocationAndReadsIt() {
        AppSettings.setLanguage(app, "English");
        FindMeNotificationModel_ReadUnread unread = new FindMeNotificationModel_ReadUnread();
        unread.setFN_id("77");
        new FindMeNotificationReadUnreadDb(app).addReport(unread);
        Intent intent = new Intent(app, MapsActivity.class).putExtra("fmnotiid", "77").putExtra("lat", "6.45")
                .putExtra("long", "3.39").putExtra("message", "Help me");
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        List<Marker> markers = new ArrayList<>();
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map -> markers.addAll(map.getMarkers()));
        assertEquals("Help me", markers.get(0).getTitle());
        assertEquals(6.45, markers.get(0).getPosition().latitude, 0);
        assertEquals("1", new FindMeNotificationReadUnreadDb(maps).getStatus("77"));
    }

    @Test
    public void activityHeaderShowsTheHeader() {
        Activity header = start(ActivityHeader.class);
        assertNotNull(header.findViewById(R.id.imgnotification));
        assertNotNull(header.findViewById(R.id.notificationcountbutton));
    }

    @Test
    public void batteryPowerLogsTheBatteryLevel() {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        waitFor(() -> !ShadowLog.getLogsForTag("batteryPct").isEmpty());
        assertEquals("0.45", ShadowLog.getLogsForTag("batteryPct").get(0).msg);
        assertEquals("true", ShadowLog.getLogsForTag("usbCharge").get(0).msg);
    }
}
