/*
 * Decides whether this device belongs to an existing account and routes the user to the landing
 * screen or to registration. onCreate sets up analytics, warns when GPS is off, stores the
 * Firebase token, applies the saved language, then calls init and onclick. Tapping continue checks
 * runtime permissions (API 23+), the IMEI read by SplashFragmentActivity and the network, then
 * runs Async_CheckIMEI. An "error" of "0" chains to Async_GetDATa, whose response
 * updateWithOldAccount writes into the registration database, AppSettings, the static interest
 * lists and the service/utility tables before opening the landing screen. Any other value opens
 * registration. The shared DialogProgressCustom started in Async_CheckIMEI is stopped by
 * Async_GetDATa, by a parse failure, or in onDestroy.
 */
package elrenor.hawk.security.crimealert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gcm.GCMRegistrar;
import com.google.firebase.iid.FirebaseInstanceId;

import elrenor.hawk.security.R;
import elrenor.hawk.security.ServerUtilities;
import elrenor.hawk.security.alert.FileCache;
import elrenor.hawk.security.alert.HTTPUtils;
import elrenor.hawk.security.crimealert.adapter.InterestAdapter;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.CityModel;
import elrenor.hawk.security.crimealert.model.InterestModel;
import elrenor.hawk.security.crimealert.model.Lga_Model;
import elrenor.hawk.security.crimealert.model.RegistrationModel;
import elrenor.hawk.security.crimealert.model.StateModel;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.sqlitedatabase.RegistrationDB;
import elrenor.hawk.security.sqlitedatabase.ServiceUtilityDB;
import elrenor.hawk.security.sqlitedatabase.StateCityLgaDB;
import elrenor.hawk.security.utility.AppSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ActivityEagleEyeInfo extends Activity {

    SharedPreferences sharedpreferences;

    public static final String NOTIFICATION = "Notification";
    public static final String NOTICOUNTPREF = "NotiCountPref";
    public static final String SIZE = "SIZE";
    public static final String FINALCOUNT = "finalcount";
    public static final String NOTCOUNT = "NOTCOUNT";

    public static final String NOTMINUS = "0";
    /**
     * loginToken is reused in updateWithOldAccount to hold the raw "einterest" string from the
     * server, which is then split into interest ids.
     */
    String loginToken, token_fcm;
    String loginTokenn = "";
    /**
     * GCM registration id read in setgcmdata; an empty value means the device has no GCM
     * registration yet.
     */
    private String regId = "";
    private ImageView img_eagleeye;
    private ImageView img_contiue;
    /**
     * Holds the background server-registration task while it runs; onPostExecute sets it back to
     * null.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;
    private ImageView notification;
    private Button notificationcountbutton;
    ImageView img_friend;
    private String intrest;
    /**
     * Age range bounds taken from "eagerange" in updateWithOldAccount, with the surrounding
     * bracket removed.
     */
    private String minvalue = "";
    private String maxvalue = "";
    /**
     * 1-based positions of the account's state, city and LGA within the locally stored lists,
     * filled in updateWithOldAccount.
     */
    private int posState, posCity, poslga;
    ArrayList<InterestModel> InterestList;
    /**
     * Static, so other classes can read the interests; it is replaced with a new empty list on
     * every onCreate and refilled by updateWithOldAccount.
     */
    public static ArrayList<InterestModel> InterestListCurrent;

    RegistrationDB rdb;

    private int STORAGE_PERMISSION_CODE = 23;
    private String req = "";
    ProgressDialog prgd;
    LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before any setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_eagleinfo_screen);

        // The SDK is initialized before activateApp and the logger are used, because both depend
        // on it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(ActivityEagleEyeInfo.this);

        // initializing the logging of standard events
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        // Logs a "sentFriendRequest" app event every time this screen is created.
        logger.logEvent("sentFriendRequest");

        Log.e("looooooog", "" + logger);

        rdb = new RegistrationDB(ActivityEagleEyeInfo.this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The null check guards against a missing location service. The dialog is shown before the
        // locale is applied, and its texts are hard-coded English strings.
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGPSDisabledAlertToUser();
        }

        // getToken can return null before Firebase has generated a token; whatever it returns is
        // stored as is and later sent as device_id.
        token_fcm = FirebaseInstanceId.getInstance().getToken();
        AppSettings.setFCM_Token(ActivityEagleEyeInfo.this, token_fcm);
        Log.e("FCM_Token", "" + token_fcm);

        // The saved language is matched case-insensitively. Each branch sets the default Locale,
        // updates the base context's resources and inflates the layout again, so the views pick up
        // strings for the new locale; the inflation above used the previous configuration. "Pidgin
        // English" uses the "fr" resource qualifier, and any unmatched value falls back to "en".
        if (AppSettings.getLanguage(ActivityEagleEyeInfo.this).equalsIgnoreCase("Igbo")) {
            Locale locale = new Locale("ig");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;

            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            setContentView(R.layout.activity_eagleinfo_screen);
        } else if (AppSettings.getLanguage(ActivityEagleEyeInfo.this).equalsIgnoreCase("Hausa")) {
            Locale locale = new Locale("ha");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;

            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            setContentView(R.layout.activity_eagleinfo_screen);

        } else if (AppSettings.getLanguage(ActivityEagleEyeInfo.this).equalsIgnoreCase("Yoruba")) {
            Locale locale = new Locale("yo");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;

            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            setContentView(R.layout.activity_eagleinfo_screen);

        } else if (AppSettings.getLanguage(ActivityEagleEyeInfo.this).equalsIgnoreCase("Pidgin English")) {
            Locale locale = new Locale("fr");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;

            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            setContentView(R.layout.activity_eagleinfo_screen);

        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;

            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            setContentView(R.layout.activity_eagleinfo_screen);

        }

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Both lists must exist before a login runs, because updateWithOldAccount calls
        // InterestListCurrent.clear() and saves both lists.
        InterestList = new ArrayList<InterestModel>();
        InterestListCurrent = new ArrayList<InterestModel>();


        // init must run first: onclick attaches the listener to img_contiue, which init looks up.
        init();
        onclick();

    }

    /**
     * Registers the message receiver and stores the current GCM id through DeviceToken. With no
     * id, it starts GCM registration. With an id that the server does not know yet, it sends the
     * id to the server on a background thread so the network call stays off the UI thread.
     */
    @SuppressWarnings("deprecation")
    public void setgcmdata() {
        // Check that the device supports GCM

        GCMRegistrar.checkDevice(ActivityEagleEyeInfo.this);
        registerReceiver(mHandleMessageReceiver, new IntentFilter(
                "com.google.android.gcm.demo.app.DISPLAY_MESSAGE"));

        regId = GCMRegistrar.getRegistrationId(ActivityEagleEyeInfo.this);
        DeviceToken.setDeviceToken(ActivityEagleEyeInfo.this, regId);
        Log.e("DEvice IDDDD", "Device IDD :- " + DeviceToken.getDeviceToken(ActivityEagleEyeInfo.this));

        if (regId.equals("")) {
            // GCMRegistrar.register returns at once; the id arrives later through GCM's own
            // callbacks, not in this method.
            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
        } else {
            if (!GCMRegistrar.isRegisteredOnServer(ActivityEagleEyeInfo.this)) {
                // Try to register again, but not in the UI thread.
                mRegisterTask = new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        // Register on our server
                        ServerUtilities.register(ActivityEagleEyeInfo.this, regId);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // Clearing the reference when the task finishes marks that no server
                        // registration is pending.
                        mRegisterTask = null;
                    }

                };
                //execute AsyncTask
                mRegisterTask.execute(null, null, null);

                Log.e("DEvice IDDDD", "Device IDD :- " + DeviceToken.getDeviceToken(ActivityEagleEyeInfo.this));
            }
        }
    }

    /**
     * Messages Receiver.
     * To receive messages from the server
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            //log the received message
            try {
                String newMessage = intent.getExtras().getString("message");
                Log.e("Broadcast", "hh" + newMessage);

            } catch (NullPointerException e1) {
                e1.printStackTrace();
            }
            WakeLocker.acquire(ActivityEagleEyeInfo.this);
            WakeLocker.release();
        }
    };

    /**
     * Looks up the screen's image views and picks the friend-button image for the saved language,
     * using the same language strings as onCreate with English as the default.
     */
    public void init() {

        img_contiue = (ImageView) findViewById(R.id.img_contiue);
        img_eagleeye = (ImageView) findViewById(R.id.img_eagleeye);
        img_friend = (ImageView) findViewById(R.id.img_friend);

        if (AppSettings.getLanguage(ActivityEagleEyeInfo.this).equalsIgnoreCase("Igbo")) {
            img_friend.setImageResource(R.drawable.btn_friend_igbo);
        } else if (AppSettings.getLanguage(ActivityEagleEyeInfo.this).equalsIgnoreCase("Hausa")) {
            img_friend.setImageResource(R.drawable.btn_friend_hausa);
        } else if (AppSettings.getLanguage(ActivityEagleEyeInfo.this).equalsIgnoreCase("Yoruba")) {
            img_friend.setImageResource(R.drawable.btn_friend_yoruba);
        } else if (AppSettings.getLanguage(ActivityEagleEyeInfo.this).equalsIgnoreCase("Pidgin English")) {
            img_friend.setImageResource(R.drawable.btn_friend_pidgin);
        } else {
            img_friend.setImageResource(R.drawable.btn_friend);
        }

    }

    /**
     * On API 23+ the runtime permissions must be granted first; when checkPermission returns false
     * it has already requested them, and the flow continues in onRequestPermissionsResult. Older
     * APIs grant permissions at install time, so they go straight to the IMEI and network checks.
     * "Not Available" is the value SplashFragmentActivity uses when no IMEI could be read.
     */
    public void onclick() {
        img_contiue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT > 22) {
                    Log.e("====", "KKKKK");
                    if (checkPermission()) {
                        if (SplashFragmentActivity.imeiNumber.equalsIgnoreCase("Not Available")) {
                            ConstantsZuma.errorSuccessAlert(ActivityEagleEyeInfo.this, "IMEI not Available. Please check your Device.");
                        } else {
                            if (ConstantsZuma.isNetworkAvailable(ActivityEagleEyeInfo.this)) {
                                new Async_CheckIMEI().execute();
                            } else {
                                ConstantsZuma.errorSuccessAlert(ActivityEagleEyeInfo.this, "" + getResources().getText(R.string.internet_error));
                            }
                        }

                    } else {
                        // the missing permissions were requested by checkPermission() above
                    }
                } else {
                    if (SplashFragmentActivity.imeiNumber.equalsIgnoreCase("Not Available")) {
                        ConstantsZuma.errorSuccessAlert(ActivityEagleEyeInfo.this, "IMEI not Available. Please check your Device.");
                    } else {
                        if (ConstantsZuma.isNetworkAvailable(ActivityEagleEyeInfo.this)) {
                            new Async_CheckIMEI().execute();
                        } else {
                            ConstantsZuma.errorSuccessAlert(ActivityEagleEyeInfo.this, "" + getResources().getText(R.string.internet_error));
                        }

                    }

                }


            }
        });
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. "Enable GPS" opens the system location
     * settings and "Cancel" only closes the dialog; neither choice blocks the rest of the screen.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityEagleEyeInfo.this, R.style.dialog);
        alertDialogBuilder.setTitle("GPS Alert");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder
                .setMessage("Activate location service to use this app")
                .setPositiveButton("Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                                dialog.cancel();
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialogBuilder.show();
    }

    /**
     * Expects a JSON object whose "response" holds "userID", "user_datails" and "user_type_list".
     * A missing key throws a JSONException, which shows a toast. Nothing is rolled back, so
     * settings and tables written before the failing key keep their new values. On success it
     * shows a dialog that leads to the landing screen.
     */
    public void updateWithOldAccount(String update) {
        Log.e("Old account get update", "update :- " + update);
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(update);

            JSONObject userObj = jobj.getJSONObject("response");
            JSONObject dataObj = userObj.getJSONObject("user_datails");
            AppSettings.setSp_UserID(ActivityEagleEyeInfo.this, userObj.getString("userID"));

            RegistrationModel rm = new RegistrationModel();
            rm.setTASK("insert_user");
            rm.setREQ(req);
            rm.setFNAME(dataObj.getString("efname"));
            rm.setLNAME(dataObj.getString("elname"));

            String fname = dataObj.getString("efname");
            String lname = dataObj.getString("elname");

            StateCityLgaDB stateDB = new StateCityLgaDB(ActivityEagleEyeInfo.this);
            ArrayList<StateModel> arrayList_staemodel = stateDB.getAllState();

            // The server's state id is turned into a name through the local DB. That name is
            // matched case-insensitively against getAllState, and the position found is stored. If
            // no name matches, posState keeps its earlier value (0 on first use) and becomes 1.
            String stateName = stateDB.getStateNameFromID(dataObj.getString("estateid"));
            for (int i = 0; i < arrayList_staemodel.size(); i++) {
                if (arrayList_staemodel.get(i).getS_name().equalsIgnoreCase(stateName)) {
                    posState = i;
                    break;
                }
            }
            // Converts the 0-based list index to the 1-based value stored, e.g. a match at index 4
            // is saved as STATE_ID "5".
            posState++;
            rm.setSTATE_ID("" + posState);

            StateCityLgaDB stateCityDB = new StateCityLgaDB(ActivityEagleEyeInfo.this);
            // The city position is counted within this state's city list, not across all cities. A
            // match at index 2 gives CITY_ID "3".
            ArrayList<CityModel> arrayList_city_model = stateCityDB.getCityBasedOnState(dataObj.getString("estateid"));

            String cityName = stateCityDB.getCityNameFromID(dataObj.getString("ecityid"));
            for (int i = 0; i < arrayList_city_model.size(); i++) {
                if (arrayList_city_model.get(i).getCity_name().equalsIgnoreCase(cityName)) {
                    posCity = i;
                    break;
                }

            }
            posCity++;
            rm.setCITY_ID("" + posCity);

            StateCityLgaDB stateLgaDB = new StateCityLgaDB(ActivityEagleEyeInfo.this);
            // The LGA position is counted within this state's LGA list and stored 1-based, the
            // same way as the state and city.
            ArrayList<Lga_Model> arrayList_LgA_model = stateLgaDB.getLgaBasedOnState(dataObj.getString("estateid"));

            String lganame = stateCityDB.getLgaNameFromID(dataObj.getString("elgaid"));
            for (int i = 0; i < arrayList_LgA_model.size(); i++) {
                if (arrayList_LgA_model.get(i).getLga_name().equalsIgnoreCase(lganame)) {
                    poslga = i;
                    break;
                }

            }
            poslga++;

            rm.setLGA_ID("" + poslga);

            // "eagerange" is expected to look like "[18, 35]". Splitting on the comma gives "[18"
            // and " 35]", and MIN/MAX become "18" and "35" after removing the brackets and
            // trimming. Every pass of the loop sets the same two values. A value with no comma has
            // no rangeArr[1], so its ArrayIndexOutOfBoundsException escapes this method and is
            // caught in Async_GetDATa.onPostExecute.
            String[] rangeArr = dataObj.getString("eagerange").split(",");
            for (int j = 0; j < rangeArr.length; j++) {
                Log.e("RECIEVEE====", "==" + rangeArr[0]);
                Log.e("RECIEVEE====", "==" + rangeArr[1]);
                rm.setMIN(rangeArr[0].replace("[", "").trim());
                rm.setMAX(rangeArr[1].replace("]", "").trim());
            }

            // These drop exactly one leading and one trailing character without trimming: " 35]"
            // becomes " 35", keeping its space, while "[18" becomes "18".
            minvalue = rangeArr[0].substring(1);
            maxvalue = rangeArr[1].substring(0, rangeArr[1].length() - 1);

            AppSettings.setcuntriy(ActivityEagleEyeInfo.this, dataObj.getString("ecountryid"));
            Log.e("countryyyyyyyyyyyyyyyy", "" + dataObj.getString("ecountryid"));
            rm.setGENDER(dataObj.getString("egender"));

            rm.setMARRIED(dataObj.getString("eismarried"));
            rm.setCHILDREN(dataObj.getString("echild"));
            rm.setINTERESTED(dataObj.getString("einterest"));
            loginToken = dataObj.getString("einterest");
            rm.setINDUSTRY(dataObj.getString("eindustry"));
            // The device id is the FCM token stored in onCreate; the "" + concatenation turns a
            // null token into the text "null".
            rm.setDEVICE_ID("" + AppSettings.getFCM_Token(ActivityEagleEyeInfo.this));
            rm.setDEVICE_TYPE("Android");
            rm.setCELL_NUMBER(dataObj.getString("ecellnumber"));
            AppSettings.setMobile(ActivityEagleEyeInfo.this, dataObj.getString("ecellnumber"));
            Log.e("leeeeee", "" + AppSettings.getMobile(ActivityEagleEyeInfo.this));
            rm.setEMEI("" + SplashFragmentActivity.imeiNumber);

            // The old registration details are cleared before the new record is added.
            rdb.clearRegistrationDetails();
            rdb.addRegistration(rm);

            // "einterest" is expected to look like "[3,7,9]". The first piece loses both brackets,
            // the last loses "]", and the middle ones are used as is, giving ids "3", "7" and "9".
            // A single value such as "[5]" takes the first branch and becomes "5". Pieces are not
            // trimmed, so "[3, 7]" yields " 7".
            String[] interestString = loginToken.split(",");
            InterestListCurrent.clear();

            for (int i = 0; i < interestString.length; i++) {
                String h = interestString[i];
                if (i == 0) {
                    h = h.replace("[", "").replace("]", "");
                    InterestModel model = new InterestModel();
                    model.setId(h);

                    InterestListCurrent.add(model);
                } else if (i == interestString.length - 1) {
                    h = h.replace("]", "");
                    InterestModel model = new InterestModel();
                    model.setId(h);

                    InterestListCurrent.add(model);
                } else {
                    InterestModel model = new InterestModel();
                    model.setId(h);

                    InterestListCurrent.add(model);
                }
            }

            // The adapter's static item list is rebuilt from the ids just parsed, so it shows this
            // account's interests.
            InterestAdapter.arrayList_item.clear();
            for (int i = 0; i < InterestListCurrent.size(); i++) {
                InterestAdapter.arrayList_item.add(InterestListCurrent.get(i).getId());
            }

            // A failure while caching the lists is only logged and does not stop the login.
            try {
                new FileCache(getApplicationContext()).saveInterestList(InterestList);
                new FileCache(getApplicationContext()).saveCurrentInterestList(InterestListCurrent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Copies the account's medical and contact fields into AppSettings, one key per server
            // field.
            AppSettings.setMhid(ActivityEagleEyeInfo.this, "" + dataObj.getString("mhid"));
            AppSettings.setMediCon1(ActivityEagleEyeInfo.this, dataObj.getString("medical_condition1"));
            AppSettings.setMediCon2(ActivityEagleEyeInfo.this, dataObj.getString("medical_condition2"));
            AppSettings.setMedication1(ActivityEagleEyeInfo.this, dataObj.getString("medication1"));
            AppSettings.setMedication2(ActivityEagleEyeInfo.this, dataObj.getString("medication2"));
            AppSettings.setMedication3(ActivityEagleEyeInfo.this, dataObj.getString("medication3"));
            AppSettings.setPriDoc(ActivityEagleEyeInfo.this, dataObj.getString("pri_doctor"));
            AppSettings.setPhNo(ActivityEagleEyeInfo.this, dataObj.getString("phone"));
            Log.e("callllllllllll2222", "" + dataObj.getString("phone"));
            AppSettings.setComment(ActivityEagleEyeInfo.this, dataObj.getString("comments"));


            // Both service tables are emptied before they are refilled, one row per "user_types"
            // entry and one per "service_provider" entry.
            final ServiceUtilityDB Sdb = new ServiceUtilityDB(this);

            Sdb.deleteAllServiceComplaints();
            Sdb.deleteAllUtilities();

            JSONObject utilObj = userObj.getJSONObject("user_type_list");

            JSONArray utilityArray = utilObj.getJSONArray("user_types");
            for (int i = 0; i < utilityArray.length(); i++) {
                JSONObject utilityObj = utilityArray.getJSONObject(i);

                Sdb.addServiceComplaint(utilityObj.getString("utype_id"), utilityObj.getString("utype_name"), utilityObj.getString("comp_id"));
            }

            JSONArray UtilityOBJ = utilObj.getJSONArray("service_provider");
            for (int p = 0; p < UtilityOBJ.length(); p++) {
                JSONObject comObj = UtilityOBJ.getJSONObject(p);

                Sdb.addUtility(comObj.getString("provider_id"), comObj.getString("provider_name"), comObj.getString("comp_id"), comObj.getString("utype_id"));
            }


            // The dialog cannot be cancelled, so "Ok" is the only way on. It opens the landing
            // screen with NEW_TASK|CLEAR_TASK, which removes this screen from the back stack.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(Html.fromHtml("You are now logged in."));
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent i = new Intent(ActivityEagleEyeInfo.this, LandingFragmentActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
            });
            AlertDialog alert = dialog.create();
            alert.setCancelable(false);
            alert.show();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ActivityEagleEyeInfo.this, "Unable to load account details. Please try again.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reads the raw "lga" resource one byte at a time and decodes it with the platform default
     * charset. On an IOException it returns whatever was read before the error.
     */
    private String readTxt() {

        InputStream inputStream = getResources().openRawResource(R.raw.lga);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    /**
     * Returns true only when all seven permissions are granted. Otherwise it requests the whole
     * set with request code 1 and returns false, and the answer arrives in
     * onRequestPermissionsResult. requestPermissions is an API 23 method; the only caller reaches
     * it after checking SDK_INT > 22.
     */
    private boolean checkPermission() {
        Context context = getApplicationContext();
        String[] PERMISSIONS = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.READ_PHONE_STATE,

        };

        int result = ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int result3 = ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO);
        int result4 = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA);
        int result5 = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int result6 = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS);
        int result7 = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE);

        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED &&
                result3 == PackageManager.PERMISSION_GRANTED && result4 == PackageManager.PERMISSION_GRANTED &&
                result5 == PackageManager.PERMISSION_GRANTED && result6 == PackageManager.PERMISSION_GRANTED &&
                result7 == PackageManager.PERMISSION_GRANTED) {
            Log.e("SUcess:===", "SUccesss:");

            Log.e("IDDDD====", "==" + SplashFragmentActivity.imeiNumber);

            return true;
        } else {
            requestPermissions(PERMISSIONS, 1);
        }

        return false;
    }

    /**
     * The passed grantResults are not read. Each permission is checked again through
     * hasPermission: any missing one sets permissionRequired to false, and any granted one sets
     * permissionRejectedMsg to true. The IMEI check runs only when all seven are granted; any
     * denial shows a toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> permissionArrayList = new ArrayList<String>();
        ArrayList<String> requestPermissionArrayList = new ArrayList<String>();
        boolean permissionRequired = true;
        boolean permissionRejectedMsg = false;
        permissionArrayList.add(android.Manifest.permission.RECORD_AUDIO);
        permissionArrayList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionArrayList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionArrayList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        permissionArrayList.add(android.Manifest.permission.CAMERA);
        permissionArrayList.add(android.Manifest.permission.READ_CONTACTS);
        permissionArrayList.add(android.Manifest.permission.READ_PHONE_STATE);

        for (String permission : permissionArrayList) {
            if (!hasPermission(permission)) {
                permissionRequired = false;
                requestPermissionArrayList.add(permission);
            } else {
                permissionRejectedMsg = true;
            }
        }

        if (requestPermissionArrayList.size() > 0)
            permissionRequired = false;

        if (permissionRequired == false) {
            Toast.makeText(ActivityEagleEyeInfo.this, "Required App permissions are rejected. Cannot proceed.", Toast.LENGTH_SHORT).show();

        }

        if (permissionRejectedMsg == true && permissionRequired == true) {
            Log.e("SUcess:===", "SUccesss:SUccesssSUccesss");

            if (SplashFragmentActivity.imeiNumber.equalsIgnoreCase("Not Available")) {
                ConstantsZuma.errorSuccessAlert(ActivityEagleEyeInfo.this, "IMEI not Available. Please check your Device.");
            } else {
                if (ConstantsZuma.isNetworkAvailable(ActivityEagleEyeInfo.this)) {
                    new Async_CheckIMEI().execute();
                } else {
                    ConstantsZuma.errorSuccessAlert(ActivityEagleEyeInfo.this, "" + getResources().getText(R.string.internet_error));
                }
            }
        }

    }

    /**
     * Before API 23 permissions are granted at install time, so this returns true without
     * checking.
     */
    protected boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            return (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    /**
     * True from API 23 on, since LOLLIPOP_MR1 is API 22.
     */
    protected boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Back opens the language chooser instead of just leaving the app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent j = new Intent(ActivityEagleEyeInfo.this, ActivityChooseLanguage.class);
        startActivity(j);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // One flag value is written while the screen is visible (onStart, onResume) and a
        // different one in onStop.
        AppSettings.setFlagFlag(getApplicationContext(), "22222fds");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared progress dialog so it does not outlive the activity, for example after
        // the registration branch finishes this screen without stopping it.
        if (DialogProgressCustom.getInstance() != null) {
            DialogProgressCustom.getInstance().stopProgressDialog();
        }

    }

    /**
     * Second request in the login chain: posts Task "insert_user" with req "upd", the device type,
     * the FCM token and the IMEI. The response goes into the responseOffer field, not the return
     * value; onPostExecute runs after doInBackground ends, so it reads the stored text. After a
     * network error the field stays "", and updateWithOldAccount then fails to parse it and shows
     * its toast.
     */
    private class Async_GetDATa extends AsyncTask<String, String, String> {
        String responseOffer = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("Task", "insert_user"));
                nameValuePairs.add(new BasicNameValuePair("req", "upd"));
                nameValuePairs.add(new BasicNameValuePair("device_type", "Android"));
                nameValuePairs.add(new BasicNameValuePair("device_id", AppSettings.getFCM_Token(ActivityEagleEyeInfo.this)));
                nameValuePairs.add(new BasicNameValuePair("mob_imei", SplashFragmentActivity.imeiNumber));

                String urls = UrlForRequest.url;
                responseOffer = HTTPUtils.doHTTPPostRequest(urls, nameValuePairs);
                Log.e("namevaiue+====", "====" + nameValuePairs);
                Log.e("RESPIONSE+====", "====" + responseOffer);
            } catch (Exception e) {
                Log.e("Exception=====", "==" + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                updateWithOldAccount(responseOffer);
            } catch (Exception e) {
                Log.e("Exception==", "===" + e);
                Toast.makeText(ActivityEagleEyeInfo.this, "Unable to load account details. Please try again.", Toast.LENGTH_SHORT).show();
            }
            Log.e("suessssss", "");
            // The progress dialog started by Async_CheckIMEI is stopped here, whether the login
            // succeeded or not.
            DialogProgressCustom.getInstance().stopProgressDialog();
        }
    }

    /**
     * First request in the login chain: shows the shared progress dialog and posts Task
     * "CheckMobileNo" with the IMEI.
     */
    private class Async_CheckIMEI extends AsyncTask<String, String, String> {
        String responseOffer = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogProgressCustom.getInstance().startProgressDialog(ActivityEagleEyeInfo.this, true);
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("Task", "CheckMobileNo"));
                nameValuePairs.add(new BasicNameValuePair("mob_imei", SplashFragmentActivity.imeiNumber));

                String urls = UrlForRequest.url;
                responseOffer = HTTPUtils.doHTTPPostRequest(urls, nameValuePairs);
                Log.e("namevaiue+====", "====" + nameValuePairs);
                Log.e("RESPIONSE+====", "====" + responseOffer);
            } catch (Exception e) {
                Log.e("Exception=====", "==" + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                JSONObject main = new JSONObject(responseOffer);
                String status = main.getString("error");
                // "0" means the server knows this IMEI, so the account data is fetched next and
                // the dialog stays up until Async_GetDATa stops it. Any other value opens
                // registration with a cleared task.
                if (status.equalsIgnoreCase("0")) {
                    new Async_GetDATa().execute();
                } else {
                    Intent i = new Intent(ActivityEagleEyeInfo.this, ActivityUserRegistration.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
            } catch (Exception e) {
                Log.e("Exception==", "===" + e);
                DialogProgressCustom.getInstance().stopProgressDialog();
            }
        }
    }

}
