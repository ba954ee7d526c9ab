/*
 * When a broadcast finds the stored flag equal to "1", the receiver reads the GPS position once.
 * If the network is available, it replaces the shared static timer with one that posts that
 * position every 60 seconds through Async_Findme. When the flag is anything else, the receiver
 * only sets it to "1", so a later broadcast starts the posting. Each post's reply is checked in
 * onPostExecute, and a "You Got Help" message clears the stored flags and group id, cancels this
 * receiver's alarm and stops the timer.
 */
package elrenor.hawk.security;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.BroadcastFindMePref;
import elrenor.hawk.security.utility.GPSTracker;
import elrenor.hawk.security.utility.HTTPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends BroadcastReceiver {
    public static final int REQUEST_CODE = 0;
	/**
	 * Static, so every receiver instance and every task share one timer; onReceive and the help
	 * reply both cancel this same object.
	 */
	private static Timer timer = new Timer();
    /**
     * Written once per broadcast and read by the timer task through this receiver, so every tick
     * sends the position read when the broadcast arrived, not a new fix.
     */
    String strlat = "";
    String strlon = "";

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onReceive(final Context context, Intent intent) {

        final String  g_id = BroadcastFindMePref.getGid(context);

        final String  flag = BroadcastFindMePref.getFlag(context);
        GPSTracker gpsTracker = new GPSTracker(context);
        Double      dlat = gpsTracker.getLatitude();
        Double      dlong = gpsTracker.getLongitude();

        strlat =String.valueOf(dlat);
        strlon =String.valueOf(dlong);

        // trim() lets a stored value with surrounding spaces still count as "1".
        if (flag.trim().equals("1")){

                String currentDateTimeString = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // With no network nothing is scheduled, and any timer started by an earlier
                // broadcast keeps running.
                if (ConstantsZuma.isNetworkAvailable(context)) {
                    // Send the current position every minute
                    timer.cancel();
                    // A cancelled Timer cannot take new tasks, so a new one is made; cancelling
                    // first keeps a single timer posting.
                    timer = new Timer();
                    // Delay 0 and period 60000 ms: the first post goes out at once, then one a
                    // minute, each in a new task.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            Log.e("IDDGGGG===","" + BroadcastFindMePref.getGid(context));
                            new Async_Findme(BroadcastFindMePref.getGid(context),strlat,strlon,context).execute();
                        }

                    }, 0, 60000);
                }
        } else {
            BroadcastFindMePref.setFlag(context, "1");
        }

    }
    public class Async_Findme extends AsyncTask<String, String, String> {

        String responseOffer ="";
        String g_id ="";
        String lat,longg ;
        Context context;

        public Async_Findme(String g_id,String lat,String Long, Context c) {
            this.g_id =g_id;
            this.lat   = lat;
            this.longg = Long;
            this.context    = c;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {

            try{
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The request carries exactly these four values; user_id is read from AppSettings
                // at send time.
                nameValuePairs.add(new BasicNameValuePair("Task","FindMeForEveryTwoMin"));
                nameValuePairs.add(new BasicNameValuePair("lat",""+lat));
                nameValuePairs.add(new BasicNameValuePair("long",""+longg));
                nameValuePairs.add(new BasicNameValuePair("user_id",""+AppSettings.getSp_UserID(context)));


                // Any failure is only printed; responseOffer then stays "" and the parse in
                // onPostExecute throws JSONException, so nothing changes.
                responseOffer = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);
                Log.e("MySERVICE==RESPONSE===","REE=="+responseOffer);
                Log.e("nameValuePairs===","nameValuePairs==="+nameValuePairs);
            }catch (Exception e) {
                e.printStackTrace();}
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                final JSONObject jObj = new JSONObject(responseOffer);
                if (jObj.has("error")) {
                    int abcc = jObj.getInt("error");

                    if (abcc == 0) {
                        // Compared exactly, case included, so only the text "You Got Help" stops
                        // the posting.
                        String  cvnv     = jObj.getString("message");
                        // A member of the group has opened the request: the posting stops, as
                        // the Find Me screen stops it when the server says help came.
                        if (cvnv.equals("You Got Help")) {
                            BroadcastFindMePref.setFlag(context, "0");
                            BroadcastFindMePref.setHelpFlag(context, "0");
                            BroadcastFindMePref.setGroupId(context, "");
                            BroadcastFindMePref.setGid(context, null);
                            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            // Cancels any alarm whose PendingIntent matches a broadcast to this
                            // receiver with request code REQUEST_CODE.
                            alarmManager.cancel(PendingIntent.getBroadcast(context, REQUEST_CODE, new Intent(context, MyService.class), 0));
                            timer.cancel();
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
