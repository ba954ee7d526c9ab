/*
 * Builds a form for filing a service complaint: an account or meter number, a complaint category
 * from a resource array, a subcategory list fetched from the server, and a description.
 * initialization picks a locale from the stored language, inflates the layout, reads the GPS
 * position once, wires the navigation buttons and fills the subcategory spinner from the server
 * when online or from the last cached response when offline. onResume copies the fragment
 * arguments into fields through setValues, but only while the GPS provider is on; otherwise it
 * asks the user to enable it. On submit the same checks run, then the report is either posted by
 * Async_ServiceSendToServer, which afterwards reloads the user's complaint list into the local
 * databases, or saved on the device when there is no connection. The shared ReportMessageDataModel
 * is cleared on every back path, and backRedirectFlag decides whether onDestroy still has to do
 * the back-path bookkeeping.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.pelmelia.adstest.SquareImageView;
import com.pelmelia.adstest.StandardBanner;
import com.google.android.gms.ads.AdView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.DisplayToast;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.DashTypePreference;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.BusinessListSPinnerModel;
import elrenor.hawk.security.crimealert.model.ReportMessageDataModel;
import elrenor.hawk.security.crimealert.model.ReportModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.Report_Model;
import elrenor.hawk.security.crimealert.model.SavingReportServiceModel;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.crimealert.model.StateDataModel;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.alert.ImageLoader;
import elrenor.hawk.security.sqlitedatabase.AdImageStoreDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveServiceComplaintreport;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.GPSTracker;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.IncidentNotiFindMe;
import elrenor.hawk.security.utility.UtilityMethods;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReportCrimeFragmentForService class is used for reporting service complaints.
 *
 */
@SuppressLint("InflateParams")
public class ReportCrimeFragmentForService extends BaseFragmentAbstract {

    private final int DELAY_INTERVAL = 50;
    private ImageView addPictureInnerRelativeLayout, img_eagleeye, img_friend,
            imgnotification;
    private ImageView img_eagleeye_report;
    private ImageView img_findme;
    private ImageView imageViewPicture;
    private InputMethodManager imm;
    /**
     * Public and static, so the last value read by getIMEI in onResume is shared by every instance
     * of this fragment.
     */
    public static String imeiNumber = "";
    private final int RESPONSE_ID_REPORT = 104;
    /**
     * Filled by Async_GetCrimeList from the server reply, one entry per element of its "data"
     * array.
     */
    private ArrayList<Report_Model> CrimeListt;
    /**
     * Filled from the same reply, then replaced by the full contents of the read/unread database
     * once that task finishes parsing.
     */
    private ArrayList<ReportModel_ReadUnread> CrimeListReadUnreadd;
    /**
     * Set by the subcategory spinner listener. EKDEPtextname is checked against the "Select
     * Subcategory" placeholder during validation and is sent as ekedp_sub_type.
     */
    String EKDEPID, EKDEPtextname;
    private EditText descriptionEditText;
    ImageView ImageAdVieww;
    String idclicked = "", user_type = "";
    /**
     * Written by Async_GetCrimeList with the server's message when the reply has no error.
     */
    String message = "";
    /**
     * Set by Async_LoadAd.parsecell: true when the first-screen ad was requested, false for the
     * second.
     */
    boolean forAdClick = false;
    private ImageView txt_bottomback;

    /**
     * Filled by Async_LoadAd.parsecell and sent by Async_adClick, so a click report carries the
     * ids of the last ad loaded.
     */
    String campaignID = "", advertise_id = "";
    /**
     * Taken from the "Crime category" argument in setValues and posted as sname.
     */
    String crimeType = "";
    int flagForUpload = 0;
    /**
     * Stays true until a handler itself navigates away or handles BACK. Each of those handlers
     * clears it first, so onDestroy does not run the back-path bookkeeping a second time.
     */
    boolean backRedirectFlag = true;
    //location variables
    GPSTracker gps;
    /**
     * Read once in initialization. setValues turns these values into latt and longg, which are
     * posted and later parsed back for the distance calculation.
     */
    Double lat, lon;
    String strlat, strlon;
    /**
     * Used by onResume to check whether the GPS provider is enabled before the arguments are read.
     */
    LocationManager locationManager;
    AdView mAdview;

    /**
     * spinnerList holds the reportable complaint categories; spinnerEKEDPQueue holds the
     * server-supplied subcategories.
     */
    Spinner spinnerList, spinnerEKEDPQueue;
    Button notificationcountbutton;
    /**
     * Set to 1 by setValues for two complaint categories.
     */
    int hideButton = 0;
    /**
     * Taken from the shared singleton when the fragment object is built, not when its view is
     * created.
     */
    StateDataModel selectedSateData = SharedDataModel.getInstance().getSelectedStateData();
    /**
     * Text of the current category selection. Submit compares it with the localized label fields
     * below to pick spinnerId.
     */
    String spinner_string = "";
    /**
     * Filled from the fragment arguments in setValues, and posted or saved with the report.
     */
    String description = "", type = "", latt = "", longg = "", dash_type = "", send_to = "";
    /**
     * Shared report model from the singleton. This fragment clears its description, and in
     * onDestroy its media files, on the back paths.
     */
    ReportMessageDataModel data = SharedDataModel.getInstance().getReportMessageData();
    private ArrayList<SavingReportServiceModel> SavingReportList;
    /**
     * Parallel to Businesslist: entry i of Businesslist is the name of list[i], and index 0 is the
     * placeholder in both. Spinner positions therefore index straight into list.
     */
    ArrayList<BusinessListSPinnerModel> list;
    ArrayList<String> Businesslist;
    ImageLoader imgLoader;
    FragmentActivity cont;

    /**
     * Its text is sent as ampc_number and must not be empty at submit.
     */
    private EditText edit_Acct_meter;

    /**
     * Category labels for the current language. Each must equal the text of the matching
     * R.array.list_array entry in the same locale, because submit finds the category by comparing
     * the selected text with these fields.
     */
    String selectReportableComplaints;
    String serviceinterupption ;
    String voltage ;
    String loadShedding ;
    String meter ;
    String billing ;
    String disconnection ;
    String delayInConnection ;
    String others;

    /**
     * Code of the chosen category, "10" to "17". If the selected text matches no label, the
     * previous value is kept, which starts as "".
     */
    String spinnerId = "";

    @Override
    @SuppressLint("NewApi")
    public View initialization(LayoutInflater inflater) {

        // This first inflation is replaced in every branch below. Each branch inflates again after
        // it updates the resource configuration, so the layout picks up resources for the chosen
        // locale.
        View v = inflater.inflate(
                R.layout.frag_report_message_for_service, null);

        imgLoader = new ImageLoader(getActivity());

        // Each branch sets the JVM default locale, pushes the same locale into the base context's
        // resources, re-inflates the layout and sets the category labels used to match the spinner
        // text at submit.
        if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
            Locale locale = new Locale("ig");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

            v = inflater.inflate(
                    R.layout.frag_report_message_for_service, null);
            selectReportableComplaints = "Select Reportable Complaints";
            serviceinterupption = "Service Interruption";
            voltage = "Voltage";
            loadShedding = "Load Shedding";
            meter = "Meter";
            billing = "Billing";
            disconnection = "Disconnection";
            delayInConnection = "Delay in Connection";
            others = "Others";


        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
            Locale locale = new Locale("ha");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

            v = inflater.inflate(
                    R.layout.frag_report_message_for_service, null);

            selectReportableComplaints = "Select Reportable Complaints";
            serviceinterupption = "Service Interruption";
            voltage = "Voltage";
            loadShedding = "Load Shedding";
            meter = "Meter";
            billing = "Billing";
            disconnection = "Disconnection";
            delayInConnection = "Delay in Connection";
            others = "Others";

        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
            Locale locale = new Locale("yo");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

            v = inflater.inflate(
                    R.layout.frag_report_message_for_service, null);

            // Unlike the other branches, these labels are not the English texts, so they must
            // equal the entries of the category array as it resolves under this locale.
            selectReportableComplaints = "Mu ikan ninu awon yi";
            serviceinterupption = "wan ti ja ino";
            voltage = "agbara ino";
            loadShedding = "ino ti lo le";
            meter = "meter";
            billing = "iwe ati sanwo";
            disconnection = "wan ti jana";
            delayInConnection = "wan ni so ino";
            others = "Awon to ku";

        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
            // The "Pidgin English" branch uses the locale code "fr" as it stands, so resources
            // resolve from whichever resource folders match that code.
            Locale locale = new Locale("fr");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

            v = inflater.inflate(
                    R.layout.frag_report_message_for_service, null);

            selectReportableComplaints = "Select Reportable Complaints";
            serviceinterupption = "Service Interruption";
            voltage = "Voltage";
            loadShedding = "Load Shedding";
            meter = "Meter";
            billing = "Billing";
            disconnection = "Disconnection";
            delayInConnection = "Delay in Connection";
            others = "Others";

        } else {
            // Any stored language other than the four above, including an unrecognised one, falls
            // through to English.
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

            v = inflater.inflate(
                    R.layout.frag_report_message_for_service, null);

            selectReportableComplaints = "Select Reportable Complaints";
            serviceinterupption = "Service Interruption";
            voltage = "Voltage";
            loadShedding = "Load Shedding";
            meter = "Meter";
            billing = "Billing";
            disconnection = "Disconnection";
            delayInConnection = "Delay in Connection";
            others = "Others";

        }

        edit_Acct_meter = (EditText) v.findViewById(R.id.edit_Acct_meter);

        cont = getActivity();
        //get location from gps
        gps = new GPSTracker(getActivity());

        lat = gps.getLatitude();
        lon = gps.getLongitude();
        // strlat and strlon are plain string copies; the values that are posted come from
        // setValues instead.
        strlat = String.valueOf(lat);
        strlon = String.valueOf(lon);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);


        txt_bottomback = (ImageView) v.findViewById(R.id.txt_bottomback);

        img_eagleeye = (ImageView) v.findViewById(R.id.img_eagleeye);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        img_friend = (ImageView) v.findViewById(R.id.img_friend);
        imgnotification = (ImageView) v.findViewById(R.id.imgnotification);
        descriptionEditText = (EditText) v
                .findViewById(R.id.report_message_desc_edit);
        imageViewPicture = (ImageView) v
                .findViewById(R.id.report_message_added_picture_img);
        img_eagleeye_report = (ImageView) v.findViewById(R.id.img_eagleeye_report);
        img_findme = (ImageView) v.findViewById(R.id.img_findme);
        notificationcountbutton = (Button) v.findViewById(R.id.notificationcountbutton);
        ImageAdVieww = (ImageView) v.findViewById(R.id.ImageAdReportMessage);
        spinnerList = (Spinner) v.findViewById(R.id.spinnrList);
        spinnerEKEDPQueue = (Spinner) v.findViewById(R.id.spinnerEKEDPQueue);

        // Created here so that Async_GetCrimeList can clear and refill them later.
        CrimeListt = new ArrayList<Report_Model>();
        CrimeListReadUnreadd = new ArrayList<ReportModel_ReadUnread>();

        // Clears the shared description each time the view is built, so text from an earlier
        // report is not carried over.
        data.setDescription(null);

        //FOR EKEdp Spinner
        spinnerEKEDPQueue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // position indexes list directly because parseStatus builds list and Businesslist
                // in the same order. Position 0 gives the placeholder, whose id is the text "null"
                // and whose name is "Select Subcategory".
                EKDEPID = list.get(position).getId();
                Log.e("getid position==", "" + EKDEPID);
                EKDEPtextname = list.get(position).getName();
                Log.e("getname position==", "" + EKDEPtextname);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Writes "0" to this stored setting every time the view is created.
        AppSettings.setFlagFlag(getActivity(), "0");

        // Picks the navigation button images for the same language chosen above.
        if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
            img_friend.setImageResource(R.drawable.btn_friend_igbo);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
            img_findme.setImageResource(R.drawable.btn_findme_igbo);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
            img_friend.setImageResource(R.drawable.btn_friend_hausa);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
            img_findme.setImageResource(R.drawable.btn_findme_hausa);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
            img_friend.setImageResource(R.drawable.btn_friend_yoruba);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
            img_findme.setImageResource(R.drawable.btn_findme_yoruba);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
            img_friend.setImageResource(R.drawable.btn_friend_pidgin);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
            img_findme.setImageResource(R.drawable.btn_findme_pidgin);
        } else {
            img_friend.setImageResource(R.drawable.btn_friend);
            img_eagleeye_report.setImageResource(R.drawable.btn_report);
            img_findme.setImageResource(R.drawable.btn_findme);
        }

        mAdview = (AdView) v.findViewById(R.id.admob_service);

        // Online, the subcategories come from a fresh request and the banner is built. Offline,
        // they are rebuilt from the response that the last Async_EKEDPQueue stored.
        if (ConstantsZuma.isNetworkAvailable(getActivity())) {

            new Async_EKEDPQueue().execute();

            SquareImageView bannerImage;
            bannerImage = (SquareImageView) v.findViewById(R.id.sss);
            new StandardBanner(
                    getActivity(), bannerImage, mAdview,
                    "Social Icon ANDROID", "Standard Banner Ads",
                    "YOUR_PUBLISHER_ID", 50, 300, false);
        } else {

            // The first call's result is thrown away; the second is parsed. If nothing parseable
            // was cached, parseStatus leaves only the placeholder, so the spinner offers just
            // "Select Subcategory".
            AppSettings.getSpinnerEKDEPService(getActivity());
            parseStatus(AppSettings.getSpinnerEKDEPService(getActivity()));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_item, Businesslist);

            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Apply the adapter to the spinner
            spinnerEKEDPQueue.setAdapter(adapter);

        }

        // The category entries come from R.array.list_array, resolved under the locale set above,
        // which is why the label fields have to match them.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.list_array, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerList.setAdapter(adapter);

        spinnerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Android also calls this listener for the first selection after layout, so
                // spinner_string holds the text at position 0 before the user touches the spinner.
                spinner_string=spinnerList.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The badge is hidden when the stored count is zero or negative, and shows the number
        // otherwise.
        if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);
        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText(""
                    + NotificationCount.getTotalNotification(getActivity()));
        }

        // The root view is made focusable and given focus so that its key listener receives BACK.
        v.getRootView().setFocusableInTouchMode(true);
        v.getRootView().requestFocus();
        v.getRootView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // BACK is consumed here. It clears the shared description, marks the back flags
                // and hands navigation to TrackAppPath; clearing backRedirectFlag stops onDestroy
                // from repeating that work.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    BackPressedConst.backPressedFlag = true;

                    data.setDescription(null);

                    BackPathManage.backManage = true;
                    TrackAppPath.changePath(getActivity(), null);
                    backRedirectFlag = false;

                    return true;
                }
                return false;
            }
        });

        ImageAdVieww.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                    if (forAdClick) {
                    }

                }
            }
        });

        // Like the other navigation buttons, this clears backRedirectFlag before the replacement
        // so that this fragment's onDestroy skips its back handling. All of them use the same
        // fragment tag.
        img_eagleeye_report.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                backRedirectFlag = false;

                UtilityMethods.replaceFragment(new IncidentReports(),
                        getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(),
                        null);

            }

        });

        img_findme.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                backRedirectFlag = false;

                UtilityMethods.replaceFragment(
                        new ViewGroupFragment(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(),
                        null);

                // The shared static flag is set after the replacement is requested.
                ConstantsServerZuma.flag_findme_click = true;


            }

        });

        img_eagleeye.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                backRedirectFlag = false;

                UtilityMethods.replaceFragment(
                        new MainMenu(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(),
                        null);


            }
        });

        // The on-screen back button takes the same path as hardware BACK: it clears the
        // description, sets backManage and calls TrackAppPath.changePath.
        txt_bottomback.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                backRedirectFlag = false;
                data.setDescription(null);

                BackPathManage.backManage = true;
                TrackAppPath.changePath(getActivity(), null);

            }
        });

        img_friend.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new FriendGroups(),
                        getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(),
                        null);


            }
        });

        imgnotification.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new NotificationList(),
                        getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(),
                        null);


            }
        });

        // The submit button goes to this fragment's onClick override, which picks the online or
        // the offline path.
        v.findViewById(R.id.report_message_submit_btn).setOnClickListener(this);

        // These strings must match what ChooseSelectionForService.SelectionBtnClick holds exactly,
        // ignoring case. Any other value leaves the description field as the layout defines it.
        if (ChooseSelectionForService.SelectionBtnClick
                .equalsIgnoreCase("File Report")) {

            descriptionEditText.setVisibility(View.VISIBLE);

        } else if (ChooseSelectionForService.SelectionBtnClick
                .equalsIgnoreCase("Reqest Response")) {

            descriptionEditText.setVisibility(View.GONE);

        }

        return v;

    }

    /**
     * This is used to get values which is send by parent activity
     */
    private void setValues() {
        // Reads the fragment arguments into fields. onResume calls it only while GPS is enabled,
        // so those fields stay at their defaults until that happens.
        StateDataModel statetData = SharedDataModel.getInstance()
                .getSelectedStateData();
        if (!TextUtils.isEmpty(statetData != null ? statetData.getName() : "")) {


        }

        // Prefixing "" turns a missing argument into the text "null" instead of a null reference.
        // crimeType is read without that prefix, so the arguments must contain "Crime category"
        // for the trim below.
        if (getArguments() != null) {
            crimeType = getArguments().getString("Crime category");
            // This records the description as it is at resume time; the post and the offline save
            // read the EditText again at submit.
            description = descriptionEditText.getText().toString();
            type = ""+getArguments().getString("type");
            // Boxed values are converted here, so for example 6.5 becomes "6.5". These strings are
            // posted and later parsed back with Double.parseDouble.
            latt = ""+lat;
            longg =""+lon;
            dash_type= ""+getArguments().getString("dash_type");
            // Stores dash_type through DashTypePreference as well as keeping it in the field.
            DashTypePreference.setDashType(getActivity(),dash_type);
            send_to=""+getArguments().getString("send_to");
            user_type=""+getArguments().getString("user_type");

            Log.e("uuuuuuuuuuuuuuuuuuuu========",""+dash_type);
            if (!TextUtils.isEmpty(crimeType.trim())) {
                // "Service Complaint" must match exactly, while "Utility Accidents And Repairs" is
                // matched ignoring case; either sets hideButton to 1.
                if (crimeType.equals("Service Complaint")
                        || crimeType.equalsIgnoreCase("Utility Accidents And Repairs")) {

                    hideButton = 1;

                }
            }

        }

    }

    @SuppressLint("NewApi")
    private void showGPSDisabledAlertToUser() {
        // The dialog cannot be dismissed by touching outside it. The user either goes to the
        // location settings or leaves.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity(), R.style.dialog);
        alertDialogBuilder.setTitle("GPS Alert");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder
                .setMessage(
                        "GPS is disabled in your device. Would you like to enable it?")
                .setPositiveButton("Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Opens the system location settings. When the user returns,
                                // onResume runs again and repeats the GPS check.
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                                dialog.dismiss();
                            }
                        }
                );
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    // Cancelling closes the whole host activity, not just this fragment.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        getActivity().finish();
                    }
                }
        );
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    @SuppressLint("StaticFieldLeak")
    public class Async_GetCrimeList extends AsyncTask<String, String, String> {

        String responseOffer = "";
        boolean offlineflag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // GET request with Task get_my_compaints and the stored user id as uid.
                String url = UrlForRequest.url + "Task=" + "get_my_compaints" + "&"
                        + "uid" + "="
                        + AppSettings.getSp_UserID(getActivity());

                responseOffer = HTTPUtils.doHTTPGetRequest(url);

            } catch (Exception e) {
                e.printStackTrace();
                // When the request throws, responseOffer stays "", the JSONObject constructor
                // below throws, and the lists end up cleared with nothing added.
                offlineflag = true;
            }

            // Both lists are cleared before parsing, so a failed or error reply leaves them empty
            // rather than stale.
            CrimeListt.clear();
            CrimeListReadUnreadd.clear();

            try {


                JSONObject jsonobj = new JSONObject(responseOffer);

                String status = jsonobj.getString("error");
                // An "error" value of "1" means failure; the server message is shown and neither
                // database is touched.
                if (status.equalsIgnoreCase("1")) {
                    String msg = jsonobj.getString("message");

                    if (getActivity() != null) {
                        ConstantsZuma.errorSuccessAlert(getActivity(), msg);
                    }

                } else {
                    message = jsonobj.getString("message");
                    // Both databases are emptied before the rows are added, so they end up holding
                    // exactly the complaints in this reply.
                    IncidentReportsDb icd = new IncidentReportsDb();
                    icd.clearAllReports();

                    IncidentReportsReadUnreadDb icd1 = new IncidentReportsReadUnreadDb(getActivity());
                    icd1.clearAllReports();

                    JSONArray jsonArray = jsonobj.getJSONArray("data");
                    for (int index = 0; index < jsonArray.length(); index++) {

                        JSONObject childJsonObject = jsonArray
                                .getJSONObject(index);
                        Report_Model rptModel = new Report_Model();
                        ReportModel_ReadUnread rptModelR = new ReportModel_ReadUnread();

                        // getString throws JSONException when a key is missing; prefixing "" only
                        // turns the value into a String. A single missing key ends the loop and
                        // skips the incident flag below.
                        rptModel.setAudio("" + childJsonObject.getString("audio"));
                        rptModel.setVideo("" + childJsonObject.getString("video"));
                        rptModel.setC_id("" + childJsonObject.getString("c_id"));
                        rptModel.setDescription("" + childJsonObject.getString("description"));
                        rptModel.setImage("" + childJsonObject.getString("image"));
                        rptModel.setLatitude("" + childJsonObject.getString("latitude"));
                        rptModel.setLongitude("" + childJsonObject.getString("longitude"));
                        rptModel.setPosted_on("" + childJsonObject.getString("posted_on"));
                        rptModel.setStatus("" + childJsonObject.getString("status"));
                        rptModel.setTitle("" + childJsonObject.getString("title"));
                        rptModel.setType("" + childJsonObject.getString("type"));
                        rptModel.setShare_flag("" + childJsonObject.getString("share_flag"));

                        CrimeListt.add(rptModel);

                        rptModelR.setC_id("" + childJsonObject.getString("c_id"));
                        rptModelR.setStatus("" + childJsonObject.getString("status"));
                        CrimeListReadUnreadd.add(rptModelR);

                        icd.addReport(rptModel);

                        // The read/unread table was emptied above, so this check only skips c_ids
                        // repeated within the same reply. For example, two elements with c_id "7"
                        // both go into IncidentReportsDb, but only the first gets a read/unread
                        // row.
                        if (!icd1.checkExist("" + childJsonObject.getString("c_id"))) {
                            icd1.addReport(rptModelR);
                        }

                    }
                    // Set only after the whole array has been parsed without a JSON error.
                    IncidentNotiFindMe.setIncidentFlag(getActivity(), "1");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //read unread list
            if (getActivity() != null) {
                // Replaces the parsed read/unread entries with every row of that database, and is
                // skipped when the fragment is detached.
                IncidentReportsReadUnreadDb icd = new IncidentReportsReadUnreadDb(getActivity());

                List<ReportModel_ReadUnread> ContactList = icd.getAllReport();

                CrimeListReadUnreadd.clear();

                for (ReportModel_ReadUnread rptModelR : ContactList) {

                    CrimeListReadUnreadd.add(rptModelR);

                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Activityyyyy", "Activity :- " + getActivity());

        }
    }

    @Override
    public void onDestroy() {

        if (backRedirectFlag) {
            BackPressedConst.backPressedFlag = true;

            // Clears the audio, image, video and description held in the shared report model, so
            // the next report starts empty.
            data.setAudioFile(null);
            data.setImageFile(null);
            data.setDescription(null);
            data.setVideoFile(null);

            BackPathManage.backManage = true;
            backRedirectFlag = false;

            data.setDescription(null);

            BackPathManage.backManage = true;
            TrackAppPath.changePath(getActivity(), null);

        }

        super.onDestroy();
    }

    /**
     * Rebuilds both spinner lists from scratch and puts the placeholder first, so index 0 is
     * always "Select Subcategory" with id "null".
     */
    private void parseStatus(String json) {
        list = new ArrayList<BusinessListSPinnerModel>();
        Businesslist = new ArrayList<String>();


        BusinessListSPinnerModel objdt = new BusinessListSPinnerModel();
        objdt.setId("null");
        objdt.setName("Select Subcategory");
        list.add(objdt);
        Businesslist.add("Select Subcategory");

        try {
            // The expected shape is an object whose "sub_queue" holds an array of {id, name}. For
            // example {"sub_queue":[{"id":"5","name":"A"}]} gives Businesslist ["Select
            // Subcategory","A"] and ids ["null","5"].
            JSONObject jsonobj = new JSONObject(json);
            Log.e("Response====", "get====" + json);
            // Read as text and parsed again, so either a JSON array or a string containing one is
            // accepted.
            String status = jsonobj.getString("sub_queue");
            Log.e("Array===", "" + status);
            JSONArray jsonArray = new JSONArray(status);
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject childJsonObject = jsonArray
                        .getJSONObject(index);
                String id = childJsonObject.getString("id");
                String name = childJsonObject.getString("name");

                Log.e("business=======", id + name);
                BusinessListSPinnerModel obj = new BusinessListSPinnerModel();
                obj.setId(id);
                obj.setName(name);
                list.add(obj);
                // Add values to spinner here
                Businesslist.add(name);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void getServerValues(String responseString, int requestCode, boolean isError, String message) {

    }

    @Override
    public void setServerError(int requestCode, String errorMessage) {

    }


    @Override
    public void onResume() {
        super.onResume();


        // The arguments are copied and the start-up task runs only while the GPS provider is on;
        // otherwise only the alert is shown.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            imeiNumber = getIMEI(getActivity());

            setValues();
            UtilityMethods.doTaskOnAppStart(getActivity());
        } else {
            showGPSDisabledAlertToUser();
        }

    }


    //This method use for get IMEI Number
    public String getIMEI(Context context) {
        TelephonyManager mTelephonyManager;
        mTelephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyManager.getDeviceId();
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, and then this fragment checks the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.report_message_submit_btn:

                if (ConstantsZuma.isNetworkAvailable(getActivity())) {

                    try {

                        // getCurrentFocus can return null when nothing has focus; the catch keeps
                        // that from stopping the submit.
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(), 0);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                    // With a connection the report is posted; without one it is validated the same
                    // way and saved on the device.
                    submitButtonFunc();
                }
                else
                {
                    submitButtonFuncFunc();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: account or meter number, category placeholder, subcategory
     * placeholder, description. The first one that fails shows a toast and nothing is sent.
     */
    private void submitButtonFunc() {

        if (edit_Acct_meter.getText().toString().isEmpty()) {
            new DisplayToast(getActivity(), getString(R.string.enter_any_one));
        } else if (spinner_string.equalsIgnoreCase(selectReportableComplaints)) {
            new DisplayToast(getActivity(), selectReportableComplaints);
        } else if (EKDEPtextname.equalsIgnoreCase("Select Subcategory")) {
            new DisplayToast(getActivity(), "Select Subcategory");
        } else if (descriptionEditText.getText().toString()
                .isEmpty()) {
            new DisplayToast(getActivity(), getString(R.string.desc_empty_msg));
        } else
        {

            //10,11,12,13,14,15,16,17

            if (spinner_string.equalsIgnoreCase(serviceinterupption)) {
                spinnerId = "10";
            } else if (spinner_string.equalsIgnoreCase(voltage)) {
                spinnerId = "11";
            } else if (spinner_string.equalsIgnoreCase(loadShedding)) {
                spinnerId = "12";
            } else if (spinner_string.equalsIgnoreCase(meter)) {
                spinnerId = "13";
            } else if (spinner_string.equalsIgnoreCase(billing)) {
                spinnerId = "14";
            } else if (spinner_string.equalsIgnoreCase(disconnection)) {
                spinnerId = "15";
            } else if (spinner_string.equalsIgnoreCase(delayInConnection)) {
                spinnerId = "16";
            } else if (spinner_string.equalsIgnoreCase(others)) {
                spinnerId = "17";
            }

            new Async_ServiceSendToServer().execute();

        }

    }

    /**
     * Uses the same checks and code mapping as submitButtonFunc, then stores the report through
     * NoInternetSaveServiceComplaintreport instead of posting it.
     */
    private void submitButtonFuncFunc() {

        if (edit_Acct_meter.getText().toString().isEmpty()) {
            new DisplayToast(getActivity(), getString(R.string.enter_any_one));
        } else if (spinner_string.equalsIgnoreCase(selectReportableComplaints)) {
            new DisplayToast(getActivity(), selectReportableComplaints);
        } else if (EKDEPtextname.equalsIgnoreCase("Select Subcategory")) {
            new DisplayToast(getActivity(), "Select Subcategory");
        } else if (descriptionEditText.getText().toString()
                .isEmpty()) {
            new DisplayToast(getActivity(), getString(R.string.desc_empty_msg));
        } else
        {

            //10,11,12,13,14,15,16,17

            if (spinner_string.equalsIgnoreCase(serviceinterupption)) {
                spinnerId = "10";
            } else if (spinner_string.equalsIgnoreCase(voltage)) {
                spinnerId = "11";
            } else if (spinner_string.equalsIgnoreCase(loadShedding)) {
                spinnerId = "12";
            } else if (spinner_string.equalsIgnoreCase(meter)) {
                spinnerId = "13";
            } else if (spinner_string.equalsIgnoreCase(billing)) {
                spinnerId = "14";
            } else if (spinner_string.equalsIgnoreCase(disconnection)) {
                spinnerId = "15";
            } else if (spinner_string.equalsIgnoreCase(delayInConnection)) {
                spinnerId = "16";
            } else if (spinner_string.equalsIgnoreCase(others)) {
                spinnerId = "17";
            }

            // No connection: store the report locally
            NoInternetSaveServiceComplaintreport nsc = new NoInternetSaveServiceComplaintreport(getActivity());

            Log.e("AMPCCCCC====","ampc============"+edit_Acct_meter.getText().toString().trim());

            // Arguments follow the store's parameter order: number, subcategory name, category,
            // description, user id, type, longitude, latitude, send_to, user_type, code,
            // dash_type. Longitude comes before latitude here.
            nsc.SaveReportService(edit_Acct_meter.getText().toString().trim(),
                    EKDEPtextname,crimeType,descriptionEditText.getText().toString(),
                    AppSettings.getSp_UserID(getActivity()),type,longg,latt,send_to,user_type,spinnerId,dash_type);

            // Reads back the id of the row just saved and logs that row's fields for inspection.
            String idfiles=nsc.getLastSaveREPORTNameFromID();
            Log.e("ABCDEF====","" +idfiles);

            Log.e("ABCD====","" + nsc.getSaveREPORTNameFromID("1"));
            Log.e("ABCDEFGHIJK=======", "==" + nsc.getProfilesCount());

            SavingReportList = new ArrayList<SavingReportServiceModel>();
            ArrayList<SavingReportServiceModel> savedReports = nsc.getAllSavedReport(idfiles);
            for(int i=0;i<savedReports.size();i++)
            {
                Log.e("IDDD=====",""+savedReports.get(i).getReport_id());
                Log.e("AMPc=====",""+savedReports.get(i).getAmpcNumber());
                Log.e("eKdep=====",""+savedReports.get(i).getEkedpSubType());
                Log.e("sname=====",""+savedReports.get(i).getSName());
                Log.e("description=====",""+savedReports.get(i).getDescription());
                Log.e("uid=====",""+savedReports.get(i).getUid());
                Log.e("type=====",""+savedReports.get(i).getType());
                Log.e("lati=====",""+savedReports.get(i).getLatitude());
                Log.e("longi=====",""+savedReports.get(i).getLongitude());
                Log.e("Reportable=====",""+savedReports.get(i).getReportable());
                Log.e("DashType=====",""+savedReports.get(i).getDashtype());
                Log.e("sentto=====",""+savedReports.get(i).getSentTo());
                Log.e("type=====",""+savedReports.get(i).getUserType());


            }


            // Resets the category spinner and both text fields after saving. The subcategory
            // spinner keeps its selection.
            spinnerList.setSelection(0);
            edit_Acct_meter.setText("");
            descriptionEditText.setText("");

        }

    }

    @SuppressLint("StaticFieldLeak")
    public class Async_ServiceSendToServer extends AsyncTask<String, String, String> {

        String responseOffer = "";
        boolean offlineFlag = false;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress dialog opened here is closed at the end of onPostExecute, whatever
            // happened to the request.
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(),
                    true);

        }

        @Override
        protected String doInBackground(String... params) {

            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                // Task add_new_crime with the form fields. The category code goes in as reportable
                // and the subcategory name as ekedp_sub_type.
                nameValuePairs.add(new BasicNameValuePair("Task", "add_new_crime"));
                nameValuePairs.add(new BasicNameValuePair("uid", "" + AppSettings.getSp_UserID(getActivity())));
                nameValuePairs.add(new BasicNameValuePair("sname", "" + crimeType));
                nameValuePairs.add(new BasicNameValuePair("ampc_number", ""+edit_Acct_meter.getText().toString()));

                nameValuePairs.add(new BasicNameValuePair("description", "" + descriptionEditText.getText().toString()));
                nameValuePairs.add(new BasicNameValuePair("type", "" + type));
                nameValuePairs.add(new BasicNameValuePair("latitude", "" + latt));
                nameValuePairs.add(new BasicNameValuePair("longitude", "" + longg));
                nameValuePairs.add(new BasicNameValuePair("dash_type", "" + dash_type));
                nameValuePairs.add(new BasicNameValuePair("sent_to", "" + send_to));
                nameValuePairs.add(new BasicNameValuePair("user_type", user_type));
                nameValuePairs.add(new BasicNameValuePair("reportable", spinnerId));
                nameValuePairs.add(new BasicNameValuePair("ekedp_sub_type",EKDEPtextname));


                Log.e("Spinner Id ", "Spinner Id :- " + spinnerId);

                responseOffer = HTTPUtils.doHTTPPostRequest(UrlForRequest.url,
                        nameValuePairs);

            } catch (Exception e) {
                e.printStackTrace();
                // offlineFlag makes onPostExecute skip parsing and only close the dialog.
                offlineFlag = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (!offlineFlag) {

                try {

                    JSONObject jsonobj = new JSONObject(responseOffer);
                    // The outer "response" value is itself JSON text, and its "message" is what
                    // the user sees.
                    String responseString = jsonobj.getString("response");
                    JSONObject jsonObj2 = new JSONObject(responseString);

                    ConstantsZuma.errorSuccessAlert(getActivity(), "" + jsonObj2.getString("message"));

                    // The form is reset only when the reply parses; on a JSON error the entries
                    // stay so they can be sent again.
                    spinnerList.setSelection(0);

                    edit_Acct_meter.setText("");
                    descriptionEditText.setText("");

                    // Distance in kilometres from the report position to a fixed point. It is only
                    // logged.
                    double distance = CalculationByDistance(Double.parseDouble(latt), Double.parseDouble(longg), 23.026141, 72.600660);

                    Log.e("DISTANCE=======", "==" + distance);

                    // Starts the refresh after a successful post, so the local complaint tables
                    // include the new report.
                    new Async_GetCrimeList().execute();

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }

            DialogProgressCustom.getInstance().stopProgressDialog();

        }

    }

    /**
     * Downloads a URL into a file named fs in the "Imagee" folder on external storage, then stores
     * the absolute path as the first ad image when flag is 0 and as the second for any other
     * value.
     */
    public void DownloadImageFile(String DownloadUrl, String fs, int flag) {
        try {

            File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Imagee");
            // mkdir returns false without failing when the folder already exists, so repeat
            // downloads write into the same folder and overwrite a file with the same name.
            folder.mkdir();

            URL url = new URL(DownloadUrl);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            FileOutputStream fos = null;
            InputStream is = null;
            File directorys = new File(folder, fs);
            try {
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.connect();
                fos = new FileOutputStream(new File(folder, fs));
                is = c.getInputStream();

                // Copies in 1024-byte chunks until read returns -1, which marks the end of the
                // stream.
                byte[] buffer = new byte[1024];
                int len1 = 0;
                while ((len1 = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len1);
                }
                fos.close();
            } finally {
                // The finally block closes both streams and the connection even when the copy
                // throws.
                closeQuietly(is);
                closeQuietly(fos);
                c.disconnect();
            }

            // Reached only when the download succeeded; the outer catch swallows any failure, so
            // no path is recorded for a failed download.
            AdImageStoreDb irdb = new AdImageStoreDb(getActivity());

            if (flag == 0) {
                irdb.addFirstImage(directorys.getAbsolutePath());
            } else {
                irdb.addSecondImage(directorys.getAbsolutePath());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores a null argument and swallows IOException, so a failed close in a finally block does
     * not hide the original error.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /////////////////////////////////////Image Ad Download//////////////////////////////////////////
    private class DownloadImageTask extends AsyncTask<String, String, String> {

        int flag;
        String url, fs;

        public DownloadImageTask(String DownloadUrl, String fs, int flag) {

            this.url = DownloadUrl;
            this.fs = fs;
            this.flag = flag;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... aurl) {

            DownloadImageFile(url, fs, flag);

            return null;

        }

        @Override
        protected void onPostExecute(String unused) {

            // Reads back the path that DownloadImageFile just recorded, choosing first or second
            // by the same flag.
            AdImageStoreDb irdb = new AdImageStoreDb(getActivity());

            if (flag == 0)
            {
                // Skipped when the fragment has been detached while the download ran.
                if(getActivity() != null) {
                    ImageAdVieww.setImageURI(Uri.parse(irdb
                            .getFirstImage()));
                }

            }
            else
            {
                if(getActivity() != null) {
                    ImageAdVieww.setImageURI(Uri.parse(irdb
                            .getSecondImage()));
                }
            }
        }

    }

    ///////////////////////////////////////Async Get Ad////////////////////////////////////////////
    @SuppressLint("StaticFieldLeak")
    public class Async_LoadAd extends AsyncTask<String, String, String> {

        String responseOffer = "";
        boolean flag = false;

        Async_LoadAd(boolean flag) {

            this.flag = flag;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // The screen id is sent as it stands.
                String screen_id = "42";

                String sUrl = UrlForRequest.url
                        + "Task=CheckAdsMyWay&screen_id=" + screen_id + "&user_id="
                        + AppSettings.getSp_UserID(getActivity());

                responseOffer = HTTPUtils.doHTTPGetRequest(sUrl);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // parsecell touches views and the database, so it runs only while the fragment is
            // attached.
            if(getActivity() != null) {
                parsecell(responseOffer);
            }

        }

        private void parsecell(String json) {
            try {

                JSONObject json_home = new JSONObject(json);
                String message = json_home.getString("message");

                // Anything other than this exact message means no ad, and nothing else happens.
                if (message.equals("Graphics Ad's availble")) {

                    JSONObject json_data = new JSONObject(json_home.getString("response"));

                    // Stored for Async_adClick, so a later click report names this campaign and
                    // ad.
                    campaignID = json_data.getString("campaignID");
                    advertise_id = json_data.getString("advertise_id");

                    AdImageStoreDb irdb = new AdImageStoreDb(getActivity());

                    if(flag) {
                        forAdClick = true;
                        
                        String firstScreenImageUrl = json_data.getString("firstScreenImageUrl");
                        
                        // When a first image is already stored, the image is loaded from the URL
                        // through ImageLoader. Otherwise it is downloaded and stored first.
                        if (irdb.checkFirstImageExist())
                        {
                            
                            if(getActivity() != null) {
                                imgLoader.DisplayImage(firstScreenImageUrl,
                                        ImageAdVieww);
                            }
                            
                        } else {

                            if(getActivity() != null) {
                                new DownloadImageTask(firstScreenImageUrl, "FirstAd", 0).execute();
                            }

                        }

                    } else {
                        
                        forAdClick = false;
                        String secondScreenImageUrl = json_data.getString("imageUrl");
                        
                        // When a second image is already stored, the stored file is shown without
                        // a new request; otherwise it is downloaded under the name "SecondAd".
                        if (irdb.checkSecondImageExist())
                        {
                            
                            if(getActivity() != null) {
                                ImageAdVieww
                                        .setImageURI(Uri.parse(irdb.getSecondImage()));
                            }
                            
                        } else {

                            if(getActivity() != null) {
                                new DownloadImageTask(secondScreenImageUrl,
                                        "SecondAd", 1).execute();
                            }


                        }
                        
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    ///////////////////////////////////////Async Ad Click////////////////////////////////////////////
    @SuppressLint("StaticFieldLeak")
    public class Async_adClick extends AsyncTask<String, String, String> {

        String responseOffer = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {

                String sUrl = UrlForRequest.url
                        + "Task=addClick&userID="
                        + AppSettings.getSp_UserID(getActivity()) + "&"
                        + "campaignID=" + campaignID + "&" + "adID=" + advertise_id;

                responseOffer = HTTPUtils.doHTTPGetRequest(sUrl);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

        }

    }

    /**
     * Haversine distance in kilometres between two points given in degrees. For example, (0,0) to
     * (0,1) gives dLon ≈ 0.017453 rad, a ≈ 7.615e-5 and c ≈ 0.017453, so the result is about 6371
     * × 0.017453 ≈ 111.19 km.
     */
    public double CalculationByDistance(double Lat1, double Lon1, double Lat2, double Lon2)
    {
        double Radius = 6371;// radius of earth in Km
        double lat1 = Lat1;
        double lat2 = Lat2;
        double lon1 = Lon1;
        double lon2 = Lon2;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2)
                * Math.sin(dLon / 2);
        // atan2 of the two square roots gives the central angle and stays stable when a is close
        // to 0 or 1.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double valueResult = Radius * c;

        return valueResult;
    }

    //////EKEDP Queue get//////
    @SuppressLint("StaticFieldLeak")
    private class Async_EKEDPQueue extends
            AsyncTask<Integer, Integer, Integer> {
        String strResponse = "";

        @Override
        protected void onPreExecute() {

            // The dialog is closed in onPostExecute after the spinner has been filled.
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(),
                    true);
            super.onPreExecute();

        }

        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                String strTaskKey = "Task", strTaskValue = "getSubQueueFromEKEDPQueue";
                String user_id="user_id",crime_type="crime_type";

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair(strTaskKey, strTaskValue));
                nameValuePair.add(new BasicNameValuePair(user_id, ""
                        + AppSettings.getSp_UserID(getActivity())));
                // The crime_type value is sent as it stands.
                nameValuePair.add(new BasicNameValuePair(crime_type, "" +101));
                strResponse = HTTPUtils.doHTTPPostRequest(UrlForRequest.url,
                        nameValuePair);
                // The raw response is cached before it is parsed so the offline branch of
                // initialization can rebuild the subcategory spinner from the last fetch. If the
                // request throws, this line is not reached, the cache keeps its previous value,
                // and strResponse stays "", so onPostExecute shows only the placeholder.
                AppSettings.setSpinnerEKDEPService(getActivity(), strResponse);
                Log.e("Async_EKEDPQueue", "EKEDP=="+ strResponse);
                Log.e("namepair", "+++++++"+ nameValuePair);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {

            super.onPostExecute(result);
            // Runs even when the request failed; strResponse is then "" and parseStatus leaves
            // only the placeholder.
            parseStatus(strResponse);

            // The adapter is built from the Businesslist that parseStatus has just replaced, and
            // list is replaced together with it, so spinner positions keep matching list entries
            // in the selection listener.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_item, Businesslist);
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Apply the adapter to the spinner
            spinnerEKEDPQueue.setAdapter(adapter);
            DialogProgressCustom.getInstance().stopProgressDialog();
        }

    }
}
