package elrenor.hawk.security.crimealert.fragment;

import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.fileReport;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.home;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.names;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.open;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.rows;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.shown;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;

/** A report's picture shown full screen: drawn, its screen impression counted, bottom back to the reports. */
public class FullScreenImageTest extends AppTest {

    @Test
    public void showsThePictureCountsTheScreenAndGoesBackToTheReports() throws Exception {
        String user = registerUser("Tunde", newCellNumber());
        String title = "Hit and run " + user;
        fileReport(user, title, "Blue car.");
        FragmentActivity landing = home(landAs(user));
        open(landing, R.id.img_eagleeye_report, IncidentReports.class);
        ListView list = view(landing, R.id.listMainContainer);
        waitFor(() -> names(list).contains(title));
        rows(list).get(0).findViewById(R.id.row_linear).performClick();
        waitFor(() -> shown(landing) instanceof IncidentReportDetails && shown(landing).isResumed());
        view(landing, R.id.txtViewImage).performClick();
        waitFor(() -> shown(landing) instanceof Image_view && shown(landing).isResumed());
        assertNotNull(((ImageView) view(landing, R.id.imageDisplay)).getDrawable());
        waitForTasks();
        assertEquals("2", post("Task", "Add_ScreenImpression_New", "screen_id", "10", "u_id", user).getString("count"));

        open(landing, R.id.txt_bottomback, IncidentReports.class);
    }
}
