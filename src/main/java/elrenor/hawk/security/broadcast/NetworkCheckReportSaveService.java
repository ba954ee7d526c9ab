/*
 * Uploads reports that were stored locally while offline, once the network comes back. Each
 * broadcast received while online restarts one shared timer. Every tick reads the name of the
 * first stored report into an instance field and starts an AsyncTask. That task reads the report's
 * rows, posts them to the server and deletes them only on a confirmed success; any other report
 * stays stored and is tried again on the next tick.
 */
package elrenor.hawk.security.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.model.SavingReportServiceModel;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveServiceComplaintreport;
import elrenor.hawk.security.utility.HTTPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkCheckReportSaveService extends BroadcastReceiver {
	/**
	 * Static so every receiver instance, which Android creates anew for each broadcast, shares one
	 * timer; onReceive cancels the old one before scheduling, so repeated connectivity broadcasts
	 * don't stack several upload loops.
	 */
	private static Timer timer;
	int  flagg=0;
	String firstReportName;
	String reportid,ampcnumber,ekedpsubtype,sname,description,uid,type,latitude,longitude,reportable,dash_type,sento,usertype;
	boolean temp=false;
	private ArrayList<SavingReportServiceModel> SavingReportList;
	@Override
	public void onReceive(final Context context, Intent arg1) {

		if(ConstantsZuma.isNetworkAvailable(context)){
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			// Retry sending the oldest stored report every minute while the network is up
			if (timer != null) {
				timer.cancel();
			}
			// A cancelled Timer cannot be reused, so a new one is created; the first tick runs
			// after 5 s and then every 60 s, and each tick rechecks connectivity.
			timer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() 
				{     
					if(ConstantsZuma.isNetworkAvailable(context)){
						NoInternetSaveServiceComplaintreport registertoServer=new NoInternetSaveServiceComplaintreport(context);
						Log.e("ServiceLAST====", "" + registertoServer.getLastSaveREPORTNameFromID());
						Log.e("ABCDEFGHIJK=======", "=="+registertoServer.getProfilesCount());

						// Kept in a field rather than passed to the task; doInBackground reads
						// this outer-instance field to know which report to send.
						firstReportName=registertoServer.getFirstSaveREPORTNameFromID();
						Log.e("ServiceFIRST====", "" + firstReportName);
						new Async_NetworkONReportSaveService(context).execute();
						
						flagg=0;

					}
				}
			},5 * 1000, 60 * 1000);
		}
	}

	private class Async_NetworkONReportSaveService extends AsyncTask<String, String, String>{
		String strResponse="";
		Context context;
		public Async_NetworkONReportSaveService(Context context) {
			this.context=context;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
		@Override
		protected String doInBackground(String ... params) {	
			NoInternetSaveServiceComplaintreport registertoServer=new NoInternetSaveServiceComplaintreport(context);
			// A null name means there is nothing to look up, so the task only logs and returns
			// without any request.
			if(firstReportName==(null)){
				Log.e("ServiceNULLLLLL", "NUllllll");
			}
			else
			{



				Log.e("ABCD====", "" +registertoServer.getSaveREPORTNameFromID(firstReportName));

				SavingReportList = new ArrayList<SavingReportServiceModel>();
				ArrayList<SavingReportServiceModel> allSavedReport=registertoServer.getAllSavedReport(firstReportName);
				// No rows for this name means nothing is posted and nothing is deleted.
				if (allSavedReport.isEmpty()) {
					return null;
				}

				// Each pass overwrites the same outer fields, so after the loop they hold the last
				// row's values, and those are the values posted below.
				for (int i = 0; i < allSavedReport.size(); i++) {
					reportid = allSavedReport.get(i).getReport_id();		
					ampcnumber= 	allSavedReport.get(i).getAmpcNumber();
					ekedpsubtype=allSavedReport.get(i).getEkedpSubType();
					sname=allSavedReport.get(i).getSName();
					description=allSavedReport.get(i).getDescription();
					uid=allSavedReport.get(i).getUid();
					type=allSavedReport.get(i).getType();
					latitude=allSavedReport.get(i).getLatitude();
					longitude=allSavedReport.get(i).getLongitude();
					reportable=allSavedReport.get(i).getReportable();
					dash_type=allSavedReport.get(i).getDashtype();
					sento=allSavedReport.get(i).getSentTo();
					usertype=allSavedReport.get(i).getUserType();

					Log.e("IDDD=====", "" + reportid);
					Log.e("AMPc=====", "" + ampcnumber);
					Log.e("eKdep=====", "" + ekedpsubtype);
					Log.e("sname=====", "" + sname);
					Log.e("description=====", "" + description);
					Log.e("uid=====", "" + uid);
					Log.e("type=====", "" + type);
					Log.e("lati=====", "" + latitude);
					Log.e("longi=====", "" + longitude);
					Log.e("Reportable=====", "" + reportable);
					Log.e("DashType=====", "" + dash_type);
					Log.e("sentto=====", "" + sento);
					Log.e("type=====", "" + usertype);
				}

				// If the post throws, strResponse stays empty, new JSONObject("") then throws a
				// JSONException, and the stored report is left for the next tick.
				try {
					strResponse=HTTPUtils.doHTTPPostWithSAVESERVICERequest("https://service.reports.example/deviceapp/index.php?Task=add_new_crime", ampcnumber, ekedpsubtype, sname, description, uid, type, latitude, longitude, reportable, dash_type, sento,usertype);

					Log.e("Response===", "=====" + strResponse);
				} catch (Exception e) {
					Log.e("SEND Exception", "======" + e);
				}

				Log.e("Response===", "=====" + strResponse);
				JSONObject remp = null;
				try {
					remp = new JSONObject(strResponse);
					String resp_status = remp.getString("error");
					if(resp_status.equalsIgnoreCase("0")){
						// The response field holds JSON as a string, so it is parsed a second time
						// to reach message.
						String jobj=remp.getString("response");
						JSONObject r1=new JSONObject(jobj);
						String jj=r1.getString("message");
						Log.e("xvxzvvzx=", "" + r1.getString("message"));
						// Only an error of "0" plus this exact message, ignoring case, removes the
						// stored report; any other reply keeps it for another attempt.
						if (r1.getString("message").equalsIgnoreCase("Your message has been successfully sent.")){
							registertoServer.clearAllReport(firstReportName);

						}
					}
				}catch (JSONException e) {			
					e.printStackTrace();
				}
			}

			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}


	}

}
