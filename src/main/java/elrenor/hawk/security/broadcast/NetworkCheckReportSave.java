/*
 * Resends incident reports saved in the local database while offline. Each broadcast received
 * while the network is up replaces the shared timer with one that runs every minute. Each run that
 * is still online reads the first saved report name and starts Async_NetworkONReportSave. If a
 * first report exists, that task loads every saved report and posts each with its image, or else
 * its video and audio files. A report is deleted only when the server's JSON reply reports
 * success.
 */
package elrenor.hawk.security.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.model.SavingReportModel;
import elrenor.hawk.security.sqlitedatabase.NOInternetSaveReport;
import elrenor.hawk.security.utility.HTTPUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkCheckReportSave extends BroadcastReceiver {

	/**
	 * These per-report values are overwritten for each report in the loop below, so after it they
	 * hold the last report processed.
	 */
	private ArrayList<SavingReportModel> SavingReportList;
	String reportid, service, ampcnumber, ekedpsubtype, sname, description,
			uid, type, latitude, longitude, imagefile, videofile, audiofile,
			sento;
	/**
	 * One timer is shared by all receiver instances; each onReceive while online replaces it with
	 * a new one running the one-minute task.
	 */
	private static Timer timer;
	int flag = 0;
	String usertype;
	boolean temp = false;
	/**
	 * Written on the timer thread just before the task starts, then read by doInBackground to
	 * decide whether anything is saved.
	 */
	String firstSaveReportName;
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		if (ConstantsZuma.isNetworkAvailable(context)) {

			DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
			Date date = new Date();
			String DATE = dateFormat.format(date);

			// Cancelling the previous timer stops its future runs, so repeated broadcasts leave
			// one one-minute schedule rather than several.
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			// Retry sending the reports saved offline every minute while online
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					// Checked again on each run because the connection can drop after scheduling;
					// an offline run does nothing, and the next try comes a minute later.
					if (ConstantsZuma.isNetworkAvailable(context)) {
						NOInternetSaveReport dbHelper = new NOInternetSaveReport(context);
						// Only logged; the last name plays no part in sending.
						String lastID1 = dbHelper.getLastSaveREPORTNameFromID();
						Log.e("LAST====", "" + lastID1);
						firstSaveReportName = dbHelper.getFirstSaveREPORTNameFromID();
						Log.e("FIRST====", "" + firstSaveReportName);
						new Async_NetworkONReportSave(context).execute();
						flag = 0;
					}
				}
			}, 0, 60000);
		}
	}
		private class Async_NetworkONReportSave extends AsyncTask<String, String, String> {
		String strResponse = "";
		Context context;

		public Async_NetworkONReportSave(Context context) {
			super();
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			NOInternetSaveReport dbHelper = new NOInternetSaveReport(context);
					 
			// A null first name is treated as an empty store, and nothing is sent.
			if(firstSaveReportName == null) 
			{
				Log.e("NULLLLLL", "NUllllll");
			}
			
				else
				{
				Log.e("ABCDrrrrrrrrr====", dbHelper.getSaveREPORTNameFromID(firstSaveReportName)+"");
				// All saved reports are sent in this run, not only the first one.
				SavingReportList = (ArrayList<SavingReportModel>) dbHelper.getAllReport();
				for (int i = 0; i < SavingReportList.size(); i++) 
				{
					
				
					reportid = SavingReportList.get(i).getReport_id();
					service = SavingReportList.get(i).getService();
					ampcnumber = SavingReportList.get(i).getAmpcNumber();
					ekedpsubtype = SavingReportList.get(i).getEkedpSubType();
					sname = SavingReportList.get(i).getSName();
					description = SavingReportList.get(i).getDescription();
					uid = SavingReportList.get(i).getUid();
					type = SavingReportList.get(i).getType();
					latitude = SavingReportList.get(i).getLatitude();
					longitude = SavingReportList.get(i).getLongitude();
					imagefile = SavingReportList.get(i).getImageFile();
					videofile = SavingReportList.get(i).getVideoFile();
					audiofile = SavingReportList.get(i).getAudioFile();
					sento = SavingReportList.get(i).getSentTo();
					usertype = SavingReportList.get(i).getUserType();

					Log.e("IDDD=====", "" + reportid);
					Log.e("Service=====", "" + service);
					Log.e("AMPc=====", "" + ampcnumber);
					Log.e("eKdep=====", "" + ekedpsubtype);
					Log.e("sname=====", "" + sname);
					Log.e("description=====", "" + description);
					Log.e("uid=====", "" + uid);
					Log.e("type=====", "" + type);
					Log.e("lati=====", "" + latitude);
					Log.e("longi=====", "" + longitude);
					Log.e("image=====", "" + imagefile);
					Log.e("video=====", "" + videofile);
					Log.e("audio=====", "" + audiofile);
					Log.e("sentto=====", "" + sento);
					Log.e("type=====", "" + usertype);

					// Cleared per report, so if the post throws the reply stays empty. The JSON
					// parse below then fails, and the report is kept for the next minute.
					strResponse = "";
					try {
						// The image is used when its path is set and is not the text "null";
						// otherwise the report is sent with its video and audio files, or with no file.
						if (imagefile != "null" && imagefile != null && !imagefile.equalsIgnoreCase("null")) {
							File f = new File(imagefile);
							try {
								strResponse = HTTPUtils
										.doHTTPPostWithImageRequest(
												"https://service.incidentapp.example/deviceapp/index.php?Task=add_new_crime",
												service, ampcnumber, ekedpsubtype, sname, description,
												uid, type, latitude, longitude, f, sento, usertype);
								Log.e("Response===", "=====" + strResponse);
								// The saved report is deleted only once the reply below
								// confirms success.
							} catch (Exception e) {
								Log.e("SEND Exception", "======" + e);
							}

						} else {
							// A missing video or audio path becomes a null File, not a File built
							// from null.
							File f = videofile == null ? null : new File(videofile);
							try {
								strResponse = HTTPUtils
										.doHTTPPostWithVideoRequest(
												"https://service.incidentapp.example/deviceapp/index.php?Task=add_new_crime",
												service, ampcnumber, ekedpsubtype, sname,
												description, uid, type, latitude, longitude, f, sento, usertype,
												audiofile == null ? null : new File(audiofile));
								Log.e("Response===", "=====" + strResponse);

							} catch (Exception e) {
								Log.e("SEND Exception", "======" + e);
							}

						}

						Log.e("Response===", "=====" + strResponse);

						JSONObject jobj = new JSONObject(strResponse);
						// getString also turns a numeric 0 into "0", so both forms pass; the
						// response value is then parsed again as its own JSON object.
						if (jobj.getString("error").equalsIgnoreCase("0")) {
							JSONObject jobj1 = new JSONObject(
									jobj.getString("response"));
							Log.e("xvxzvvzx=", ""+jobj1.getString("message"));
							// This report is deleted when the reply carries exactly this success
							// message, compared without regard to case.
							if(jobj1.getString("message").equalsIgnoreCase("Your message has been successfully sent."))
							{
								dbHelper.deleteReport(reportid);
							}
						}

					} catch (JSONException e) {
						// A parse failure ends only this report's step; the loop goes on with the
						// next saved report.
						e.printStackTrace();
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String responses) {
			super.onPostExecute(responses);
		}
	}
}
