package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.crimealert.model.Report_Model;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.UtilityMethods;

/** File a crime report with a picture from the gallery; the form's checks (description; meter and subcategory of a utility theft report). */
public class ReportCrimeTest extends AppTest {

    @Test
    public void reportWithPictureReachesServerThenSuccessDialogLeadsHome() throws Exception {
        locateAt(6.6, 3.35);
        LandingFragmentActivity home = openReportForm(landAs(registerUser("Reporter", newCellNumber())), "Armed Robbery");
        File photo = photoWithLocation(app.getExternalFilesDir(null));
        byte[] original = Files.readAllBytes(photo.toPath());
        home.findViewById(R.id.report_message_add_picture_relative).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, answerPicker(home, AlertDialog.BUTTON_NEGATIVE, new Intent().setData(Uri.fromFile(photo))));
        String description = "Two armed men at the bus stop " + System.nanoTime();
        ((EditText) home.findViewById(R.id.report_message_desc_edit)).setText(description);
        home.findViewById(R.id.report_message_submit_btn).performClick();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("successfully sent"));
        waitForTasks();
        List<Report_Model> mine = new IncidentReportsDb().getAllReport();
        assertEquals(1, mine.size());
        assertEquals(description, mine.get(0).getDescription());
        assertEquals("Armed Robbery", mine.get(0).getTitle());
        try (InputStream uploaded = new URL(mine.get(0).getImage()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(UtilityMethods.getDirectory(app), photo.getName()).toPath()), uploaded.readAllBytes());
        }
        assertArrayEquals(original, Files.readAllBytes(photo.toPath()));  // the user's photo stays as it was
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof CrimeCategoryFragment);
    }

    @Test
    public void emptyDescriptionIsRefused() throws Exception {
        locateAt(6.6, 3.35);
        LandingFragmentActivity home = openReportForm(landAs(registerUser("Reporter", newCellNumber())), "Armed Robbery");
        home.findViewById(R.id.report_message_submit_btn).performClick();
        assertEquals(app.getString(R.string.desc_empty_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(MainMenuTest.screen(home) instanceof ReportCrimeFragment);
    }

    @Test
    public void utilityTheftReportAlsoNeedsMeterAndSubcategory() throws Exception {
        LandingFragmentActivity home = utilityTheftForm(null);
        ((EditText) home.findViewById(R.id.report_message_desc_edit)).setText("Cables cut at night");
        home.findViewById(R.id.report_message_submit_btn).performClick();
        assertEquals(app.getString(R.string.enter_any_one), ShadowToast.getTextOfLatestToast());
        ((EditText) home.findViewById(R.id.edit_Acct_meter)).setText("AC-31");
        home.findViewById(R.id.report_message_submit_btn).performClick();
        assertEquals("Select Subcategory", ShadowToast.getTextOfLatestToast());
        ((Spinner) home.findViewById(R.id.spinnerEKEDPQueue)).setSelection(4);  // Cable Vandalism
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.report_message_submit_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("successfully sent"));
        JSONObject sent = OfflineReportTest.onlyServerReport(app);
        assertEquals("Utility Theft & Vandalism", sent.getString("title"));
        assertEquals("Cables cut at night", sent.getString("description"));
    }

    @Test
    public void utilityTheftFormInIgboOffersTheSubcategories() throws Exception {
        LandingFragmentActivity home = utilityTheftForm("Igbo");
        assertTrue(((Spinner) home.findViewById(R.id.spinnerEKEDPQueue)).getCount() > 1);
    }

    /** A new user's utility theft report form (Ikeja Electric), reached from the home grid; language null keeps English. */
    LandingFragmentActivity utilityTheftForm(String language) throws Exception {
        locateAt(6.6, 3.35);
        String user = registerUser("Reporter", newCellNumber());
        keepServiceLists(user);
        LandingFragmentActivity home = landAs(user);
        if (language != null) AppSettings.setLanguage(app, language);
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), "Utility Theft & Vandalism").performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof UtilityTheft);
        ServicePickersTest.radio(home, "Ikeja Electric").performClick();
        home.findViewById(R.id.imgSubmittt).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ChooseSelection);
        home.findViewById(R.id.selection_filereport).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ReportCrimeFragment);
        waitForTasks();
        return home;
    }

    /** Opens the report form of this category from the home grid (category, then the file report slot). */
    static LandingFragmentActivity openReportForm(LandingFragmentActivity home, String category) {
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), category).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ChooseSelection);
        home.findViewById(R.id.selection_filereport).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ReportCrimeFragment);
        waitForTasks();
        return home;
    }

    /**
     * Taps this button of the picker dialog (positive: camera or recorder, negative: gallery), hands the
     * app this result from the activity it started, and returns that activity's action.
     */
    static String answerPicker(Activity screen, int button, Intent result) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(screen).getNextStartedActivityForResult();
        } while (request.requestCode == -1);  // activities started without a result
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = request.intent.hasExtra(Intent.EXTRA_INTENT) ? request.intent.getParcelableExtra(Intent.EXTRA_INTENT) : request.intent;
        return asked.getAction();
    }

    /** A JPEG photo as a camera saves it, with the GPS position in its EXIF data. */
    static File photoWithLocation(File dir) throws Exception {
        File photo = new File(dir, "photo" + System.nanoTime() + ".jpg");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "6/1,36/1,0/1");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "3/1,21/1,0/1");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.saveAttributes();
        return photo;
    }
}
