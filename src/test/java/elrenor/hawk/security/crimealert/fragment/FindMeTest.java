package elrenor.hawk.security.crimealert.fragment;

import static elrenor.hawk.security.crimealert.fragment.GroupsTest.alertSaying;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.click;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.newProcess;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.press;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.row;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.MapsActivityNoti;
import elrenor.hawk.security.MyService;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.BroadcastFindMePref;
import elrenor.hawk.security.utility.HTTPUtils;

/** A Find Me help request to a group, the one-minute alarm posting the location, and the member's notification. */
public class FindMeTest extends AppTest {

    String bola = newCellNumber(), ada = newCellNumber(), group = "Home " + bola, bolaId, me;
    AlarmManager alarms;

    @Before
    public void groupWithRegisteredMember() {
        newProcess();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        putContacts("Bola Friend", bola);
        bolaId = registerUser("Bola", bola);
        me = registerUser("Ada", ada);
        post("Task", "Create_New_Group", "group_name", group, "user_id", me, "cont_name", "Bola Friend", "cont_num", bola);
        locateAt(6.45, 3.39);
    }

    @Test
    public void helpRequestPostsLocationEveryMinute() throws Exception {
        Activity screen = askHelp();
        ShadowAlarmManager.ScheduledAlarm alarm = findMeAlarm();
        assertEquals(60000, alarm.getIntervalMs());

        // The alarm's start lies in the past, so the system fires it at once (MyService arms
        // itself), then a minute later: MyService posts the position it has then.
        locateAt(6.52, 3.37);
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(alarms).fireAlarm(findMeAlarm());
        waitFor(() -> HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=GetFindMeNotification&user_id=" + bolaId).contains("\"lat\":\"6.52\""));

        Intent map = memberOpensNotification(screen);
        assertEquals("6.52", map.getStringExtra("lat"));
    }

    @Test
    public void alarmCancelledWhenHelpCame() {
        Activity screen = askHelp();
        assertNotNull(findMeAlarm());
        // The member opens the notification on the map (read: help came); Ada opens Find Me again,
        // which sends her pending request again.
        Robolectric.buildActivity(MapsActivityNoti.class, memberOpensNotification(screen)).setup();
        waitForTasks();
        screen = landAs(me);
        click(screen, R.id.img_findme);
        alertSaying("You Got Help");
        assertNull(findMeAlarm());
    }

    @Test
    public void postsStopOnceHelpCame() {
        Activity screen = askHelp();
        Robolectric.buildActivity(MapsActivityNoti.class, memberOpensNotification(screen)).setup();
        waitForTasks();
        AppSettings.setSp_UserID(app, me);
        // MyService arms itself, then the minute's post is answered "You Got Help".
        shadowOf(alarms).fireAlarm(findMeAlarm());
        shadowOf(alarms).fireAlarm(findMeAlarm());
        waitFor(() -> findMeAlarm() == null);
        assertEquals("0", BroadcastFindMePref.getHelpFlag(app));
        assertEquals("", BroadcastFindMePref.getGroupId(app));
    }

    @Test
    public void aGroupDeletedElsewhereIsReported() throws Exception {
        Activity screen = landAs(me);
        click(screen, R.id.img_findme);
        String id = post("Task", "get_groups_By_User", "user_id", me).getJSONArray("data").getJSONObject(0).getString("group_id");
        post("Task", "Delete_group", "group_id", id);
        tapRow(screen, R.id.listData, group);
        alertSaying("Group not found.");
    }

    /** Stops the minute timer MyService started, as the end of the app's process would. */
    @After
    public void stopTimer() {
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.getBroadcastReceiver() instanceof MyService) {
                ((Timer) ReflectionHelpers.getField(receiver.getBroadcastReceiver(), "timer")).cancel();
            }
        }
    }

    /** The repeating alarm that broadcasts to MyService, if one is set. */
    ShadowAlarmManager.ScheduledAlarm findMeAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.operation != null && new ComponentName(app, MyService.class).equals(shadowOf(alarm.operation).getSavedIntent().getComponent())) {
                return alarm;
            }
        }
        return null;
    }

    /** The stored user taps the group on the Find Me screen. */
    Activity askHelp() {
        Activity screen = landAs(me);
        click(screen, R.id.img_findme);
        tapRow(screen, R.id.listData, group);
        alertSaying("sent to the group " + group + " (1 member");
        return screen;
    }

    /** Bola, a member, opens his Find Me notifications on this phone and taps Ada's; returns the map screen's intent. */
    Intent memberOpensNotification(Activity screen) {
        AppSettings.setSp_UserID(app, bolaId);
        click(screen, R.id.img_eagleeye);
        click(screen, R.id.findMeLocation);
        press(row(screen, R.id.listFindmeNotification, "Ada Test (" + ada + ") needs help. Find me!").findViewById(R.id.row_linear));
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(MapsActivityNoti.class.getName(), map.getComponent().getClassName());
        return map;
    }
}
