package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.MyClass;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.crimealert.model.SavingReportServiceModel;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveServiceComplaintreport;

/** A service complaint sent online, or kept offline and sent by NetworkCheckReportSaveService or MyClass; the form's checks. */
public class ServiceComplaintTest extends AppTest {

    @Test
    public void complaintIsSentOnlineEvenAfterARequestResponse() throws Exception {
        LandingFragmentActivity home = landServiceUser();
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), "Armed Robbery").performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ChooseSelection);
        home.findViewById(R.id.selection_requestresponse).performClick();  // the crime screen's request response form hides its description
        waitFor(() -> MainMenuTest.screen(home) instanceof RequestResponse);
        home.findViewById(R.id.img_eagleeye).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof MainMenu);
        home.findViewById(R.id.AllCategories).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof CrimeCategoryFragment);

        openComplaintForm(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.report_message_desc_edit).getVisibility());
        fill(home, "AC-1001", 5, 1, "No light for three days");
        home.findViewById(R.id.report_message_submit_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Your message has been successfully sent.".equals("" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        JSONObject sent = OfflineReportTest.onlyServerReport(app);
        assertEquals("Service Complaint", sent.getString("title"));
        assertEquals("No light for three days", sent.getString("description"));
    }

    @Test
    public void complaintKeptOfflineIsSentByTheNetworkReceiver() throws Exception {
        NoInternetSaveServiceComplaintreport store = keptOffline();
        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> store.getProfilesCount() == 0);  // first tick after 5 s
        assertEquals("Meter reads wrong", OfflineReportTest.onlyServerReport(app).getString("description"));
    }

    @Test
    public void complaintKeptOfflineIsSentByMyClass() throws Exception {
        NoInternetSaveServiceComplaintreport store = keptOffline();
        setOnline(true);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();  // the home screen starts MyClass and MyClasSS
        } while (!started.getComponent().getClassName().equals(MyClass.class.getName()));
        Robolectric.buildIntentService(MyClass.class, started).create().startCommand(0, 1);
        waitFor(() -> store.getProfilesCount() == 0);
        assertEquals("Service Complaint", OfflineReportTest.onlyServerReport(app).getString("title"));
    }

    @Test
    public void formChecksMeterTypeSubcategoryAndDescriptionInTurn() throws Exception {
        LandingFragmentActivity home = landServiceUser();
        openComplaintForm(home);
        setOnline(false);
        String[][] steps = {{"", "0", "0", "", app.getString(R.string.enter_any_one)}, {"AC-7", "0", "0", "", "Select Reportable Complaints"},
                {"AC-7", "2", "0", "", "Select Subcategory"}, {"AC-7", "2", "3", "", app.getString(R.string.desc_empty_msg)}};
        for (String[] step : steps) {
            fill(home, step[0], Integer.parseInt(step[1]), Integer.parseInt(step[2]), step[3]);
            home.findViewById(R.id.report_message_submit_btn).performClick();
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, new NoInternetSaveServiceComplaintreport(app).getProfilesCount());
    }

    /** Fills the form offline and submits: the complaint is kept with its fields. */
    NoInternetSaveServiceComplaintreport keptOffline() throws Exception {
        LandingFragmentActivity home = landServiceUser();
        openComplaintForm(home);
        setOnline(false);
        fill(home, "AC-2002", 4, 2, "Meter reads wrong");
        home.findViewById(R.id.report_message_submit_btn).performClick();
        NoInternetSaveServiceComplaintreport store = new NoInternetSaveServiceComplaintreport(app);
        SavingReportServiceModel kept = store.getAllReport().get(0);
        assertEquals("AC-2002", kept.getAmpcNumber());
        assertEquals("13", kept.getReportable());  // Meter
        assertEquals("1", kept.getDashtype());
        assertEquals("Metering", kept.getEkedpSubType());
        return store;
    }

    /** Meter number, complaint type and subcategory positions, description. */
    static void fill(LandingFragmentActivity home, String meter, int type, int subcategory, String description) {
        ((EditText) home.findViewById(R.id.edit_Acct_meter)).setText(meter);
        ((Spinner) home.findViewById(R.id.spinnrList)).setSelection(type);
        ((Spinner) home.findViewById(R.id.spinnerEKEDPQueue)).setSelection(subcategory);
        ((EditText) home.findViewById(R.id.report_message_desc_edit)).setText(description);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Service Complaint, Electricity, Eko Electricity, then the file report slot. */
    static void openComplaintForm(LandingFragmentActivity home) {
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), "Service Complaint").performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ServiceComplaints);
        ServicePickersTest.radio(home, "Eko Electricity Distribution (EKEDP)").performClick();
        home.findViewById(R.id.imgSubmitt).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ChooseSelectionForService);
        home.findViewById(R.id.selection_filereport).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ReportCrimeFragmentForService);
        waitForTasks();
    }

    LandingFragmentActivity landServiceUser() throws Exception {
        locateAt(6.6, 3.35);
        String user = registerUser("Customer", newCellNumber());
        keepServiceLists(user);
        return landAs(user);
    }
}
