package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.crimealert.model.SavingReportAccidentsModel;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveReportAccidents;

/** A utility accident report sent online, or kept offline in NoInternetSaveReportAccidents and sent by NetworkCheckReportSaveAccidents; the form's checks. */
public class UtilityAccidentTest extends AppTest {

    @Test
    public void accidentWithPictureIsSentOnline() throws Exception {
        LandingFragmentActivity home = openAccidentForm();
        fill(home, "MT-55", 2, "Pole down on the road");
        attachPhoto(home);
        home.findViewById(R.id.report_message_submit_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Your message has been successfully sent.".equals("" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        JSONObject sent = OfflineReportTest.onlyServerReport(app);
        assertEquals("Utility Accidents And Repairs", sent.getString("title"));
        assertEquals("Pole down on the road", sent.getString("description"));
        assertNotEquals("", sent.getString("image"));
    }

    @Test
    public void accidentKeptOfflineIsSentWhenTheNetworkReturns() throws Exception {
        LandingFragmentActivity home = openAccidentForm();
        fill(home, "MT-77", 1, "Burst pipe");
        attachPhoto(home);
        setOnline(false);
        home.findViewById(R.id.report_message_submit_btn).performClick();
        assertEquals(app.getString(R.string.internet_error), "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        NoInternetSaveReportAccidents store = new NoInternetSaveReportAccidents(app);
        SavingReportAccidentsModel kept = store.getAllSavedReport(store.getFirstSaveREPORTNameFromID()).get(0);
        assertEquals("MT-77", kept.getAmpcNumber());
        assertEquals("2", kept.getDashtype());
        assertEquals("11", kept.getReportable());  // the subcategory's id

        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> store.getFirstSaveREPORTNameFromID() == null, 40000);  // first tick after 15 s
        assertEquals("Burst pipe", OfflineReportTest.onlyServerReport(app).getString("description"));
    }

    @Test
    public void formChecksMeterSubcategoryDescriptionAndAttachmentInTurn() throws Exception {
        LandingFragmentActivity home = openAccidentForm();
        Object[][] steps = {{"", 0, "", app.getString(R.string.enter_any_one)}, {"MT-9", 0, "", "Select Subcategory"},
                {"MT-9", 3, "", app.getString(R.string.desc_empty_msg)}, {"MT-9", 3, "Sparks", app.getString(R.string.not_data_to_upload)}};
        for (Object[] step : steps) {
            fill(home, (String) step[0], (Integer) step[1], (String) step[2]);
            home.findViewById(R.id.report_message_submit_btn).performClick();
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        assertNull(new NoInternetSaveReportAccidents(app).getFirstSaveREPORTNameFromID());
    }

    void attachPhoto(LandingFragmentActivity home) throws Exception {
        home.findViewById(R.id.report_message_add_picture_relative).performClick();
        Uri photo = Uri.fromFile(ReportCrimeTest.photoWithLocation(app.getExternalFilesDir(null)));
        ReportCrimeTest.answerPicker(home, AlertDialog.BUTTON_NEGATIVE, new Intent().setData(photo));
    }

    static void fill(LandingFragmentActivity home, String meter, int subcategory, String description) {
        ((EditText) home.findViewById(R.id.edit_Acct_meter)).setText(meter);
        ((Spinner) home.findViewById(R.id.spinnerEKEDPQueue)).setSelection(subcategory);
        ((EditText) home.findViewById(R.id.report_message_desc_edit)).setText(description);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Utility Accidents And Repairs, Water Pipes, Lagos Water Corporation, then the file report slot. */
    LandingFragmentActivity openAccidentForm() throws Exception {
        locateAt(6.6, 3.35);
        String user = registerUser("Lineman", newCellNumber());
        keepServiceLists(user);
        LandingFragmentActivity home = landAs(user);
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), "Utility Accidents And Repairs").performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof UtilityAccidentRepair);
        ServicePickersTest.radio(home, "Water Pipes").performClick();
        ServicePickersTest.radio(home, "Lagos Water Corporation").performClick();
        home.findViewById(R.id.imgSubmit).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ChooseSelectionForService);
        home.findViewById(R.id.selection_filereport).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ReportCrimeFragmentForUtility);
        waitForTasks();
        return home;
    }
}
