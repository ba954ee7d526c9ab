package elrenor.hawk.security.crimealert.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.adapter.PhoneForHelpAdapter;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.model.PhoneForHelpModel;
import elrenor.hawk.security.crimealert.model.SharedDataModel;

/** The SIM and caller info services post add_sim_info and add_caller_info, which the server saves. */
public class SimInfoTest extends AppTest {

    private final String line1 = newCellNumber();

    @Before
    public void simAndUser() {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setLine1Number(line1);
        shadowOf(phone).setSimSerialNumber("8923401" + line1);
        shadowOf(phone).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(phone).setSimCountryIso("ng");
        // the id the launcher's new_user answer left
        SharedDataModel.getInstance().getPreferences(app).edit().putString(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID, "d" + line1).commit();
        ShadowLog.clear();
    }

    @Test
    public void simInfoIsSaved() throws Exception {
        Robolectric.buildIntentService(IntentServiceGetSimInfo.class, new Intent(app, IntentServiceGetSimInfo.class)).create().handleIntent();
        JSONObject sent = sent();
        assertEquals("add_sim_info", sent.getString("service"));
        assertEquals("GSM", sent.getString("phoneType"));
        assertEquals("8923401" + line1, sent.getString("simSerialNumber"));
        assertTrue(answer(), answer().contains("\"Message\":\"SIM info saved.\""));
    }

    @Test
    public void tappedHelpNumberIsSavedAsCallerInfo() throws Exception {
        List<PhoneForHelpModel> numbers = Collections.singletonList(new PhoneForHelpModel("1", "25", "0803" + line1.substring(4), "1"));
        new PhoneForHelpAdapter(app, 0, numbers).getView(0, null, new FrameLayout(app)).findViewById(R.id.phone_mainframe).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(IntentServiceCallerInfo.class, started).create().handleIntent();
        JSONObject sent = sent();
        assertEquals("add_caller_info", sent.getString("service"));
        assertEquals(line1, sent.getString("phoneNumber"));
        assertEquals("0803" + line1.substring(4), sent.getString("callednumber"));
        assertTrue(answer(), answer().contains("\"Message\":\"Caller info saved.\""));
    }

    /** The query_string the service posted, as it logs it. */
    private static JSONObject sent() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WEB_SERVICE_HTTP_POST_WITHOUT_ASYNC")) {
            if (item.msg.startsWith("server parameters = {")) {
                return new JSONObject(item.msg.substring("server parameters = ".length()));
            }
        }
        throw new AssertionError("nothing posted");
    }

    /** The server's answer, as the service logs it. */
    private static String answer() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WEB_SERVICE_HTTP_POST_WITHOUT_ASYNC")) {
            if (item.msg.startsWith("result = ")) {
                return item.msg;
            }
        }
        throw new AssertionError("no answer");
    }
}
