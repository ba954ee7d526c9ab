/*
 * When a connectivity broadcast arrives with the network up, gathers the ids still marked unread
 * in three local read/unread tables and tags each with its kind. It then posts them as one JSON
 * array string to the server's offlinetoonline task. The request runs in an AsyncTask, and its
 * reply is parsed on the main thread in onPostExecute.
 */
package elrenor.hawk.security.broadcast;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.SavingReportModel;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkStateReceiver extends BroadcastReceiver  {
	private Timer timer = new Timer();

	int ii=1,flagg=0;
	String idd;
	boolean temp=false;
	private ArrayList<SavingReportModel> SavingReportList;
	@Override
	public void onReceive(Context context, Intent intent) {
		if(ConstantsZuma.isNetworkAvailable(context)){

			ImagePath.setReportContext(context);

			IncidentReportsReadUnreadDb event_db=new IncidentReportsReadUnreadDb(context);
			NotificationReadUnreadDb notiDb=new NotificationReadUnreadDb(context);
			FindMeNotificationReadUnreadDb unreadDb=new FindMeNotificationReadUnreadDb(context);
			
			List<String> lst = new ArrayList<String>();
			List<String> nosti_lst = new ArrayList<String>();
			List<String> unread_lst = new ArrayList<String>();
			
			// Each list is replaced by its table's unread ids, and the order of the loops below
			// sets the array order: incident reports, then notifications, then find-me
			// notifications.
			lst =event_db.getUnreadStatusId();
			nosti_lst=notiDb.getUnreadStatusId();
			unread_lst=unreadDb.getUnreadStatusId();
			
			// Collect all unread ids read while offline and sync them in one request
			try {
				// Example: incident id "5" and notification id "9" give
				// [{"ID":"5","TYPE":"IncidentReport"},{"ID":"9","TYPE":"Notification"}]. With all
				// three lists empty the array is "[]" and the request is still sent.
				JSONArray jsonArray=new JSONArray();
				for(int i=0;i<lst.size();i++){
					
					JSONObject jsonObject=new JSONObject();
					
					jsonObject.put("ID", lst.get(i));
					jsonObject.put("TYPE", "IncidentReport");
					jsonArray.put(jsonObject);
				}
				for(int i=0;i<nosti_lst.size();i++){
					
					JSONObject jsonObject=new JSONObject();
					
					jsonObject.put("ID", nosti_lst.get(i));
					jsonObject.put("TYPE", "Notification");
					jsonArray.put(jsonObject);
				}
				for(int i=0;i<unread_lst.size();i++){
					
					JSONObject jsonObject=new JSONObject();
					
					jsonObject.put("ID", unread_lst.get(i));
					jsonObject.put("TYPE", "FindMeNotification");
					jsonArray.put(jsonObject);
				}
				
				
		// Reached only if every put succeeded; a JSONException skips the request for this
		// broadcast.
		new Async_OffLineToOnline(context, "" + jsonArray.toString()).execute();
			} catch (JSONException e) {
			}


		}
	}




	public class Async_OffLineToOnline extends AsyncTask<String, String, String>
	{
		String responseOffer="";
		ProgressDialog prd;
		Context context;
		String data;

		Async_OffLineToOnline(Context context, String data)
		{
			Log.e("In constructor","In constructor");
			this.context=context;
			this.data=data;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String ... params) 
		{

			try {


				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("Task", "offlinetoonline"));
				// The user id is read from app settings at request time, on the background thread.
				nameValuePairs.add(new BasicNameValuePair("user_id",AppSettings.getSp_UserID(context)));
				nameValuePairs.add(new BasicNameValuePair("data_string","" + data));
				nameValuePairs.add(new BasicNameValuePair("device", "Android"));

				// Any failure is caught here, leaving responseOffer empty; onPostExecute then
				// fails to parse it and only prints the stack trace.
				responseOffer = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);
				
				

			} catch (Exception e) {
				e.printStackTrace();
			}


			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		
			JSONObject response;
			try {
				// Both branches only read message into a local; the reply does not change the
				// read/unread tables here.
				response = new JSONObject(responseOffer);

				String resp_status = response.getString("error");
				if(resp_status.equalsIgnoreCase("0")){

					String msg = response.getString("message");

				}else {
					String msg = response.getString("message");

				}



			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}








}
