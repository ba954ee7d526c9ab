package elrenor.hawk.security.crimealert.fragment;

import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.alertMessage;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.fileReport;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.home;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.names;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.open;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.rows;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.shown;
import static elrenor.hawk.security.crimealert.fragment.IncidentReportsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.utility.HTTPUtils;

/** Share a report with phone contacts chosen on the share screen. */
public class ReportShareTest extends AppTest {

    /** Lands as the user and goes from the report's details to the share screen; returns its contact list. */
    private static ListView shareScreen(FragmentActivity landing, String title) {
        open(landing, R.id.img_eagleeye_report, IncidentReports.class);
        ListView reports = view(landing, R.id.listMainContainer);
        waitFor(() -> names(reports).contains(title));
        rows(reports).get(names(reports).indexOf(title)).findViewById(R.id.row_linear).performClick();
        waitFor(() -> shown(landing) instanceof IncidentReportDetails && shown(landing).isResumed());
        open(landing, R.id.shareimg, IncidentReportShare.class);
        waitForTasks();
        return view(landing, R.id.listcontacts);
    }

    private static List<String> contactNames(ListView contacts) {
        List<String> names = new ArrayList<>();
        for (View row : rows(contacts)) {
            names.add(((TextView) row.findViewById(R.id.textInterest)).getText().toString());
        }
        return names;
    }

    @Test
    public void sharesWithTheTickedContactWhoThenHasItAsANotification() throws Exception {
        String friendNumber = newCellNumber();
        String me = registerUser("Femi", newCellNumber()), friend = registerUser("Gbenga", friendNumber);
        String title = "Armed robbery " + me;
        fileReport(me, title, "Two men with guns.");
        putContacts("Gbenga", friendNumber.substring(0, 4) + " " + friendNumber.substring(4), "Hauwa", newCellNumber());

        FragmentActivity landing = home(landAs(me));
        ListView contacts = shareScreen(landing, title);
        assertEquals(List.of("Gbenga", "Hauwa"), contactNames(contacts));
        rows(contacts).get(0).findViewById(R.id.imageviewclothing).performClick();
        view(landing, R.id.sendimg).performClick();
        assertEquals("Report shared with 1 contact(s); 1 of them use the app.", alertMessage());

        String hers = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=getAllNotifications&user_id=" + friend);
        assertTrue(hers, hers.contains("\"MESSAGE_TYPE\":\"Shared Report\"") && hers.contains(title));
    }

    @Test
    public void sendingWithNoContactTickedAsksForOne() throws Exception {
        String me = registerUser("Ife", newCellNumber());
        String title = "Vandalism " + me;
        fileReport(me, title, "Sprayed walls.");
        putContacts("Jide", newCellNumber());
        FragmentActivity landing = home(landAs(me));
        shareScreen(landing, title);
        view(landing, R.id.sendimg).performClick();
        assertEquals("Select contact for sharing the report", alertMessage());
    }
}
