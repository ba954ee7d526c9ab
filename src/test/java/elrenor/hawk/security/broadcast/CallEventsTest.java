package elrenor.hawk.security.broadcast;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;

/** The system's call broadcasts reach CallReceiver, which records the start and end of the outgoing call. */
public class CallEventsTest extends AppTest {

    @Test
    public void outgoingCallStartAndEndAreRecordedOnTheComplaint() throws Exception {
        String user = registerUser("Caller", newCellNumber());
        String complaint = new JSONObject(HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=Call_for_help&user_id=" + user
                + "&c_type=1&lat=6.6&lon=3.35")).getJSONObject("response").getString("complaint_id");
        AppSettings.setcomplaint_id(app, complaint);  // as the call-for-help screens store it before dialling

        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "112"));
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        waitFor(() -> answers().size() == 1);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        waitFor(() -> answers().size() == 2);

        assertEquals("Call start time saved for complaint " + complaint + ".", answers().get(0).msg);
        assertEquals("Call end time saved for complaint " + complaint + ".", answers().get(1).msg);
    }

    private void phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
    }

    /** The server's answers the receiver accepted (error 0). */
    private static java.util.List<ShadowLog.LogItem> answers() {
        return ShadowLog.getLogsForTag("callllllstat");
    }
}
