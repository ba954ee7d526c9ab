package elrenor.hawk.security.crimealert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.provider.Settings;

import org.junit.Test;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.RegistrationModel;
import elrenor.hawk.security.sqlitedatabase.RegistrationDB;
import elrenor.hawk.security.sqlitedatabase.ServiceUtilityDB;
import elrenor.hawk.security.utility.AppSettings;

/**
 * Continue on the welcome screen with a device the server knows restores its account and opens
 * the landing screen (an unknown device opens the form: RegistrationTest); without a device id or
 * offline it says so.
 */
public class WelcomeTest extends AccountTest {

    @Test
    public void knownDeviceRestoresAccountAndOpensLanding() throws Exception {
        String id = registerOnServer("Ada", "Known" + device, "medi_cond_1", "Asthma", "primary_doctor", "Dr Obi");
        welcome().findViewById(R.id.img_contiue).performClick();
        alert("You are now logged in.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(LandingFragmentActivity.class);
        waitFor(() -> id.equals(AppSettings.getSp_UserID(app)));
        RegistrationModel profile = new RegistrationDB(app).getRegistrsationDetails();
        assertEquals("Ada Known" + device, profile.getFNAME() + " " + profile.getLNAME());
        // the form's spinner positions: Kwara, Omu-Aran and Edu after each list's "Please select" entry
        assertEquals("24/4/3/25/70", profile.getSTATE_ID() + "/" + profile.getCITY_ID() + "/" + profile.getLGA_ID()
                + "/" + profile.getMIN() + "/" + profile.getMAX());
        assertEquals("Asthma/Dr Obi", AppSettings.getMediCon1(app) + "/" + AppSettings.getPriDoc(app));
        ServiceUtilityDB services = new ServiceUtilityDB(app);
        assertTrue(services.getAllServiceComplaint().size() > 0 && services.getAllUtility().size() > 0);
    }

    @Test
    public void continueWithoutDeviceIdIsRefused() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        welcome().findViewById(R.id.img_contiue).performClick();
        alert("IMEI not Available. Please check your Device.");
    }

    @Test
    public void offlineContinueShowsInternetError() {
        ActivityEagleEyeInfo welcome = welcome();
        setOnline(false);
        welcome.findViewById(R.id.img_contiue).performClick();
        alert(app.getString(R.string.internet_error));
    }
}
