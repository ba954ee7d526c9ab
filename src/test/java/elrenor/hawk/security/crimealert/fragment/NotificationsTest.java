package elrenor.hawk.security.crimealert.fragment;

import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.home;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.names;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.open;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.rows;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.shown;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.sqlitedatabase.SaveLocalPathNotiDb;
import elrenor.hawk.security.utility.HTTPUtils;

/** The notifications list, read/unread marks, its cache, and a notification's details with its picture. */
public class NotificationsTest extends AppTest {

    /** The user's notification of this type, as the server lists it. */
    private static JSONObject serverNotification(String user, String type) throws Exception {
        JSONArray all = new JSONObject(HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=getAllNotifications&user_id=" + user))
                .getJSONArray("data");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("MESSAGE_TYPE").equals(type)) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no " + type);
    }

    /** Opens the notifications list from the screen shown and waits for its rows from the server. */
    private static ListView notifications(FragmentActivity landing) {
        open(landing, R.id.imgnotification, NotificationList.class);
        waitForTasks();
        return view(landing, R.id.listFindmeNotification);
    }

    private static View row(ListView list, String type) {
        return rows(list).get(names(list).indexOf(type)).findViewById(R.id.row_linear);
    }

    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static int badge(FragmentActivity landing) {
        TextView badge = view(landing, R.id.notificationcountbutton);
        return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
    }

    private static void openDetails(FragmentActivity landing, View row) {
        row.performClick();
        waitFor(() -> shown(landing) instanceof NotificationDetails && shown(landing).isResumed());
    }

    @Test
    public void listsTheNotificationsAndOpensOneThatTheServerThenHasAsViewed() throws Exception {
        String user = registerUser("Kemi", newCellNumber());
        FragmentActivity landing = home(landAs(user));
        ListView list = notifications(landing);
        assertTrue(names(list).contains("Most Wanted"));
        assertEquals(Color.parseColor("#007280"), background(row(list, "Most Wanted")));

        openDetails(landing, row(list, "Most Wanted"));
        JSONObject wanted = serverNotification(user, "Most Wanted");
        assertEquals(wanted.getString("MESSAGE_DATA"), ((TextView) view(landing, R.id.messagedesc)).getText().toString());
        assertEquals(wanted.getString("DATE_ADDED"), ((TextView) view(landing, R.id.notidate)).getText().toString());
        waitFor(() -> serverNotification(user, "Most Wanted").getString("VIEWED").equals("1"));
    }

    @Test
    public void aViewedNotificationLosesItsUnreadMarkAndLowersTheBadge() {
        FragmentActivity landing = home(landAs(registerUser("Lola", newCellNumber())));
        notifications(landing);
        open(landing, R.id.img_eagleeye, MainMenu.class);
        ListView list = notifications(landing);
        int unread = badge(landing);
        assertTrue(unread > 0);

        openDetails(landing, row(list, "Most Wanted"));
        assertEquals(unread - 1, badge(landing));
        waitForTasks();
        list = notifications(landing);
        assertEquals(Color.TRANSPARENT, background(row(list, "Most Wanted")));
        assertEquals(unread - 1, badge(landing));
    }

    @Test
    public void offlineTheCachedListIsShown() {
        FragmentActivity landing = home(landAs(registerUser("Musa", newCellNumber())));
        ListView list = notifications(landing);
        Object online = names(list);
        open(landing, R.id.img_eagleeye, MainMenu.class);
        setOnline(false);
        assertEquals(online, names(notifications(landing)));
    }

    @Test
    public void detailsDownloadThePictureKeepItAndShowItAgainOffline() throws Exception {
        String user = registerUser("Ngozi", newCellNumber());
        FragmentActivity landing = home(landAs(user));
        openDetails(landing, row(notifications(landing), "Most Wanted"));
        view(landing, R.id.txtview).performClick();
        waitFor(() -> shown(landing) instanceof Image_view && shown(landing).isResumed());
        String id = serverNotification(user, "Most Wanted").getString("NOTIFICATION_ID");
        String kept = new SaveLocalPathNotiDb(app).getLocalPath(id);
        assertEquals(kept, ImagePath.getPath());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/images/wanted_suspect.png").toPath()),
                Files.readAllBytes(new File(kept).toPath()));
        assertNotNull(((ImageView) view(landing, R.id.imageDisplay)).getDrawable());

        open(landing, R.id.txt_bottomback, NotificationList.class);
        waitForTasks();
        setOnline(false);
        openDetails(landing, row(view(landing, R.id.listFindmeNotification), "Most Wanted"));
        open(landing, R.id.txtview, Image_view.class);
        assertEquals(kept, ImagePath.getPath());
    }
}
