package elrenor.hawk.security.crimealert;

import static org.junit.Assert.assertEquals;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;

/** The medical history screen loads the user's history from the server, saves it, and shows it again. */
public class MedicalHistoryTest extends AccountTest {

    private static final int[] FIELDS = {R.id.edtcondione, R.id.edtconditwo, R.id.edtmedicationone, R.id.edtmedicationtwo,
            R.id.edtmedicationthree, R.id.edtprimarydoctor, R.id.edtphonenumber, R.id.edtcomment};

    @Before
    public void registeredUser() {
        AppSettings.setLanguage(app, "English");
    }

    private static String form(VitalRecord screen) {
        StringBuilder all = new StringBuilder();
        for (int id : FIELDS) all.append(shown(screen, id)).append('/');
        return all.toString();
    }

    @Test
    public void historyIsLoadedSavedAndLoadedAgain() throws Exception {
        AppSettings.setSp_UserID(app, registerOnServer("Bola", "Med" + device, "medi_cond_1", "Asthma", "medi_cond_2", "Diabetes",
                "medication1", "Inhaler", "medication2", "Insulin", "medication3", "Aspirin", "primary_doctor", "Dr Obi",
                "phone_number", "08031112222", "comments", "Penicillin allergy"));
        VitalRecord screen = start(VitalRecord.class);
        waitFor(() -> form(screen).equals("Asthma/Diabetes/Inhaler/Insulin/Aspirin/Dr Obi/08031112222/Penicillin allergy/"));

        type(screen, R.id.edtconditwo, "Hypertension");
        type(screen, R.id.edtmedicationtwo, "Amlodipine");
        screen.findViewById(R.id.imagedone).performClick();
        next(ActivityUserRegistration.class);
        waitFor(() -> "Hypertension".equals(AppSettings.getMediCon2(app)));

        String saved = "Asthma/Hypertension/Inhaler/Amlodipine/Aspirin/Dr Obi/08031112222/Penicillin allergy/";
        assertEquals(saved, form(start(VitalRecord.class)));
        List<NameValuePair> p = new ArrayList<>();
        p.add(new BasicNameValuePair("Task", "GetMadicalHistoryData"));
        p.add(new BasicNameValuePair("user_id", AppSettings.getSp_UserID(app)));
        JSONObject server = new JSONObject(HTTPUtils.doHTTPPostRequest(UrlForRequest.url, p)).getJSONObject("response");
        assertEquals("Hypertension/Amlodipine", server.getString("medical_condition2") + "/" + server.getString("medication2"));
    }

    @Test
    public void noHistoryAndEmptyFieldsAreReported() throws Exception {
        AppSettings.setSp_UserID(app, registerOnServer("Tunde", "NoMed" + device));
        VitalRecord screen = start(VitalRecord.class);
        alert("No medical history for this user.");
        screen.findViewById(R.id.imagedone).performClick();
        alert("Please enter medical condition 1");
    }
}
