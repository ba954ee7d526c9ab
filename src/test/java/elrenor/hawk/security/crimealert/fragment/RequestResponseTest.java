package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.MyClasSS;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveReportReqRes;
import elrenor.hawk.security.utility.AppSettings;

/** A request response sent online, or kept offline in NoInternetSaveReportReqRes and sent by NetworkCheckReportSaveReqRes or MyClasSS. */
public class RequestResponseTest extends AppTest {

    @Test
    public void requestWithPictureIsSentOnline() throws Exception {
        LandingFragmentActivity home = requestWithPicture();
        home.findViewById(R.id.report_message_submit_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Your message has been successfully sent.".equals("" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        JSONObject sent = OfflineReportTest.onlyServerReport(app);
        assertEquals("Kidnapping", sent.getString("title"));
        assertNotEquals("", sent.getString("image"));
    }

    @Test
    public void requestKeptOfflineIsSentByTheNetworkReceiver() throws Exception {
        NoInternetSaveReportReqRes store = keptOffline(requestWithPicture());
        store.SaveReport("add_new_crime", "Fire Service", "", AppSettings.getSp_UserID(app), "4", "3.35", "6.6", "null", "null", "null");
        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> store.getProfilesCount() == 1); // the oldest is sent and cleared, the newer waits
        assertEquals("Fire Service", store.getAllReport().get(0).getSName());
        JSONObject sent = OfflineReportTest.onlyServerReport(app);
        assertEquals("Kidnapping", sent.getString("title"));
        assertNotEquals("", sent.getString("image"));
    }

    @Test
    public void requestKeptOfflineIsSentByMyClasSS() throws Exception {
        NoInternetSaveReportReqRes store = keptOffline(requestWithPicture());
        setOnline(true);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();  // the home screen starts MyClass and MyClasSS
        } while (!started.getComponent().getClassName().equals(MyClasSS.class.getName()));
        Robolectric.buildIntentService(MyClasSS.class, started).create().startCommand(0, 1);
        waitFor(() -> store.getProfilesCount() == 0);
        JSONObject sent = OfflineReportTest.onlyServerReport(app);
        assertEquals("Kidnapping", sent.getString("title"));
        assertNotEquals("", sent.getString("image"));
    }

    @Test
    public void requestWithoutPictureOrVideoIsRefused() throws Exception {
        LandingFragmentActivity home = openRequestForm();
        home.findViewById(R.id.report_message_submit_btn).performClick();
        assertEquals(app.getString(R.string.not_data_to_upload), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new NoInternetSaveReportReqRes(app).getProfilesCount());
    }

    /** Submits offline: the app keeps the request and shows internet_error. */
    NoInternetSaveReportReqRes keptOffline(LandingFragmentActivity home) {
        setOnline(false);
        home.findViewById(R.id.report_message_submit_btn).performClick();
        assertEquals(app.getString(R.string.internet_error), "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        NoInternetSaveReportReqRes store = new NoInternetSaveReportReqRes(app);
        assertEquals("Kidnapping", store.getAllReport().get(0).getSName());
        return store;
    }

    LandingFragmentActivity requestWithPicture() throws Exception {
        LandingFragmentActivity home = openRequestForm();
        home.findViewById(R.id.report_message_add_picture_relative).performClick();
        Uri photo = Uri.fromFile(ReportCrimeTest.photoWithLocation(app.getExternalFilesDir(null)));
        ReportCrimeTest.answerPicker(home, AlertDialog.BUTTON_NEGATIVE, new Intent().setData(photo));
        return home;
    }

    LandingFragmentActivity openRequestForm() {
        locateAt(6.6, 3.35);
        LandingFragmentActivity home = landAs(registerUser("Requester", newCellNumber()));
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), "Kidnapping").performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ChooseSelection);
        home.findViewById(R.id.selection_requestresponse).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof RequestResponse);
        waitForTasks();
        return home;
    }
}
