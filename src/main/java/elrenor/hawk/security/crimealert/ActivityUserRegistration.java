package elrenor.hawk.security.crimealert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.firebase.iid.FirebaseInstanceId;

import elrenor.hawk.security.R;
import elrenor.hawk.security.ServerUtilities;
import elrenor.hawk.security.alert.DisplayToast;
import elrenor.hawk.security.alert.FileCache;
import elrenor.hawk.security.alert.SingleOptionAlertWithoutTitle;
import elrenor.hawk.security.crimealert.adapter.CommonSpinnerListAdapter;
import elrenor.hawk.security.crimealert.adapter.InterestAdapter;
import elrenor.hawk.security.crimealert.adapter.LgaAdapter;
import elrenor.hawk.security.crimealert.adapter.StateAdapter;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.fragment.MainMenu;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.CellNumber_Model;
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
import elrenor.hawk.security.utility.GPSTracker;
import elrenor.hawk.security.utility.HTTPUtils;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own OnClickListener, used only for the two header images, and as the
 * OnCheckedChangeListener of every interest CheckBox bound in init; most other views get anonymous
 * listeners in onclick. The fields below are the state shared between those listeners and the
 * AsyncTask subclasses, so renaming or resetting one in a single place changes what the requests
 * send.
 */
@SuppressLint("NewApi")
public class ActivityUserRegistration extends Activity implements OnClickListener, OnCheckedChangeListener {

    private Spinner spncity;
    private Spinner spnstate;
    private Spinner spnLga;
    private Spinner edtagerangefirstvalue;
    private Spinner edtagerangesecondvalue;
    private EditText edtfirstname;
    private EditText edtlastname;
    private ImageView radiomarried;
    private ImageView radiosingle;
    private ImageView radiofemale;
    private ImageView radiomale;
    private ImageView radiolarge;
    private ImageView radiosmallbusiness;
    private ImageView radioyes;
    private ImageView radiono;
    /**
     * Shown only in edit mode (MainMenu.flag_check_update); init hides it first and onCreate
     * decides afterwards.
     */
    ImageView notification;
    private GridView grid_selection_horizontal;
    TextView questxt;
    private TextView textinterest, textmale, textfemale, textmerried, textsingle, textchildren, textyes,
            textno, textlargebusiness, textsmallbusiness, textindustry, textlarge;
    private ScrollView scrollRegister;
    private LinearLayout relativeRadioMale, relativeMerriadStatus, relativelargebusiness,
            linearFirstname, linearLastname, relativeInfo, linearSelectionHorizontal, linearIndustry, linearState, linearCity, linearAgerange, linearChildren, linearVerticalleft;
    private RelativeLayout relativeMainUserForm, relativeBottom, relativeintersest;
    private ImageView imagedone;
    /**
     * Badge holding NotificationCount's total; hidden when that total is zero or less, and outside
     * edit mode.
     */
    Button notificationcountbutton;
    ImageView img_eagleeye,img_friend;

    private ImageView vitalrecordimg;
    private EditText edtcellnumber;

    private TextView txtcellnumber;

    /**
     * Spinner backing lists; init and every rebuild put a "Please select ..." model at index 0, so
     * a spinner position is one more than the row's index in the StateCityLgaDB result, and
     * position 0 carries no id set by this class.
     */
    private ArrayList<CityModel> cityList;
    private ArrayList<StateModel> StateList;
    private ArrayList<InterestModel> InterestList;
    /**
     * Public static, so the ids parsed from a server interest string outlive this activity
     * instance; after a successful register or re-login it is copied into
     * InterestAdapter.arrayList_item and saved through FileCache.
     */
    public static ArrayList<InterestModel> InterestListCurrent;
    private ArrayList<Lga_Model> lgaList;
    private ArrayList<String> arry_list_city, arry_list_state;
    ArrayList<String> arrayList_item;
    boolean isMale = false;
    boolean isFemale = false;
    boolean isChildrenYes = false;
    boolean isChildrenNo = false;
    boolean isMarried = false;
    boolean isUnmarried = false;
    boolean isSmallBusiness = false;
    boolean isLargeBusiness = false;
    /**
     * gender, business, MartialStatus and ChildValue hold "1" or "2" from the matching radio pair
     * (male/female, small/large, married/single, yes/no) and stay empty until a choice is made or
     * restored; they are sent to the server and stored locally exactly as held.
     */
    private String age, ageMin, gender = "", business = "", MartialStatus = "", ChildValue = "", agemax = "", Current_city;

    private InputMethodManager imm;
    /**
     * Scratch buffer for onCheckedChanged; it is emptied right after each use, so it never carries
     * text from one call to the next.
     */
    StringBuffer sbb = new StringBuffer();
    /**
     * Background GCM server registration started by setgcmdata; reset to null in its onPostExecute
     * once it finishes.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;
    // GCM Registration
    private String regId = "";
    LocationManager locationManager;
    /**
     * Created in init; read by Offline and setOfflineDetails, and cleared and rewritten with one
     * RegistrationModel after each successful update, register or re-login.
     */
    RegistrationDB rdb;
    SharedPreferences mpref;
    SharedPreferences.Editor edtitor;

    private CheckBox checkgeneral;
    private CheckBox checkelectronics;
    private CheckBox checkcloting;
    private CheckBox checkhouseholdgoods;
    private CheckBox checkfurniture;
    private CheckBox checkhealth;
    private CheckBox checkcomputer;
    private CheckBox checktechnology;
    private CheckBox checkinsurance;
    private CheckBox checkgameapps;
    private CheckBox checksecurity;
    private CheckBox checkpolitics;
    private CheckBox checkfinancial;
    private CheckBox checkentertainment;
    private CheckBox checkrestaurants;
    private CheckBox checksocialmedia;
    private CheckBox checksports;
    private ArrayList<CellNumber_Model> Cellnumber;

    String categoryData;
    /**
     * Comma-joined hints of the checked interest boxes with a trailing comma, rebuilt by
     * onCheckedChanged; validate refuses to submit while it is empty, and the tasks cut its last
     * character to drop that comma.
     */
    String checkData = "";
    String interestList;
    private String intrest;
    /**
     * stateId follows the state spinner and feeds the city and LGA queries as well as the state_id
     * parameter; minvalue and maxvalue are the texts picked in the two age spinners, so they read
     * "Age" when the placeholder is chosen.
     */
    private String Current_state = "", Current_lga = "", stateId = "", minvalue = "", maxvalue = "", interesttoken = "";
    private String minvalue_edit = "", maxvalue_edit = "", username = "", country = "",
            countryID = "", state = "", state_editID = "", city = "", fname = "", lname = "", gender_edit = "",
            married = "", child = "", ind_type = "", responseOffer_edit = "";
    /**
     * cityID and lgaid are copied from the selected spinner models; req is set to "new" or "upd"
     * by Async_CheckMobileNumber before Async_RegistrationTask sends it; oldNumber keeps the cell
     * number restored from the local row.
     */
    private String cityID, uid = "", lgaid = "", lga = "", lgaids = "",
            req = "", oldNumber = "";
    String updatedNumber = "";
    private String cell_number_edit = "";
    String PhoneNumber = "";

    /**
     * firstChange lets the state listener ignore its first callback so restored city and LGA lists
     * are not rebuilt; updateFlag tells Async_RegistrationTask to treat the reply as an existing
     * account and is cleared after that one use.
     */
    boolean firstChange = false;
    boolean updateFlag = false;

    /**
     * Coordinates as text, taken from GPSTracker in onCreate and again on each Done press;
     * updateAppUserLocation sends them after a new registration.
     */
    String strlat, strlon;
    /**
     * loginToken holds the selected interest ids as a bracket-free list such as "3, 7";
     * interestresult is checkData without its trailing comma, sent as the interested parameter and
     * stored locally.
     */
    String loginToken, interestresult;
    /**
     * Spinner positions; the state, city and LGA values stored locally are positions like these,
     * not server ids, and posMinAge and posMaxAge index list and list_second.
     */
    private int posCity, posState, poslga, posMaxAge, posMinAge;
    /**
     * Age spinner entries built in onCreate: list is "Age" then 18 to 65, list_second is "Age"
     * then 65 to 100.
     */
    List<String> list;
    List<String> list_second;
    /**
     * Stored interest string split on commas by setOfflineDetails.
     */
    String[] strArray;
    /**
     * Firebase token read in onCreate and saved to AppSettings; the update and registration
     * requests read it back from there as device_id.
     */
    String token_fcm;
    String loginTokenn = "";

    private int Cmaera_PERMISSION_CODE = 23;
    private int CON_PERMISSION_CODE = 230;

    /**
     * Builds the form in a fixed order: location check, locale and layout, view binding, age
     * spinners, notification badge, then either a prefill for a stored user or empty lists for a
     * new one, and finally the listeners in onclick. Without network only the local prefill runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform rejects window features requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title bar
        setContentView(R.layout.activity_user_registration);

        // First location read; a missing fix becomes the text "null" through String.valueOf, and
        // the Done handler reads the location again before submitting.
        GPSTracker gps = new GPSTracker(getApplicationContext());
        Double latitude = gps.getLatitude();
        Double longitude = gps.getLongitude();
        strlat = String.valueOf(latitude);
        strlon = String.valueOf(longitude);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only warns; the form still loads with GPS off, and the Done handler later blocks
        // submission when no usable fix exists.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGPSDisabledAlertToUser();
        }
        Log.e("IMEIIIIII===", "==" + SplashFragmentActivity.imeiNumber);
        // Stores the current Firebase token so the registration and update requests can send it as
        // device_id.
        token_fcm = FirebaseInstanceId.getInstance().getToken();
        AppSettings.setFCM_Token(ActivityUserRegistration.this, token_fcm);
        // onStart and onResume write this same value, while onStop and onDestroy overwrite it with
        // others.
        AppSettings.setFlagFlag(getApplicationContext(), "4444");
        // Each language branch sets the default Locale, pushes it into the base resources and
        // inflates the layout again so strings resolve in the chosen language; an unmatched
        // setting falls through to English.
        if (AppSettings.getLanguage(ActivityUserRegistration.this).equalsIgnoreCase("Igbo")) {

            String languageToLoad = "ig";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            setContentView(R.layout.activity_user_registration);
        } else if (AppSettings.getLanguage(ActivityUserRegistration.this).equalsIgnoreCase("Hausa")) {

            String languageToLoad = "ha";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            setContentView(R.layout.activity_user_registration);
        } else if (AppSettings.getLanguage(ActivityUserRegistration.this).equalsIgnoreCase("Yoruba")) {

            String languageToLoad = "yo";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            setContentView(R.layout.activity_user_registration);
        } else if (AppSettings.getLanguage(ActivityUserRegistration.this).equalsIgnoreCase("Pidgin English")) {

            String languageToLoad = "fr";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

            setContentView(R.layout.activity_user_registration);


        } else {
            String languageToLoad = "en";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            setContentView(R.layout.activity_user_registration);

        }
        // Must follow the last setContentView above, because findViewById only finds views of the
        // current content; init also creates the lists and the RegistrationDB that the code below
        // uses.
        init();
        // Position 0 is the "Age" placeholder, so position p holds age 17 + p: position 1 is 18
        // and position 48 is 65, 49 entries in all.
        list = new ArrayList<String>();
        list.add("Age"); // for first
        for (int i = 18; i <= 65; i++) {
            list.add(i + "");
        }


        // Same layout over a higher range: position p holds age 64 + p, so position 1 is 65 and
        // position 36 is 100.
        list_second = new ArrayList<String>();
        list_second.add("Age"); // for last
        for (int i = 65; i <= 100; i++) {
            list_second.add(i + "");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.spinner_xml, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        edtagerangefirstvalue.setAdapter(adapter);

        ArrayAdapter<String> adapter1 = new ArrayAdapter(this, R.layout.spinner_xml, list_second);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        edtagerangesecondvalue.setAdapter(adapter1);
        // Edit mode, flagged through MainMenu, shows the notification icon and a count badge; the
        // badge stays hidden while the total is zero or negative.
        if (MainMenu.flag_check_update) {
            notification.setVisibility(View.VISIBLE);
            if (NotificationCount.getTotalNotification(ActivityUserRegistration.this) <= 0) {
                notificationcountbutton.setVisibility(View.INVISIBLE);
            } else {
                notificationcountbutton.setVisibility(View.VISIBLE);
                notificationcountbutton.setText(NotificationCount.getTotalNotification(ActivityUserRegistration.this) + "");
            }
        } else {
            notification.setVisibility(View.INVISIBLE);
            notificationcountbutton.setVisibility(View.INVISIBLE);
        }
        if (ConstantsZuma.isNetworkAvailable(this)) {
            try {
                // getCurrentFocus returns null when no view has focus, and the resulting exception
                // is only printed.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("NULL", "NUll :- " + AppSettings.getSp_UserID(ActivityUserRegistration.this));

            // A stored user id counts only when it is non-null, non-empty and not the text "null";
            // then back navigation goes to the landing screen, the local row refills the form and
            // the header buttons are wired.
            if (AppSettings.getSp_UserID(ActivityUserRegistration.this) != null && !AppSettings.getSp_UserID(ActivityUserRegistration.this).equalsIgnoreCase("") && !AppSettings.getSp_UserID(ActivityUserRegistration.this).equalsIgnoreCase("null")) {
                backToMenuFlag = false;
                Offline();

                /**Register Screen Task**/
                new Async_ScreenRegister().execute();
                img_eagleeye.setOnClickListener(this);
                img_friend.setOnClickListener(this);
            } else {
                // New-user path: the state spinner gets the placeholder plus every state from
                // StateCityLgaDB, while city and LGA hold only their placeholders until the state
                // listener fills them.
                StateCityLgaDB stateCityLgaDB = new StateCityLgaDB(ActivityUserRegistration.this);
                ArrayList<StateModel> list_state = (ArrayList<StateModel>) stateCityLgaDB.getAllState();
                StateList.clear();
                StateModel sm = new StateModel();
                sm.setS_name("Please select state");
                StateList.add(sm);
                for (int i = 0; i < list_state.size(); i++) {
                    StateList.add(list_state.get(i)); //  add state list
                }
                spnstate.setAdapter(new StateAdapter(ActivityUserRegistration.this, StateList));
                spnstate.setSelection(0);

                cityList.clear();
                CityModel citymodel = new CityModel();
                citymodel.setCity_name("Please select city");
                cityList.add(citymodel);

                // empty lga list and set default option
                lgaList.clear();
                Lga_Model lgaModel = new Lga_Model();
                lgaModel.setLga_name("Please select lga");
                lgaList.add(lgaModel);

                spncity.setAdapter(new CommonSpinnerListAdapter(ActivityUserRegistration.this, cityList)); //add city list
                spnLga.setAdapter(new LgaAdapter(ActivityUserRegistration.this, lgaList)); //add lga list

                try {
                    // Restores the interest grid from FileCache and seeds InterestAdapter's static
                    // selection list with the ids of the current interests; if reading the cache
                    // throws, the grid is left without an adapter.
                    ArrayList<InterestModel> interestist = new FileCache(getApplicationContext()).getInterestist();
                    ArrayList<InterestModel> currentInterestList = new FileCache(getApplicationContext()).getCurrentInterestList();
                    InterestAdapter.arrayList_item.clear();
                    for (int i = 0; i < currentInterestList.size(); i++) {
                        InterestAdapter.arrayList_item.add(currentInterestList.get(i).getId());
                    }
                    grid_selection_horizontal.setAdapter(new InterestAdapter(ActivityUserRegistration.this, interestist, currentInterestList));  //add interest list
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without network the stored profile still fills the form, but the screen report and
            // the header button wiring are skipped.
            Offline();
        }
        // Listeners are attached only after adapters and restored selections are in place; the
        // state spinner still reports its initial selection once laid out, which firstChange
        // absorbs.
        onclick();
    }


    /**
     * Non-cancelable dialog; Enable sets stayOnPause before opening location settings, so the
     * onPause that follows does not finish this activity, and onResume clears the flag again on
     * return.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.dialog);
        alertDialogBuilder.setTitle("GPS Alert");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder
                .setMessage("Activate location service to use this app")
                .setPositiveButton("Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                stayOnPause = true;
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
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
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }


    /**
     * Fills the form from the single stored RegistrationModel when a user id exists (here only
     * null is excluded); any exception from setOfflineDetails, such as a non-numeric stored
     * position, is printed and leaves the form partly filled.
     */
    void Offline() {
        if (AppSettings.getSp_UserID(ActivityUserRegistration.this) != null) {
            RegistrationModel rm = rdb.getRegistrsationDetails();

            try {
                setOfflineDetails(rm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * backToMenuFlag picks the back behaviour and is set false once a stored user is found;
     * stayOnPause keeps onPause from finishing the activity while the location settings screen is
     * open.
     */
    boolean backToMenuFlag = true;
    boolean stayOnPause = false;

    @Override
    public void onBackPressed() {
        // For a stored user, back sets BackPathManage and opens the landing screen; the onPause
        // that follows then finishes this activity unless stayOnPause is set. A new user simply
        // leaves.
        if (!backToMenuFlag) {
            BackPathManage.backManage = true;
            startActivity(new Intent(ActivityUserRegistration.this, LandingFragmentForRegistration.class));
        } else {
            finish();
        }

    }

    /**
     * Restores every field from the stored row: text fields, the four radio pairs, the interest
     * boxes, the interest grid from FileCache, both age spinners, and the state, city and LGA
     * spinners rebuilt from StateCityLgaDB. It relies on list and list_second already existing and
     * on the stored state, city and LGA values being spinner positions.
     */
    private void setOfflineDetails(RegistrationModel rm) throws StreamCorruptedException, ClassNotFoundException, IOException {

        // A stored first name also reveals the vital record button, whose click opens VitalRecord.
        if (rm.getFNAME() != null && !rm.getFNAME().equalsIgnoreCase("")) {
            edtfirstname.setText(rm.getFNAME());
            vitalrecordimg.setVisibility(View.VISIBLE);
        }
        if (rm.getLNAME() != null && !rm.getLNAME().equalsIgnoreCase("")) {
            edtlastname.setText(rm.getLNAME());
        }
        if (rm.getCELL_NUMBER() != null && !rm.getCELL_NUMBER().equalsIgnoreCase("")) {
            edtcellnumber.setText(rm.getCELL_NUMBER());
            oldNumber = edtcellnumber.getText().toString().trim();
        }


        // Only "1" and "2" select a radio; the field is restored along with the image so an
        // unchanged resubmit sends the same code. Any other stored value leaves both buttons
        // unchecked and the field at its default.
        if (rm.getGENDER() != null) {
            if (rm.getGENDER().equalsIgnoreCase("1")) {
                gender = "1";
                radiomale.setImageResource(R.drawable.radiobtn_chacked);
            } else if (rm.getGENDER().equalsIgnoreCase("2")) {
                gender = "2";
                radiofemale.setImageResource(R.drawable.radiobtn_chacked);
            }
        }

        if (rm.getMARRIED() != null) {
            if (rm.getMARRIED().equalsIgnoreCase("1")) {
                MartialStatus = "1";
                radiomarried.setImageResource(R.drawable.radiobtn_chacked);
            } else if (rm.getMARRIED().equalsIgnoreCase("2")) {
                MartialStatus = "2";
                radiosingle.setImageResource(R.drawable.radiobtn_chacked);
            }

        }

        if (rm.getCHILDREN() != null) {
            if (rm.getCHILDREN().equalsIgnoreCase("1")) {
                ChildValue = "1";
                radioyes.setImageResource(R.drawable.radiobtn_chacked);
            } else if (rm.getCHILDREN().equalsIgnoreCase("2")) {
                ChildValue = "2";
                radiono.setImageResource(R.drawable.radiobtn_chacked);
            }
        }
        if (rm.getINDUSTRY() != null) {

            if (rm.getINDUSTRY().equalsIgnoreCase("1")) {
                business = "1";
                radiosmallbusiness.setImageResource(R.drawable.radiobtn_chacked);
            } else if (rm.getINDUSTRY().equalsIgnoreCase("2")) {
                business = "2";
                radiolarge.setImageResource(R.drawable.radiobtn_chacked);
            }
        }

        {
            Log.e("INTERESTED========", "" + rm.getINTERESTED());

            // Each id is stripped of spaces and may check one box: a stored "1, 10" checks
            // household goods and electronics. Ids without a case here check nothing. Every
            // setChecked call fires onCheckedChanged, which rebuilds checkData, so a restored
            // profile can pass validate without the user touching a box. A null INTERESTED throws
            // here and is caught in Offline.
            strArray = rm.getINTERESTED().split(",");


            for (int i = 0; i < strArray.length; i++) {
                System.out.println(strArray[i]);
                Log.e("RECIEVEE====", "==" + strArray[i]);
                String strA = strArray[i];
                String strAA = strA.replace(" ", "");
                Log.e("AVVVVV====", "==" + strAA);
                if (strAA.equalsIgnoreCase("1")) {
                    checkhouseholdgoods.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("4")) {
                    checkentertainment.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("5")) {
                    checkhealth.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("6")) {
                    checktechnology.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("7")) {
                    checkgameapps.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("8")) {
                    checksecurity.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("9")) {
                    checkcloting.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("10")) {
                    checkelectronics.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("11")) {
                    checkpolitics.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("12")) {
                    checkinsurance.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("13")) {
                    checkfurniture.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("14")) {
                    checksocialmedia.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("15")) {
                    checkgeneral.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("16")) {
                    checksports.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("17")) {
                    checkrestaurants.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("18")) {
                    checkfinancial.setChecked(true);
                }
                if (strAA.equalsIgnoreCase("19")) {
                    checkcomputer.setChecked(true);
                }


            }
        }

        StateModel sm = new StateModel();
        sm.setS_name("Please select state");
        StateList.add(sm);

        // Same grid setup as the new-user path in onCreate, but a FileCache failure here
        // propagates to Offline, skipping the age and location restore below.
        ArrayList<InterestModel> interestist = new FileCache(getApplicationContext()).getInterestist();
        ArrayList<InterestModel> currentInterestList = new FileCache(getApplicationContext()).getCurrentInterestList();
        InterestAdapter.arrayList_item.clear();
        for (int i = 0; i < currentInterestList.size(); i++) {
            InterestAdapter.arrayList_item.add(currentInterestList.get(i).getId());
        }
        grid_selection_horizontal.setAdapter(new InterestAdapter(ActivityUserRegistration.this, interestist, currentInterestList));


        // Matches the stored MIN text against list; a stored "25" selects position 8. Without a
        // match posMinAge keeps its previous value, 0 in a fresh activity, which shows "Age".
        RegistrationModel model = rdb.getRegistrsationDetails();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equalsIgnoreCase(model.getMIN().toString().trim())) {
                posMinAge = i;
            }
        }
        edtagerangefirstvalue.setSelection(posMinAge);


        Log.e("MAXXXXXX=========", "==" + model.getMAX());
        Log.e("MAXXXXXX=========", "==" + model.getMAX().replace(" ", ""));
        // Same match for MAX in list_second; a stored "70" selects position 6.
        for (int i = 0; i < list_second.size(); i++) {
            if (list_second.get(i).equalsIgnoreCase(model.getMAX().toString().trim())) {
                posMaxAge = i;
            }
        }
        edtagerangesecondvalue.setSelection(posMaxAge);

        StateCityLgaDB stateCityLgaDB = new StateCityLgaDB(this);
        ArrayList<StateModel> list = (ArrayList<StateModel>) stateCityLgaDB.getAllState();

        {
            //Get state from database and display.
            StateList.clear();
            StateModel sm1 = new StateModel();
            sm1.setS_name("Please select state");
            StateList.add(sm1);
            for (int i = 0; i < list.size(); i++) {

                StateList.add(list.get(i)); //  add state list
            }
            spnstate.setAdapter(new StateAdapter(ActivityUserRegistration.this, StateList));
            // STATE_ID is a spinner position, as written by the save paths and by
            // updateWithOldAccount, so it indexes StateList directly, placeholder included; the
            // S_id at that position drives the city and LGA queries below.
            spnstate.setSelection(Integer.parseInt(model.getSTATE_ID()));


            //get city according to state from database and display
            StateCityLgaDB cityDB = new StateCityLgaDB(this);

            ArrayList<CityModel> listCity = (ArrayList<CityModel>) cityDB.getCityBasedOnState(StateList.get(Integer.parseInt(model.getSTATE_ID())).getS_id());
            cityList.clear();
            CityModel citymodel = new CityModel();
            citymodel.setCity_name("Please select city");
            cityList.add(citymodel);
            for (int i = 0; i < listCity.size(); i++) {
                cityList.add(listCity.get(i));
            }
            spncity.setAdapter(new CommonSpinnerListAdapter(ActivityUserRegistration.this, cityList));
            // CITY_ID and LGA_ID are positions too, valid only because both lists are rebuilt here
            // in the same order with the placeholder first.
            spncity.setSelection(Integer.parseInt(model.getCITY_ID()));


            // get lga and display
            StateCityLgaDB lgaDB = new StateCityLgaDB(this);
            ArrayList<Lga_Model> listlga = (ArrayList<Lga_Model>) lgaDB.getLgaBasedOnState(StateList.get(Integer.parseInt(model.getSTATE_ID())).getS_id());
            lgaList.clear();
            Lga_Model lgamodel = new Lga_Model();
            lgamodel.setLga_name("Please select lga");
            lgaList.add(lgamodel);
            for (Lga_Model lgaModel : listlga) {
                lgaList.add(lgaModel);
            }
            spnLga.setAdapter(new LgaAdapter(ActivityUserRegistration.this, lgaList));
            spnLga.setSelection(Integer.parseInt(model.getLGA_ID()));
        }
    }

    /**
     * Registers the message receiver, then either starts a GCM registration when no id is stored
     * or, when an id exists but the server has not been told, sends it on a background task.
     */
    @SuppressWarnings("deprecation")
    public void setgcmdata() {
        // Make sure the device has the proper dependencies.
        GCMRegistrar.checkDevice(this);
        registerReceiver(mHandleMessageReceiver, new IntentFilter("com.google.android.gcm.demo.app.DISPLAY_MESSAGE"));
        //get GCM registration ID
        regId = GCMRegistrar.getRegistrationId(this);
        if (regId.equals("")) { // check if reg id is already available
            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
        } else { // check of application is not registered
            if (!GCMRegistrar.isRegisteredOnServer(this)) {
                mRegisterTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {

                        ServerUtilities.register(ActivityUserRegistration.this, regId);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mRegisterTask = null;
                    }

                };
                mRegisterTask.execute(null, null, null);
            }
        }
    }

    /**
     * Logs the message extra; an intent without extras makes getExtras return null, and the
     * resulting exception is only printed. The wake lock is acquired and released straight away.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String newMessage = intent.getExtras().getString("message");
                Log.e("NNNN======", "" + newMessage);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            WakeLocker.acquire(ActivityUserRegistration.this);
            // Releasing wake lock
            WakeLocker.release();
        }
    };

    /**
     * Binds every view from the current layout, makes this activity the listener of all seventeen
     * interest boxes, wires the info popup, picks the friend button image for the language, and
     * creates the spinner lists with their placeholders and the RegistrationDB. Call only after
     * the final setContentView.
     */
    public void init() {
        arrayList_item = new ArrayList<>();
        grid_selection_horizontal =  findViewById(R.id.grid_selection_horizontal);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        arry_list_state = new ArrayList<String>();
        arry_list_city = new ArrayList<String>();

        edtcellnumber =  findViewById(R.id.edtcellnumber);
        relativeInfo =  findViewById(R.id.relative_info);
        scrollRegister =  findViewById(R.id.scroll_register);
        relativeMainUserForm =  findViewById(R.id.relative_main_user_form);
        linearFirstname =  findViewById(R.id.linear_firstname);
        edtfirstname =  findViewById(R.id.edtfirstname);
        linearLastname =  findViewById(R.id.linear_lastname);
        edtlastname =  findViewById(R.id.edtlastname);
        linearState =  findViewById(R.id.linear_state);
        spnstate =  findViewById(R.id.spnstate);
        linearCity =  findViewById(R.id.linear_city);
        spncity =  findViewById(R.id.spncity);
        spnLga =  findViewById(R.id.spnLga);

        linearAgerange =  findViewById(R.id.linear_agerange);
        edtagerangefirstvalue =  findViewById(R.id.edtagerangefirstvalue);
        edtagerangesecondvalue =  findViewById(R.id.edtagerangesecondvalue);

        relativeRadioMale =  findViewById(R.id.relative_radio_male);
        radiomale =  findViewById(R.id.radiomale);
        textmale =  findViewById(R.id.textmale);
        radiofemale =  findViewById(R.id.radiofemale);
        textfemale =  findViewById(R.id.textfemale);

        relativeMerriadStatus =  findViewById(R.id.relative_merriad_status);
        radiomarried =  findViewById(R.id.radiomarried);
        textmerried =  findViewById(R.id.textmerried);
        radiosingle =  findViewById(R.id.radiosingle);
        textsingle =  findViewById(R.id.textsingle);
        linearChildren =  findViewById(R.id.linear_children);
        textchildren =  findViewById(R.id.textchildren);
        radioyes =  findViewById(R.id.radioyes);
        textyes =  findViewById(R.id.textyes);
        radiono =  findViewById(R.id.radiono);
        textno =  findViewById(R.id.textno);
        linearIndustry =  findViewById(R.id.linear_industry);
        textindustry =  findViewById(R.id.textindustry);
        radiosmallbusiness =  findViewById(R.id.radiosmallbusiness);
        textsmallbusiness =  findViewById(R.id.textsmallbusiness);
        relativelargebusiness =  findViewById(R.id.relativelargebusiness);
        textlarge =  findViewById(R.id.textlarge);
        radiolarge =  findViewById(R.id.radiolarge);
        textlargebusiness =  findViewById(R.id.textlargebusiness);
        relativeintersest =  findViewById(R.id.relativeintersest);
        textinterest =  findViewById(R.id.textinterest);

        linearSelectionHorizontal =  findViewById(R.id.linear_selection_horizontal);
        relativeBottom =  findViewById(R.id.relative_bottom);
        imagedone =  findViewById(R.id.imagedone);

        notification =  findViewById(R.id.imgnotification);
        txtcellnumber =  findViewById(R.id.txtcellnumber);
        vitalrecordimg =  findViewById(R.id.vitalrecordimg);
        notificationcountbutton = (Button)  findViewById(R.id.notificationcountbutton);
        img_friend =  findViewById(R.id.img_friend);
        img_eagleeye =  findViewById(R.id.img_eagleeye);


        // Hidden until onCreate has checked edit mode.
        notification.setVisibility(View.INVISIBLE);
        questxt = (TextView)  findViewById(R.id.questxt);
        //check box
        checkcloting =  findViewById(R.id.checkclothing);
        checkcloting.setOnCheckedChangeListener(this);
        checkcomputer =  findViewById(R.id.checkcomputer);
        checkcomputer.setOnCheckedChangeListener(this);
        checkelectronics =  findViewById(R.id.checkelectronics);
        checkelectronics.setOnCheckedChangeListener(this);
        checkentertainment =  findViewById(R.id.checkentertainment);
        checkentertainment.setOnCheckedChangeListener(this);
        checkfinancial =  findViewById(R.id.checkfinancial);
        checkfinancial.setOnCheckedChangeListener(this);
        checkfurniture =  findViewById(R.id.checkfurniture);
        checkfurniture.setOnCheckedChangeListener(this);
        checkgameapps =  findViewById(R.id.checkgameapps);
        checkgameapps.setOnCheckedChangeListener(this);
        checkgeneral =  findViewById(R.id.checkgeneral);
        checkgeneral.setOnCheckedChangeListener(this);
        checkhealth =  findViewById(R.id.checkhealth);
        checkhealth.setOnCheckedChangeListener(this);
        checkhouseholdgoods =  findViewById(R.id.checkhouseholdgoods);
        checkhouseholdgoods.setOnCheckedChangeListener(this);
        checkinsurance =  findViewById(R.id.checkinsurance);
        checkinsurance.setOnCheckedChangeListener(this);
        checkpolitics =  findViewById(R.id.checkpolitics);
        checkpolitics.setOnCheckedChangeListener(this);
        checkrestaurants =  findViewById(R.id.checkrestaurants);
        checkrestaurants.setOnCheckedChangeListener(this);
        checksecurity =  findViewById(R.id.checksecurity);
        checksecurity.setOnCheckedChangeListener(this);
        checksocialmedia =  findViewById(R.id.checksocialmedia);
        checksocialmedia.setOnCheckedChangeListener(this);
        checksports =  findViewById(R.id.checksports);
        checksports.setOnCheckedChangeListener(this);
        checktechnology =  findViewById(R.id.checktechnology);
        checktechnology.setOnCheckedChangeListener(this);


        // Opens a full-screen, focusable popup from popup_optional; its close text dismisses it.
        questxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

                final View popupView = inflater.inflate(R.layout.popup_optional, null);

                final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                LinearLayout linearLayout1 = (LinearLayout) popupView.findViewById(R.id.popupFriends);

                CheckBox btnDismiss = (CheckBox) popupView.findViewById(R.id.popupinvitecheckbox);

                TextView dismiss = (TextView) popupView.findViewById(R.id.popupinviteclose);

                dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
            }
        });


        img_friend = (ImageView)findViewById(R.id.img_friend);
        // Same language test as onCreate, choosing a localized friend button image; an unmatched
        // setting gets the default image.
        if (AppSettings.getLanguage(ActivityUserRegistration.this).equalsIgnoreCase("Igbo")) {

            img_friend.setImageResource(R.drawable.btn_friend_igbo);
        } else if (AppSettings.getLanguage(ActivityUserRegistration.this).equalsIgnoreCase("Hausa")) {

            img_friend.setImageResource(R.drawable.btn_friend_hausa);
        } else if (AppSettings.getLanguage(ActivityUserRegistration.this).equalsIgnoreCase("Yoruba")) {

            img_friend.setImageResource(R.drawable.btn_friend_yoruba);
        } else if (AppSettings.getLanguage(ActivityUserRegistration.this).equalsIgnoreCase("Pidgin English")) {

            img_friend.setImageResource(R.drawable.btn_friend_pidgin);

        } else {

            img_friend.setImageResource(R.drawable.btn_friend);


        }


        // These lists are replaced on every init, so any earlier content, including the static
        // InterestListCurrent, is dropped here.
        cityList = new ArrayList<CityModel>();
        StateList = new ArrayList<StateModel>();
        InterestList = new ArrayList<InterestModel>();
        InterestListCurrent = new ArrayList<InterestModel>();
        lgaList = new ArrayList<Lga_Model>();
        Cellnumber = new ArrayList<>();
        // Must exist before Offline runs in onCreate, which reads the stored row through it.
        rdb = new RegistrationDB(this);
        CityModel citymodel = new CityModel();
        citymodel.setCity_name("Please select city");
        cityList.add(citymodel);

        StateModel sm = new StateModel();
        sm.setS_name("Please select state");
        StateList.add(sm);
        // Keeps the keyboard closed while the cell number field is set up.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtcellnumber.getWindowToken(), 0);
    }

    /**
     * Attaches the remaining listeners. Each radio pair responds to both its image and its label
     * with the same handler: the chosen image is checked, its partner unchecked and the code field
     * set, so the two views of a choice cannot disagree.
     */
    public void onclick() {
        vitalrecordimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening VitalRecord pauses this screen, and onPause finishes it because
                // stayOnPause is false at this point.
                Intent intent = new Intent(ActivityUserRegistration.this, VitalRecord.class);
                startActivity(intent);
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        txtcellnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Explains why the cell number is requested, with a single OK button.
                new SingleOptionAlertWithoutTitle(ActivityUserRegistration.this, "Your phone number is required if you or a friend use FindMe during an emergency", "OK", 10);
            }
        });

        // Reports only the tapped position; the ids submitted come from
        // InterestAdapter.arrayList_item.
        grid_selection_horizontal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(ActivityUserRegistration.this, "" + i, Toast.LENGTH_SHORT).show();

            }
        });


        // Married is code "1" and single "2"; setOfflineDetails restores the same codes.
        radiomarried.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isMarried = true;
                isUnmarried = false;

                radiomarried.setImageResource(R.drawable.radiobtn_chacked);
                radiosingle.setImageResource(R.drawable.radiobtn);
                MartialStatus = "1";

            }
        });

        textmerried.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isMarried = true;
                isUnmarried = false;

                radiomarried.setImageResource(R.drawable.radiobtn_chacked);
                radiosingle.setImageResource(R.drawable.radiobtn);
                MartialStatus = "1";
            }
        });

        radiosingle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isMarried = false;
                isUnmarried = true;

                radiomarried.setImageResource(R.drawable.radiobtn);
                radiosingle.setImageResource(R.drawable.radiobtn_chacked);

                MartialStatus = "2";
            }
        });

        textsingle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isMarried = false;
                isUnmarried = true;

                radiomarried.setImageResource(R.drawable.radiobtn);
                radiosingle.setImageResource(R.drawable.radiobtn_chacked);

                MartialStatus = "2";
            }
        });

        // Children yes is code "1", no is "2".
        radioyes.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isChildrenYes = true;
                isChildrenNo = false;

                radioyes.setImageResource(R.drawable.radiobtn_chacked);
                radiono.setImageResource(R.drawable.radiobtn);
                ChildValue = "1";
            }
        });

        textyes.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isChildrenYes = true;
                isChildrenNo = false;

                radioyes.setImageResource(R.drawable.radiobtn_chacked);
                radiono.setImageResource(R.drawable.radiobtn);

                ChildValue = "1";
            }
        });

        radiono.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isChildrenYes = false;
                isChildrenNo = true;

                radioyes.setImageResource(R.drawable.radiobtn);
                radiono.setImageResource(R.drawable.radiobtn_chacked);
                ChildValue = "2";
            }
        });

        textno.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isChildrenYes = false;
                isChildrenNo = true;

                radioyes.setImageResource(R.drawable.radiobtn);
                radiono.setImageResource(R.drawable.radiobtn_chacked);

                ChildValue = "2";
            }
        });


        // Male is code "1", female is "2".
        radiomale.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isMale = true;
                isFemale = false;

                radiomale.setImageResource(R.drawable.radiobtn_chacked);
                radiofemale.setImageResource(R.drawable.radiobtn);

                gender = "1";
            }
        });

        textmale.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isMale = true;
                isFemale = false;

                radiomale.setImageResource(R.drawable.radiobtn_chacked);
                radiofemale.setImageResource(R.drawable.radiobtn);
                gender = "1";
            }
        });


        radiofemale.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isMale = false;
                isFemale = true;

                radiomale.setImageResource(R.drawable.radiobtn);
                radiofemale.setImageResource(R.drawable.radiobtn_chacked);

                gender = "2";
            }
        });

        textfemale.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isMale = false;
                isFemale = true;

                radiomale.setImageResource(R.drawable.radiobtn);
                radiofemale.setImageResource(R.drawable.radiobtn_chacked);

                gender = "2";
            }
        });


        // Set city on selection
        spncity.setOnItemSelectedListener(new OnItemSelectedListener() {
            // Keeps cityID in step with the selection; picking the placeholder gives the id of a
            // CityModel this class never assigns one to.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                cityID = cityList.get(arg2).getCity_id();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Set lgaid on selection
        spnLga.setOnItemSelectedListener(new OnItemSelectedListener() {
            // Same for lgaid; it is sent as lga_id, while the local row stores the spinner
            // position instead.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lgaid = lgaList.get(position).getLga_id();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Small business is code "1", large is "2".
        radiosmallbusiness.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isSmallBusiness = true;
                isLargeBusiness = false;

                radiolarge.setImageResource(R.drawable.radiobtn);
                radiosmallbusiness.setImageResource(R.drawable.radiobtn_chacked);
                business = "1";
            }
        });

        textsmallbusiness.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isSmallBusiness = true;
                isLargeBusiness = false;

                radiolarge.setImageResource(R.drawable.radiobtn);
                radiosmallbusiness.setImageResource(R.drawable.radiobtn_chacked);
                business = "1";
            }
        });

        radiolarge.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isSmallBusiness = false;
                isLargeBusiness = true;

                radiolarge.setImageResource(R.drawable.radiobtn_chacked);
                radiosmallbusiness.setImageResource(R.drawable.radiobtn);
                business = "2";
            }
        });

        textlargebusiness.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isSmallBusiness = false;
                isLargeBusiness = true;

                radiolarge.setImageResource(R.drawable.radiobtn_chacked);
                radiosmallbusiness.setImageResource(R.drawable.radiobtn);
                business = "2";
            }
        });

        // Stores the item text, so the placeholder gives "Age"; the tasks send it unchanged inside
        // the age parameter.
        edtagerangefirstvalue.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                minvalue = edtagerangefirstvalue.getItemAtPosition(arg2).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        edtagerangesecondvalue.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                maxvalue = edtagerangesecondvalue.getItemAtPosition(arg2).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Every selection updates stateId; the first callback, which the spinner delivers for the
        // selection set up in onCreate or setOfflineDetails, is skipped so a restored city and LGA
        // survive. Later changes rebuild both lists from StateCityLgaDB and reset them to their
        // placeholders.
        spnstate.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                stateId = StateList.get(arg2).getS_id();
                state_editID = StateList.get(arg2).getS_id();
                if (firstChange) {
                    setCityList();
                    setLga();
                } else {
                    firstChange = true;
                }

            }

            // Rebuilds lgaList as placeholder plus the LGAs of stateId, copying id and name into
            // new models, and resets the spinner to position 0 so lgaid follows the placeholder
            // until the user picks again.
            private void setLga() {
                lgaList.clear();
                Lga_Model lgamodel = new Lga_Model();
                lgamodel.setLga_name("Please select lga");
                lgaList.add(lgamodel);

                StateCityLgaDB stateCityLgaDB = new StateCityLgaDB(ActivityUserRegistration.this);

                ArrayList<Lga_Model> list = stateCityLgaDB.getLgaBasedOnState(stateId);
                for (int i = 0; i < list.size(); i++) {
                    Lga_Model lm = new Lga_Model();
                    lm.setLga_id(list.get(i).getLga_id());
                    lm.setLga_name(list.get(i).getLga_name());
                    lgaList.add(lm);
                }
                spnLga.setAdapter(new LgaAdapter(ActivityUserRegistration.this, lgaList));
                spnLga.setSelection(0);
            }

            // Rebuilds cityList the same way. It also reselects the minimum age whose text equals
            // minvalue, so "30" gives position 13, before installing the new city adapter at
            // position 0.
            private void setCityList() {
                cityList.clear();
                CityModel citymodel = new CityModel();
                citymodel.setCity_name("Please select city");
                cityList.add(citymodel);

                StateCityLgaDB stateCityLgaDB = new StateCityLgaDB(ActivityUserRegistration.this);
                ArrayList<CityModel> list = stateCityLgaDB.getCityBasedOnState(stateId);
                for (int i = 0; i < list.size(); i++) {
                    CityModel cModel = new CityModel();
                    cModel.setCity_name(list.get(i).getCity_name());
                    cModel.setCity_id(list.get(i).getCity_id());
                    cityList.add(cModel);
                }
                spncity.setSelection(posCity);
                // restore the selected minimum age
                for (int i = 0; i < ActivityUserRegistration.this.list.size(); i++) {
                    if (ActivityUserRegistration.this.list.get(i).equalsIgnoreCase(minvalue)) {
                        posMinAge = i;
                    }
                }
                edtagerangefirstvalue.setSelection(posMinAge);
                spncity.setAdapter(new CommonSpinnerListAdapter(ActivityUserRegistration.this, cityList));
                spncity.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        imagedone.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View view) {

                // Location is read again at submit time; the request is blocked when the latitude
                // text is "null" or both coordinates are exactly 0.0.
                GPSTracker gpsNow = new GPSTracker(getApplicationContext());
                strlat = String.valueOf(gpsNow.getLatitude());
                strlon = String.valueOf(gpsNow.getLongitude());
                if (strlat == null || strlat.equals("null") || (strlat.equals("0.0") && strlon.equals("0.0"))) {
                    ConstantsZuma.errorSuccessAlert(ActivityUserRegistration.this, "We Can't find your location");
                } else {
                    tttt = 1;
                    validate();

                }
            }
        });
    }
    int tttt = 0;


    /**
     * Gate before sending: interests must be ticked and network available; then edit mode goes
     * straight to update_user while otherwise Async_CheckMobileNumber(true) first asks the server
     * about this device. Required text fields and radio choices are not checked here.
     */
    public void validate() {

        // List toString minus its brackets: selected ids [3, 7] become "3, 7", and an empty list
        // becomes an empty string.
        loginToken = InterestAdapter.arrayList_item.toString();
        loginToken = loginToken.substring(1, loginToken.length() - 1);
        Log.e("TOKKKKKKKKKKKKKn===", "" + loginToken);

        // Passes only when checkData holds text other than "null"; an empty value means no
        // interest box is checked.
        if (checkData != "" && !checkData.equalsIgnoreCase("") && checkData != "null" && checkData != null && !checkData.equalsIgnoreCase(null) && !checkData.equalsIgnoreCase("null")) {
            Log.e("checkData", "===" + checkData);


            if (ConstantsZuma.isNetworkAvailable(ActivityUserRegistration.this)) {
                try {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (MainMenu.flag_check_update) {
                    new Async_UpdateuserTask().execute();
                } else {
                    new Async_CheckMobileNumber(true).execute();
                }

            } else {
                ConstantsZuma.errorSuccessAlert(ActivityUserRegistration.this, "" + getResources().getText(R.string.internet_error));
            }

        } else {
            ConstantsZuma.errorSuccessAlert(ActivityUserRegistration.this, "Please select Interest");

        }
    }


    /**
     * Rebuilds checkData from scratch on every change of any box, reading all seventeen states
     * rather than the one passed in, so the order follows this code, not the click order. With
     * only electronics and health checked, the result is their two hints in that order, each
     * followed by a comma.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (checkcloting.isChecked()) {
            categoryData = checkcloting.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checkcomputer.isChecked()) {
            categoryData = checkcomputer.getHint().toString() + ",";

            sbb.append(categoryData);
        }
        if (checkelectronics.isChecked()) {
            categoryData = checkelectronics.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checkentertainment.isChecked()) {
            categoryData = checkentertainment.getHint().toString() + ",";
            sbb.append(categoryData);
        }

        if (checkfinancial.isChecked()) {
            categoryData = checkfinancial.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checkfurniture.isChecked()) {
            categoryData = checkfurniture.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checkgameapps.isChecked()) {
            categoryData = checkgameapps.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checkgeneral.isChecked()) {
            categoryData = checkgeneral.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checkhealth.isChecked()) {
            categoryData = checkhealth.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checkhouseholdgoods.isChecked()) {
            categoryData = checkhouseholdgoods.getHint().toString() + ",";
            sbb.append(categoryData);
        }

        if (checkinsurance.isChecked()) {
            categoryData = checkinsurance.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checkpolitics.isChecked()) {
            categoryData = checkpolitics.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checkrestaurants.isChecked()) {
            categoryData = checkrestaurants.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checksecurity.isChecked()) {
            categoryData = checksecurity.getHint().toString() + ",";
            sbb.append(categoryData);
        }

        if (checksocialmedia.isChecked()) {
            categoryData = checksocialmedia.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checksports.isChecked()) {
            categoryData = checksports.getHint().toString() + ",";
            sbb.append(categoryData);
        }
        if (checktechnology.isChecked()) {
            categoryData = checktechnology.getHint().toString() + ",";
            sbb.append(categoryData);
        }

        // Copies the buffer and then empties it, so the next change starts from nothing.
        checkData = sbb + "";
        sbb.setLength(0);
        Log.e("checkData==============", "" + checkData);

    }


    /**
     * Without network the activity reroutes to the registration landing screen on a cleared task
     * and drops the last tracked path. Unregistering is wrapped because the receiver is registered
     * only by setgcmdata, and unregisterReceiver throws for a receiver that was never registered.
     */
    @Override
    public void onDestroy() {
        AppSettings.setFlagFlag(getApplicationContext(), "1fds");
        if (!ConstantsZuma.isNetworkAvailable(this)) {
            TrackAppPath.removeLastOnePath();
            startActivity(new Intent(ActivityUserRegistration.this, LandingFragmentForRegistration.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        // Unregister reciver
        try {
            unregisterReceiver(mHandleMessageReceiver);
            GCMRegistrar.onDestroy(ActivityUserRegistration.this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Clears stayOnPause on every return, including from location settings, so the next pause
     * finishes the activity again.
     */
    @Override
    protected void onResume() {
        AppSettings.setFlagFlag(getApplicationContext(), "4444");
        stayOnPause = false;
        super.onResume();
    }

    /**
     * Handles an insert_user reply for an existing account: the response object and its
     * user_datails child fill a new local row, AppSettings, the interest lists and the service
     * tables, then a dialog naming the user leads to LandingFragmentActivity. Any JSONException is
     * printed and nothing is shown.
     */
    public void updateWithOldAccount(String strRegisterResp) {
        Log.e("Old account get update", "update :- " + strRegisterResp);
        try {
            JSONObject jSonObjact = new JSONObject(strRegisterResp).getJSONObject("response");
            JSONObject jSonObjact1 = jSonObjact.getJSONObject("user_datails");
            AppSettings.setSp_UserID(ActivityUserRegistration.this, jSonObjact.getString("userID"));

            RegistrationModel rm = new RegistrationModel();
            loginToken = "";
            rm.setTASK("insert_user");
            rm.setREQ(req);
            rm.setFNAME(jSonObjact1.getString("efname"));
            rm.setLNAME(jSonObjact1.getString("elname"));

            String strFName = jSonObjact1.getString("efname");
            String strLName = jSonObjact1.getString("elname");
            StateCityLgaDB stateCityLgaDB = new StateCityLgaDB(ActivityUserRegistration.this);
            ArrayList<StateModel> list_state = (ArrayList<StateModel>) stateCityLgaDB.getAllState();
            // State, city and LGA arrive as server ids; each is turned into a name, found by name
            // in its database list, and stored as that index plus one to match the spinner
            // placeholder. A state at index 4 is stored as STATE_ID "5". When no name matches, the
            // position keeps its previous value before the increment.
            String strState = stateCityLgaDB.getStateNameFromID(jSonObjact1.getString("estateid"));
            Log.e("devvvvv", "ecountryid" + jSonObjact1.getString("ecountryid"));
            for (int i = 0; i < list_state.size(); i++) {
                if (list_state.get(i).getS_name().equalsIgnoreCase(strState)) {
                    posState = i;
                    break;
                }
            }

            posState = posState + 1;

            rm.setSTATE_ID(posState + "");
            StateCityLgaDB cityDB = new StateCityLgaDB(this);
            ArrayList<CityModel> listCity = (ArrayList<CityModel>) cityDB.getCityBasedOnState(jSonObjact1.getString("estateid"));

            String strCity = cityDB.getCityNameFromID(jSonObjact1.getString("ecityid"));
            Log.e("devvvvv", "ecountryid1" + jSonObjact1.getString("ecountryid"));
            for (int i = 0; i < listCity.size(); i++) {
                if (listCity.get(i).getCity_name().equalsIgnoreCase(strCity)) {
                    posCity = i;
                    break;
                }
            }

            posCity = posCity + 1;
            rm.setCITY_ID(posCity + "");

            StateCityLgaDB lgaDB = new StateCityLgaDB(this);
            ArrayList<Lga_Model> listLga = (ArrayList<Lga_Model>) lgaDB.getLgaBasedOnState(jSonObjact1.getString("estateid"));
            String strLga = cityDB.getLgaNameFromID(jSonObjact1.getString("elgaid"));
            Log.e("devvvvv", "ecountryid2" + jSonObjact1.getString("ecountryid"));


            for (int i = 0; i < listLga.size(); i++) {
                if (listLga.get(i).getLga_name().equalsIgnoreCase(strLga)) {
                    poslga = i;
                    break;
                }
            }

            poslga = poslga + 1;
            rm.setLGA_ID(poslga + "");

            // eagerange is split on commas: "[25,70]" gives MIN "25" and MAX "70" for the row, and
            // the substring calls below also set minvalue to "25" and maxvalue to "70".
            String strAge[] = jSonObjact1.getString("eagerange").split(",");

            for (int i = 0; i < strAge.length; i++) {
                Log.e("RECIEVEE====", "==" + strAge[0]);
                Log.e("RECIEVEE====", "==" + strAge[1]);

                rm.setMIN(strAge[0].replace("[", "").trim());
                rm.setMAX(strAge[1].replace("]", "").trim());
            }
            minvalue  = strAge[0];
            minvalue = minvalue.substring(1);
            maxvalue = strAge[1];
            maxvalue = maxvalue.substring(0, maxvalue.length() - 1);
            Log.e("countryyyyyyyyy", "dev" + jSonObjact1.getString("egender"));
            rm.setGENDER(jSonObjact1.getString("egender"));
            rm.setMARRIED(jSonObjact1.getString("eismarried"));
            rm.setCHILDREN(jSonObjact1.getString("echild"));
            rm.setINTERESTED(jSonObjact1.getString("einterest"));
            loginToken = jSonObjact1.getString("einterest");
            rm.setINDUSTRY(jSonObjact1.getString("eindustry"));
            rm.setDEVICE_ID("" + AppSettings.getFCM_Token(ActivityUserRegistration.this));
            rm.setDEVICE_TYPE("Android");
            rm.setCELL_NUMBER(jSonObjact1.getString("ecellnumber"));
            AppSettings.setMobile(ActivityUserRegistration.this, jSonObjact1.getString("ecellnumber"));
            rm.setEMEI("" + SplashFragmentActivity.imeiNumber);
            rdb.clearRegistrationDetails();
            rdb.addRegistration(rm);

            /* check and add interest */
            String[] latLogArray = loginToken.split(",");
            // Splits einterest into ids, stripping "[" from the first piece and "]" from the last:
            // "[3,7,9]" yields 3, 7 and 9. Spaces are kept as given.
            InterestListCurrent.clear();
            for (int i = 0; i < latLogArray.length; i++) {
                String st = latLogArray[i];
                if (i == 0) {
                    String sString = st.replace("[", "");
                    InterestModel model = new InterestModel();
                    model.setId(sString);
                    InterestListCurrent.add(model);
                } else if (i == latLogArray.length - 1) {
                    String sString = st.replace("]", "");
                    InterestModel model = new InterestModel();
                    model.setId(sString);
                    InterestListCurrent.add(model);
                } else {
                    InterestModel model = new InterestModel();
                    model.setId(st);
                    InterestListCurrent.add(model);
                }
            }


            // Replaces the shared adapter selection so the grid and the next submit match the
            // restored interests.
            InterestAdapter.arrayList_item.clear();
            for (int i = 0; i < InterestListCurrent.size(); i++) {

                InterestAdapter.arrayList_item.add(InterestListCurrent.get(i).getId());
            }
            try {
                // Save failures are only printed; the login continues.
                new FileCache(getApplicationContext()).saveInterestList(InterestList);
                new FileCache(getApplicationContext()).saveCurrentInterestList(InterestListCurrent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //store all detail to database...
            AppSettings.setMhid(ActivityUserRegistration.this, "" + jSonObjact1.getString("mhid"));
            AppSettings.setMediCon1(ActivityUserRegistration.this, jSonObjact1.getString("medical_condition1"));
            AppSettings.setMediCon2(ActivityUserRegistration.this, jSonObjact1.getString("medical_condition2"));
            AppSettings.setMedication1(ActivityUserRegistration.this, jSonObjact1.getString("medication1"));
            AppSettings.setMedication2(ActivityUserRegistration.this, jSonObjact1.getString("medication2"));
            AppSettings.setMedication3(ActivityUserRegistration.this, jSonObjact1.getString("medication3"));
            AppSettings.setPriDoc(ActivityUserRegistration.this, jSonObjact1.getString("pri_doctor"));
            AppSettings.setPhNo(ActivityUserRegistration.this, jSonObjact1.getString("phone"));
            AppSettings.setComment(ActivityUserRegistration.this, jSonObjact1.getString("comments"));

            // Both service tables are emptied and refilled from user_types and service_provider,
            // so rows from a previous account do not survive.
            ServiceUtilityDB db = new ServiceUtilityDB(ActivityUserRegistration.this);
            db.deleteAllServiceComplaints(); // clear all list
            db.deleteAllUtilities();

            JSONObject jsonObject = jSonObjact.getJSONObject("user_type_list");
            JSONArray jsonArray = jsonObject.getJSONArray("user_types");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                db.addServiceComplaint(jsonObject1.getString("utype_id"),jsonObject1.getString("utype_name"),jsonObject1.getString("comp_id"));
            }

            JSONArray jsonArray1 = jsonObject.getJSONArray("service_provider");
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObjectUtility = jsonArray1.getJSONObject(i);
                db.addUtility(jsonObjectUtility.getString("provider_id"), jsonObjectUtility.getString("provider_name"), jsonObjectUtility.getString("comp_id"), jsonObjectUtility.getString("utype_id"));
            }

            // Non-cancelable, so the user must press Ok, which opens the landing screen on a
            // cleared task and finishes this one.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(ActivityUserRegistration.this);
            builder1.setMessage(Html.fromHtml("Logged in as " + strFName + " " + strLName));
            builder1.setPositiveButton(
                    "Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent mIntent = new Intent(ActivityUserRegistration.this, LandingFragmentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            startActivity(mIntent);
                            finish();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.setCancelable(false);
            alert11.show();

        } catch (JSONException e) {

            e.printStackTrace();
        }


    }


    // latitude and longitude

    private class updateAppUserLocation extends AsyncTask<String, String, String> {


        /**
         * Posts the user id and current coordinates after a new registration; the reply in this
         * field is only logged, and failures are logged too.
         */
        String responseOffer = "";

        String user_id;

        /**
         * Takes the id from the insert_user reply, because the caller starts this task before that
         * id is written to AppSettings.
         */
        public updateAppUserLocation(String user_id) {
            this.user_id = user_id;
        }

        @Override
        protected void onPreExecute() {
            // Shows the shared progress dialog; onPostExecute stops it whatever the outcome.
            DialogProgressCustom.getInstance().startProgressDialog(ActivityUserRegistration.this, true);
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("Task", "updateAppUserLocation"));
                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
                nameValuePairs.add(new BasicNameValuePair("latitude", strlat));
                nameValuePairs.add(new BasicNameValuePair("longitude", strlon));

                responseOffer = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);
                Log.e("responseeeeee", "" + responseOffer);
                Log.e("namepaer", "" + nameValuePairs);
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            DialogProgressCustom.getInstance().stopProgressDialog();
        }
    }

    /* Async task  For  edituser/*/
    public class Async_UpdateuserTask extends AsyncTask<Integer, Integer, Integer> {

        /**
         * Set by any exception in doInBackground, network failure or otherwise, and turns
         * onPostExecute into the internet error message.
         */
        boolean offlineFlag = false;

        String strRegisterResp = "";

        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogProgressCustom.getInstance().startProgressDialog(ActivityUserRegistration.this, true);

        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // Sends update_user built from the fields and views as they stand when the background
            // work runs.
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("Task", "update_user"));
                nameValuePairs.add(new BasicNameValuePair("user_id", AppSettings.getSp_UserID(ActivityUserRegistration.this) + ""));
                nameValuePairs.add(new BasicNameValuePair("f_name", edtfirstname.getText().toString().trim() + ""));
                nameValuePairs.add(new BasicNameValuePair("l_name", edtlastname.getText().toString().trim() + ""));
                nameValuePairs.add(new BasicNameValuePair("state_id", stateId));
                nameValuePairs.add(new BasicNameValuePair("city_id", cityID));
                List<String> tempList = new ArrayList<>();
                tempList.add(minvalue);
                tempList.add(maxvalue);
                // The age list is flattened without brackets or spaces: ["25", "70"] becomes
                // "25,70".
                nameValuePairs.add(new BasicNameValuePair("age", tempList.toString().replace("[", "").replace("]", "").replace(" ", "") + ""));
                nameValuePairs.add(new BasicNameValuePair("gender", gender));
                nameValuePairs.add(new BasicNameValuePair("married", MartialStatus));
                nameValuePairs.add(new BasicNameValuePair("children", ChildValue));


                loginTokenn = InterestAdapter.arrayList_item.toString();
                loginTokenn = loginTokenn.substring(1, loginTokenn.length() - 1);
                // Drops checkData's trailing comma; validate ensures it is non-empty, otherwise
                // substring would throw and be reported as offline.
                interestresult = checkData.substring(0, checkData.length() - 1);
                Log.e("==============", "" + interestresult);
                nameValuePairs.add(new BasicNameValuePair("interested", "" + interestresult));

                nameValuePairs.add(new BasicNameValuePair("industry", business));
                nameValuePairs.add(new BasicNameValuePair("device_id", "" + AppSettings.getFCM_Token(ActivityUserRegistration.this)));
                nameValuePairs.add(new BasicNameValuePair("device_type", "Android"));
                nameValuePairs.add(new BasicNameValuePair("lga_id", lgaid));
                nameValuePairs.add(new BasicNameValuePair("cell_number", edtcellnumber.getText().toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("mob_imei", SplashFragmentActivity.imeiNumber));
                strRegisterResp = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);
                Log.e("UppppRES", "RESPONSE===" + strRegisterResp);
                Log.e("UPPPP+=====", "nameValuePairs===" + nameValuePairs);
            } catch (Exception e) {
                e.printStackTrace();
                offlineFlag = true;
            }
            return null;
        }

        @SuppressLint({"NewApi", "ShowToast"})
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            DialogProgressCustom.getInstance().stopProgressDialog();

            if (!offlineFlag) {
                {
                    try {
                        JSONObject jSonObjact = new JSONObject(strRegisterResp);
                        RegistrationModel rm = new RegistrationModel();
                        if (jSonObjact.getString("error").equalsIgnoreCase("0")) {
                            JSONObject jsonObject = jSonObjact.getJSONObject("response");
                            new DisplayToast(ActivityUserRegistration.this.getApplicationContext(), jsonObject.getString("message"));
                            AppSettings.setSp_UserID(ActivityUserRegistration.this, jsonObject.getString("userID"));
                            Log.e("user_detailssssssss1111", "" + jsonObject.getJSONObject("user_details"));
                            JSONObject jsonObject1 = jsonObject.getJSONObject("user_details");
                            AppSettings.setcuntriy(ActivityUserRegistration.this,jsonObject1.getString("ecountryid"));
                            rm.setTASK("insert_user");
                            rm.setREQ(req);
                            rm.setFNAME(edtfirstname.getText().toString().trim());
                            rm.setLNAME(edtlastname.getText().toString().trim());
                            rm.setSTATE_ID(spnstate.getSelectedItemPosition() + "");
                            rm.setCITY_ID(spncity.getSelectedItemPosition() + "");
                            rm.setMIN(minvalue);
                            rm.setMAX(maxvalue);
                            rm.setGENDER(gender);
                            rm.setMARRIED(MartialStatus);
                            rm.setCHILDREN(ChildValue);
                            rm.setINTERESTED(interestresult);
                            rm.setINDUSTRY(business);
                            rm.setDEVICE_ID("" + AppSettings.getFCM_Token(ActivityUserRegistration.this));
                            rm.setDEVICE_TYPE("Android");
                            rm.setLGA_ID(spnLga.getSelectedItemPosition() + "");
                            rm.setCELL_NUMBER(edtcellnumber.getText().toString().trim());
                            AppSettings.setMobile(ActivityUserRegistration.this,edtcellnumber.getText().toString().trim());
                            rm.setEMEI("" + SplashFragmentActivity.imeiNumber);
                            rdb.clearRegistrationDetails();
                            rdb.addRegistration(rm);
                            ServiceUtilityDB sd = new ServiceUtilityDB(ActivityUserRegistration.this);
                            sd.deleteAllServiceComplaints();
                            ServiceUtilityDB db = new ServiceUtilityDB(ActivityUserRegistration.this);
                            JSONObject jsonObjectRR = jsonObject.getJSONObject("user_type_list");
                            Log.e("JASON====", "++===" + jsonObjectRR);
                            JSONArray jsonArray = jsonObjectRR.getJSONArray("user_types");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1R = jsonArray.getJSONObject(i);
                                db.addServiceComplaint(jsonObject1R.getString("utype_id"), jsonObject1R.getString("utype_name"), jsonObject1R.getString("comp_id"));
                            }
                            DialogProgressCustom.getInstance().stopProgressDialog();

                            // Sets the same shared BackPathManage flag that onBackPressed sets.
                            BackPathManage.backManage = true;

                        } else {
                            ConstantsZuma.errorSuccessAlert(ActivityUserRegistration.this, "Fail to Update");
                            DialogProgressCustom.getInstance().stopProgressDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                ConstantsZuma.errorSuccessAlert(ActivityUserRegistration.this, ""
                        + getResources().getText(R.string.internet_error));
            }


        }
    }

    /* Async task  For  adduser */
    public class Async_RegistrationTask extends AsyncTask<Integer, Integer, Integer> {
        /**
         * Holds the local row built after a successful insert_user; strRegisterResp stays empty
         * when the request throws, which makes onPostExecute fail to parse it and show
         * "Registration Failed".
         */
        RegistrationModel rm = new RegistrationModel();

        String strRegisterResp = "";

        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogProgressCustom.getInstance().startProgressDialog(ActivityUserRegistration.this, true);

        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // Sends insert_user with req, the form fields and the medical details kept in
            // AppSettings.
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("Task", "insert_user"));
                nameValuePairs.add(new BasicNameValuePair("req", req));
                nameValuePairs.add(new BasicNameValuePair("f_name", edtfirstname.getText().toString().trim() + ""));
                nameValuePairs.add(new BasicNameValuePair("l_name", edtlastname.getText().toString().trim() + ""));
                nameValuePairs.add(new BasicNameValuePair("state_id", stateId));
                nameValuePairs.add(new BasicNameValuePair("city_id", cityID));
                List<String> tempList = new ArrayList<>();
                tempList.add(minvalue);
                tempList.add(maxvalue);
                // Unlike the update task, spaces are kept here: ["25", "70"] becomes "25, 70".
                nameValuePairs.add(new BasicNameValuePair("age", tempList.toString().replace("[", "").replace("]", "") + ""));
                nameValuePairs.add(new BasicNameValuePair("gender", gender));
                nameValuePairs.add(new BasicNameValuePair("married", MartialStatus));
                nameValuePairs.add(new BasicNameValuePair("children", ChildValue));
                nameValuePairs.add(new BasicNameValuePair("medi_cond_1", AppSettings.getMediCon1(ActivityUserRegistration.this)));
                nameValuePairs.add(new BasicNameValuePair("medi_cond_2", AppSettings.getMediCon2(ActivityUserRegistration.this)));
                nameValuePairs.add(new BasicNameValuePair("medication1", AppSettings.getMedication1(ActivityUserRegistration.this)));
                nameValuePairs.add(new BasicNameValuePair("medication2", AppSettings.getMedication2(ActivityUserRegistration.this)));
                nameValuePairs.add(new BasicNameValuePair("medication3", AppSettings.getMedication3(ActivityUserRegistration.this)));
                nameValuePairs.add(new BasicNameValuePair("primary_doctor", AppSettings.getPriDoc(ActivityUserRegistration.this)));
                nameValuePairs.add(new BasicNameValuePair("phone_number", AppSettings.getPhNo(ActivityUserRegistration.this)));
                nameValuePairs.add(new BasicNameValuePair("comments", AppSettings.getComment(ActivityUserRegistration.this)));

                // Recomputed so onPostExecute can rebuild InterestListCurrent from the selection
                // as submitted.
                loginToken = InterestAdapter.arrayList_item.toString();
                loginToken = loginToken.substring(1, loginToken.length() - 1);

                Log.e("TOKENINT=====", "loginToken====" + loginToken);
                interestresult = checkData.substring(0, checkData.length() - 1);
                Log.e("==============", "" + interestresult);
                nameValuePairs.add(new BasicNameValuePair("interested", "" + interestresult));


                nameValuePairs.add(new BasicNameValuePair("industry", business));
                nameValuePairs.add(new BasicNameValuePair("device_id", "" + AppSettings.getFCM_Token(ActivityUserRegistration.this)));
                nameValuePairs.add(new BasicNameValuePair("device_type", "Android"));
                nameValuePairs.add(new BasicNameValuePair("lga_id", lgaid));
                nameValuePairs.add(new BasicNameValuePair("cell_number", edtcellnumber.getText().toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("mob_imei", SplashFragmentActivity.imeiNumber));
                strRegisterResp = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);
                Log.e("RESPONSE====", "RS===" + strRegisterResp);
                Log.e("REGGGG+=====", "nameValuePairs===" + nameValuePairs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * On error "0": shows the server message, posts the location for the returned userID when
         * online, then either hands the whole reply to updateWithOldAccount (updateFlag set by the
         * Yes choice) or saves this form as the local row, rebuilds the interest lists and service
         * tables, and opens LandingFragmentActivity on a cleared task.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            DialogProgressCustom.getInstance().stopProgressDialog();
            try {
                JSONObject jSonObjact = new JSONObject(strRegisterResp);
                if (jSonObjact.getString("error").equalsIgnoreCase("0")) {
                    Log.e("rrrrrrrdev", ""+jSonObjact.getJSONObject("response"));
                    JSONObject jsonObject = jSonObjact.getJSONObject("response");
                    new DisplayToast(ActivityUserRegistration.this.getApplicationContext(), jsonObject.getString("message"));
                    String userid =jsonObject.getString("userID");
                    Log.e("useridddd",""+userid);
                    if (ConstantsZuma.isNetworkAvailable(ActivityUserRegistration.this)) {
                        new updateAppUserLocation(userid).execute();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }
                    if(updateFlag){
                        updateWithOldAccount(strRegisterResp);
                        updateFlag = false;
                    }else {
                        AppSettings.setSp_UserID(ActivityUserRegistration.this, jsonObject.getString("userID"));

                        rm.setTASK("insert_user");
                        rm.setREQ(req);
                        rm.setFNAME(edtfirstname.getText().toString().trim());
                        rm.setLNAME(edtlastname.getText().toString().trim());
                        rm.setSTATE_ID(spnstate.getSelectedItemPosition() + "");
                        rm.setCITY_ID(spncity.getSelectedItemPosition() + "");
                        rm.setMIN(minvalue);
                        rm.setMAX(maxvalue);
                        rm.setGENDER(gender);
                        rm.setMARRIED(MartialStatus);
                        rm.setCHILDREN(ChildValue);
                        rm.setINTERESTED(interestresult);
                        rm.setINDUSTRY(business);
                        rm.setDEVICE_ID("" + AppSettings.getFCM_Token(ActivityUserRegistration.this));
                        rm.setDEVICE_TYPE("Android");
                        rm.setLGA_ID(spnLga.getSelectedItemPosition() + "");
                        rm.setCELL_NUMBER(edtcellnumber.getText().toString().trim());
                        rm.setEMEI("" + SplashFragmentActivity.imeiNumber);
                        rdb.clearRegistrationDetails();
                        rdb.addRegistration(rm);

                        /* check and add interest */
                        String[] latLogArray = loginToken.split(",");
                        // loginToken such as "3, 7" splits into "3" and " 7"; the leading space
                        // stays in the id, and the bracket stripping finds nothing to remove.
                        InterestListCurrent.clear();
                        for (int i = 0; i < latLogArray.length; i++) {
                            String st = latLogArray[i];
                            if (i == 0) {
                                String sString = st.replace("[", "");
                                InterestModel model = new InterestModel();
                                model.setId(sString);
                                InterestListCurrent.add(model);
                            } else if (i == latLogArray.length - 1) {
                                String sString = st.replace("]", "");
                                InterestModel model = new InterestModel();
                                model.setId(sString);
                                InterestListCurrent.add(model);
                            } else {
                                InterestModel model = new InterestModel();
                                model.setId(st);
                                InterestListCurrent.add(model);
                            }
                        }
                        InterestAdapter.arrayList_item.clear();
                        for (int i = 0; i < InterestListCurrent.size(); i++) {
                            InterestAdapter.arrayList_item.add(InterestListCurrent.get(i).getId());
                        }
                        try {
                            new FileCache(getApplicationContext()).saveInterestList(InterestList);
                            new FileCache(getApplicationContext()).saveCurrentInterestList(InterestListCurrent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Service tables are replaced the same way as in updateWithOldAccount.
                        ServiceUtilityDB db = new ServiceUtilityDB(ActivityUserRegistration.this);
                        db.deleteAllServiceComplaints(); // clear all list
                        db.deleteAllUtilities();

                        JSONObject jsonObject1 = jsonObject.getJSONObject("user_type_list");
                        JSONArray jsonArray = jsonObject1.getJSONArray("user_types");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject11 = jsonArray.getJSONObject(i);
                            db.addServiceComplaint(jsonObject11.getString("utype_id"),jsonObject11.getString("utype_name"),jsonObject11.getString("comp_id"));
                        }
                        JSONArray jsonArrayUtility = jsonObject1.getJSONArray("service_provider");
                        for (int i = 0; i < jsonArrayUtility.length(); i++) {
                            JSONObject jsonObjectUtility = jsonArrayUtility.getJSONObject(i);
                            db.addUtility(jsonObjectUtility.getString("provider_id"), jsonObjectUtility.getString("provider_name"), jsonObjectUtility.getString("comp_id"), jsonObjectUtility.getString("utype_id"));
                        }

                        Intent makeIntent = new Intent(ActivityUserRegistration.this, LandingFragmentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(makeIntent);
                        finish();

                    }



                } else {
                    // Any other error code ends here, and so does any exception, including an
                    // empty reply, through the catch below.
                    ConstantsZuma.errorSuccessAlert(ActivityUserRegistration.this, "Registration Failed");

                }

            } catch (Exception e) {
                e.printStackTrace();
                ConstantsZuma.errorSuccessAlert(ActivityUserRegistration.this, "Registration Failed");
            }
        }
    }

    public class Async_ScreenRegister extends AsyncTask<Void, Void, Void> {

        /**
         * Sends a screen impression GET for the stored user id; the reply and offlineFlag are not
         * read afterwards.
         */
        String response = "";
        boolean offlineFlag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                response = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=Add_ScreenImpression_New&screen_id=" + 13 + "&u_id=" + AppSettings.getSp_UserID(ActivityUserRegistration.this));
            } catch (Exception e) {
                e.printStackTrace();
                offlineFlag = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    public class Async_CheckMobileNumber extends AsyncTask<Integer, Integer, Integer> {
        /**
         * Asks the server about this device's IMEI and routes the submit; flag chooses between
         * offering to reuse the existing account (true, as validate passes it) and simply
         * rejecting the number (false).
         */
        String ChkMoNo = "";
        boolean offlineFlag = false, flag = false;

        public Async_CheckMobileNumber(boolean flag) {
            this.flag = flag;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogProgressCustom.getInstance().startProgressDialog(ActivityUserRegistration.this, true);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                {
                    // Only the IMEI is sent; the cell number typed in the form is not part of this
                    // check.
                    ChkMoNo = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=CheckMobileNo&mob_imei="+SplashFragmentActivity.imeiNumber);
                }

            } catch (Exception e) {
                e.printStackTrace();
                offlineFlag = true;
            }

            return null;
        }

        /**
         * The reply's error field routes the flow: "0" leads to the already-registered handling,
         * "1" to a plain update or new registration, and any other value closes the activity. An
         * unparsable reply, such as the empty text left by a failed request, is only printed.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            DialogProgressCustom.getInstance().stopProgressDialog();
            if (ConstantsZuma.isNetworkAvailable(ActivityUserRegistration.this)) {
                try {

                    JSONObject jsonObject = new JSONObject(ChkMoNo);
                    if (jsonObject.getString("error").equalsIgnoreCase("0")) {
                        if (flag) {

                            AlertDialog alertDialog = new AlertDialog.Builder(ActivityUserRegistration.this).create();
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.setMessage("Your cell number is already existed. Do you want to continue with this number?");
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Yes reuses the existing account: req "upd" plus updateFlag
                                    // make the registration reply go through updateWithOldAccount.
                                    req = "upd";
                                    updateFlag=true;
                                    new Async_RegistrationTask().execute();

                                }

                            });

                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // No leaves the form open with the keyboard on the cell number
                                    // field so the user can change it.
                                    edtcellnumber.requestFocus();
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(edtcellnumber, InputMethodManager.SHOW_IMPLICIT);
                                    Toast.makeText(ActivityUserRegistration.this, "Please change your cell number.", Toast.LENGTH_SHORT).show();

                                }
                            });
                            alertDialog.show();
                        } else if(!flag) {
                                edtcellnumber.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(edtcellnumber, InputMethodManager.SHOW_IMPLICIT);
                                ConstantsZuma.errorSuccessAlert(ActivityUserRegistration.this, "This number is already registered. Please insert another number.");

                        }

                    } else if (jsonObject.getString("error").equalsIgnoreCase("1")) {
                        // Edit mode updates directly; otherwise a new account is created with req
                        // "new".
                        if (MainMenu.flag_check_update) {
                            new Async_UpdateuserTask().execute();
                        } else {
                            req = "new";
                            new Async_RegistrationTask().execute();
                        }

                    } else {
                        ActivityUserRegistration.this.finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ConstantsZuma.errorSuccessAlert(ActivityUserRegistration.this, "" + getResources().getText(R.string.internet_error));
            }
        }
    }


    /**
     * Only the two header images reach here, and they are wired only for a stored user; each opens
     * its landing screen on a cleared task.
     */
    @Override
    public void onClick(View view) {
        if (view == img_eagleeye) {
            startActivity(new Intent(this, LandingFragmentForRegistration.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        } else if (view == img_friend) {
            startActivity(new Intent(this, LandingFragmentForFriend.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        }

    }


    /**
     * Leaving the screen for anything but the location settings opened by the GPS dialog finishes
     * it, so a later return starts again from onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!stayOnPause) {
            finish();
        }
    }

    /**
     * Writes the same flag value as onCreate and onResume; onStop overwrites it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AppSettings.setFlagFlag(getApplicationContext(),"4444");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppSettings.setFlagFlag(getApplicationContext(),"22222fds");
    }

}
