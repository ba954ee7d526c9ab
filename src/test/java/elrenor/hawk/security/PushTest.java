package elrenor.hawk.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.Random;

import elrenor.hawk.security.crimealert.DeviceToken;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.crimealert.SplashFragmentActivity;
import elrenor.hawk.security.crimealert.landing_fragment.IncidentReportDetails_LandingFragment;
import elrenor.hawk.security.crimealert.landing_fragment.NotificationDetails_LandingFragment;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;

/**
 * Pushes and registrations delivered by the host to the GCM receiver reach GCMIntentService;
 * each push kind posts its notification, records its unread item and opens its screen.
 */
public class PushTest extends AppTest {

    private final String id = String.valueOf(10000 + new Random().nextInt(89999));
    private final String user = "push" + id;
    private NotificationManager notifications;

    @Before
    public void loggedIn() {
        AppSettings.setSp_UserID(app, user);
        AppSettings.setLanguage(app, "English");
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void generalNotificationOpensItsDetails() {
        appInForeground();
        push("is_MW", "0", "id", user, "noti_id", id, "message", "Alert", "description", "Road closed " + id);

        assertTarget(NotificationDetails_LandingFragment.class, notifications("1" + id));
        assertEquals("0", new NotificationReadUnreadDb(app).getStatus(id));
        Activity details = next(NotificationDetails_LandingFragment.class);
        assertFalse(details.isFinishing());
    }

    @Test
    public void incidentShareAndFindMeHaveTheirOwnIdsScreensAndUnreadStores() {
        appInForeground();
        push("is_MW", "1", "id", user, "Got_Help", "2", "share_flag", "1", "c_id", id, "title", "Fire");
        assertTarget(IncidentReportDetails_LandingFragment.class, notifications("0" + id));
        assertEquals(1, new IncidentReportsReadUnreadDb(app).getTotalUnreadNotification());
        assertEquals(IncidentReportDetails_LandingFragment.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        push("is_MW", "1", "id", user, "Got_Help", "0", "find_me_id", id, "lat", "6.5", "long", "3.4", "message", "Find me");
        Intent map = assertTarget(MapsActivityNoti.class, notifications("2" + id));
        assertEquals("6.5", map.getStringExtra("lat"));
        assertEquals("3.4", map.getStringExtra("long"));
        assertEquals(1, new FindMeNotificationReadUnreadDb(app).getTotalUnreadNotification());
        assertEquals(MapsActivityNoti.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stoppedAppOnlyPostsAndOtherUsersPushOpensSplash() {
        Robolectric.buildActivity(LandingFragmentActivity.class).setup().pause().stop();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        push("is_MW", "1", "id", user, "Got_Help", "1", "find_me_id", id, "lat", "6.5", "long", "3.4", "message", "Find me");
        assertTarget(MapsActivityNoti.class, notifications("2" + id));
        assertEquals(0, new FindMeNotificationReadUnreadDb(app).getTotalUnreadNotification());
        assertNull(shadowOf(app).getNextStartedActivity());

        push("is_MW", "0", "id", "someone-else", "noti_id", "7" + id, "message", "Alert");
        assertTarget(SplashFragmentActivity.class, notifications("555"));
        assertNull(shadowOf(notifications).getNotification(Integer.parseInt("17" + id)));
    }

    @Test
    public void registrationReachesTheServer() {
        String regId = "reg-" + id;
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", regId));
        assertTrue(GCMRegistrar.isRegisteredOnServer(app));
        assertEquals(regId, DeviceToken.getDeviceToken(app));

        // The server answers the unregistration of an id it holds only.
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", regId));
        assertFalse(GCMRegistrar.isRegisteredOnServer(app));
    }

    @Test
    public void launcherRegistersItsPushId() {
        start(SplashFragmentActivity.class);
        waitFor(() -> GCMRegistrar.isRegisteredOnServer(app));
        // The server answers the unregistration of an id it holds only.
        ServerUtilities.unregister(app, FirebaseInstanceId.getInstance().getToken());
        assertFalse(GCMRegistrar.isRegisteredOnServer(app));
    }

    /** The landing screen of a logged-in user is up and is the top task, as the system reports it. */
    private void appInForeground() {
        Activity landing = start(LandingFragmentActivity.class);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = landing.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    private void push(String... extras) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        deliver(message);
    }

    /** Broadcasts the intent as the host does; the GCM receiver starts the service, which then handles it. */
    private void deliver(Intent intent) {
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
        while (shadowOf(app).getNextStartedService() != null) { }
        app.sendBroadcast(intent.addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
    }

    private Notification notifications(String notificationId) {
        Notification posted = shadowOf(notifications).getNotification(Integer.parseInt(notificationId));
        assertNotNull("notification " + notificationId, posted);
        return posted;
    }

    /** The screen the notification opens when tapped. */
    private static Intent assertTarget(Class<?> screen, Notification posted) {
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), opens.getComponent().getClassName());
        return opens;
    }
}
