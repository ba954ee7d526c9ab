package elrenor.hawk.security.crimealert.landing_fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.MapsActivityNoti;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentForFriend;
import elrenor.hawk.security.crimealert.LandingFragmentForRegistration;
import elrenor.hawk.security.crimealert.fragment.ChooseSelection;
import elrenor.hawk.security.crimealert.fragment.FindMeNotificationList;
import elrenor.hawk.security.crimealert.fragment.FriendGroups;
import elrenor.hawk.security.crimealert.fragment.IncidentReportDetails;
import elrenor.hawk.security.crimealert.fragment.IncidentReports;
import elrenor.hawk.security.crimealert.fragment.MainMenu;
import elrenor.hawk.security.crimealert.fragment.NotificationDetails;
import elrenor.hawk.security.crimealert.fragment.NotificationList;
import elrenor.hawk.security.crimealert.fragment.ViewGroupFragment;

/** The activities a notification (or the map it opens) starts each show their screen. */
public class LandingScreensTest extends AppTest {

    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.home_frame);
    }

    /** Waits until the activity shows this screen, loaded. */
    private static void shows(FragmentActivity activity, Class<? extends Fragment> screen) {
        waitFor(() -> screen.isInstance(shown(activity)) && shown(activity).isResumed());
        waitForTasks();
    }

    /** The intent a status-bar notification carries: the activity, its extras, GCMIntentService's flags and action. */
    private Intent notificationIntent(Class<? extends Activity> type, Bundle bundle) {
        return new Intent(app, type).putExtra("bundle", bundle).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setAction("com.zaptech.norpadel" + System.currentTimeMillis());
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) shown(activity).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void eachLandingActivityShowsItsScreen() throws Exception {
        String user = registerUser("Uche", newCellNumber());
        putContacts();
        landAs(user);
        JSONObject note = post("Task", "getAllNotifications", "user_id", user).getJSONArray("data").getJSONObject(0);
        Bundle general = new Bundle();
        general.putString("notiid", note.getString("NOTIFICATION_ID"));
        general.putString("notitype", note.getString("MESSAGE_TYPE"));
        for (String blank : new String[]{"age", "height", "weight", "hair", "skin", "image"}) {
            general.putString(blank, "");
        }
        general.putString("date", note.getString("DATE_ADDED"));
        general.putString("notif_user_id", note.getString("NOTIF_USER_ID"));
        general.putString("message", note.getString("MESSAGE_DATA"));
        FragmentActivity screen = open(notificationIntent(NotificationDetails_LandingFragment.class, general),
                NotificationDetails_LandingFragment.class);
        shows(screen, NotificationDetails.class);
        assertEquals(note.getString("MESSAGE_DATA"), text(screen, R.id.messagedesc));

        String title = "Shared theft " + user;
        JSONObject report = post("Task", "add_new_crime", "uid", user, "sname", title, "description", "Phone taken.", "type", "0")
                .getJSONObject("response");
        Bundle shared = new Bundle();
        for (String[] kv : new String[][]{{"c_id", report.getString("complaint_id")}, {"audio", ""}, {"desc", "Phone taken."},
                {"image", ""}, {"postedon", "2024-05-01 10:00:00"}, {"title", title}, {"type", "0"}, {"video", ""}}) {
            shared.putString(kv[0], kv[1]);
        }
        screen = open(notificationIntent(IncidentReportDetails_LandingFragment.class, shared), IncidentReportDetails_LandingFragment.class);
        shows(screen, IncidentReportDetails.class);
        assertEquals(title, text(screen, R.id.reportset));

        shows(open(new Intent(app, LandingFragmentForFriend.class), LandingFragmentForFriend.class), FriendGroups.class);
        shows(open(new Intent(app, ChooseSelectionForLandingFragment.class), ChooseSelectionForLandingFragment.class),
                ChooseSelection.class);
        MapsActivityNoti map = open(new Intent(app, MapsActivityNoti.class).putExtra("fmnotiid", "7").putExtra("lat", "6.5")
                .putExtra("long", "3.4").putExtra("message", "Find me"), MapsActivityNoti.class);
        Object[][] bar = {{R.id.img_findme, FindMeViewGroupFragment_LandingFragment.class, ViewGroupFragment.class},
                {R.id.img_eagleeye, LandingFragmentForRegistration.class, MainMenu.class},
                {R.id.img_friend, ImgFriendGroups_LandingFragment.class, FriendGroups.class},
                {R.id.txt_bottomback, FindMeNotificationList_LandingFragment.class, FindMeNotificationList.class},
                {R.id.img_eagleeye_report, IncidentReportList_LandingFragment.class, IncidentReports.class},
                {R.id.imgnotification, NotificationList_LandingFragment.class, NotificationList.class}};
        for (Object[] button : bar) {
            map.findViewById((Integer) button[0]).performClick();
            @SuppressWarnings("unchecked")
            FragmentActivity started = next((Class<FragmentActivity>) button[1]);
            shows(started, (Class<? extends Fragment>) button[2]);
        }

        // The notifications list opened last put its path after the report list's: reload goes back to the report list.
        shows(open(new Intent(app, Reload_LandingFragment.class), Reload_LandingFragment.class), IncidentReports.class);
    }
}
