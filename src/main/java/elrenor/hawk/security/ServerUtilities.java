package elrenor.hawk.security;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Tells the app's server about this device's push id, and records the outcome with
 * GCMRegistrar.setRegisteredOnServer. Both calls block on the network, so they run on a worker
 * thread (the callers' doInBackground or the GCM service).
 */
public final class ServerUtilities {

	private static final String TAG = "ServerUtilities";

	private ServerUtilities() {
	}

	/**
	 * POST UrlForRequest.url: Task=registerDevice, user_id, device_id=regId, device_type=Android.
	 * A reply with error "0" marks the device registered on the server.
	 */
	public static void register(Context context, String regId) {
		if (TextUtils.isEmpty(regId)) {
			return;
		}
		if (post(context, "registerDevice", regId)) {
			GCMRegistrar.setRegisteredOnServer(context, true);
		}
	}

	/**
	 * POST UrlForRequest.url: Task=unregisterDevice, user_id, device_id=regId,
	 * device_type=Android. A reply with error "0" clears the registered-on-server mark.
	 */
	public static void unregister(Context context, String regId) {
		if (post(context, "unregisterDevice", regId)) {
			GCMRegistrar.setRegisteredOnServer(context, false);
		}
	}

	/** true when the server answered {"error":"0",...} (string or number). */
	private static boolean post(Context context, String task, String regId) {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("Task", task));
			nameValuePairs.add(new BasicNameValuePair("user_id", "" + AppSettings.getSp_UserID(context)));
			nameValuePairs.add(new BasicNameValuePair("device_id", regId == null ? "" : regId));
			nameValuePairs.add(new BasicNameValuePair("device_type", "Android"));
			String response = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);
			Log.e(TAG, task + " response: " + response);
			return "0".equals(new JSONObject(response).optString("error"));
		} catch (Exception e) {
			Log.e(TAG, task + " failed: " + e);
			return false;
		}
	}
}
