/*
 * Watches connectivity broadcasts and, while the network is up, uploads accident reports that were
 * saved offline, one report per timer tick. onReceive replaces the shared static Timer. Each tick
 * reads the oldest saved report name into firstReportName and then starts
 * Async_NetworkONReportSave, which reads that field on a background thread. The task loads the
 * saved rows for that name and posts them with either the image or the video file. It clears the
 * saved report only when the server's JSON reply reports success, so a failed send or parse leaves
 * it for the next tick to retry.
 */
package elrenor.hawk.security.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.model.SavingReportAccidentsModel;
import elrenor.hawk.security.sqlitedatabase.NOInternetSaveReport;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveReportAccidents;
import elrenor.hawk.security.utility.HTTPUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkCheckReportSaveAccidents extends BroadcastReceiver {

    /**
     * Rows loaded for the current report name; replaced on every run of the task.
     */
    private ArrayList<SavingReportAccidentsModel> SavingReportList;
    /**
     * Shared by the task's copy loop and the upload call; after the loop they hold the last row's
     * values, and only those values are posted.
     */
    String reportid, service, ampcnumber, ekedpsubtype, sname, description, uid, type, latitude, longitude, reportable, dashtype,
            imagefile, videofile, audiofile,sento,usertype,firstReportName;
    /**
     * Static, so all receiver instances share one timer: a later broadcast cancels the earlier
     * schedule instead of stacking a second one beside it.
     */
    private static Timer timer;
    int flagg=0;
    boolean temp=false;
    @Override
    public void onReceive(final Context context, Intent intent) {
        // With no network, nothing here runs and a timer started earlier keeps its schedule; each
        // tick rechecks the network itself.
        if (ConstantsZuma.isNetworkAvailable(context)) {
            final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (timer != null) {
                timer.cancel();
            }
            // The schedule below fires first 15000 ms after the broadcast and then every 60000 ms,
            // e.g. a broadcast at t=0 gives ticks at 15 s, 75 s and 135 s.
            timer = new Timer();
            // Every minute, try to upload the oldest report saved while offline
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Checked again on each tick because the connection can drop after the
                    // broadcast; a tick while offline does nothing.
                    if (ConstantsZuma.isNetworkAvailable(context)) {
                        NoInternetSaveReportAccidents db_Zuma = new NoInternetSaveReportAccidents(context);
                        Log.e("ACCLAST====",""+db_Zuma.getLastSaveREPORTNameFromID());
                        // Must be set before execute() below, because the task reads this outer
                        // field instead of taking the name as a parameter; a null value makes the
                        // task skip the upload.
                        firstReportName = db_Zuma.getFirstSaveREPORTNameFromID();
                        Log.e("ACCFIRST====", ""+ firstReportName);
                        // A new instance is needed per tick because an AsyncTask can be executed
                        // only once.
                        new Async_NetworkONReportSave(context).execute();
                        flagg=0;
                    }

                }
            }, 15000, 60000);

        }

    }
    /**
     * Sends the saved report named by the outer firstReportName and clears it on a confirmed
     * success; results are reported only through the log.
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
            // Opened inside doInBackground so the reads and the clear run off the UI thread.
            NoInternetSaveReportAccidents db_Zuma = new NoInternetSaveReportAccidents(context);
            if(firstReportName==null)
            {
                Log.e("ACCNULLLLLL","NUllllll");
            }
            else {

                Log.e("ABCD====",""+db_Zuma.getSaveREPORTNameFromID(firstReportName));
                SavingReportList = db_Zuma.getAllSavedReport(firstReportName);
                // Copies each row into the outer fields one after another; with several rows, only
                // the last row's values reach the upload.
                for (int i = 0; i < SavingReportList.size(); i++) {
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
                    reportable = SavingReportList.get(i).getReportable();
                    dashtype = SavingReportList.get(i).getDashtype();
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
                    Log.e("reportable=====", "" + reportable);
                    Log.e("dashtype=====", "" + dashtype);
                    Log.e("image=====", "" + imagefile);
                    Log.e("video=====", "" + videofile);
                    Log.e("audio=====", "" + audiofile);
                    Log.e("sentto=====", "" + sento);
                    Log.e("type=====", "" + usertype);
                }
                // Picks what to upload: the image when imagefile holds a path, otherwise the
                // video. The null test comes before equalsIgnoreCase, so that call is never made
                // on null. Stored text in any case, such as "NULL", also counts as no image, so
                // imagefile "NULL" with a video path posts the video.
                if (imagefile == "null" || imagefile == null || imagefile.equalsIgnoreCase("null")) {
                    File videofile1 = new File(videofile);
                    try {
                        strResponse = HTTPUtils.doHTTPPostWithVideoRequest("https://service.incidentapp.example/deviceapp/index.php?Task=add_new_crime", service, ampcnumber, ekedpsubtype, sname, description, uid, type, reportable, dashtype, latitude, longitude, videofile1,sento,usertype);
                        Log.e("Response===", "=====" + strResponse);
                        // The saved report is cleared only once the reply below confirms success.
                        // Otherwise the report stays for the next tick.
                    } catch (Exception e) {
                        Log.e("SEND Exception", "======" + e);
                    }
                }
                else {
                    File imagefile1 = new File(imagefile);
                    try {
                        // Same endpoint and fields as the video branch, with the image file
                        // attached instead.
                        strResponse = HTTPUtils.doHTTPPostWithImageRequest("https://service.incidentapp.example/deviceapp/index.php?Task=add_new_crime", service, ampcnumber, ekedpsubtype, sname, description, uid, type, reportable, dashtype, latitude, longitude, imagefile1,sento,usertype);
                        Log.e("Response===", "=====" + strResponse);
                    } catch (Exception e) {
                        Log.e("SEND Exception", "======" + e);
                    }
                }
                Log.e("Response===", "=====" + strResponse);
                try {
                    // A successful reply must have "error" equal to "0" and a "response" string
                    // that holds JSON with the success message. If the upload threw, strResponse
                    // is still "", so parsing throws and is caught here.
                    JSONObject jsonRootObject = new JSONObject(strResponse);
                    String status = jsonRootObject.getString("error");
                    if (status.equalsIgnoreCase("0")) {
                        JSONObject response = new JSONObject(jsonRootObject.getString("response"));
                        Log.e("xvxzvvzx=", "" + response.getString("message"));
                        if (response.getString("message").equalsIgnoreCase("Your message has been successfully sent.")) {
                            // Clearing this name is what moves the queue forward: the next tick
                            // reads a different first name.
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
            // Runs on the UI thread after doInBackground; the returned null is not used.
            super.onPostExecute(aVoid);
            NOInternetSaveReport db_Zuma = new NOInternetSaveReport(context);
        }
    }

}
