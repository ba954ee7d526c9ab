package elrenor.hawk.security.crimealert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.CityModel;
import elrenor.hawk.security.crimealert.model.Lga_Model;
import elrenor.hawk.security.crimealert.model.StateModel;
import elrenor.hawk.security.sqlitedatabase.RegistrationDB;
import elrenor.hawk.security.sqlitedatabase.ServiceUtilityDB;

/** Main menu -> update profile shows the stored profile in the form; Done sends update_user. */
public class UpdateProfileTest extends AccountTest {

    @Test
    public void storedProfileIsShownAndUpdateReachesServer() throws Exception {
        String id = registerOnServer("Emeka", "Before" + device);
        welcome().findViewById(R.id.img_contiue).performClick();
        alert("You are now logged in.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LandingFragmentActivity landing = next(LandingFragmentActivity.class);
        waitFor(() -> new RegistrationDB(app).getRegistrsationDetails().getFNAME() != null); // account restored
        landing.findViewById(R.id.img_eagleeye).performClick();
        waitFor(() -> landing.findViewById(R.id.updateprofile) != null);
        landing.findViewById(R.id.updateprofile).performClick();
        ActivityUserRegistration form = next(ActivityUserRegistration.class);

        assertEquals("Emeka/Before" + device + "/0803" + device.substring(0, 7), shown(form, R.id.edtfirstname) + "/"
                + shown(form, R.id.edtlastname) + "/" + shown(form, R.id.edtcellnumber));
        assertEquals("Kwara", ((StateModel) selected(form, R.id.spnstate)).getS_name());
        assertEquals("Omu-Aran", ((CityModel) selected(form, R.id.spncity)).getCity_name());
        assertEquals("Edu", ((Lga_Model) selected(form, R.id.spnLga)).getLga_name());
        assertEquals("25-70", selected(form, R.id.edtagerangefirstvalue) + "-" + selected(form, R.id.edtagerangesecondvalue));
        assertTrue(((CheckBox) form.findViewById(R.id.checkhealth)).isChecked() && ((CheckBox) form.findViewById(R.id.checksecurity)).isChecked());
        assertEquals(View.VISIBLE, form.findViewById(R.id.vitalrecordimg).getVisibility());

        type(form, R.id.edtlastname, "After" + device);
        pick(form, R.id.spnLga, l -> ((Lga_Model) l).getLga_name(), "Ekiti");
        locateAt(6.6, 3.35); // Done sends the device's position
        form.findViewById(R.id.imagedone).performClick();
        waitFor(() -> ShadowToast.showedToast("Your profile has been updated."));
        assertEquals("After" + device, new RegistrationDB(app).getRegistrsationDetails().getLNAME());
        assertTrue(new ServiceUtilityDB(app).getAllUtility().size() > 0); // the service providers stay
        JSONObject server = serverProfile();
        assertEquals(id + "/After" + device + "/25/98/513/[25,70]/5,8", server.getString("userID") + "/" + server.getString("elname") + "/"
                + server.getString("estateid") + "/" + server.getString("ecityid") + "/" + server.getString("elgaid") + "/"
                + server.getString("eagerange") + "/" + server.getString("einterest"));
    }

    private static Object selected(ActivityUserRegistration form, int id) {
        return ((Spinner) form.findViewById(id)).getSelectedItem();
    }
}
