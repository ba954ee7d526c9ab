/*
 * Re-arms a one-shot alarm that starts this service again in 30 minutes, then checks connectivity
 * and, when online, reads the key from getFirstSaveREPORTNameFromID into firstReportName. The
 * inner task loads every stored service complaint row under that key and posts each one to the
 * server. It counts the replies that report success and deletes the group only when that count
 * equals the number of rows. The task's doInBackground is called directly, so the work runs
 * synchronously on the IntentService worker thread, and onPreExecute and onPostExecute never run.
 * The service and the task share the row list and the per-row fields of the outer instance.
 */
package elrenor.hawk.security;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import elrenor.hawk.security.crimealert.model.SavingReportServiceModel;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveServiceComplaintreport;
import elrenor.hawk.security.utility.HTTPUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyClass extends IntentService {
    private PendingIntent alarmIntent;
private AlarmManager alarmMgr;
    Calendar calendar = Calendar.getInstance();

    /**
     * Replaced by getAllSavedReport on each run that has a key; it is not emptied after the group
     * is deleted.
     */
    private ArrayList<SavingReportServiceModel> SavingReportList;
    /**
     * Key of the stored group being sent. It lives as long as this service instance, so an offline
     * run reuses the last key read online, and it is null until the first online run.
     */
    String firstReportName;
    private static final String TAG = "com.example.lenovotp.sender";

    /**
     * Per-row values, overwritten on every loop pass, so after a run they hold the last row's
     * values. reportid is read and logged but is not part of the posted request.
     */
    String reportid;
    String ampcnumber;
    String ekedpsubtype;
    String sname;
    String description;
    String uid;
    String type;
    String latitude;
    String longitude;
    String reportable;
    String dash_type;
    String sento;
    String usertype;

    int flagg=0;

    public MyClass (){
        super("");
    }

    boolean temp = false;
    @Override
    protected void onHandleIntent(Intent intent) {

        // Run this service again in 30 minutes
        AlarmManager alrmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intnt = new Intent(this, MyClass.class);
        // Request code 10000 and an Intent for this class identify one PendingIntent, and
        // FLAG_UPDATE_CURRENT reuses it, so setting the alarm again replaces the pending alarm
        // instead of adding a second.
        PendingIntent pi = PendingIntent.getService(this, 10000, intnt, PendingIntent.FLAG_UPDATE_CURRENT);
        // set() fires once, so the 30-minute cycle continues only because every run re-arms it
        // before doing any work: 30*60*1000 = 1,800,000 ms after now, with RTC_WAKEUP waking the
        // device.
        alrmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30*60*1000, pi);
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService("connectivity");
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // False when there is no active network; isConnectedOrConnecting also counts a network
        // that is still connecting as online.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            Log.e("LINEEEEEEEERRR==", "vinod");

            NoInternetSaveServiceComplaintreport complaintreport=new NoInternetSaveServiceComplaintreport(this);
            Log.e("ServiceLAST====",""+complaintreport.getLastSaveREPORTNameFromID());

            Log.e("ABCDEFGHIJK=======","=="+complaintreport.getProfilesCount());


            // firstReportName is refreshed only when online. The task below reads it.
            firstReportName=complaintreport.getFirstSaveREPORTNameFromID();
            Log.e("ServiceFIRST====",""+firstReportName);

            new Async_NetworkONReportSaveService(this).doInBackground();
        }else {

            // Offline, the task still runs with whatever firstReportName held before. If it is null, the
            // task logs and returns.
            new Async_NetworkONReportSaveService(this).doInBackground();
            Log.e("LINEEEEEEEERRR==", "YYYYNOOO");

        }
    }

    private class Async_NetworkONReportSaveService extends AsyncTask<String, String, String> {
        Context context;
        String strResponse = "";
        public Async_NetworkONReportSaveService(Context context) {
            this.context = context;


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            NoInternetSaveServiceComplaintreport complaintreport=new NoInternetSaveServiceComplaintreport(context);
            if(firstReportName==null){
                Log.e("ServiceNULLLLLL","NUllllll");
            }else {
                Log.e("ABCD====", "" + complaintreport.getSaveREPORTNameFromID(firstReportName));
                SavingReportList = complaintreport.getAllSavedReport(firstReportName);
                // Each row is posted on its own pass; the group is deleted only when every row
                // was accepted.
                int sentCount = 0;
                for (int i = 0; i < SavingReportList.size(); i++) {
                    // Reset before each post. If the post throws, strResponse stays "" and fails
                    // to parse, so the row is not counted; without the reset, the previous row's
                    // successful reply would be parsed and counted again.
                    strResponse = "";
                    reportid = SavingReportList.get(i).getReport_id();
                    ampcnumber = SavingReportList.get(i).getAmpcNumber();
                    ekedpsubtype = SavingReportList.get(i).getEkedpSubType();
                    sname = SavingReportList.get(i).getSName();
                    description = SavingReportList.get(i).getDescription();
                    uid = SavingReportList.get(i).getUid();
                    type = SavingReportList.get(i).getType();
                    latitude = SavingReportList.get(i).getLatitude();
                    longitude = SavingReportList.get(i).getLongitude();
                    reportable = SavingReportList.get(i).getReportable();
                    dash_type = SavingReportList.get(i).getDashtype();
                    sento = SavingReportList.get(i).getSentTo();
                    usertype= SavingReportList.get(i).getUserType();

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

                try {
                    // Twelve row fields, everything except reportid, go out as one request; any
                    // exception is logged and the loop moves on to the next row.
                    strResponse = HTTPUtils.doHTTPPostWithSAVESERVICERequest("https://app.incidents.example/deviceapp/index.php?Task=add_new_crime",ampcnumber,ekedpsubtype,sname,description,uid,type,latitude,longitude,reportable,dash_type,sento,usertype);

                    Log.e("Response===", "=====" + strResponse);

                } catch (Exception e) {
                    Log.e("SEND Exception", "======" + e);
                }

                Log.e("Response===", "=====" + strResponse);

                try {
                    // Throws JSONException on "" or when "error" or "response" is missing, which
                    // skips the row without counting it.
                    JSONObject resp = new JSONObject(strResponse);

                    String vv = resp.getString("error");
                    if (vv.equalsIgnoreCase("0")) {

                        // The "response" value is read as text and parsed again as its own object,
                        // which holds the "message" checked below.
                        JSONObject responseObj = new JSONObject(resp.getString("response"));
                        Log.e("xvxzvvzx=", "" + responseObj.getString("message"));

                        // Counts the row as sent; the group is deleted after the loop.
                        if (responseObj.getString("message").equalsIgnoreCase("Your message has been successfully sent.")) {
                            sentCount++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                }
                // Example: three rows with two accepted gives 2 ≠ 3, so the group stays and all
                // three rows are posted again on a later run. With no rows, 0 == 0 and
                // clearAllReport is still called for the key.
                if (sentCount == SavingReportList.size()) {
                    complaintreport.clearAllReport(firstReportName);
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
