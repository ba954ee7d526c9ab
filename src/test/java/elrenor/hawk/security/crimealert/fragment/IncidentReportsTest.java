package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.sqlitedatabase.NOInternetSaveReport;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveReportReqRes;
import elrenor.hawk.security.utility.HTTPUtils;

/** My incident reports, listed from the server, cached for offline use, pending ones, delete. */
public class IncidentReportsTest extends AppTest {

    static final File PICTURE = new File("stubs/server/images/wanted_suspect.png");

    /** Files a report with a picture on the server, as the report screen uploads it; returns its id. */
    static String fileReport(String userId, String title, String description) throws Exception {
        return complaintId(HTTPUtils.doHTTPPostWithImageRequest(ConstantsServerZuma.Base_upload, "add_new_crime", title,
                description, userId, "0", "6.45", "3.39", PICTURE));
    }

    static String complaintId(String uploadAnswer) throws Exception {
        return new JSONObject(uploadAnswer).getJSONObject("response").getString("complaint_id");
    }

    /** The server's answer to get_my_compaints for this user. */
    static String myComplaints(String userId) throws Exception {
        return HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=get_my_compaints&uid=" + userId);
    }

    static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.home_frame);
    }

    /** A view of the screen shown in the activity's frame. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(FragmentActivity activity, int id) {
        return (T) shown(activity).getView().findViewById(id);
    }

    /** Waits until the home grid shows and has loaded (its unread-badge chain, if started, has run). */
    static FragmentActivity home(FragmentActivity landing) {
        waitFor(() -> shown(landing) instanceof CrimeCategoryFragment && shown(landing).isResumed());
        waitForTasks();
        return landing;
    }

    /** The message of the alert the app shows last, once it shows (progress dialogs aside). */
    static String alertMessage() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Clicks the view of the shown screen and waits for the screen of that type in the activity's frame. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(FragmentActivity activity, int viewId, Class<T> screen) {
        view(activity, viewId).performClick();
        waitFor(() -> screen.isInstance(shown(activity)) && shown(activity).isResumed());
        return (T) shown(activity);
    }

    /** The row views the list's adapter gives, one per row. */
    static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(((TextView) row.findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsMyReportsAndDeletesOne() throws Exception {
        String user = registerUser("Ada", newCellNumber());
        String first = "Stolen bike " + user, second = "Broken window " + user;
        fileReport(user, first, "Taken from the gate.");
        String secondId = fileReport(user, second, "Stone thrown at night.");

        FragmentActivity landing = home(landAs(user));
        open(landing, R.id.img_eagleeye_report, IncidentReports.class);
        ListView list = view(landing, R.id.listMainContainer);
        waitFor(() -> names(list).size() == 2);
        assertEquals(List.of(second, first), names(list));

        rows(list).get(0).findViewById(R.id.tvDelete).performClick();
        waitFor(() -> names(list).equals(List.of(first)));
        assertEquals("Report deleted successfully.", alertMessage());
        assertFalse(myComplaints(user).contains("\"c_id\":\"" + secondId + "\""));
        assertTrue(myComplaints(user).contains(first));
    }

    @Test
    public void newUserSeesTheServersMessage() {
        FragmentActivity landing = home(landAs(registerUser("Chidi", newCellNumber())));
        open(landing, R.id.img_eagleeye_report, IncidentReports.class);
        assertEquals("You have not reported any incident yet.", alertMessage());
    }

    @Test
    public void offlineShowsTheCachedListAndThePendingReports() throws Exception {
        String user = registerUser("Bola", newCellNumber());
        String title = "Fallen pole " + user;
        fileReport(user, title, "Across the road.");
        FragmentActivity landing = home(landAs(user));
        open(landing, R.id.img_eagleeye_report, IncidentReports.class);
        waitFor(() -> names(view(landing, R.id.listMainContainer)).equals(List.of(title)));

        setOnline(false);
        new NOInternetSaveReport(app).SaveReport("add_new_crime", "", "", "Saved offline " + user, "No signal here.", user,
                "0", "3.39", "6.45", "", "", "", "", "");
        new NoInternetSaveReportReqRes(app).SaveReport("add_new_crime", "Help asked " + user, "", user, "0", "3.39", "6.45",
                "", "", null);
        open(landing, R.id.img_eagleeye, MainMenu.class);
        open(landing, R.id.img_eagleeye_report, IncidentReports.class);
        assertEquals(List.of(title), names(view(landing, R.id.listMainContainer)));
        assertEquals(List.of("Saved offline " + user), names(view(landing, R.id.lvpending)));
        assertEquals(List.of("Help asked " + user), names(view(landing, R.id.lvreqres)));
    }
}
