package elrenor.hawk.security.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.MyClass;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.NotificationModel_ReadUnread;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveServiceComplaintreport;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;

/** When the network returns (or the retry alarm fires), what was kept while offline is sent. */
public class NetworkBackTest extends AppTest {

    @Test
    public void notificationsReadOfflineAreMarkedReadOnTheServer() throws Exception {
        String user = registerUser("Offline", newCellNumber());
        AppSettings.setSp_UserID(app, user);
        setOnline(false);
        ImagePath.setReportContext(app);  // as the screens do before the notification store is opened
        NotificationReadUnreadDb store = new NotificationReadUnreadDb(app);
        for (String id : new String[]{"1", "3"}) {
            NotificationModel_ReadUnread row = new NotificationModel_ReadUnread();
            row.setN_id(id);
            store.addReport(row);
        }
        store.changeStatus("1");  // opened while offline

        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setClass(app, NetworkStateReceiver.class));
        waitFor(() -> viewed(user, "1").equals("1"));
        assertEquals("0", viewed(user, "3"));
    }

    @Test
    public void alarmSendsTheOldestKeptComplaintEachRun() throws Exception {
        String user = registerUser("Complainer", newCellNumber());
        NoInternetSaveServiceComplaintreport store = new NoInternetSaveServiceComplaintreport(app);
        // two complaints filed offline, as the service complaint form keeps them
        store.SaveReportService("A1" + user, "", "No light", "Dark street " + user, user, "", "3.35", "6.60", "2", "1", "1", "3");
        store.SaveReportService("A2" + user, "", "No water", "Dry taps " + user, user, "", "3.38", "6.51", "2", "1", "1", "3");

        Robolectric.buildIntentService(MyClass.class, new Intent(app, MyClass.class)).create().handleIntent();  // as the home screen starts it
        waitFor(() -> store.getProfilesCount() == 1);
        assertEquals("Dry taps " + user, store.getAllReport().get(0).getDescription());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Intent again = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyClass.class.getName(), again.getComponent().getClassName());
        Robolectric.buildIntentService(MyClass.class, again).create().handleIntent();  // half an hour later
        waitFor(() -> store.getProfilesCount() == 0);

        JSONArray sent = new JSONObject(HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=get_my_compaints&uid=" + user)).getJSONArray("data");
        assertEquals("Dry taps " + user, sent.getJSONObject(0).getString("description"));
        assertEquals("Dark street " + user, sent.getJSONObject(1).getString("description"));
    }

    /** VIEWED of the user's notification as the server lists it. */
    private static String viewed(String user, String notificationId) throws Exception {
        JSONArray rows = new JSONObject(HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=getAllNotifications&user_id=" + user)).getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("NOTIFICATION_ID").equals(notificationId)) {
                return rows.getJSONObject(i).getString("VIEWED");
            }
        }
        throw new AssertionError("no notification " + notificationId);
    }
}
