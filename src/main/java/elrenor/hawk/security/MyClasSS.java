package elrenor.hawk.security;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import elrenor.hawk.security.crimealert.model.SavingReportReqResModel;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveReportReqRes;
import elrenor.hawk.security.utility.HTTPUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService that uploads the oldest stored group of offline crime reports, found by the key in
 * firstReportName, and sets a new alarm on every intent.
 */
public class MyClasSS extends IntentService {
    private ArrayList<SavingReportReqResModel> SavingReportList;
    String firstReportName;
    String reportid;
    String service;
    String sname;
    String description;
    String uid;
    String type;
    String latitude;
    String longitude;
    String imagefile,videofile,audiofile;
    int flagg=0;

    public MyClasSS (){
        super("");
    }

    boolean temp = false;
    @Override
    @SuppressLint("WrongConstant")
    protected void onHandleIntent(Intent intent) {

        // Run the report service again in 30 minutes
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The alarm starts MyClass. With request code 0 and flags 0, this PendingIntent is kept
        // apart from the one MyClass builds with code 10000.
        Intent i = new Intent(this, MyClass.class);
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
        // 30*60*1000 = 1,800,000 ms, half an hour from now. Calling set() again with an equal
        // PendingIntent replaces the earlier alarm rather than adding one.
        mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30*60*1000, pi);
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService("connectivity");
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline. A network that is still connecting counts as
        // connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (isConnected) {
            Log.e("LINEEEEEEEERRR==", "YYYYNETWORK");

            NoInternetSaveReportReqRes reportDb=new NoInternetSaveReportReqRes(this);
            Log.e("RESLAST====",""+reportDb.getLastSaveREPORTNameFromID());

            // Only the online branch reloads the first stored key. The task reads it through
            // firstReportName.
            firstReportName=reportDb.getFirstSaveREPORTNameFromID();
            Log.e("RESFIRST====",""+firstReportName);

            new Async_NetworkONReportSave(this).doInBackground();
        } else {
            // The task also runs offline. firstReportName then keeps the value from an earlier intent, or
            // null on a new instance, in which case nothing is sent.
            new Async_NetworkONReportSave(this).doInBackground();
            Log.e("LINEEEEEEEERRR==", "YYYYNOOONETWORK");

        }
    }

    private class Async_NetworkONReportSave extends AsyncTask<String, String, String> {
        Context context;
        String strResponse = "";
        public Async_NetworkONReportSave(Context context) {
            this.context = context;


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            NoInternetSaveReportReqRes reportDb=new NoInternetSaveReportReqRes(context);
            // A null key means no saved report group was found, so nothing is sent or deleted.
            if(firstReportName==null){
                Log.e("RESNULLLLLL","NUllllll");
            }else {
                Log.e("ABCD====", "" + reportDb.getSaveREPORTNameFromID(firstReportName));
                SavingReportList = reportDb.getAllSavedReport(firstReportName);
                // Each pass loads one row into the fields and sends one request with its values.
                int sentCount = 0;
                for (int i = 0; i < SavingReportList.size(); i++) {
                    strResponse = "";
                    reportid = SavingReportList.get(i).getReport_id();
                    service = SavingReportList.get(i).getService();
                    sname = SavingReportList.get(i).getSName();
                    description = SavingReportList.get(i).getDescription();
                    uid = SavingReportList.get(i).getUid();
                    type = SavingReportList.get(i).getType();
                    latitude = SavingReportList.get(i).getLatitude();
                    longitude = SavingReportList.get(i).getLongitude();
                    imagefile = SavingReportList.get(i).getImageFile();
                    videofile = SavingReportList.get(i).getVideoFile();
                    audiofile = SavingReportList.get(i).getAudioFile();

                    Log.e("IDDD=====", "" + reportid);
                    Log.e("Service=====", "" + service);
                    Log.e("sname=====", "" + sname);
                    Log.e("description=====", "" + description);
                    Log.e("uid=====", "" + uid);
                    Log.e("type=====", "" + type);
                    Log.e("lati=====", "" + latitude);
                    Log.e("longi=====", "" + longitude);
                    Log.e("image=====", "" + imagefile);
                    Log.e("video=====", "" + videofile);
                    Log.e("audio=====", "" + audiofile);

                // The image upload runs only when imagefile is present and is not the text "null"
                // in any letter case. Otherwise a video upload runs when videofile is present.
                if (imagefile !="null" &&imagefile !=null && !imagefile.equalsIgnoreCase("null")) {
                    File finalobjimage=new File(imagefile);
                    try {
                        strResponse = HTTPUtils.doHTTPPostWithImageRequest("https://app.incidents.example/deviceapp/index.php?Task=add_new_crime",service,sname,description,uid,type,latitude,longitude,finalobjimage);
                    } catch (Exception e) {
                        Log.e("SEND Exception", "======" + e);
                    }

                }else if (videofile != null) {
                    File finalobjvideo=new File(videofile);

                    try {
                        strResponse = HTTPUtils.doHTTPPostWithVideoRequest("https://app.incidents.example/deviceapp/index.php?Task=add_new_crime",service,sname,description,uid,type,latitude,longitude,finalobjvideo);
                    } catch (Exception e) {
                        Log.e("SEND Exception", "======" + e);
                    }

                }

                Log.e("Response===", "=====" + strResponse);

                // strResponse stays "" when the post threw. Parsing "" throws JSONException, so
                // the stored rows are kept for a later run.
                try {
                    JSONObject resp = new JSONObject(strResponse);

                    String vv=resp.getString("error");
                    if (vv.equalsIgnoreCase("0")) {

                        JSONObject responseObj=new JSONObject(resp.getString("response"));
                        Log.e("xvxzvvzx=",""+responseObj.getString("message"));

                        // A report counts as sent only when error is "0" and the message equals
                        // this server text, ignoring case.
                        if (responseObj.getString("message").equalsIgnoreCase("Your message has been successfully sent.")){
                            // Counts this report as sent. The group is deleted by key only when
                            // every report in it was sent.
                            sentCount++;
                } }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                }
                if (sentCount == SavingReportList.size()) {
                    reportDb.clearAllReport(firstReportName);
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
