package elrenor.hawk.security.crimealert.fragment;

import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.alertMessage;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.home;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.names;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.open;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.rows;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.MapsActivityNoti;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.utility.HTTPUtils;

/** Find Me notifications: the list, one opened on the map (and read), one deleted. */
public class FindMeNotificationsTest extends AppTest {

    /** A new user puts my number in a group and asks that group to find him, as the group screens post it; returns his message. */
    private static String askedToFind(String myNumber, String lat, String lon) throws Exception {
        String friendNumber = newCellNumber();
        String friend = registerUser("Pius", friendNumber);
        post("Task", "Create_New_Group", "group_name", "Family", "user_id", friend, "cont_name", "Me", "cont_num", myNumber);
        String group = new JSONObject(HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=get_groups_By_User&user_id=" + friend))
                .getJSONArray("data").getJSONObject(0).getString("group_id");
        post("Task", "Find_Me_User_Groups", "group_id", group, "lat", lat, "long", lon, "user_id", friend);
        return "Pius Test (" + friendNumber + ") needs help. Find me!";
    }

    private static JSONArray serverList(String user) throws Exception {
        return new JSONObject(HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=GetFindMeNotification&user_id=" + user))
                .optJSONArray("data");
    }

    /** Lands as the user and opens Find Me notifications from the main menu; returns its list once loaded. */
    private static ListView findMeList(FragmentActivity landing) {
        open(landing, R.id.img_eagleeye, MainMenu.class);
        open(landing, R.id.findMeLocation, FindMeNotificationList.class);
        waitForTasks();
        return view(landing, R.id.listFindmeNotification);
    }

    @Test
    public void listsFindMeRequestsAndOpensOneOnTheMapAsRead() throws Exception {
        String myNumber = newCellNumber();
        String me = registerUser("Oluchi", myNumber);
        String first = askedToFind(myNumber, "6.5244", "3.3792"), second = askedToFind(myNumber, "9.0765", "7.3986");
        ListView list = findMeList(home(landAs(me)));
        assertEquals(List.of(second, first), names(list));

        rows(list).get(1).findViewById(R.id.row_linear).performClick();
        MapsActivityNoti map = next(MapsActivityNoti.class);
        List<Marker> markers = new ArrayList<>();
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync((GoogleMap shown) -> markers.addAll(shown.getMarkers()));
        assertEquals(1, markers.size());
        assertEquals(first, markers.get(0).getTitle());
        assertEquals(6.5244, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(3.3792, markers.get(0).getPosition().longitude, 1e-9);
        waitFor(() -> serverList(me).getJSONObject(1).getString("read_flag").equals("1"));
        assertEquals("0", serverList(me).getJSONObject(0).getString("read_flag"));
    }

    @Test
    public void newUserSeesTheServersMessage() {
        findMeList(home(landAs(registerUser("Emeka", newCellNumber()))));
        assertEquals("No one has asked you to find them yet.", alertMessage());
    }

    @Test
    public void aDeletedRequestLeavesTheServerAndTheScreen() throws Exception {
        String myNumber = newCellNumber();
        String me = registerUser("Rita", myNumber);
        String first = askedToFind(myNumber, "6.5244", "3.3792"), second = askedToFind(myNumber, "9.0765", "7.3986");
        FragmentActivity landing = home(landAs(me));
        ListView list = findMeList(landing);
        rows(list).get(0).findViewById(R.id.tvDelete).performClick();
        assertEquals("Notification deleted.", alertMessage());
        waitForTasks();
        assertEquals(List.of(first), names(view(landing, R.id.listFindmeNotification)));
        assertEquals(1, serverList(me).length());
        assertFalse(serverList(me).toString().contains(second));
        assertTrue(serverList(me).toString().contains(first));
    }
}
