package elrenor.hawk.security.crimealert.fragment;

import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.PICTURE;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.alertMessage;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.complaintId;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.fileReport;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.home;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.myComplaints;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.names;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.open;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.rows;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.shown;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.SaveLocalPathDb;
import elrenor.hawk.security.utility.HTTPUtils;

/** A report's details: marked read, its picture or video downloaded, kept and opened, shared with Hawk Eye. */
public class ReportDetailsTest extends AppTest {

    /** Opens the report list from the home grid and returns the row of the report with this title. */
    private static View listRow(FragmentActivity landing, String title) {
        open(landing, R.id.img_eagleeye_report, IncidentReports.class);
        ListView list = view(landing, R.id.listMainContainer);
        waitFor(() -> names(list).contains(title));
        waitForTasks();
        return rows(list).get(names(list).indexOf(title)).findViewById(R.id.row_linear);
    }

    private static void openDetails(FragmentActivity landing, View row) {
        row.performClick();
        waitFor(() -> shown(landing) instanceof IncidentReportDetails && shown(landing).isResumed());
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    @Test
    public void showsMarksReadOpensThePictureAndSharesWithHawkEye() throws Exception {
        String user = registerUser("Chidi", newCellNumber());
        String title = "Burglary " + user;
        String id = fileReport(user, title, "Door forced open.");
        FragmentActivity landing = home(landAs(user));
        openDetails(landing, listRow(landing, title));
        assertEquals(title, text(landing, R.id.reportset));
        assertEquals("Door forced open.", text(landing, R.id.desc));
        assertEquals("1", new IncidentReportsReadUnreadDb(app).getStatus(id));
        waitFor(() -> myComplaints(user).contains("\"status\":\"1\""));

        view(landing, R.id.shareimghawkeye).performClick();
        assertEquals("Your report has been shared with the community.", alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        view(landing, R.id.txtViewImage).performClick();
        waitFor(() -> shown(landing) instanceof Image_view && shown(landing).isResumed());
        String kept = new SaveLocalPathDb(app).getLocalPath(id);
        assertEquals(kept, ImagePath.getPath());
        assertArrayEquals(Files.readAllBytes(PICTURE.toPath()), Files.readAllBytes(new File(kept).toPath()));
    }

    /** The unread count the badge shows (0 when hidden). */
    private static int badge(FragmentActivity landing) {
        TextView badge = view(landing, R.id.notificationcountbutton);
        return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
    }

    @Test
    public void aViewedReportLosesItsUnreadMarkAndLowersTheBadge() throws Exception {
        String user = registerUser("Dayo", newCellNumber());
        String title = "Robbery " + user;
        fileReport(user, title, "At the market.");
        FragmentActivity landing = home(landAs(user));
        listRow(landing, title);
        open(landing, R.id.img_eagleeye, MainMenu.class);
        View row = listRow(landing, title);
        assertEquals(Color.parseColor("#007280"), ((ColorDrawable) row.getBackground()).getColor());
        int unread = badge(landing);
        assertTrue(unread > 0);

        openDetails(landing, row);
        assertEquals(unread - 1, badge(landing));
        waitForTasks();
        row = listRow(landing, title);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(unread - 1, badge(landing));
    }

    @Test
    public void aKeptVideoIsOpenedAgainWithoutDownloading() throws Exception {
        String user = registerUser("Efe", newCellNumber());
        File clip = File.createTempFile("clip", ".mp4");
        clip.deleteOnExit();
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        String title = "Fight " + user;
        String id = complaintId(HTTPUtils.doHTTPPostWithVideoRequest(ConstantsServerZuma.Base_upload, "add_new_crime", title,
                "Filmed it.", user, "0", "6.45", "3.39", clip));
        FragmentActivity landing = home(landAs(user));
        openDetails(landing, listRow(landing, title));
        view(landing, R.id.txtShowVideo).performClick();
        Intent[] played = new Intent[1];
        waitFor(() -> (played[0] = player()) != null);
        String kept = new SaveLocalPathDb(app).getLocalPath(id);
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(new File(kept).toPath()));
        assertEquals("file:///" + kept, played[0].getDataString());

        view(landing, R.id.txtShowVideo).performClick();
        assertEquals("file:///" + kept, player().getDataString());
    }

    /** The intent offered to a player through the chooser the app started last, if it started one (other starts skipped). */
    private Intent player() {
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                return started.getParcelableExtra(Intent.EXTRA_INTENT);
            }
        }
        return null;
    }
}
