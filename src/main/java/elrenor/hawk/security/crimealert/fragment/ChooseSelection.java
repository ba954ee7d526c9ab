/*
 * Builds a screen of up to three crime-action buttons and a set of navigation icons, then acts on
 * taps. initialization inflates the layout, picks localized icon images from the stored language,
 * and uses three flags (from the fragment arguments, or from the static fields left by an earlier
 * build) to pack the enabled actions into the first slots, recording in firstt, secondd and thirdd
 * which action each slot holds; onClick reads those fields to route a tap. File report and request
 * response open other fragments with the crime ID and category in a Bundle, while call for help
 * captures GPS coordinates and runs Async_call_for_help, whose JSON reply parseStatus turns into a
 * saved contact and a prefilled dialer. Async_LoadAd, DownloadImageTask and DownloadImageFile
 * fetch ad images, record their file paths in AdImageStoreDb and show them in the ad view.
 * initialization must run before any tap, since it sets the slot fields, the LocationManager and
 * the listeners.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelmelia.adstest.SquareImageView;
import com.pelmelia.adstest.StandardBanner;
import com.google.android.gms.ads.AdView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.DeviceToken;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.Category_model;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.alert.ImageLoader;
import elrenor.hawk.security.sqlitedatabase.AdImageStoreDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.GPSTracker;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseSelection extends BaseFragmentAbstract {
    /**
     * Root of the inflated layout; initialization returns it, and onClick looks up the banner's
     * SquareImageView in it again when the ad image is tapped.
     */
    View view;
    private ImageView txt_bottomback, img_findme, imgnotification;
    private ImageView img_eagleeye, img_eagleeye_report, img_friend;
    private ImageView ImageAdVieww;
    ImageView first, second, third;
    /**
     * Filled by Async_LoadAd.parsecell from the ad response and sent back by Async_adClick; empty
     * until an ad response has been parsed.
     */
    String campaignID = "", advertise_id = "";
    /**
     * The three action flags: the value "1" (any case) shows that action and anything else hides
     * it. They are static, so a later instance built without arguments reuses the last values
     * read.
     */
    public static String call_for_help_hs = "";
    public static String file_report_hs = "";
    public static String request_response_hs = "";
    /**
     * Crime name from the "crimename" argument; it decides whether provider fields are read and is
     * sent URL-encoded as crime_name in the call-for-help request.
     */
    public static String crimeType = "";
    public static String calltype;
    /**
     * Set to a label just before onClick opens the report or response screen; public static, so it
     * can be read outside this class.
     */
    public static String SelectionBtnClick = "";
    ArrayList<Category_model> activityy;
    /**
     * Static ad view passed to every StandardBanner built here, both at startup and when the ad
     * image is tapped.
     */
    private static AdView mAdview;
    /**
     * Set by parsecell: true after a first-screen ad response, false after the other kind; onClick
     * only rebuilds the banner on an ad tap while it is true.
     */
    private boolean forAdClick = false;
    /**
     * Starts as the stored mobile number, then parseStatus overwrites it with the number from the
     * server, which is the one saved as a contact and dialed.
     */
    String number;
    /**
     * Complaint ID from the last successful call-for-help reply, also saved through AppSettings.
     */
    public static String complaint_id;
    GPSTracker gps;
    /**
     * Coordinates as strings; onClick sets them on the main thread just before Async_call_for_help
     * starts, and doInBackground reads them into the request URL.
     */
    String strlat, strlon;
    /**
     * Crime ID from the "crimeid" argument; passed as "Crime ID" to the next screens and as c_type
     * in the call-for-help request.
     */
    public static String idclicked = "";
    /**
     * Badge over the notification icon; hidden when the stored count is zero or less.
     */
    public static Button notificationcountbutton;
    LocationManager locationManager;
    /**
     * Slot-to-action map: each holds "first" (file report), "second" (request response) or "third"
     * (call for help) for the button in that slot. They are only assigned when the slot is shown,
     * and a hidden button cannot be tapped, so onClick only reads the value of a visible slot.
     */
    public static String firstt = "";
    public static String secondd = "";
    public static String thirdd = "";
    /**
     * Refreshed from the TelephonyManager on every onResume.
     */
    public static String imeiNumber = "";
    String msg;
    ImageLoader imgLoader;
    /**
     * Read from the arguments only for the "Utility Theft & vandalism" crime; otherwise they stay
     * empty and go out as empty sent_to and user_type values.
     */
    String providerId = "", userType = "";

    public ChooseSelection() {
    }

    /**
     * The platform re-creates fragments through the empty constructor, so a list passed here is
     * only kept for this instance and is not restored then.
     */
    @SuppressLint("ValidFragment")
    public ChooseSelection(ArrayList<Category_model> activityy) {
        this.activityy = activityy;
    }

    /**
     * Inflates the layout, localizes the icons, records the navigation path, starts the banner,
     * shows the notification count, attaches the click and back-key handlers and lays out the
     * action buttons. Returns the root view for the base class to display.
     */
    @SuppressLint("InflateParams")
    @Override
    public View initialization(LayoutInflater inflator) {
        view = inflator.inflate(R.layout.activity_selection, null);
        Log.e("mmmmmmmmmmmmmmmm", "" + AppSettings.getMobile(getActivity()));
        number = AppSettings.getMobile(getActivity());
        Log.e("number", "" + number);
        Log.e("TAGTAG", DeviceToken.getDeviceToken(getActivity()));
        // Kept so onClick can check whether the GPS provider is on before opening the report or
        // response screen.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        imgLoader = new ImageLoader(getActivity());
        first = (ImageView) view.findViewById(R.id.selection_filereport);
        second = (ImageView) view.findViewById(R.id.selection_requestresponse);
        third = (ImageView) view.findViewById(R.id.selection_phoneforhelp);
        txt_bottomback = (ImageView) view.findViewById(R.id.txt_bottomback);
        img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);
        img_friend = (ImageView) view.findViewById(R.id.img_friend);
        imgnotification = (ImageView) view.findViewById(R.id.imgnotification);
        img_eagleeye_report = (ImageView) view.findViewById(R.id.img_eagleeye_report);
        img_findme = (ImageView) view.findViewById(R.id.img_findme);
        notificationcountbutton = (Button) view.findViewById(R.id.notificationcountbutton);
        ImageAdVieww = (ImageView) view.findViewById(R.id.ImageAdVieww);

        // Each comparison ignores case; any other stored language, including the default, falls
        // through to the plain image set. Only the friend, report and find-me icons change; the
        // action buttons below always use the same images.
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

        AppSettings.setFlagFlag(getActivity(), "0");
        // A true backManage means this view is being rebuilt by a back step that already removed
        // its path entry, so the flag is consumed and nothing is added; a forward arrival adds
        // "00" so a later back step has an entry to remove.
        if (BackPathManage.backManage) {
            BackPathManage.backManage = false;
        } else {
            TrackAppPath.addPath("00");
        }
        mAdview = (AdView) view.findViewById(R.id.adViewchoseselect);
        ImagePath.setReportContext(getActivity());

        // The small banner is only requested when a network is available; onClick builds a second
        // banner in the same views with other size arguments when the ad image is tapped.
        if (ConstantsZuma.isNetworkAvailable(getActivity()))
        {
            SquareImageView squareImageView = (SquareImageView) view.findViewById(R.id.sss);
            new StandardBanner(getActivity(), squareImageView, mAdview, "Social Icon ANDROID", "Standard Banner Ads", "PUB_ID_PLACEHOLDER", 50, 300, false);
        }
        // Example: a stored count of 3 shows the badge with text "3"; 0 or a negative count hides
        // it but keeps its space, since INVISIBLE rather than GONE is used.
        if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);
        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText("" + NotificationCount.getTotalNotification(getActivity()));
        }
        // Every clickable view shares this fragment as its listener; onClick tells them apart by
        // view identity and id.
        ImageAdVieww.setOnClickListener(this);
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        third.setOnClickListener(this);
        txt_bottomback.setOnClickListener(this);
        img_eagleeye.setOnClickListener(this);
        img_friend.setOnClickListener(this);
        imgnotification.setOnClickListener(this);
        img_eagleeye_report.setOnClickListener(this);
        img_findme.setOnClickListener(this);
        view.findViewById(R.id.selection_phonenumbers).setOnClickListener(this);
        // The root must be focusable and focused, or it would not receive key events and the back
        // listener below would never run.
        view.getRootView().setFocusableInTouchMode(true);
        view.getRootView().requestFocus();
        view.getRootView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true for the back key stops the activity's default back handling. A
                // pending backManage or backPressedFlag is cleared and the key swallowed; only
                // when both are false does the key remove the last path entry, mark backManage for
                // the screen that is rebuilt next, and navigate through TrackAppPath. Other keys
                // return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (BackPathManage.backManage) {
                        BackPathManage.backManage = false;
                    } else {
                        if (BackPressedConst.backPressedFlag) {
                            BackPressedConst.backPressedFlag = false;
                        } else {
                            TrackAppPath.removeLastOnePath();
                            BackPathManage.backManage = true;
                            TrackAppPath.changePath(getActivity(), null);
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The arguments must hold "crimename" and all three flag keys: a missing key gives null,
        // and the equalsIgnoreCase calls below would then throw.
        if (getArguments() != null) {
            idclicked = getArguments().getString("crimeid");
            crimeType = getArguments().getString("crimename");
            file_report_hs = getArguments().getString("file_report");
            request_response_hs = getArguments().getString("request_response");
            call_for_help_hs = getArguments().getString("call_for_help");
            Log.e("CrimeID ", "CrimeID :- " + idclicked);
            Log.e("CrimeType ", "Crimetype :- " + crimeType);
            // Case-insensitive match, so "utility theft & VANDALISM" also reads the provider ID
            // and user type.
            if (crimeType.equalsIgnoreCase("Utility Theft & vandalism")) {
                providerId = getArguments().getString("ProviderId");
                userType = getArguments().getString("user_type");
                Log.e("Provider Id ", "Provider ID :- " + providerId);
                Log.e("UserType=====================", "User Type =========:- " + userType);
            }

            // Enabled actions are packed into the first slots in the fixed order file report,
            // request response, call for help, and unused slots are removed with GONE. Example:
            // flags "0", "1", "1" give slot one the response image with firstt "second", slot two
            // the call image with secondd "third", and slot three hidden. All three flags off
            // hides every button.
            if (file_report_hs.equalsIgnoreCase("1")) {
                first.setImageResource(R.drawable.btn_filereport);
                firstt = "first";
                if (request_response_hs.equalsIgnoreCase("1")) {
                    second.setImageResource(R.drawable.btn_requestresponse);
                    secondd = "second";
                    if (call_for_help_hs.equalsIgnoreCase("1")) {
                        Log.e("CrimeID ", "CrimeID :- " + idclicked);
                        third.setImageResource(R.drawable.btn_callforhelp);
                        thirdd = "third";
                    } else {
                        third.setVisibility(View.GONE);
                    }
                } else if (call_for_help_hs.equalsIgnoreCase("1")) {
                    Log.e("CrimeID ", "CrimeID :- " + idclicked);
                    second.setImageResource(R.drawable.btn_callforhelp);
                    secondd = "third";
                    third.setVisibility(View.GONE);
                } else {
                    Log.e("CrimeID ", "CrimeID :- " + idclicked);
                    second.setVisibility(View.GONE);
                    third.setVisibility(View.GONE);
                }
            } else if (request_response_hs.equalsIgnoreCase("1")) {
                first.setImageResource(R.drawable.btn_requestresponse);
                firstt = "second";
                if (call_for_help_hs.equalsIgnoreCase("1")) {
                    Log.e("CrimeID ", "CrimeID :- " + idclicked);
                    second.setImageResource(R.drawable.btn_callforhelp);
                    secondd = "third";
                    third.setVisibility(View.GONE);
                } else {
                    Log.e("CrimeID ", "CrimeID :- " + idclicked);
                    second.setVisibility(View.GONE);
                    third.setVisibility(View.GONE);
                }
            } else if (call_for_help_hs.equalsIgnoreCase("1")) {
                Log.e("CrimeID ", "CrimeID :- " + idclicked);
                first.setImageResource(R.drawable.btn_callforhelp);
                firstt = "third";
                second.setVisibility(View.GONE);
                third.setVisibility(View.GONE);
            } else {
                Log.e("CrimeID ", "CrimeID :- " + idclicked);
                first.setVisibility(View.GONE);
                second.setVisibility(View.GONE);
                third.setVisibility(View.GONE);
            }

        } else {

            // Without arguments the same layout comes from the static flags, crime ID and name
            // left by the last build that had arguments; before any such build the flags are empty
            // strings, which never equal "1", so all three buttons are hidden.
            if (file_report_hs.equalsIgnoreCase("1")) {
                first.setImageResource(R.drawable.btn_filereport);
                firstt = "first";
                if (request_response_hs.equalsIgnoreCase("1")) {
                    second.setImageResource(R.drawable.btn_requestresponse);
                    secondd = "second";
                    if (call_for_help_hs.equalsIgnoreCase("1")) {
                        Log.e("CrimeID ", "CrimeID :- " + idclicked);
                        third.setImageResource(R.drawable.btn_callforhelp);
                        thirdd = "third";
                    } else {
                        Log.e("CrimeID ", "CrimeID :- " + idclicked);
                        third.setVisibility(View.GONE);
                    }
                } else if (call_for_help_hs.equalsIgnoreCase("1")) {
                    Log.e("CrimeID ", "CrimeID :- " + idclicked);
                    second.setImageResource(R.drawable.btn_callforhelp);
                    secondd = "third";
                    third.setVisibility(View.GONE);
                } else {
                    Log.e("CrimeID ", "CrimeID :- " + idclicked);
                    second.setVisibility(View.GONE);
                    third.setVisibility(View.GONE);
                }
            } else if (request_response_hs.equalsIgnoreCase("1")) {
                first.setImageResource(R.drawable.btn_requestresponse);
                firstt = "second";
                if (call_for_help_hs.equalsIgnoreCase("1")) {
                    Log.e("CrimeID ", "CrimeID :- " + idclicked);
                    second.setImageResource(R.drawable.btn_callforhelp);
                    secondd = "third";
                    third.setVisibility(View.GONE);
                } else {
                    Log.e("CrimeID ", "CrimeID :- " + idclicked);
                    second.setVisibility(View.GONE);
                    third.setVisibility(View.GONE);
                }
            } else if (call_for_help_hs.equalsIgnoreCase("1")) {
                Log.e("CrimeID ", "CrimeID :- " + idclicked);
                first.setImageResource(R.drawable.btn_callforhelp);
                firstt = "third";
                second.setVisibility(View.GONE);
                third.setVisibility(View.GONE);
            } else {
                Log.e("CrimeID ", "CrimeID :- " + idclicked);
                first.setVisibility(View.GONE);
                second.setVisibility(View.GONE);
                third.setVisibility(View.GONE);
            }
        }
        return view;
    }


    /**
     * Returns the SIM's line number as reported by the TelephonyManager, which may be null when
     * the SIM does not provide it; the platform requires phone-state permission for this call.
     */
    private String getMyPhoneNO() {

        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);


        String mobileNumber = tm.getLine1Number();
        Log.e("mobilenumberrrrrr", "" + mobileNumber);
        return mobileNumber;
    }


    /**
     * The ad-image check sits outside the switch, since that view's id has no case there. A tap
     * only rebuilds the banner when a network is available and forAdClick was set by a
     * first-screen ad response.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ImageAdVieww) {
            if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                if (forAdClick) {
                    SquareImageView squareImageView = (SquareImageView) view.findViewById(R.id.sss);
                    new StandardBanner(getActivity(), squareImageView, mAdview, "Social Icon ANDROID", "Standard Banner Ads", "PUB_ID_PLACEHOLDER", 400, 300, true);
                }
            }
        }
        // Each navigation case swaps the fragment in home_frame for a new screen; the tag passed
        // only groups screens, so several cases share CRIME_MESSAGE or CRIME_PHONE_FOR_CALL.
        switch (v.getId()) {
            case R.id.img_friend:
                UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_MESSAGE.name(), null);

                break;
            case R.id.imgnotification:
                UtilityMethods.replaceFragment(new NotificationList(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_MESSAGE.name(), null);
                break;

            case R.id.img_findme:

                UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                // Set after the replacement is requested, on this static field, so it stays raised
                // after this fragment is replaced.
                ConstantsServerZuma.flag_findme_click = true;
                break;

            case R.id.img_eagleeye_report:
                UtilityMethods.replaceFragment(new IncidentReports(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                break;


            case R.id.img_eagleeye:
                UtilityMethods.replaceFragment(new MainMenu(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                break;

            // The emergency numbers of the user's state; its back button returns here.
            case R.id.selection_phonenumbers:
                UtilityMethods.replaceFragment(new PhoneForHelp(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                break;

            // Same steps as the back key's last case, but without checking the backManage or
            // backPressedFlag flags first.
            case R.id.txt_bottomback:
                TrackAppPath.removeLastOnePath();
                BackPathManage.backManage = true;
                TrackAppPath.changePath(getActivity(), null);
                break;
            // Slot one can hold any of the three actions, so the case dispatches on firstt rather
            // than on the view.
            case R.id.selection_filereport:
                if (firstt.equalsIgnoreCase("first")) {
                    SelectionBtnClick = "File Report";
                    Bundle bundle = new Bundle();
                    bundle.putString("Crime category", crimeType);
                    bundle.putString("Crime ID", idclicked);
                    // Only this crime type adds the provider ID and user type to the report
                    // Bundle; other crimes pass just category and ID.
                    if (crimeType.equalsIgnoreCase("Utility Theft & vandalism")) {
                        bundle.putString("providerId", providerId);
                        bundle.putString("userType", userType);
                    }
                    Log.e("Provider Id ", "Provider ID :- " + providerId);
                    Log.e("UserType", "User Type :- " + userType);
                    // The report screen opens only when the GPS provider is on; otherwise the
                    // dialog offers the location settings and the tap must be repeated afterwards.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        UtilityMethods.replaceFragment(new ReportCrimeFragment(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_MESSAGE.name(), bundle);
                    } else {
                        showGPSDisabledAlertToUser();
                    }
                } else if (firstt.equalsIgnoreCase("second")) {
                    // Request response from slot one opens without the GPS check that slot two
                    // applies to the same action.
                    SelectionBtnClick = "Reqest Response";
                    Bundle bundle = new Bundle();
                    bundle.putString("Crime category", crimeType);
                    bundle.putString("Crime ID", idclicked);
                    UtilityMethods.replaceFragment(new RequestResponse(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_MESSAGE.name(), bundle);

                } else if (firstt.equalsIgnoreCase("third")) {
                    // Coordinates are read once on the main thread and stored as strings before
                    // the task starts. Example: a latitude of 6.5 becomes "6.5"; GPSTracker
                    // decides what it returns when no fix is available.
                    if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                        gps = new GPSTracker(getActivity());
                        Double lat = gps.getLatitude();
                        Double log = gps.getLongitude();
                        strlat = String.valueOf(lat);
                        strlon = String.valueOf(log);
                        new Async_call_for_help().execute();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // secondd is only ever set to "second" or "third", so these two branches cover every
            // value a visible slot two can hold.
            case R.id.selection_requestresponse:
                if (secondd.equalsIgnoreCase("second")) {
                    SelectionBtnClick = "Reqest Response";
                    Bundle bundle = new Bundle();
                    bundle.putString("Crime category", crimeType);
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        bundle.putString("Crime ID", idclicked);
                        UtilityMethods.replaceFragment(new RequestResponse(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_MESSAGE.name(), bundle);
                    } else {
                        showGPSDisabledAlertToUser();
                    }
                } else if (secondd.equalsIgnoreCase("third")) {
                    if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                        gps = new GPSTracker(getActivity());
                        Double lat = gps.getLatitude();
                        Double log = gps.getLongitude();
                        strlat = String.valueOf(lat);
                        strlon = String.valueOf(log);
                        new Async_call_for_help().execute();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // thirdd is only ever set to "third", so slot three always means call for help and its
            // field is not checked.
            case R.id.selection_phoneforhelp:
                if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                    gps = new GPSTracker(getActivity());
                    Double lat = gps.getLatitude();
                    Double log = gps.getLongitude();
                    strlat = String.valueOf(lat);
                    strlon = String.valueOf(log);
                    new Async_call_for_help().execute();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Non-cancelable, so only the two buttons close it. Enable opens the system location settings;
     * neither button resumes the navigation that was refused.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        alertDialogBuilder.setTitle("GPS Alert");
        alertDialogBuilder
                .setCancelable(false)
                .setMessage("Activate GPS to send this message, no GPS location detected")
                .setPositiveButton("Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                                dialog.dismiss();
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
     * The base class callbacks do nothing here; this screen's requests parse their replies in its
     * own AsyncTasks.
     */
    @Override
    public void setServerError(int error_code, String message) {

    }

    @Override
    public void getServerValues(String URL, int reqCode, boolean isBackVisible, String response) {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Re-read on each resume; the platform requires phone-state permission for getDeviceId.
     */
    @Override
    public void onResume() {

        super.onResume();

        //Getting IMEI Number

        imeiNumber = getIMEI(getActivity());

    }

    /**
     * Runs on a worker thread, called from DownloadImageTask.doInBackground. Saves the URL's body
     * as a file in the "Imagee" folder of external storage, then records its absolute path in
     * AdImageStoreDb: flag 0 fills the first-image slot, any other value the second. Example:
     * fileName "FirstAd" ends as the file FirstAd inside that folder. Any exception is printed and
     * swallowed, so on failure nothing is recorded.
     */
    public void DownloadImageFile(String urll, String fileName, int flag) {
        try {


            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

            File folder = new File(extStorageDirectory, "Imagee");

            // The result is ignored: an existing folder is fine, and if creation fails the
            // FileOutputStream below throws instead.
            folder.mkdir();


            HttpURLConnection c = (HttpURLConnection) new URL(urll).openConnection();

            c.setRequestMethod("GET");

            c.setDoOutput(true);

            c.connect();


            FileOutputStream fos = null;

            File mediaFile = new File(folder, fileName);

            InputStream in = null;

            try {
                fos = new FileOutputStream(mediaFile);

                in = c.getInputStream();

                byte[] buffer = new byte[1024];

                int len1 = 0;

                // read returns -1 at the end of the stream, so the loop writes each chunk of up to
                // 1024 bytes until it stops.
                while ((len1 = in.read(buffer)) > 0) {

                    fos.write(buffer, 0, len1);

                }
            } finally {
                // The nested finally closes the input, disconnects and closes the output even if
                // an earlier close throws.
                try {
                    if (in != null) {
                        in.close();
                    }
                } finally {
                    c.disconnect();
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
            // Reached only when the whole download finished without an exception, so a stored path
            // always points at a completed file.
            AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());
            if (flag == 0) {
                adImageStoreDb.addFirstImage(mediaFile.getAbsolutePath());
            } else {
                adImageStoreDb.addSecondImage(mediaFile.getAbsolutePath());
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

    }


    /**
     * Asks the server which ad to show on screen 4 for the current user, then shows it in the ad
     * view. The constructor flag picks the ad: true for the first-screen image, false for the
     * other image.
     */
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
                // The reply is kept in the field rather than returned, since onPostExecute reads
                // responseOffer and ignores its result argument; on failure the field stays empty.
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=CheckAdsMyWay&screen_id=4&user_id=" + AppSettings.getSp_UserID(getActivity()));

                Log.e("ADD URL====", "===" + UrlForRequest.url + "Task=CheckAdsMyWay&screen_id=4&user_id=" + AppSettings.getSp_UserID(getActivity()));

                Log.e("Response====", "==" + responseOffer);
                Log.e("Screen Impression Added", "Screen Impression added.");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // Skips parsing when the fragment is no longer attached, since parsing needs the
            // activity for the database and the image loader.
            if (getActivity() != null) {
                parsecell(responseOffer);
            }
        }

        /**
         * Acts only when the message exactly matches the graphics-ad text (case-sensitive);
         * "response" holds a JSON string, so it is parsed a second time. A stored image is shown
         * at once, otherwise DownloadImageTask fetches and records it. Any missing key throws
         * JSONException, which stops the rest and is only printed.
         */
        private void parsecell(String responseOffer2) {
            try {

                JSONObject jsonObject = new JSONObject(responseOffer2);
                if (jsonObject.getString("message").equals("Graphics Ad's availble")) {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("response"));
                    campaignID = jsonObject1.getString("campaignID");
                    advertise_id = jsonObject1.getString("advertise_id");
                    AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());
                    if (flag) {
                        forAdClick = true;
                        String firstSecreenImageUrl = jsonObject1.getString("firstScreenImageUrl");
                        // When a first image is already recorded, it is still loaded from its URL
                        // through ImageLoader, not from the stored file as the second image is.
                        if (adImageStoreDb.checkFirstImageExist()) {
                            if (getActivity() != null) {
                                imgLoader.DisplayImage(firstSecreenImageUrl, ImageAdVieww);
                            }
                        } else {
                            if (getActivity() != null) {
                                new DownloadImageTask(firstSecreenImageUrl, "FirstAd", 0).execute();
                            }
                        }
                    } else {
                        forAdClick = false;
                        String second = jsonObject1.getString("imageUrl");
                        if (adImageStoreDb.checkSecondImageExist()) {
                            if (getActivity() != null) {
                                ImageAdVieww.setImageURI(Uri.parse(adImageStoreDb.getSecondImage()));
                            }
                        } else {
                            if (getActivity() != null) {
                                new DownloadImageTask(second, "SecondAd", 1).execute();
                            }
                        }
                    }
                } else if (jsonObject.getString("message").equals("AdMedia")) {
                    // AdMedia responses need no handling here
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Downloads one ad image on a worker thread and then shows whatever path the database holds
     * for that slot. url is the source, fs the file name inside the "Imagee" folder, and flag the
     * slot: 0 for the first image, anything else for the second.
     */
    private class DownloadImageTask extends AsyncTask<String, String, String> {
        String url, fs;
        int flag;

        public DownloadImageTask(String url, String fs, int flag) {
            this.url = url;
            this.fs = fs;
            this.flag = flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {


            DownloadImageFile(url, fs, flag);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {


            AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());

            // Example: flag 0 while attached shows the first image; flag 1 shows the second; flag
            // 0 while detached falls into the else, whose own check then shows nothing.
            if (flag == 0 && getActivity() != null) {
                ImageAdVieww.setImageURI(Uri.parse(adImageStoreDb.getFirstImage()));
            } else {
                if (getActivity() != null) {
                    ImageAdVieww.setImageURI(Uri.parse(adImageStoreDb.getSecondImage()));

                }
            }
        }
    }

    // Returns the device IMEI
    public String getIMEI(Context context) {
        // Called both from onResume and, through Async_call_for_help, on a worker thread; a null
        // context throws here, and the platform requires phone-state permission for getDeviceId.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Reports an ad click to the server using the user ID and the campaignID and advertise_id
     * stored by the last parsecell; the reply is kept in responseOffer and not parsed.
     */
    public class Async_adClick extends AsyncTask<String, String, String> {

        String responseOffer = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            try {
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=addClick&userID=" + AppSettings.getSp_UserID(getActivity()) + "&campaignID=" + campaignID + "&adID=" + advertise_id);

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
     * Sends the call-for-help request: onPreExecute shows the progress dialog on the main thread,
     * doInBackground sends the GET, and onPostExecute either shows a connection error or hands the
     * reply to parseStatus.
     */
    public class Async_call_for_help extends AsyncTask<String, String, String> {

        String responseOffer = "";

        @Override
        protected void onPreExecute() {
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            Log.e("helppppp", "pppp");

            try {

                // crimeType is URL-encoded because crime names hold spaces and "&", and "Utility
                // Theft & vandalism" would otherwise end the parameter early. Any exception here,
                // including a detached fragment making getActivity() null while the URL is built,
                // is caught and leaves responseOffer empty, which onPostExecute reports as a
                // connection error.
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url+"Task=Call_for_help&lat="+strlat+"&lon="+strlon+"&user_id="+AppSettings.getSp_UserID(getActivity())+"&c_type="+idclicked+"&crime_name="+URLEncoder.encode(crimeType, "UTF-8")+"&dash_type=0&sent_to="+providerId+"&user_type="+userType+"&reportable=&cell_number="+AppSettings.getMobile(getActivity())+"&mac_id="+getIMEI(getActivity()));
                Log.e("URLL","==="+UrlForRequest.url+"Task=Call_for_help&lat="+strlat+"&lon="+strlon+"&user_id="+AppSettings.getSp_UserID(getActivity())+"&c_type="+idclicked+"&crime_name="+crimeType+"&dash_type=0&sent_to="+providerId+"&user_type="+userType+"&reportable=&cell_number="+AppSettings.getMobile(getActivity())+"&mac_id="+getIMEI(getActivity()));


                Log.e("Callforhelp=====++++==","====="+responseOffer);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // parseStatus runs before the dialog is stopped. It catches its own JSONException, so
            // a non-JSON response still reaches stopProgressDialog and the dialog is closed. An
            // empty response shows the connection error instead.
            if (responseOffer == null || responseOffer.length() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            } else {
                parseStatus(responseOffer);
            }
            DialogProgressCustom.getInstance().stopProgressDialog();

        }
    }

    /**
     * Parses the call-for-help reply. An "error" of "0" saves the returned number as a contact,
     * stores the complaint ID and opens the dialer; "1" only shows the server's message; any other
     * value does nothing. getString also accepts a numeric 0 or 1, since org.json coerces it to a
     * string. A missing key ends in a printed JSONException with no message shown.
     */
    private void parseStatus(String responsee) {
        try {
            JSONObject jsonObj = new JSONObject(responsee);
            Log.e("Response_Call_For_help",responsee);
            String error = jsonObj.getString("error");
            if (error.equalsIgnoreCase("0")) {
                int er = jsonObj.getInt("error");
                if (er == 0) {
                    Log.e("rrrrrrrrrrrrr2222222", "00000000000");
                    JSONObject obj = jsonObj.getJSONObject("response");

                    msg = obj.getString("message");
                    number = obj.getString("number");
                    Log.e("number", "" + number);
                    AppSettings.setcomplaint_id(getActivity(), obj.getString("complaint_id"));
                    complaint_id = obj.getString("complaint_id");
                    Log.e("complaint_iddddddddd", "" + AppSettings.getcomplaint_id(getActivity()));
                    // Checked once before the batch; without the permission no contact is written,
                    // but the dialer still opens below.
                    boolean canWriteContacts = ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED;
                    ArrayList < ContentProviderOperation > operationsList = new ArrayList < ContentProviderOperation > ();
                    // Creating New Contact.
                    int rawContactInsertIndex = operationsList.size();
                    // rawContactInsertIndex is 0, the position of this raw-contact insert. The two
                    // data rows use withValueBackReference to take the ID this insert produces, so
                    // all three operations must stay in this order inside one batch. Null account
                    // type and name make it a local contact.
                    operationsList.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());

                    operationsList.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "Calling Police")
                            .build());

                    operationsList.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                                    rawContactInsertIndex)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                                    ""+number
                            )
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                            .build());

                    // Apply the Batch Operations to insert the Contact
                    // and all its related data into the Table
                    try {
                        // Failures of the batch are printed and do not stop the dialer step.
                        if (canWriteContacts) {
                            getActivity().getContentResolver().applyBatch(
                                    ContactsContract.AUTHORITY, operationsList);
                            Log.e("Contact is successfully added", "====");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (OperationApplicationException e) {
                        e.printStackTrace();
                    }
                    Log.e("numberrrrrrrrrrrrr", "" + number);
                    // Example: a returned number "12345" gives "tel:12345"; ACTION_DIAL only fills
                    // in the dialer and needs no call permission.
                    Uri uri = Uri.parse("tel:" + number);

                    // startActivity throws when no app handles ACTION_DIAL; that exception is
                    // ignored so the message still shows.
                    try {

                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(uri);
                        getActivity().startActivity(intent);
                    } catch (Exception e) {


                    }
                    Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                }

            } else if (error.equalsIgnoreCase("1")) {

                // An error reply still carries a "response" object whose message is shown for
                // longer than the success message.
                JSONObject obj = jsonObj.getJSONObject("response");

                msg = obj.getString("message");
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private SharedPreferences getSharedPreferences(String sharedPref,
                                                   int modePrivate) {
        return null;
    }

}
