package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.SavingReportModel;
import elrenor.hawk.security.sqlitedatabase.NOInternetSaveReport;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;

/** A report filed offline is kept in NOInternetSaveReport and sent by NetworkCheckReportSave once the network is back. */
public class OfflineReportTest extends AppTest {

    @Test
    public void reportKeptOfflineIsSentWhenTheNetworkReturns() throws Exception {
        locateAt(6.6, 3.35);
        LandingFragmentActivity home = ReportCrimeTest.openReportForm(landAs(registerUser("Offline", newCellNumber())), "Fire emergency");
        File photo = ReportCrimeTest.photoWithLocation(app.getExternalFilesDir(null));
        home.findViewById(R.id.report_message_add_picture_relative).performClick();
        ReportCrimeTest.answerPicker(home, AlertDialog.BUTTON_NEGATIVE, new Intent().setData(Uri.fromFile(photo)));
        setOnline(false);
        String description = "Shop on fire " + System.nanoTime();
        ((EditText) home.findViewById(R.id.report_message_desc_edit)).setText(description);
        home.findViewById(R.id.report_message_submit_btn).performClick();
        assertEquals(app.getString(R.string.internet_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        NOInternetSaveReport store = new NOInternetSaveReport(app);
        List<SavingReportModel> kept = store.getAllReport();
        assertEquals(1, kept.size());
        assertEquals(description, kept.get(0).getDescription());
        assertEquals(new File(UtilityMethods.getDirectory(app), photo.getName()).getPath(), kept.get(0).getImageFile());

        JSONObject sent = sendWhenOnlineAgain(store);
        assertEquals(description, sent.getString("description"));
        assertEquals("Fire emergency", sent.getString("title"));
        assertTrue(sent.getString("image").endsWith(".jpg"));
    }

    @Test
    public void reportWithoutAttachmentIsSentToo() throws Exception {
        locateAt(6.6, 3.35);
        LandingFragmentActivity home = ReportCrimeTest.openReportForm(landAs(registerUser("Offline", newCellNumber())), "Fire emergency");
        setOnline(false);
        ((EditText) home.findViewById(R.id.report_message_desc_edit)).setText("Smoke from the market");
        home.findViewById(R.id.report_message_submit_btn).performClick();
        JSONObject sent = sendWhenOnlineAgain(new NOInternetSaveReport(app));
        assertEquals("Smoke from the market", sent.getString("description"));
        assertEquals("", sent.getString("image") + sent.getString("video"));
    }

    @Test
    public void recordedAudioKeptOfflineIsSentWithTheReport() throws Exception {
        locateAt(6.6, 3.35);
        LandingFragmentActivity home = ReportCrimeTest.openReportForm(landAs(registerUser("Offline", newCellNumber())), "Fire emergency");
        File clip = new File(app.getExternalFilesDir(null), "clip" + System.nanoTime() + ".amr");
        Files.write(clip.toPath(), new byte[4000]);
        home.findViewById(R.id.report_message_add_audio_relative).performClick();
        ReportCrimeTest.answerPicker(home, AlertDialog.BUTTON_POSITIVE, new Intent().setData(Uri.fromFile(clip)));
        setOnline(false);
        ((EditText) home.findViewById(R.id.report_message_desc_edit)).setText("Gunshots heard");
        home.findViewById(R.id.report_message_submit_btn).performClick();
        assertTrue(sendWhenOnlineAgain(new NOInternetSaveReport(app)).getString("audio").endsWith(".amr"));
    }

    @Test
    public void aReportThatFailsToSendIsKeptWhenAnEarlierOneIsSent() throws Exception {
        locateAt(6.6, 3.35);
        LandingFragmentActivity home = ReportCrimeTest.openReportForm(landAs(registerUser("Offline", newCellNumber())), "Fire emergency");
        setOnline(false);
        ((EditText) home.findViewById(R.id.report_message_desc_edit)).setText("Smoke from the market");
        home.findViewById(R.id.report_message_submit_btn).performClick();
        File photo = ReportCrimeTest.photoWithLocation(app.getExternalFilesDir(null));
        home.findViewById(R.id.report_message_add_picture_relative).performClick();
        ReportCrimeTest.answerPicker(home, AlertDialog.BUTTON_NEGATIVE, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) home.findViewById(R.id.report_message_desc_edit)).setText("Photo of the fire");
        home.findViewById(R.id.report_message_submit_btn).performClick();
        NOInternetSaveReport store = new NOInternetSaveReport(app);
        assertTrue(new File(store.getAllReport().get(1).getImageFile()).delete());  // the second report's upload fails
        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> store.getProfilesCount() < 2);
        waitForTasks();
        assertEquals("Smoke from the market", onlyServerReport(app).getString("description"));
        List<SavingReportModel> kept = store.getAllReport();
        assertEquals(1, kept.size());
        assertEquals("Photo of the fire", kept.get(0).getDescription());
    }

    /** Brings the network back as the system announces it, waits until the store is empty and returns the user's only report on the server. */
    JSONObject sendWhenOnlineAgain(NOInternetSaveReport store) throws Exception {
        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> store.getProfilesCount() == 0);
        return onlyServerReport(app);
    }

    /** The stored user's only report as the server lists it (get_my_compaints). */
    static JSONObject onlyServerReport(Context app) throws Exception {
        JSONArray mine = new JSONObject(HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=get_my_compaints&uid=" + AppSettings.getSp_UserID(app))).getJSONArray("data");
        assertEquals(1, mine.length());
        return mine.getJSONObject(0);
    }
}
