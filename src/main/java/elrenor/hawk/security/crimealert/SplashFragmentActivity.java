/*
 * Runs the app's launch screen: it stores the FCM token, subscribes to the "global" topic, sets up
 * GCM and a message receiver, schedules an immediate alarm and posts the current GPS coordinates
 * to the server in the background. It then picks the next screen in init(). On API 23 and above,
 * init() waits until every requested runtime permission is granted, and is re-entered from
 * onRequestPermissionsResult. A device without a stored user id goes to language selection, and a
 * new_user request is also sent when GPS is on. Its JSON reply is parsed in
 * parseLoginServerResponse, which saves the returned id. Any registered user goes to the landing
 * screen.
 */
package elrenor.hawk.security.crimealert;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import elrenor.hawk.security.R;
import elrenor.hawk.security.ServerUtilities;
import elrenor.hawk.security.alert.DisplayToast;
import elrenor.hawk.security.baseclasses.BaseFragmentActivityAbstract;
import elrenor.hawk.security.communication.WebServiceHttpPostAsync;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.MyService;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.GPSTracker;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Hands itself to WebServiceHttpPostAsync as the listener, so server replies come back through
 * getServerValues and setServerError.
 */
public class SplashFragmentActivity extends BaseFragmentActivityAbstract {
    /**
     * Static, so other classes can read it after init() has filled it from getIMEI; until then it
     * is empty.
     */
    public static String imeiNumber = "";
    /**
     * Used as both the total time and the tick interval of the timer in CountDownTimer(), so that
     * timer finishes after one interval.
     */
    private final int DELAY_INTERVAL = 50; // in milliseconds
    LocationManager locationManager;
    SharedPreferences mpref;
    SharedPreferences.Editor edtitor;
    /**
     * Set from the FCM token in setgcmdata and read by the background registration task started
     * there.
     */
    private String regId = "";
    /**
     * Request id passed with the new_user post and matched in getServerValues to route the reply
     * to parseLoginServerResponse.
     */
    private final int RESPONSE_ID_LOGIN = 101;
    /**
     * Non-null only while the server registration task runs, because onPostExecute clears it.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * strlat and strlon are captured once in initialization() and then read on the background
     * thread of updateAppUserLocation.
     */
    String token_fcm, strlat, strlon;

    @Override
    protected void initialization() {
        setContentView(R.layout.activity_frag_splash);

        // The GPS tracker is built on the application context, and its coordinates are read once,
        // after startService().
        Log.e("Splashscrrennnnnnn====", "");
        GPSTracker mGPS = new GPSTracker(getApplicationContext());
        // The token can still be null this early. It is stored as-is, and init() later opens the
        // landing screen for a registered user while the stored token is null.
        token_fcm = FirebaseInstanceId.getInstance().getToken();
        AppSettings.setFCM_Token(this, token_fcm);

        Log.e("FCM_Token", "" + token_fcm);
        // Topic subscription lets messages sent to "global" reach this device without a per-device
        // token.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        // Registers mHandleMessageReceiver, and onDestroy unregisters it, so this call must run
        // before the activity can be destroyed.
        setgcmdata();

        startService();
        Double lati = mGPS.getLatitude();
        Double loni = mGPS.getLongitude();
        strlat = String.valueOf(lati);
        strlon = String.valueOf(loni);


        // The location upload is skipped offline with only a toast, so routing below still
        // proceeds without it.
        if (ConstantsZuma.isNetworkAvailable(this)) {
            new updateAppUserLocation().execute();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        }
        Log.e("GPSSSSSS", "lattt" + strlat + "  lonnnn  " + strlon);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // API levels above 22 need runtime permissions, the same threshold that canMakeSmores
        // uses.
        if (Build.VERSION.SDK_INT > 22) {
            if (checkPermission()) {
                init();
            } else {
                // checkPermission() above has already made the request.
            }
        } else {
            init();
        }
    }

    /**
     * Chooses the next screen from two inputs: whether the GPS provider is on and whether a user
     * id is stored. Every path that reaches a screen starts it with NEW_TASK|CLEAR_TASK and
     * finishes this activity, so back never returns to the splash.
     */
    private void init() {
        imeiNumber = getIMEI(SplashFragmentActivity.this);

        // With GPS on, the start-up task runs for any user; a user without an id reaches a second
        // call in the branch below.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            imeiNumber = getIMEI(SplashFragmentActivity.this);
            UtilityMethods.doTaskOnAppStart(this);
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            imeiNumber = getIMEI(SplashFragmentActivity.this);
            // A stored id of "" or the literal text "null" (any case) counts as not registered.
            if (AppSettings.getSp_UserID(SplashFragmentActivity.this).equalsIgnoreCase("null") || AppSettings.getSp_UserID(SplashFragmentActivity.this).equalsIgnoreCase("") || AppSettings.getSp_UserID(SplashFragmentActivity.this) == null) {
                // Starts the new_user post with the device id set above; the activity finishes
                // right after, while the reply comes back through getServerValues.
                submitButtonFunc();
                UtilityMethods.doTaskOnAppStart(this);
                Intent Intent = new Intent(SplashFragmentActivity.this, ActivityChooseLanguage.class);
                Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(Intent);
                finish();
            } else {

                Log.e("User iD :-", "Userid :- " + AppSettings.getSp_UserID(SplashFragmentActivity.this));
                // If no FCM token was stored, the landing screen is opened directly.
                if (AppSettings.getFCM_Token(this) != null) {


                    if (!AppSettings.getSp_UserID(this).equalsIgnoreCase("") && !AppSettings.getSp_UserID(this).equalsIgnoreCase("null")) {
                        // Both branches call continueOffline, so network state does not change
                        // where a registered user goes.
                        if (ConstantsZuma.isNetworkAvailable(this)) {
                            continueOffline();
                        } else {
                            continueOffline();
                        }
                    } else {
                        Intent Intent = new Intent(SplashFragmentActivity.this, ActivityUserRegistration.class);
                        Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(Intent);
                        finish();
                    }

                } else {
                    continueOffline();
                }
            }
        } else {
            if (AppSettings.getSp_UserID(SplashFragmentActivity.this).equalsIgnoreCase("null") || AppSettings.getSp_UserID(SplashFragmentActivity.this).equalsIgnoreCase("") || AppSettings.getSp_UserID(SplashFragmentActivity.this) == null) {
                Intent Intent = new Intent(SplashFragmentActivity.this, ActivityChooseLanguage.class);
                Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(Intent);
                finish();
            } else {

                Log.e("User iD :-", "Userid :- " + AppSettings.getSp_UserID(SplashFragmentActivity.this));
                if (AppSettings.getFCM_Token(this) != null) {

                    if (!AppSettings.getSp_UserID(this).equalsIgnoreCase("") && !AppSettings.getSp_UserID(this).equalsIgnoreCase("null")) {
                        if (ConstantsZuma.isNetworkAvailable(this)) {
                            continueOffline();
                        } else {
                            continueOffline();
                        }
                    } else {
                        Intent Intent = new Intent(SplashFragmentActivity.this, ActivityUserRegistration.class);
                        Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(Intent);
                        finish();
                    }

                } else {
                    continueOffline();
                }
            }
        }
    }

    /**
     * Returns true only when all seven permissions are already granted. Otherwise it asks for all
     * seven at once with request code 1 and returns false, and the user's answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        Context context = getApplicationContext();
        String[] Permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE};

        int writeExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeAudioStoragePermissionCheck = ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO);
        int Cam = ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA);
        int fineLocationPermissionCheck = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int readContactsPermissionCheck = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS);
        int ReadPhone = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE);

        if (writeExternalStoragePermissionCheck == PackageManager.PERMISSION_GRANTED &&
                readExternalStoragePermissionCheck == PackageManager.PERMISSION_GRANTED &&
                writeAudioStoragePermissionCheck == PackageManager.PERMISSION_GRANTED &&
                Cam == PackageManager.PERMISSION_GRANTED &&
                fineLocationPermissionCheck == PackageManager.PERMISSION_GRANTED &&
                readContactsPermissionCheck == PackageManager.PERMISSION_GRANTED &&
                ReadPhone == PackageManager.PERMISSION_GRANTED) {
            Log.e("SUcess:===", "SUccesss:");
            Log.e("IDDDD====", "==" + imeiNumber);
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(Permissions,
                        1);
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String Permissions[], int[] grantResults) {
        // Ignores requestCode and grantResults and re-checks each permission through
        // hasPermission. For example, if only CAMERA is denied, rejectedPermissions holds one
        // entry, the toast shows and init() is not called, leaving the user on the splash screen.
        ArrayList<String> neededPermissions = new ArrayList<>();
        ArrayList<String> rejectedPermissions = new ArrayList<>();

        neededPermissions.add(Manifest.permission.RECORD_AUDIO);
        neededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        neededPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        neededPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        neededPermissions.add(Manifest.permission.CAMERA);
        neededPermissions.add(Manifest.permission.READ_CONTACTS);
        neededPermissions.add(Manifest.permission.READ_PHONE_STATE);

        boolean hasSuccessfulPermission = false;
        boolean hasUnsuccessfulPermission = false;
        for (String perm : neededPermissions) {
            if (hasPermission(perm)) {
                hasSuccessfulPermission = true;
            } else {
                rejectedPermissions.add(perm);
                hasUnsuccessfulPermission = true;
            }
        }

        if (rejectedPermissions.size() > 0) {
            hasUnsuccessfulPermission = true;
        }
        if (hasUnsuccessfulPermission) {
            Toast.makeText(this,
                    "Required App permissions are rejected. Cannot proceed.",
                    Toast.LENGTH_SHORT).show();
        }
        // init() continues only when every one of the seven checks passed.
        if (hasSuccessfulPermission && (!hasUnsuccessfulPermission)) {
            Log.e("SUcess:===", "SUccesss:SUccesssSUccesss");
            init();
        }

    }

    /**
     * Below API 23, permissions are granted at install time, so the method reports true without
     * checking.
     */
    protected boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            return (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    protected boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Opens the landing screen whatever the network state is and removes the splash from the back
     * stack.
     */
    protected void continueOffline() {
        Intent Intent = new Intent(SplashFragmentActivity.this, LandingFragmentActivity.class);
        Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(Intent);
        finish();
    }

    /**
     * Checks the device for GCM support and registers the message receiver. It then reads the
     * current FCM token into regId. An empty token triggers a GCM registration with the fixed
     * sender value. A present token that is not yet marked as registered on the server is sent
     * there by a background task. The log prints the token stored earlier, not regId.
     */
    public void setgcmdata() {
        GCMRegistrar.checkDevice(this);

        registerReceiver(mHandleMessageReceiver,
                new IntentFilter("com.google.android.gcm.demo.app.DISPLAY_MESSAGE"));
        regId=FirebaseInstanceId.getInstance().getToken();
        Log.e("DEvice_IDDDD", "Device IDD :- " + AppSettings.getFCM_Token(this));
        if (TextUtils.isEmpty(regId)) {
            GCMRegistrar.register(this, "110002646400");
        } else {
            if (!GCMRegistrar.isRegisteredOnServer(this)) {
                mRegisterTask = new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        ServerUtilities.register(SplashFragmentActivity.this, regId);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mRegisterTask = null;
                    }
                };
                // Three null arguments fill the varargs; doInBackground ignores its parameters.
                mRegisterTask.execute(null, null, null);
            }
        }
    }

    /**
     * function to show GPS settings alert dialog. On pressing Enable GPS button
     * will launch Settings Options
     */
    @SuppressLint("NewApi")
    private void showGPSDisabledAlertToUser() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashFragmentActivity.this, R.style.dialog);

        // Setting Dialog Title
        alertDialogBuilder.setTitle("GPS Alert");

        alertDialogBuilder.setCancelable(false);

        // Setting Dialog Message
        alertDialogBuilder
                .setMessage("GPS is disabled in your device. Would you like to enable it?");

        // On pressing Enable GPS button
        alertDialogBuilder.setPositiveButton("Enable GPS",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

        // on pressing cancel button
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });

        // Showing Alert Message
        alertDialogBuilder.show();
    }

    /**
     * Always sends empty name, email and mobile values.
     */
    private void submitButtonFunc() {
        String name = "", email = "", mobile = "";
        hitServer(name, email, mobile);
    }

    /**
     * Its arguments are not used. The post carries one field, "query_string", whose value is the
     * JSON built from two index-aligned arrays, such as "service" with "new_user" and "device_id"
     * with imeiNumber.
     */
    void hitServer(String name, String email, String contact) {
        new WebServiceHttpPostAsync(this, "https://backend.example", RESPONSE_ID_LOGIN, this, new String[]{"query_string"},
                new String[]{UtilityMethods.createLoginJson(new String[]{"service", "name", "email", "mobile", "device_id"},
                        new String[]{"new_user", "", "", "", imeiNumber}).toString()}, true, false);
    }

    /**
     * CallBack Listener
     */
    @Override
    public void getServerValues(String response, int id, boolean flag, String msg) {
        Log.d(getClass().getSimpleName(), "response = " + response);
        if (flag) {
            switch (id) {
                case RESPONSE_ID_LOGIN:
                    if (!TextUtils.isEmpty(response)) {
                        parseLoginServerResponse(response);
                    } else {
                        finish();
                    }
                    break;
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Expects a shape such as {"status":"Success","Message":"...","Data":{"id":"42"}}, which
     * stores "42" as the user id. The status compare ignores case. A missing "status" leaves the
     * activity open, and any other status or a parse error finishes it.
     */
    private void parseLoginServerResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            if (jobj != null) {
                if (jobj.has("status")) {
                    String status = jobj.getString("status");
                    String status_msg = "";
                    if (jobj.has("Message")) {
                        status_msg = jobj.getString("Message");
                    }
                    if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("Success")) {
                        if (jobj.has("Data")) {
                            if (!TextUtils.isEmpty(status_msg)) {
                                new DisplayToast(SplashFragmentActivity.this, status_msg);
                            }
                            JSONObject jobjData = jobj.getJSONObject("Data");
                            if (jobjData != null) {
                                if (jobjData != null && jobjData.has("id")) {
                                    String user_id = jobjData.getString("id");
                                    // An id of "", "0" or "null" is not saved, and the activity
                                    // stays open in that case.
                                    if (!TextUtils.isEmpty(user_id) && !user_id.equalsIgnoreCase("0") && !user_id.equalsIgnoreCase("null")) {
                                        // commit() writes synchronously, so the id is on disk
                                        // before the timer starts.
                                        SharedDataModel.getInstance().getPreferences(SplashFragmentActivity.this).edit().putString(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID, user_id).commit();
                                        CountDownTimer();
                                    }
                                }
                            }
                        } else {
                            finish();
                        }
                    } else {
                        if (!TextUtils.isEmpty(status_msg)) {
                            finish();
                        } else {
                            finish();
                        }
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void setServerError(int id, String error) {
    }

    /**
     * Returns the Settings.Secure ANDROID_ID, or "Not Available" when it is null. The phone-type
     * switch does not affect the result.
     */
    public String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.e("mynumberrrrrrrrrrrr", "" + telephonyManager.getLine1Number());
        if (androidId == null) androidId = "Not Available";
        switch (telephonyManager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                break;
            case TelephonyManager.PHONE_TYPE_NONE:
                break;
        }
        return androidId;
    }

    /**
     * Starts a one-interval timer whose tick and finish callbacks do nothing.
     */
    void CountDownTimer() {
        new CountDownTimer(DELAY_INTERVAL, DELAY_INTERVAL) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        AppSettings.setFlagFlag(getApplicationContext(), "1fds");
        // Exceptions from unregistering or from GCM cleanup are swallowed, so super.onDestroy()
        // always runs.
        try {
            unregisterReceiver(mHandleMessageReceiver);
            GCMRegistrar.onDestroy(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The marker is written after super.onStop(), while onResume writes its marker before
        // super.onResume().
        AppSettings.setFlagFlag(getApplicationContext(), "22222fds");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        AppSettings.setFlagFlag(getApplicationContext(), "4444");
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppSettings.setFlagFlag(getApplicationContext(), "4444");
    }

    /**
     * Posts Task, user_id, latitude and longitude as form pairs to UrlForRequest.url. The response
     * is only logged, and doInBackground returns null. Because user_id is built with string
     * concatenation, a null stored id is sent as the text "null".
     */
    private class updateAppUserLocation extends AsyncTask<String, String, String> {
        String responseOffer = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress dialog is started on the application context, not the activity.
            DialogProgressCustom.getInstance().startProgressDialog(getApplicationContext(), true);
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                List<NameValuePair> pairs_list = new ArrayList<NameValuePair>();

                pairs_list.add(new BasicNameValuePair("Task", "updateAppUserLocation"));
                pairs_list.add(new BasicNameValuePair("user_id",""+ AppSettings.getSp_UserID(SplashFragmentActivity.this)));
                pairs_list.add(new BasicNameValuePair("latitude", strlat));
                pairs_list.add(new BasicNameValuePair("longitude", strlon));


                responseOffer = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, pairs_list);
                Log.e("responseeeeee", ""+responseOffer);


                Log.e("namepaer", "" + pairs_list);

            } catch (Exception e) {
                Log.e("exception", "" + e);

            }

            return null;
        }
    }

    /**
     * Receives broadcast messages and logs them.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                String newMessage = intent.getExtras().getString("message");
                Log.e("Broadcast", "hh" + newMessage);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // Waking up mobile if it is sleeping
            WakeLocker.acquire(SplashFragmentActivity.this);

            // Releasing wake lock
            WakeLocker.release();
        }
    };

    /**
     * start service
     */
    private void startService() {
        // MyService.REQUEST_CODE and flags 0 give the same PendingIntent on every launch. set() with it
        // replaces any pending alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, MyService.REQUEST_CODE,
                new Intent(this, MyService.class), 0);
        Log.e("TAG", "+++222222+++");
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        if (alarmManager != null) {
            // The trigger time is "now", so RTC_WAKEUP delivers the broadcast at once and wakes
            // the device if it is asleep; the null check skips scheduling when the service is
            // unavailable.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    pendingIntent);
        }
    }
}
