/*
 * Shows a toast for each phone call event that PhonecallReceiver reports. At the start and end of
 * an outgoing call it also posts the stored complaint id to the server from a background task,
 * with the type "start" or "end". The handlers fill the context, complaint and calltype fields
 * before starting Async_callstart. That task reads them in the background, then passes the reply
 * to parseStatus on the main thread.
 */
package elrenor.hawk.security.broadcast;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import elrenor.hawk.security.alert.HTTPUtils;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.utility.AppSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CallReceiver extends PhonecallReceiver {

	String complaint, calltype;
	Context context;
	
	@Override
	protected void onIncomingCallStarted(Context ctx, String number, Date start) {
		Toast.makeText(ctx, "IncomingCall", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
		Toast.makeText(ctx, "OutgoingCall", Toast.LENGTH_LONG).show();
		Log.e("outtttttttttttttttttt", "tttttt");
			context = ctx;
			// The complaint id the call-for-help screens stored is read when the call event arrives
			// and kept on this receiver for the background request.
			complaint = AppSettings.getcomplaint_id(ctx);
			Log.e("complentttttttttt", complaint+"");
			calltype="start";
			new Async_callstart().execute();
	}

	@Override
	protected void onIncomingCallEnded(Context ctx, String number,
			Date start, Date end) {
		Toast.makeText(ctx, "IncomingCallEND", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onOutgoingCallEnded(Context ctx, String number,
			Date start, Date end) {
		Toast.makeText(ctx, "OutgoingCallEND", Toast.LENGTH_LONG).show();
			context = ctx;
			complaint = AppSettings.getcomplaint_id(ctx);
			Log.e("complentttttttttt", complaint+"");
			calltype="end";
			new Async_callstart().execute();
	}

	@Override
	protected void onMissedCall(Context ctx, String number, Date start) {
		Toast.makeText(ctx, "Miss Call", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Only a reply whose "error" is 0 leads to the toast and log. An empty or non-JSON reply, such
	 * as the "" left after a failed request, throws and is only logged.
	 */
	private void parseStatus(String strCollDataResp) {

		try {
			JSONObject jobj = new JSONObject(strCollDataResp);

			if (jobj.getInt("error") == 0) {
			    
	Toast.makeText(this.context, "OutgoingCall", Toast.LENGTH_LONG).show();

			    Log.e("callllllstat", jobj.getString("message")+"");
				

			}
		} catch (Exception e) {
			Log.e("Exception", e + "");
		}
	}
	
	
	
	/**
	 * The reply is kept in responseOffer rather than returned, since doInBackground always returns
	 * null.
	 */
	private class Async_callstart extends AsyncTask<String, String, String> {

		String responseOffer = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("Task",
						"addCallTimeFromCell"));
				// A null id is sent as the text "null" through the string concatenation.
				nameValuePairs.add(new BasicNameValuePair("compaint_id",
						complaint+""));
				nameValuePairs.add(new BasicNameValuePair("type",
						calltype+""));
				responseOffer = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);
				Log.e("responssss", "" + responseOffer);
				Log.e("nameValuePairs", "" + nameValuePairs);
			} catch (Exception e) 
			{
				Log.e("Exception", "" + e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String responses) {
			Log.e("ON PostExecute", "" + responseOffer);
			super.onPostExecute(responses);
			// Runs on the main thread, where parseStatus can show its toast.
			parseStatus(responseOffer);
		}
	}

	
}
