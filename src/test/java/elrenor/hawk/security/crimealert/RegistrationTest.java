package elrenor.hawk.security.crimealert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.CityModel;
import elrenor.hawk.security.crimealert.model.Lga_Model;
import elrenor.hawk.security.crimealert.model.RegistrationModel;
import elrenor.hawk.security.crimealert.model.StateModel;
import elrenor.hawk.security.sqlitedatabase.RegistrationDB;
import elrenor.hawk.security.sqlitedatabase.ServiceUtilityDB;
import elrenor.hawk.security.utility.AppSettings;

/**
 * Registering a new device (the welcome screen's Continue with an unknown device opens the form),
 * the form's checks, and taking over the account the server holds for this device.
 */
public class RegistrationTest extends AccountTest {

    private ActivityUserRegistration form() {
        welcome().findViewById(R.id.img_contiue).performClick();
        ActivityUserRegistration form = next(ActivityUserRegistration.class);
        locateAt(6.6, 3.35); // Done sends the device's position
        return form;
    }

    @Test
    public void filledFormRegistersAndOpensLanding() throws Exception {
        ActivityUserRegistration form = form();
        type(form, R.id.edtfirstname, "Chidi");
        type(form, R.id.edtlastname, "New" + device);
        type(form, R.id.edtcellnumber, "0805" + device.substring(0, 7));
        pick(form, R.id.spnstate, s -> ((StateModel) s).getS_name(), "Kwara");
        pick(form, R.id.spncity, c -> ((CityModel) c).getCity_name(), "Omu-Aran");
        pick(form, R.id.spnLga, l -> ((Lga_Model) l).getLga_name(), "Edu");
        pick(form, R.id.edtagerangefirstvalue, String::valueOf, "25");
        pick(form, R.id.edtagerangesecondvalue, String::valueOf, "70");
        form.findViewById(R.id.radiofemale).performClick();
        form.findViewById(R.id.radiomarried).performClick();
        form.findViewById(R.id.radiono).performClick();
        form.findViewById(R.id.radiosmallbusiness).performClick();
        form.findViewById(R.id.checkhealth).performClick();
        form.findViewById(R.id.imagedone).performClick();

        next(LandingFragmentActivity.class);
        assertTrue(ShadowToast.showedToast("Thank you Chidi, you have registered successfully."));
        JSONObject server = serverProfile();
        assertEquals(server.getString("userID"), AppSettings.getSp_UserID(app));
        RegistrationModel stored = new RegistrationDB(app).getRegistrsationDetails();
        assertEquals("New" + device, stored.getLNAME());
        assertTrue(new ServiceUtilityDB(app).getAllServiceComplaint().size() > 0);
        assertTrue(new ServiceUtilityDB(app).getAllUtility().size() > 0);
        assertEquals("New" + device, server.getString("elname"));
        assertEquals("25/98/512/[25,70]/2/1/2/1/5", server.getString("estateid") + "/" + server.getString("ecityid") + "/"
                + server.getString("elgaid") + "/" + server.getString("eagerange") + "/" + server.getString("egender") + "/"
                + server.getString("eismarried") + "/" + server.getString("echild") + "/" + server.getString("eindustry") + "/"
                + server.getString("einterest"));
    }

    @Test
    public void formMistakesAreReported() {
        ActivityUserRegistration form = form();
        form.findViewById(R.id.imagedone).performClick();
        alert("Please select Interest");
        form.findViewById(R.id.checksports).performClick();
        form.findViewById(R.id.imagedone).performClick();
        alert("Registration Failed"); // the server refuses an account without name and number
    }

    @Test
    public void takingOverTheDevicesAccountLogsIn() throws Exception {
        ActivityUserRegistration form = form();
        String id = registerOnServer("Ngozi", "Old" + device); // meanwhile, from another install on this device
        pick(form, R.id.edtagerangefirstvalue, String::valueOf, "30");
        pick(form, R.id.edtagerangesecondvalue, String::valueOf, "80");
        ((CheckBox) form.findViewById(R.id.checksports)).setChecked(true);
        form.findViewById(R.id.imagedone).performClick();
        alert("Your cell number is already existed. Do you want to continue with this number?")
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        alert("Logged in as Ngozi Old" + device).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(LandingFragmentActivity.class);
        assertEquals(id, AppSettings.getSp_UserID(app));
        RegistrationModel stored = new RegistrationDB(app).getRegistrsationDetails();
        assertEquals("Ngozi/30/80", stored.getFNAME() + "/" + stored.getMIN() + "/" + stored.getMAX());
    }
}
