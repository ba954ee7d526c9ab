/*
 * Shows a service-selection screen with up to three actions (file a report, request a response,
 * call for help) for a utility or service category passed in fragment arguments, plus a bottom bar
 * that opens other screens. initialization inflates the layout, picks localized button images,
 * sets up an ad banner and the notification badge, then reads the arguments and packs the enabled
 * actions into the first visible slots. It records in static strings which action each slot stands
 * for. onClick reads those strings to open a report or request-response fragment, or to start
 * Async_call_for_help. That task sends the location and category to the server off the main
 * thread, and parseStatus then stores a contact row and dials the number returned. The ad tasks
 * fetch an ad description, cache its image on external storage through AdImageStoreDb and show it
 * in ImageAdVieww.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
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
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.Category_model;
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
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseSelectionForService extends BaseFragmentAbstract {

    /**
     * Header and bottom-bar buttons; each gets this fragment as its click listener in
     * initialization and is matched by view id in onClick.
     */
    private ImageView txt_bottomback , img_eagleeye ,img_friend , imgnotification ,img_eagleeye_report,img_findme;
    private ImageView ImageAdVieww;
    /**
     * Name of the last action chosen, set to "File Report" or "Reqest Response" just before the
     * matching fragment is opened; being static, it outlives this fragment instance.
     */
    public static String SelectionBtnClick = "";
    View view;
    Button notificationcountbutton;
    /**
     * Campaign and ad ids parsed from the ad response in Async_LoadAd and sent back by
     * Async_adClick; both stay empty until an ad response has been parsed.
     */
    String campaignID = "";
    String advertise_id = "";
    /**
     * Category list handed to the second constructor; no method shown here reads it.
     */
    ArrayList<Category_model> activityy;
    AdView mAdview;
    /**
     * Set true when the first-screen ad image is chosen and false when the second one is, so an ad
     * click can tell which ad is on screen.
     */
    private boolean forAdClick = false;
    /**
     * Crime id from the arguments; static, so an instance created without arguments still uses the
     * id of the last instance that had them, both in report bundles and in the call-for-help URL.
     */
    public static String idclicked = "";
    /**
     * Slot mapping: firstt, secondd and thirdd hold "first", "second" or "third", naming which
     * action (file report, request response, call for help) the matching slot shows. Because
     * enabled actions are packed forward, secondd can hold "third". They are static and never
     * cleared here, so a hidden slot keeps its earlier value.
     */
    public static String firstt = "";
    public static String secondd = "";
    public static String thirdd = "";
    /**
     * Category name from the arguments; it picks dash_type and is sent as crime_name with a call
     * for help.
     */
    public static String crimeType = "";
    /**
     * "1", "2" or "3" derived from crimeType in initialization; stays empty for any other category
     * name, and "2" routes file reports to the utility report screen.
     */
    public String dash_type = "";
    /**
     * Provider id and user type from the arguments, passed on as send_to and user_type in the
     * report bundle and the call-for-help request.
     */
    public String providerId = "";
    public String user_type = "";

    /**
     * Per-action flags from the arguments, where "1" means the action is enabled; static, so an
     * instance without arguments lays out its slots from the last values received.
     */
    public static String file_report_hs = "";
    public static String request_response_hs = "";
    public static String call_for_help_hs = "";

    /**
     * The three action slots in screen order; packing fills first, then second, then third.
     */
    ImageView first, second, third;
    ImageLoader imgLoader;
    GPSTracker gps;
    /**
     * Latitude and longitude as strings, filled from GPSTracker right before Async_call_for_help
     * starts and read by its background request.
     */
    String strlat, strlon;

    /**
     * No-argument constructor the framework uses to re-create the fragment; after that only
     * arguments and static fields carry state.
     */
    public ChooseSelectionForService() {
    }

    /**
     * The lint suppression covers a fragment constructor with parameters; a fragment re-created by
     * the framework goes through the empty constructor and so has no category list.
     */
    @SuppressLint("ValidFragment")
    public ChooseSelectionForService(ArrayList<Category_model> activity) {
        this.activityy = activity;
    }

    @SuppressLint("InflateParams")
    @Override
    public View initialization(LayoutInflater inflater) {
        // Inflated with no parent view, which is why the InflateParams lint warning is suppressed
        // on this method.
        view = inflater.inflate(R.layout.activity_selection_service, null);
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

        // Resets the stored flag to "0" every time this screen is built.
        AppSettings.setFlagFlag(getActivity(), "0");

        //-------language ckeck---------

        if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
            // Igbo images. The language string is compared case-insensitively against four names,
            // and any other value, an empty one included, falls back to the default images in the
            // last branch.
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

        // The banner is only created while a network is available; offline, the ad views stay as
        // inflated.
        mAdview = (AdView) view.findViewById(R.id.admob_selectionservice);
        if (ConstantsZuma.isNetworkAvailable(getActivity())) {
            SquareImageView banner_imageview_footer = (SquareImageView) view.findViewById(R.id.sss);
            new StandardBanner(getActivity(), banner_imageview_footer, mAdview,
                    "Social Icon ANDROID", "Standard Banner Ads", "YOUR_PUBLISHER_ID", 50, 300,
                    false);
        }

        // Badge hidden for a count of zero or less, otherwise showing the number, e.g. a count of
        // 3 shows "3"; INVISIBLE keeps its space in the layout.
        if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);
        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText("" + NotificationCount
                    .getTotalNotification(getActivity()));
        }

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

        // The root view is made focusable and given focus so that its key listener receives the
        // back key.
        view.getRootView().setFocusableInTouchMode(true);
        view.getRootView().requestFocus();
        view.getRootView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back press: if backManage is set it is only cleared; otherwise if
                // backPressedFlag is set it is only cleared; only when neither is set does it set
                // backManage and navigate through TrackAppPath. Returning true for every back
                // press stops the default back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (BackPathManage.backManage) {
                        BackPathManage.backManage = false;
                    } else {
                        if (BackPressedConst.backPressedFlag) {
                            BackPressedConst.backPressedFlag = false;
                        } else {
                            BackPathManage.backManage = true;
                            TrackAppPath.changePath(getActivity(), null);

                        }
                    }
                    return true;
                }
                // Keys other than back are passed on.
                return false;
            }
        });

        // With arguments, all values are read fresh; without them the else branch lays out the
        // slots from the static values left by the last instance.
        if (getArguments() != null) {
            idclicked = getArguments().getString("crimeid");
            crimeType = getArguments().getString("crimename");

            // Category names map to dash_type: "Service Complaint" gives "1", "Utility Accidents
            // And Repairs" gives "2", "Utility Theft" gives "3"; matching ignores case.
            if (crimeType.equalsIgnoreCase("Service Complaint")) {
                dash_type = "1";
            } else if (crimeType.equalsIgnoreCase("Utility Accidents And Repairs")) {
                dash_type = "2";
            } else if (crimeType.equalsIgnoreCase("Utility Theft")) {
                dash_type = "3";
            }

            // Precondition: the arguments must carry file_report, request_response and
            // call_for_help, because their values have equalsIgnoreCase called on them below.
            providerId = getArguments().getString("ProviderId");
            user_type = getArguments().getString("user_type");

            file_report_hs = getArguments().getString("file_report");
            request_response_hs = getArguments().getString("request_response");
            call_for_help_hs = getArguments().getString("call_for_help");

            // Packing: enabled actions take slots in the order file report, request response, call
            // for help, and trailing unused slots are set GONE. Example: file_report "0",
            // request_response "1", call_for_help "1" gives first = request response with firstt
            // "second", second = phone for help with secondd "third", third hidden.
            if (file_report_hs.equalsIgnoreCase("1")) {
                first.setImageResource(R.drawable.btn_filereport);
                firstt = "first";
                if (request_response_hs.equalsIgnoreCase("1")) {
                    second.setImageResource(R.drawable.btn_requestresponse);
                    secondd = "second";
                    if (call_for_help_hs.equalsIgnoreCase("1")) {
                        third.setImageResource(R.drawable.phone_for_help);
                        thirdd = "third";
                    } else {
                        third.setVisibility(View.GONE);
                    }
                } else if (call_for_help_hs.equalsIgnoreCase("1")) {
                    second.setImageResource(R.drawable.phone_for_help);
                    secondd = "third";
                    third.setVisibility(View.GONE);
                } else {
                    second.setVisibility(View.GONE);
                    third.setVisibility(View.GONE);
                }
            } else if (request_response_hs.equalsIgnoreCase("1")) {
                first.setImageResource(R.drawable.btn_requestresponse);
                firstt = "second";
                if (call_for_help_hs.equalsIgnoreCase("1")) {
                    second.setImageResource(R.drawable.phone_for_help);
                    secondd = "third";
                    third.setVisibility(View.GONE);
                } else {
                    second.setVisibility(View.GONE);
                    third.setVisibility(View.GONE);
                }
            } else if (call_for_help_hs.equalsIgnoreCase("1")) {
                first.setImageResource(R.drawable.phone_for_help);
                firstt = "third";
                second.setVisibility(View.GONE);
                third.setVisibility(View.GONE);
            } else {
                first.setVisibility(View.GONE);
                second.setVisibility(View.GONE);
                third.setVisibility(View.GONE);
            }
        } else {
            // Same layout as above, built from the static flags kept from the last instance with
            // arguments; before any such instance they are "", so all three slots are hidden.
            if (file_report_hs.equalsIgnoreCase("1")) {
                first.setImageResource(R.drawable.btn_filereport);
                firstt = "first";
                if (request_response_hs.equalsIgnoreCase("1")) {
                    second.setImageResource(R.drawable.btn_requestresponse);
                    secondd = "second";
                    if (call_for_help_hs.equalsIgnoreCase("1")) {
                        third.setImageResource(R.drawable.phone_for_help);
                        thirdd = "third";
                    } else {
                        third.setVisibility(View.GONE);
                    }
                } else if (call_for_help_hs.equalsIgnoreCase("1")) {
                    second.setImageResource(R.drawable.phone_for_help);
                    secondd = "third";
                    third.setVisibility(View.GONE);
                } else {
                    second.setVisibility(View.GONE);
                    third.setVisibility(View.GONE);
                }
            } else if (request_response_hs.equalsIgnoreCase("1")) {
                first.setImageResource(R.drawable.btn_requestresponse);
                firstt = "second";
                if (call_for_help_hs.equalsIgnoreCase("1")) {
                    second.setImageResource(R.drawable.phone_for_help);
                    secondd = "third";
                    third.setVisibility(View.GONE);
                } else {
                    second.setVisibility(View.GONE);
                    third.setVisibility(View.GONE);
                }
            } else if (call_for_help_hs.equalsIgnoreCase("1")) {
                first.setImageResource(R.drawable.phone_for_help);
                firstt = "third";
                second.setVisibility(View.GONE);
                third.setVisibility(View.GONE);
            } else {

                first.setVisibility(View.GONE);
                second.setVisibility(View.GONE);
                third.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /*----------------------------------------onClick----------------------------------------------*/

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view == ImageAdVieww) {
            if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                if (forAdClick) {
                }
            }
        }

        // Routes the click by view id; the three action slots act on what the slot mapping says
        // they currently show.
        switch (view.getId()) {
            case R.id.selection_filereport:


                // The first slot can stand for any of the three actions, so firstt decides what
                // happens.
                if (firstt.equalsIgnoreCase("first")) {

                    SelectionBtnClick = "File Report";


                    // Report bundle: "type" and "Crime ID" both carry the crime id, and the "" +
                    // prefix turns a null value into the text "null".
                    Bundle bundle = new Bundle();
                    bundle.putString("Crime category", crimeType);

                    bundle.putString("type", "" + idclicked);
                    bundle.putString("dash_type", "" + dash_type);
                    bundle.putString("send_to", "" + providerId);
                    bundle.putString("user_type", "" + user_type);
                    bundle.putString("Crime ID", idclicked);

                    Log.e("Type", "Type :- " + idclicked);
                    Log.e("Dash_type", "Dash_type :- " + dash_type);
                    Log.e("Send TO", "Send to :- " + providerId);
                    Log.e("User type", " User Type :- " + user_type);

                    // dash_type "2" opens the utility report screen; every other value, empty
                    // included, opens the service report screen.
                    if (dash_type.equals("2")) {
                        UtilityMethods.replaceFragment(new ReportCrimeFragmentForUtility(), getActivity(),
                                R.id.home_frame, true, false,
                                FragmentTag.CRIME_MESSAGE.name(), bundle);
                    } else {
                        UtilityMethods.replaceFragment(new ReportCrimeFragmentForService(), getActivity(),
                                R.id.home_frame, true, false,
                                FragmentTag.CRIME_MESSAGE.name(), bundle);
                    }
                } else if (firstt.equalsIgnoreCase("second")) {

                    // Request response only needs the category name and crime id.
                    SelectionBtnClick = "Reqest Response";
                    Bundle bundle = new Bundle();
                    bundle.putString("Crime category", crimeType);
                    bundle.putString("Crime ID", idclicked);
                    UtilityMethods.replaceFragment(new RequestResponse(),
                            getActivity(), R.id.home_frame, true, false,
                            FragmentTag.CRIME_MESSAGE.name(), bundle);
                } else if (firstt.equalsIgnoreCase("third")) {

                    // A call for help needs a network connection; the location is read from
                    // GPSTracker on the main thread at click time, so the request carries the
                    // position at that moment.
                    if (ConstantsZuma.isNetworkAvailable(getActivity())) {

                        gps = new GPSTracker(getActivity());
                        Double lat = gps.getLatitude();
                        Double lon = gps.getLongitude();
                        strlat = String.valueOf(lat);
                        strlon = String.valueOf(lon);

                        new Async_call_for_help().execute();

                    } else {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.internet_error),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.selection_requestresponse:

                // The second slot shows request response ("second") or call for help ("third"),
                // depending on packing.
                if (secondd.equalsIgnoreCase("second")) {
                    SelectionBtnClick = "Reqest Response";
                    Bundle bundle = new Bundle();
                    bundle.putString("Crime category", crimeType);
                    bundle.putString("Crime ID", idclicked);
                    UtilityMethods.replaceFragment(new RequestResponse(),
                            getActivity(), R.id.home_frame, true, false,
                            FragmentTag.CRIME_MESSAGE.name(), bundle);
                } else if (secondd.equalsIgnoreCase("third")) {
                    if (ConstantsZuma.isNetworkAvailable(getActivity())) {

                        gps = new GPSTracker(getActivity());
                        Double lat = gps.getLatitude();
                        Double lon = gps.getLongitude();
                        strlat = String.valueOf(lat);
                        strlon = String.valueOf(lon);

                        new Async_call_for_help().execute();

                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }

                }
                break;

            case R.id.selection_phoneforhelp:

                // The third slot is only visible when all three actions are enabled, so it always
                // means call for help.
                if (ConstantsZuma.isNetworkAvailable(getActivity())) {

                    gps = new GPSTracker(getActivity());
                    Double lat = gps.getLatitude();
                    Double lon = gps.getLongitude();
                    strlat = String.valueOf(lat);
                    strlon = String.valueOf(lon);

                    new Async_call_for_help().execute();

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imgnotification:

                // Bottom-bar navigation opens the notification list with no arguments.
                UtilityMethods.replaceFragment(new NotificationList(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_MESSAGE.name(), null);
                break;

            case R.id.txt_bottomback: {
                // Same path as a back press with no one-shot flag set: backManage is raised before
                // TrackAppPath navigates.
                BackPathManage.backManage = true;
                TrackAppPath.changePath(getActivity(), null);

                break;

            }
            case R.id.img_friend: {

                UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_MESSAGE.name(), null);
                break;
            }
            case R.id.img_eagleeye: {
                UtilityMethods.replaceFragment(new MainMenu(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                break;
            }

            case R.id.img_eagleeye_report: {
                UtilityMethods.replaceFragment(new IncidentReports(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                break;
            }
            case R.id.img_findme: {
                UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                // The find-me flag is raised after the group screen has been requested, as a
                // marker for code elsewhere.
                ConstantsServerZuma.flag_findme_click = true;
                break;
            }
            default:
                break;
        }
    }



    /**
     * Server callbacks required by the base class; this screen makes its requests through its own
     * tasks, so both are empty.
     */
    @Override
    public void getServerValues(final String result1, final int result2,
                                boolean result3, String tag) {

    }

    @Override
    public void setServerError(int result2, String result3) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private SharedPreferences getSharedPreferences(String name, int mode) {
        return null;
    }

    //----------------------------------------Ad Data-------------------------------------------//
    public class Async_LoadAd extends AsyncTask<String, String, String> {
        /**
         * Loads the ad for screen id 4 and the current user; flag true picks the first-screen
         * image, false the second image. responseOffer stays "" if the request throws.
         */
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
        protected String doInBackground(String... args) {
            try {
                // Any exception is printed and swallowed, leaving responseOffer as "".
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=CheckAdsMyWay&screen_id=4&user_id=" + AppSettings.getSp_UserID(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The response travels through the field, not the task result.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Parsing only runs while attached, because parsecell uses the activity and this
            // fragment's views.
            if (getActivity() != null) {
                this.parsecell(responseOffer);
            }
        }

        /**
         * Acts only when the message equals "Graphics Ad's availble" exactly; the "response" value
         * is itself a JSON string and is parsed a second time. A response that isn't valid JSON,
         * such as "", raises JSONException below and leaves the ad view untouched.
         */
        private void parsecell(String responcestr) {

            try {

                JSONObject jsoncell = new JSONObject(responcestr);

                if (jsoncell.getString("message").equals("Graphics Ad's availble")) {
                    JSONObject response = new JSONObject(jsoncell.getString("response"));
                    campaignID = response.getString("campaignID");
                    advertise_id = response.getString("advertise_id");
                    //-------------------ad show-------------------
                    AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());

                    // First ad: when the database records a first image, the image is loaded from
                    // its URL through ImageLoader; otherwise it is downloaded as "FirstAd" with
                    // flag 0.
                    if (flag) {
                        forAdClick = true;
                        String imageUrl = response.getString("firstScreenImageUrl");
                        if (adImageStoreDb.checkFirstImageExist()) {
                            if (getActivity() != null) {
                                imgLoader.DisplayImage(imageUrl, ImageAdVieww);
                            }
                        } else {
                            if (getActivity() != null) {
                                new ChooseSelectionForService.DownloadImageTask(imageUrl, "FirstAd", 0).execute();
                            }
                        }
                    } else {
                        // Second ad: a recorded second image is shown from its stored file path;
                        // otherwise it is downloaded as "SecondAd" with flag 1.
                        forAdClick = false;
                        String imageUrl = response.getString("imageUrl");
                        if (adImageStoreDb.checkSecondImageExist()) {
                            if (getActivity() != null) {
                                ImageAdVieww.setImageURI(Uri.parse(adImageStoreDb.getSecondImage()));
                            }
                        } else {
                            if (getActivity() != null) {
                                new ChooseSelectionForService.DownloadImageTask(imageUrl, "SecondAd", 1).execute();
                            }
                        }
                    }

                } else if (jsoncell.getString("message").equals("AdMedia")) {
                }

            } catch (JSONException e) {
                // JSON errors are printed and the ad view keeps what it showed.
                e.printStackTrace();
            }
        }

    }


    //-------------------------Image download asynctask--------------------------//
    private class DownloadImageTask extends AsyncTask<String, String, String> {
        /**
         * Download target: url is the image address, fs the file name under the image directory,
         * flag 0 for the first ad and any other value for the second.
         */
        String url;
        String fs;
        int flag;

        public DownloadImageTask(String url, String fileName, int flag) {
            this.url = url;
            this.fs = fileName;
            this.flag = flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            // The download and database write run on the background thread; only the view update
            // happens in onPostExecute.
            DownloadImageFile(url, fs, flag);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // Reads back the path stored for the matching ad and shows that file, provided the
            // fragment is still attached.
            AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());
            if (flag == 0) {
                if (getActivity() != null) {
                    ImageAdVieww.setImageURI(Uri.parse(adImageStoreDb.getFirstImage()));
                }
            } else if (getActivity() != null) {
                ImageAdVieww.setImageURI(Uri.parse(adImageStoreDb.getSecondImage()));
            }
        }
    }

    /**
     * Saves the image at furl as fs inside an "Imagee" directory under external storage,
     * overwriting any file of that name. mkdir's result is not checked, so an existing directory
     * is fine.
     */
    public void DownloadImageFile(String furl, String fs, int flag) {
        try {
            String fpath1 = Environment.getExternalStorageDirectory()
                    + File.separator + "Imagee";
            File file1 = new File(fpath1);
            file1.mkdir();
            URL url1 = new URL(furl);
            HttpURLConnection urlConnection = (HttpURLConnection) url1
                    .openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();
            FileOutputStream fileOutput = null;
            InputStream inputStream = null;
            File uplf = new File(file1, fs);
            try {
                fileOutput = new FileOutputStream(new File(file1,
                        fs));
                inputStream = urlConnection.getInputStream();
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
            } finally {
                // The finally block closes both streams and disconnects even when the copy fails,
                // with a null check for each stream that may not have opened.
                if (inputStream != null) {
                    inputStream.close();
                }
                urlConnection.disconnect();
                if (fileOutput != null) {
                    fileOutput.close();
                }
            }

            // The path is recorded only after a complete copy; any exception above skips this, so
            // the database keeps its earlier entry.
            AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());
            if (flag == 0) {
                adImageStoreDb.addFirstImage(uplf.getAbsolutePath());
            } else {
                adImageStoreDb.addSecondImage(uplf.getAbsolutePath());
            }

        } catch (Exception e) {
            // All failures are printed and swallowed, and the caller's onPostExecute still runs.
            e.printStackTrace();
        }
    }

    public class Async_adClick extends AsyncTask<String, String, String> {
        /**
         * Reports an ad click with the campaign and ad ids from the last parsed ad; exceptions are
         * printed and swallowed.
         */
        String responseOffer = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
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

    //----------------------------------------Call For Help----------------------------------------------//
    public class Async_call_for_help extends AsyncTask<String, String, String> {
        /**
         * Holds the server reply; stays "" when the request throws, which onPostExecute shows as a
         * connection error.
         */
        String responseOffer = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown before the request and stopped in onPostExecute
            // whatever the outcome.
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // dash_type is sent as the fixed value 0 here, whatever the field holds; the field
                // itself is only logged. "&reportable" is appended with no value.
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=Call_for_help&lat="
                        + strlat + "&lon=" + strlon + "&user_id="
                        + AppSettings.getSp_UserID(getActivity()) + "&c_type="
                        + idclicked + "&crime_name=" + crimeType + "&dash_type=0&sent_to="
                        + providerId + "&user_type=" + user_type + "&reportable");
                Log.e("URLL", "===" + UrlForRequest.url + "Task=Call_for_help&lat="
                        + strlat + "&lon=" + strlon + "&user_id="
                        + AppSettings.getSp_UserID(getActivity()) + "&c_type="
                        + idclicked + "&crime_name=" + crimeType + "&dash_type=0&sent_to="
                        + providerId + "&user_type=" + user_type + "&reportable");
                Log.e("Call fro help=====++++==", "=====" + responseOffer);
                Log.e("CrimeID ", "CrimeID :- " + idclicked);
                Log.e("Creime name====", "===" + crimeType);
                Log.e("Dash type====", "===" + dash_type);

            } catch (Exception e) {
                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // responseOffer stays "" when the request throws; the connection error is shown then.
            if (getActivity() != null) {
                if (responseOffer == null || responseOffer.length() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                } else {
                    parseStatus(responseOffer);
                }
            }
            // Stopped outside the attachment check, so the dialog closes even when the fragment
            // has been detached.
            DialogProgressCustom.getInstance().stopProgressDialog();

        }
    }

    /**
     * Handles the call-for-help reply: with "error" equal to 0 it stores complaint_id in settings,
     * writes the returned number to contacts and dials it; any other error value shows a toast; a
     * reply with no "error" key does nothing. The suppression silences the lint check for the call
     * permission.
     */
    @SuppressLint("MissingPermission")
    private void parseStatus(String responseCall) {
        try {
            JSONObject jsonObjectt = new JSONObject(responseCall);
            Log.e("jsonobjectttttt", "" + jsonObjectt);
            if (jsonObjectt.has("error")) {
                Log.e("errorrrrrrrr", "" + jsonObjectt.has("error"));
                if (jsonObjectt.getInt("error") == 0) {
                    JSONObject jsonObjectrespo = jsonObjectt.getJSONObject("response");
                    Log.e("responseeeeeeee", "" + jsonObjectrespo);
                    String number = jsonObjectrespo.getString("number");
                    String comp_id = jsonObjectrespo.getString("complaint_id");
                    AppSettings.setcomplaint_id(getActivity(), comp_id);
                    Log.e("complaint_iddddddddd", "idddd" + jsonObjectrespo.getString("complaint_id"));

                    // The server's number becomes a tel: URI for the call intent.
                    Uri call = Uri.parse("tel:" + number);
                    Log.e("calllllingggggg====", "calllingggg=====");
                    // The returned number is written into a new raw contact in the contacts
                    // provider as a phone row labelled "Calling Police". This happens on the main
                    // thread, before the call is placed.
                    ContentValues rawValues = new ContentValues();
                    // Null account type and name create a raw contact that belongs to no account.
                    rawValues.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
                    rawValues.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
                    Uri rawUri = getActivity().getContentResolver().insert(
                            ContactsContract.RawContacts.CONTENT_URI, rawValues);
                    ContentValues values = new ContentValues();
                    // The new raw contact's id, parsed from the insert URI, links this phone data
                    // row to it.
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, ContentUris.parseId(rawUri));
                    values.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.Phone.NUMBER,
                            "" + number);
                    // TYPE_CUSTOM makes the phone entry show the LABEL text instead of a standard
                    // type name.
                    values.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM);
                    values.put(ContactsContract.CommonDataKinds.Phone.LABEL,
                            "Calling Police");
                    getActivity().getContentResolver().insert(ContactsContract.Data.CONTENT_URI,
                            values);

                    // ACTION_CALL places the call directly rather than opening the dialer;
                    // NO_USER_ACTION marks the switch away as not started by the user.
                    Intent callIntent = new Intent(Intent.ACTION_CALL, call);
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    getActivity().startActivity(callIntent);

                } else {
                    // Shown for any nonzero error value returned by the server.
                    Toast.makeText(getActivity(), "Failed to get contact.", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            // Malformed JSON or missing keys are printed and swallowed, so no call is placed.
            e.printStackTrace();
        }
    }
}
