/*
 * Uploads ReqRes reports that were saved offline whenever a connectivity broadcast arrives with
 * the network up, one report per minute. onReceive replaces the shared static Timer. Its ticks
 * begin immediately, store the oldest saved report name in firstReportName and launch
 * Async_NetworkONReportSave. That task reads the rows for the name, posts the image or else the
 * video with the report fields, and clears the report only when the JSON reply confirms success.
 * Compared with the accident receiver, the request carries no AMPC number, subtype, reportable
 * flag, dash type, sent-to or user type.
 */
package elrenor.hawk.security.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.model.SavingReportReqResModel;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveReportReqRes;
import elrenor.hawk.security.utility.HTTPUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkCheckReportSaveReqRes extends BroadcastReceiver {

    private ArrayList<SavingReportReqResModel> SavingReportList;
    String reportid, service, sname, description, uid, type, latitude, longitude,
            imagefile, videofile, audiofile, firstReportName;
    /**
     * Static, so one schedule is shared by all instances; each new broadcast with network cancels
     * the old timer before starting another.
     */
    private static Timer timer;
    int flagg=0;
    boolean temp=false;
    @Override
    public void onReceive(final Context context, Intent intent) {

        if (ConstantsZuma.isNetworkAvailable(context)) {
            final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // Every minute, try to upload the oldest report saved while offline
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // A first delay of 0 means the first tick runs at once, then every 60000 ms, e.g. a
            // broadcast at t=0 gives ticks at 0 s, 60 s and 120 s.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (ConstantsZuma.isNetworkAvailable(context)) {
                        NoInternetSaveReportReqRes db_Zuma = new NoInternetSaveReportReqRes(context);
                        Log.e("RESLAST====",""+db_Zuma.getLastSaveREPORTNameFromID());
                        // Read by the task started on the next line, so it must be assigned first;
                        // null makes the task log and return.
                        firstReportName = db_Zuma.getFirstSaveREPORTNameFromID();
                        Log.e("RESFIRST====", ""+ firstReportName);
                        // A fresh task per tick, since an AsyncTask instance runs only once.
                        new Async_NetworkONReportSave(context).execute();
                        flagg=0;
                    }

                }
            }, 0, 60000);

        }

    }
    /**
     * Posts the report named by firstReportName and clears it when the server reply confirms
     * success; returns null in every path.
     */
    private class Async_NetworkONReportSave extends AsyncTask<String, String, String> {

        String strResponse = "";
        Context context;

        public Async_NetworkONReportSave(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            NoInternetSaveReportReqRes db_Zuma = new NoInternetSaveReportReqRes(context);
            if(firstReportName==null)
            {
                Log.e("RESNULLLLLL","NUllllll");
            }
            else {

                Log.e("ABCD====",""+db_Zuma.getSaveREPORTNameFromID(firstReportName));
                // Only the oldest saved row, firstReportName, is read; it is sent and cleared below.
                SavingReportList = db_Zuma.getAllSavedReport(firstReportName);
                // No rows for the name ends the run here, so no request is built from field values
                // left by an earlier run.
                if (SavingReportList.isEmpty()) {
                    return null;
                }
                // Each pass overwrites the outer fields, so after the loop they describe the last
                // row only.
                for (int i = 0; i < SavingReportList.size(); i++) {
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
                }
                // An image path wins; a null image, or the text "null" in any case, sends the
                // video instead.
                if (imagefile == "null" || imagefile == null || imagefile.equalsIgnoreCase("null")) {
                    try {
                        // Creating the File inside the try means a null video path is caught and
                        // logged instead of ending the task.
                        File videofile1 = new File(videofile);
                        strResponse = HTTPUtils.doHTTPPostWithVideoRequest("https://service.incidentapp.example/deviceapp/index.php?Task=add_new_crime", service, sname, description, uid, type, latitude, longitude, videofile1);
                        // Clearing happens only after the reply below confirms success.
                    } catch (Exception e) {
                        Log.e("SEND Exception", "======" + e);
                    }
                }
                else {
                    try {
                        File imagefile1 = new File(imagefile);
                        strResponse = HTTPUtils.doHTTPPostWithImageRequest("https://service.incidentapp.example/deviceapp/index.php?Task=add_new_crime", service, sname, description, uid, type, latitude, longitude, imagefile1);
                    } catch (Exception e) {
                        Log.e("SEND Exception", "======" + e);
                    }
                }
                Log.e("Response===", "=====" + strResponse);
                try {
                    // The reply is parsed twice: "response" is itself a JSON string. For example,
                    // {"error":"0","response":"{\"message\":\"Your message has been successfully
                    // sent.\"}"} clears the report, while "error":"1" or any other message keeps
                    // it.
                    JSONObject jsonRootObject = new JSONObject(strResponse);
                    String status = jsonRootObject.getString("error");
                    if (status.equalsIgnoreCase("0")) {
                        JSONObject response = new JSONObject(jsonRootObject.getString("response"));
                        Log.e("xvxzvvzx=", "" + response.getString("message"));
                        if (response.getString("message").equalsIgnoreCase("Your message has been successfully sent.")) {
                            // Removing the sent report lets the next tick pick the next oldest
                            // name.
                            db_Zuma.clearAllReport(firstReportName);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            // Runs on the UI thread after the upload attempt; no result is handled.
            super.onPostExecute(aVoid);
        }
    }

}
