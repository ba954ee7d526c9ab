package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmelia.adstest.SquareImageView;
import com.pelmelia.adstest.StandardBanner;
import com.google.android.gms.ads.AdView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.DisplayToast;
import elrenor.hawk.security.alert.DoubleOptionAlertWithoutTitle;
import elrenor.hawk.security.alert.SingleOptionAlertWithoutTitle;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.communication.WebServiceAsyncUploadMultipleFiles;
import elrenor.hawk.security.communication.WebServiceHttpPostAsync;
import elrenor.hawk.security.crimealert.SplashFragmentActivity;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.BusinessListSPinnerModel;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.ReportMessageDataModel;
import elrenor.hawk.security.crimealert.model.ReportModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.Report_Model;
import elrenor.hawk.security.crimealert.model.SavingReportModel;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.crimealert.model.StateDataModel;
import elrenor.hawk.security.crimealert.service.IntentServiceGetSimInfo;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.alert.ImageLoader;
import elrenor.hawk.security.sqlitedatabase.AdImageStoreDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NOInternetSaveReport;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.GPSTracker;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.IncidentNotiFindMe;
import elrenor.hawk.security.utility.UtilityMethods;
import elrenor.hawk.security.videocompression.MediaController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"InflateParams", "DefaultLocale"})
public class ReportCrimeFragment extends BaseFragmentAbstract {
    private ImageView txt_bottomback;
    private EditText crimeTypeEditText;
    private EditText descriptionEditText;
    private ImageView imageViewPicture;
    private ImageView addPictureInnerRelativeLayout;
    private ImageView addPictureRelativeLayout;
    private ImageView addAudioRelativeLayout;
    private ImageView addVideoRelativeLayout;
    // Shared report draft taken from SharedDataModel when the fragment is constructed; the pickers
    // fill its image, audio and video paths and the back and navigation handlers null them. The
    // upload and save methods fetch the model again from SharedDataModel into a local variable
    // also named data, which hides this field inside them.
    ReportMessageDataModel data;
    StateDataModel selectedSateData;
    // Request ID passed to every report upload. getServerValues parses only replies that carry
    // this ID, so a new upload call must pass it for its reply to reach parseServerResponse.
    private final int RESPONSE_ID_REPORT = 104;
    // Used as both the total length and the tick interval, in milliseconds, of the CountDownTimer
    // started after a new user ID is stored.
    private final int DELAY_INTERVAL = 50;
    private ImageView img_eagleeye, img_findme;
    // Device ID read from TelephonyManager, refreshed in onResume and again inline in each upload,
    // where it is sent under the field name mac_id. Being static, it holds the value from
    // whichever instance read it last.
    public static String imeiNumber = "";
    // Texts from server replies: parseServerResponse fills message and message1 from an accepted
    // report, and Async_GetCrimeList later overwrites message on its background thread with the
    // list reply's own message.
    String message = "",  message1 = "";
    FragmentActivity cont;
    GPSTracker gps;
    // Queried by onResume for the GPS provider; with that provider off the arguments are not
    // applied and the GPS alert is shown instead.
    LocationManager locationManager;
    ImageLoader imgLoader;
    ImageView ImageAdVieww;
    ImageView imgnotification;
    AlertDialog.Builder alert;
    private InputMethodManager imm;
    // GPS coordinates as strings, read once when the view is built and not updated later in this
    // class. Every report, uploaded or saved offline, sends these values, so the position is the
    // one from when the screen opened, not from when Submit is pressed.
    String strlat, strlon;
    private ImageView img_friend, img_eagleeye_report;
    // Request ID of the new-user post made each time the view is built. getServerValues has no
    // case for it and drops it through its default branch; getServerValuesher_anot is the method
    // that handles this ID.
    private final int RESPONSE_ID_LOGIN = 101;
    Button notificationcountbutton;
    // dark is set to 11 when a picked image passes the location check and to 1 when it fails;
    // onActivityResult shows the dark picture icon only for 11.
    int dark, light;
    AdView mAdview;
    // Becomes 1 once setValues has seen the utility theft category. At 1 the submit paths demand
    // an account number and a subcategory and send them as two extra fields; at 0 only the
    // description is checked and the general upload or save is used.
    int flagg = 0;
    String crimeType;
    LinearLayout hidingLayout;
    private EditText edit_Acct_meter;
    // ID and name of the subcategory last chosen in the spinner. Both stay null until the spinner
    // reports a selection; the name is what submit compares with the placeholder and what gets
    // sent as ekedp_sub_type.
    String EKDEPID;
    String EKDEPtextname;
    Spinner spinnerEKEDPQueue;
    // Parallel lists rebuilt together by the two parse methods: Businesslist holds the names the
    // spinner shows and list holds the matching models, so spinner position i maps to list.get(i).
    // Index 0 is the placeholder, whose id is the text "null" and whose name is "Select
    // Subcategory".
    ArrayList<String> Businesslist;
    ArrayList<BusinessListSPinnerModel> list;
    // Progress dialog that VideoCompressor shows before compression and dismisses in its
    // onPostExecute.
    ProgressDialog PD;
    // The user's reports and their read states as fetched by Async_GetCrimeList, which clears and
    // refills both lists on each run.
    private ArrayList<Report_Model> CrimeListt;
    private ArrayList<ReportModel_ReadUnread> CrimeListReadUnreadd;
    int flag = 0;
    String idclicked = "";
    private ArrayList<SavingReportModel> SavingReportList;
    // Raw GPS tag strings from the EXIF data of the last gallery image; the image is accepted only
    // when both are present.
    String LATTITUDE1;
    String LONGITUDE1;

    // Read from the arguments only in the utility theft branch of setValues and sent as sent_to
    // and user_type; for other categories they keep their empty-string start values.
    String providerId = "";
    String userType = "";
    // Set by Async_LoadAd: true when the first-screen ad is shown, false for the second ad image.
    boolean forAdClick = false;
    // IDs taken from the last ad reply; Async_adClick sends them back with the user ID to record a
    // click.
    String campaignID = "", advertise_id = "";

    // Which attach button was tapped last: 1 audio, 2 video, 3 picture, 0 none yet. The upload and
    // save methods keep only the matching slot, so with 3 the video and audio paths are nulled and
    // only the image goes out, while with 0 all three paths are sent as they are. The value
    // changes on the tap itself, even when the dialog is then dismissed without a pick.
    int flagForUpload = 0;
    // Stays true while the user has not left through one of this screen's own controls. Each
    // navigation handler and the back key set it to false first, so onDestroy clears the draft and
    // redirects only when the fragment is destroyed some other way.
    boolean backRedirectFlag = true;

    // Both shared models are fetched once here, so data keeps pointing at the draft that
    // SharedDataModel returned when the fragment was created.
    public ReportCrimeFragment() {
        selectedSateData = SharedDataModel.getInstance().getSelectedStateData();
        data = SharedDataModel.getInstance().getReportMessageData();
    }
    int hideButton=0;
    // Builds and wires the form view: applies the saved language, finds the views, reads one GPS
    // fix, sets up the banner, the notification badge and every click handler, and posts the
    // new-user request. The fragment arguments are not read here; setValues applies them from
    // onResume.
    @Override
    public View initialization(LayoutInflater inflater) {
        // This first inflate uses the configuration in effect before the language is applied; each
        // branch below replaces rootView with a second inflate after the locale change.
        View rootView = inflater.inflate(R.layout.frag_report_message, null);
        imgLoader = new ImageLoader(getActivity());
        // The saved language picks a locale that is written into the resources of the activity's
        // base context before the layout is inflated again, so the second inflate resolves its
        // strings for that locale. Locale.setDefault changes the default for the whole process,
        // not only for this screen.
        if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
            // flag is also read by setValues. A value of 1, set by Async_EKEDPQueue after a
            // load, stops the subcategory list from being fetched again.
            flag = 0;
            Locale locale = new Locale("ig");
            Locale.setDefault(locale);
            Configuration conf = new Configuration();
            conf.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(conf, getActivity().getBaseContext().getResources().getDisplayMetrics());
            rootView = inflater.inflate(R.layout.frag_report_message, null);

        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
            flag = 2;
            // for Hausa
            Locale locale = new Locale("ha");
            Locale.setDefault(locale);
            Configuration conf = new Configuration();
            conf.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(conf, getActivity().getBaseContext().getResources().getDisplayMetrics());
            rootView = inflater.inflate(R.layout.frag_report_message, null);
        }
        else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
            flag = 3;
            // for Yoruba
            Locale locale = new Locale("yo");
            Locale.setDefault(locale);
            Configuration conf = new Configuration();
            conf.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(conf, getActivity().getBaseContext().getResources().getDisplayMetrics());
            rootView = inflater.inflate(R.layout.frag_report_message, null);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
            flag = 4;
            // for Pidgin English
            Locale locale = new Locale("fr");
            Locale.setDefault(locale);
            Configuration conf = new Configuration();
            conf.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(conf, getActivity().getBaseContext().getResources().getDisplayMetrics());
            rootView = inflater.inflate(R.layout.frag_report_message, null);
        } else {
            flag = 5;
            // for English
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration conf = new Configuration();
            conf.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(conf, getActivity().getBaseContext().getResources().getDisplayMetrics());
            rootView = inflater.inflate(R.layout.frag_report_message, null);
        }
        hidingLayout = (LinearLayout) rootView.findViewById(R.id.hidingLayout);
        edit_Acct_meter = (EditText) rootView.findViewById(R.id.edit_Acct_meter);

        cont = getActivity();
        // A single fix is read here; strlat and strlon come from it and are not updated again in
        // this class.
        gps = new GPSTracker(getActivity());
        Double lat = gps.getLatitude();
        Double lon = gps.getLongitude();
        strlat = String.valueOf(lat);
        strlon = String.valueOf(lon);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        txt_bottomback = (ImageView) rootView.findViewById(R.id.txt_bottomback);
        img_eagleeye = (ImageView) rootView.findViewById(R.id.img_eagleeye);
        // Kept to hide the soft keyboard when Submit is pressed online.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        crimeTypeEditText = (EditText) rootView.findViewById(R.id.report_message_crime_name_edit);
        img_friend = (ImageView) rootView.findViewById(R.id.img_friend);
        imgnotification = (ImageView) rootView.findViewById(R.id.imgnotification);
        descriptionEditText = (EditText) rootView.findViewById(R.id.report_message_desc_edit);
        imageViewPicture = (ImageView) rootView.findViewById(R.id.report_message_added_picture_img);
        img_eagleeye_report = (ImageView) rootView.findViewById(R.id.img_eagleeye_report);
        img_findme = (ImageView) rootView.findViewById(R.id.img_findme);
        notificationcountbutton = (Button) rootView.findViewById(R.id.notificationcountbutton);

        ImageAdVieww = (ImageView) rootView.findViewById(R.id.ImageAdReportMessage);

        // for all Spinner
        spinnerEKEDPQueue = (Spinner) rootView.findViewById(R.id.spinnerEKEDPQueue);

        // Fresh lists per view; Async_GetCrimeList clears and refills them after an accepted
        // report.
        CrimeListt = new ArrayList<Report_Model>();
        CrimeListReadUnreadd = new ArrayList<ReportModel_ReadUnread>();
        AppSettings.setFlagFlag(getActivity(), "0");
        // The navigation button images are chosen with the same language test as above, so each
        // language needs its own set of three drawables.
        if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
            img_friend.setImageResource(R.drawable.btn_friend_igbo);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
            img_findme.setImageResource(R.drawable.btn_findme_igbo);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
            img_friend.setImageResource(R.drawable.btn_friend_hausa);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
            img_findme.setImageResource(R.drawable.btn_findme_hausa);
        }
        else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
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
        mAdview = (AdView) rootView.findViewById(R.id.admob_reportcrime);

        // Clearing the draft's file paths and description whenever the view is built keeps
        // attachments from an earlier visit out of the next report.
        ImagePath.setReportContext(getActivity());
        data.setAudioFile(null);
        data.setImageFile(null);
        data.setDescription(null);
        data.setVideoFile(null);

        ImagePath.setReportContext(getActivity());


        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 2000);
        } catch (Exception e) {
        }

        // The banner is set up only when a network is available; offline the ad views keep their
        // layout defaults.
        if (!ConstantsZuma.isNetworkAvailable(getActivity())) {
        } else {
            SquareImageView programmaticImageView = (SquareImageView) rootView.findViewById(R.id.sss);
            StandardBanner get = new StandardBanner(getActivity(), programmaticImageView, mAdview, "Social Icon ANDROID", "Standard Banner Ads", "YOUR_PUBLISHER_ID", 50, 300, false);
        }

        // Intialization
        addPictureRelativeLayout = (ImageView) rootView.findViewById(R.id.report_message_add_picture_relative);
        addAudioRelativeLayout = (ImageView) rootView.findViewById(R.id.report_message_add_audio_relative);
        addVideoRelativeLayout = (ImageView) rootView.findViewById(R.id.report_message_add_video_relative);

        // A count of zero or less hides the badge but keeps its space in the layout; otherwise the
        // count is shown as text, so a count of 3 shows "3".
        if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);
        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            String notiCount = "" + NotificationCount.getTotalNotification(getActivity());
            notificationcountbutton.setText(notiCount);
        }

        // The root view has to be focusable and hold focus for its key listener to receive the
        // back key.
        rootView.getRootView().setFocusableInTouchMode(true);
        rootView.getRootView().requestFocus();
        rootView.getRootView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Returning true consumes the back key, so the default back handling does not run;
                // instead the draft is cleared and navigation is handed to
                // TrackAppPath.changePath. backRedirectFlag is turned off so onDestroy does not
                // repeat the reset.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    BackPressedConst.backPressedFlag = true;
                    data.setAudioFile(null);
                    data.setImageFile(null);
                    data.setDescription(null);
                    data.setVideoFile(null);
                    BackPathManage.backManage = true;
                    TrackAppPath.changePath(getActivity(), null);
                    backRedirectFlag=false;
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

        img_eagleeye_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation handler turns off backRedirectFlag before replacing the
                // fragment, so this fragment's onDestroy does not clear the draft or redirect a
                // second time.
                backRedirectFlag=false;
                IncidentReports incidentReports = new IncidentReports();
                UtilityMethods.replaceFragment(incidentReports, getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });
        img_findme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backRedirectFlag=false;
                ViewGroupFragment findmeFragment = new ViewGroupFragment();
                UtilityMethods.replaceFragment(findmeFragment, getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                ConstantsServerZuma.flag_findme_click = true;

            }
        });

        img_eagleeye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backRedirectFlag=false;
                MainMenu alertMenu = new MainMenu();
                UtilityMethods.replaceFragment(alertMenu, getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });
        // Same reset as the back key handler, except that BackPressedConst.backPressedFlag is left
        // unchanged.
        txt_bottomback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backRedirectFlag=false;
                data.setAudioFile(null);
                data.setImageFile(null);
                data.setDescription(null);
                data.setVideoFile(null);
                BackPathManage.backManage = true;
                TrackAppPath.changePath(getActivity(), null);
            }
        });

        img_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backRedirectFlag=false;
                FriendGroups friendList = new FriendGroups();
                UtilityMethods.replaceFragment(friendList, getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });
        imgnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backRedirectFlag=false;
                NotificationList alertNotification = new NotificationList();
                UtilityMethods.replaceFragment(alertNotification, getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });
        // The three attach buttons and Submit share this fragment as click listener; onClick tells
        // them apart by view ID.
        addAudioRelativeLayout.setOnClickListener(this);
        addPictureRelativeLayout.setOnClickListener(this);
        addVideoRelativeLayout.setOnClickListener(this);
        Button button = (Button) rootView.findViewById(R.id.report_message_submit_btn);
        button.setOnClickListener(this);

        // ChooseSelection.SelectionBtnClick decides which inputs show: "File Report" shows the
        // description and the audio button, "Reqest Response" hides both, and any other value
        // leaves them as inflated. Both comparisons ignore case.
        if (ChooseSelection.SelectionBtnClick.equalsIgnoreCase("File Report")) {

            descriptionEditText.setVisibility(View.VISIBLE);
            addAudioRelativeLayout.setVisibility(View.VISIBLE);
        } else if (ChooseSelection.SelectionBtnClick.equalsIgnoreCase("Reqest Response")) {

            descriptionEditText.setVisibility(View.GONE);
            addAudioRelativeLayout.setVisibility(View.GONE);
        }

        // Posts the new-user request every time the view is built; its reply can store a user ID
        // or close the activity.
        submitButtonFun_anotherc();

        // Without any camera only the video button is disabled; the picture and audio buttons stay
        // active.
        if (!hasCamera()) {
            addVideoRelativeLayout.setEnabled(false);
        }

        return rootView;
    }

    // FEATURE_CAMERA_ANY counts a camera facing either way, so a device with only a front camera
    // still reports true.
    private boolean hasCamera() {
        if (getActivity().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_ANY))
            return true;
        else
            return false;
    }

    // Applies the fragment arguments to the form. It runs only from onResume while the GPS
    // provider is on, so with GPS off the category field keeps its inflated text. For the utility
    // theft category it also shows the account field and the subcategory spinner, loads the
    // subcategories and sets flagg to 1; it never sets flagg back to 0.
    private void setValues() {

        String imagename = "";
        StateDataModel stateData = SharedDataModel.getInstance().getSelectedStateData();
        if (null != stateData) {
            if (!TextUtils.isEmpty(stateData.getName())) {
                imagename = stateData.getName();
            }
        }
        if (null != getArguments()) {
            // The category is read under the key "Crime category"; it is trimmed only for the
            // emptiness test, and the untrimmed text is what the field shows.
            crimeType = getArguments().getString("Crime category");

            if ((!TextUtils.isEmpty(crimeType.trim()))) {
                Log.e("CrimeType===", "" + crimeType);
                crimeTypeEditText.setText(crimeType);
            } else {
                crimeTypeEditText.setText("");
            }

           // The match ignores case, so "utility theft & VANDALISM" also opens the account field
           // and the spinner.
           if (crimeType.equalsIgnoreCase("Utility Theft & vandalism")) {
                providerId = getArguments().getString("providerId");
                userType = getArguments().getString("userType");
                Log.e("send TO====", "" + providerId);
                Log.e("userType====", "" + userType);
                Log.e("UUUUUUUUUUUUUUUUUUUUUUUUUUUUU============", "" + userType);
                hidingLayout.setVisibility(View.VISIBLE);
                spinnerEKEDPQueue.setVisibility(View.VISIBLE);
                flagg = 1;
               // Online, the list is fetched unless flag is already 1. Offline, the reply cached
               // by Async_EKEDPQueue is parsed instead; when that text does not parse, the
               // exception is caught inside parseStatus and the spinner shows only the
               // placeholder.
               if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                   if (flag == 1) {
                   } else {
                       new Async_EKEDPQueue().execute();
                   }
               } else {
                   AppSettings.getSpinnerEKDEPUtility(getActivity());
                   Log.e("EKKKKKKKKKKKKKKKKKKKKKKKKKKK=========","" + AppSettings.getSpinnerEKDEPUtility(getActivity()));
                   parseStatus(AppSettings.getSpinnerEKDEPUtility(getActivity()));
                   // The adapter wraps Businesslist as just rebuilt by parseStatus, so the names
                   // shown line up with the models in list.
                   ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, Businesslist);
                   adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                   spinnerEKEDPQueue.setAdapter(adapter);
               }


                /*  for spinner onclick */
                spinnerEKEDPQueue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        // position indexes list, which is rebuilt in step with the adapter's
                        // names, so position 0 yields the placeholder name that submit rejects.
                        // The listener is set again on each resume and replaces the previous one.
                        EKDEPID = list.get(position).getId();
                        Log.e("getid position==", "" + EKDEPID);
                        EKDEPtextname = list.get(position).getName();
                        Log.e("getname position==", "" + EKDEPtextname);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

            }
           if (crimeType.equalsIgnoreCase("Service Complaint")||crimeType.equalsIgnoreCase("Utility Accidents And Repairs")) {
               hideButton = 1;
           }
        }


    }

    /* for spinner post */
    private void parseStatusss(String subcategoryResponse) {

        // Rebuilds list and Businesslist from a live reply shaped like
        // {"sub_queue":[{"id":…,"name":…}]}; parseStatus does the same for the cached copy. The
        // placeholder goes in first, so a reply with two entries gives three spinner rows.
        list = new ArrayList<>();
        Businesslist = new ArrayList<>();
        BusinessListSPinnerModel objmodel = new BusinessListSPinnerModel();
        objmodel.setId("null");
        objmodel.setName("Select Subcategory");
        list.add(objmodel);
        Businesslist.add("Select Subcategory");
        try {
            JSONObject jArray = new JSONObject(subcategoryResponse);
            Log.e("Response====", "get====" + subcategoryResponse);
            // getString turns the sub_queue value into text whether the server sends an array or a
            // string holding one; that text is then parsed as a JSONArray.
            String Businessarr = jArray.getString("sub_queue");
            Log.e("Array===", "" + Businessarr);
            JSONArray jArray1 = new JSONArray(Businessarr);
            for (int i = 0; i < jArray1.length(); i++) {

                JSONObject c = jArray1.getJSONObject(i);
                // A missing id or name throws; the catch ends the loop and keeps what was already
                // added, so a bad third entry leaves the placeholder and the first two entries.
                String id = c.getString("id");
                String name = c.getString("name");

                Log.e("business=======", id + name);
                BusinessListSPinnerModel newObjModel = new BusinessListSPinnerModel();
                newObjModel.setId(id);
                newObjModel.setName(name);
                list.add(newObjModel);
                Businesslist.add(name);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same parsing as parseStatusss, used for the reply cached in AppSettings when there is no
    // network. Both must keep index 0 as the placeholder, because submit and the spinner listener
    // rely on it.
    private void parseStatus(String subcategoryResponse) {


        list = new ArrayList<>();
        Businesslist = new ArrayList<>();
        BusinessListSPinnerModel objmodel = new BusinessListSPinnerModel();
        objmodel.setId("null");
        objmodel.setName("Select Subcategory");
        list.add(objmodel);
        Businesslist.add("Select Subcategory");
        try {
            JSONObject jArray = new JSONObject(subcategoryResponse);
            Log.e("Response====", "get====" + subcategoryResponse);
            String Businessarr = jArray.getString("sub_queue");
            Log.e("Array===", "" + Businessarr);
            JSONArray jArray1 = new JSONArray(Businessarr);
            for (int i = 0; i < jArray1.length(); i++) {

                JSONObject c = jArray1.getJSONObject(i);
                String id = c.getString("id");
                String name = c.getString("name");

                Log.e("business=======", id + name);
                BusinessListSPinnerModel newObjModel = new BusinessListSPinnerModel();
                newObjModel.setId(id);
                newObjModel.setName(name);
                list.add(newObjModel);
                Businesslist.add(name);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shown by onResume when the GPS provider is off. The dialog cannot be dismissed by back or an
    // outside touch; "Enable GPS" opens the location settings, and when the user comes back
    // onResume runs again and repeats the check.
    @SuppressLint("NewApi")
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        alertDialogBuilder.setTitle("GPS Alert");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder
                .setMessage(
                        "Activate GPS to send this message, no GPS location detected")
                .setPositiveButton(
                        "Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                                dialog.dismiss();

                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    // Only when no explicit navigation happened, with backRedirectFlag still true, are the draft's
    // paths and description cleared and navigation handed to TrackAppPath; the flag is then turned
    // off, so the reset runs at most once per instance.
    @Override
    public void onDestroy() {
        if(backRedirectFlag) {
            BackPressedConst.backPressedFlag = true;
            data.setAudioFile(null);
            data.setImageFile(null);
            data.setDescription(null);
            data.setVideoFile(null);
            BackPathManage.backManage = true;
            backRedirectFlag=false;
            data.setDescription(null);
            BackPathManage.backManage = true;
            TrackAppPath.changePath(getActivity(), null);
        }
        super.onDestroy();
    }

    // Runs on every return to the screen, including after the location settings page. With GPS on
    // it refreshes the device ID, reapplies the arguments and runs the app-start tasks; with GPS
    // off only the alert is shown and setValues waits for a later resume.
    @Override
    public void onResume() {
        super.onResume();
        // get values again
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            imeiNumber = getIMEI(getActivity());
            setValues();
            UtilityMethods.doTaskOnAppStart(getActivity());

        } else {
            showGPSDisabledAlertToUser();
        }

    }

    // getDeviceId needs the phone-state permission and can return null; the result is stored in
    // imeiNumber and sent as mac_id with each upload.
    public String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    // Handles Submit and the three attach buttons. Submit goes to the upload path when a network
    // is available and to the local save path otherwise; each attach button records flagForUpload
    // and opens a two-choice dialog with this fragment as its callback target.
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.report_message_submit_btn:
                if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                    // getCurrentFocus can be null when no view has focus; the exception is caught
                    // so the submit still goes ahead.
                    try {
                        Log.e("dev", "");
                        imm.hideSoftInputFromWindow(getActivity()
                                .getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("dev111", "");
                    submitButtonFunc();

                } else {
                    Log.e("dev22", "");
                    // Offline, the report is saved locally first and the internet error alert is
                    // shown afterwards, whether or not the save was accepted.
                    submitButtonFuncFunc();
                    ConstantsZuma.errorSuccessAlert(
                            getActivity(),
                            ""
                                    + getResources().getText(
                                    R.string.internet_error));
                }
                break;
            case R.id.report_message_add_audio_relative:

                flagForUpload = 1;
                // The last number passed to the dialog differs per button: 2 for audio, 1 for
                // picture, 3 for video. onActivityResult handles the request codes 24 or 32 for
                // audio, 16 or 8 for pictures and 40 or 48 for video.
                new DoubleOptionAlertWithoutTitle(getActivity(), this,
                        getResources().getString(R.string.image_pick_msg), getResources().getString(R.string.recorder), getResources()
                        .getString(R.string.gallery), 2, null, 0);
                break;
            case R.id.report_message_add_picture_relative:

                flagForUpload = 3;
                new DoubleOptionAlertWithoutTitle(getActivity(), this,
                        getResources().getString(R.string.image_pick_msg), getResources().getString(R.string.camera), getResources()
                        .getString(R.string.gallery), 1, null, 0);
                break;
            case R.id.report_message_add_video_relative:

                flagForUpload = 2;
                new DoubleOptionAlertWithoutTitle(getActivity(), this,
                        getResources().getString(R.string.image_pick_msg), getResources().getString(R.string.video_recorder), getResources()
                        .getString(R.string.gallery), 3, null, 0);
                break;

            default:
                break;
        }

    }

    // Validates the form and starts the upload. A video path left in AppSettings is moved into the
    // draft and cleared there first, so it is sent once. The checks stop at the first failure with
    // a toast: account number, subcategory and description in that order when flagg is 1, only the
    // description otherwise.
    private void submitButtonFunc() {

        if (flagg == 1) {
            Log.e("GGGGG===", "FIRST");
            if (!AppSettings.getVideoPath(getActivity()).equals("")) {

                String videoReportPath = AppSettings.getVideoPath(getActivity());
                data.setVideoFile(videoReportPath);
                AppSettings.setVideoPath(getActivity(), "");
            }
            String desc = descriptionEditText.getText().toString();
            if(edit_Acct_meter.getText().toString().isEmpty()){
                new DisplayToast(getActivity(),getString(R.string.enter_any_one));
            }else  if (EKDEPtextname.equalsIgnoreCase("Select Subcategory")){
                new DisplayToast(getActivity(),"Select Subcategory");

            }   else if (desc.isEmpty()) {
                new DisplayToast(getActivity(), getString(R.string.desc_empty_msg));
            }
               else{
                // hitServer1 returns false only when the video is refused for its length; the text
                // fields are cleared only on true. The attach icons are reset either way, and
                // hitServer1 has already nulled all file paths, so a refused video has to be
                // picked again.
                if (hitServer1()) {
                    edit_Acct_meter.setText("");
                    descriptionEditText.setText("");
                }

                addPictureRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addAudioRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addVideoRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addAudioRelativeLayout.setImageResource(R.drawable.btn_addaudio);
                addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
                addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);

            }
        } else {
            if (!AppSettings.getVideoPath(getActivity()).equals("")) {

                String videoReportPath = AppSettings.getVideoPath(getActivity());
                data.setVideoFile(videoReportPath);
                AppSettings.setVideoPath(getActivity(), "");
            }
            String desc = descriptionEditText.getText().toString();
            if (desc.isEmpty()) {
                new DisplayToast(getActivity(), getString(R.string.desc_empty_msg));
            } else {

                // Only the description is cleared on acceptance, as the account field is not part
                // of this path.
                if (hitServer())
                    descriptionEditText.setText("");

                addPictureRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addAudioRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addVideoRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addAudioRelativeLayout.setImageResource(R.drawable.btn_addaudio);
                addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
                addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);

            }
        }
    }

    // Offline counterpart of submitButtonFunc with the same checks, writing the report to the
    // local NOInternetSaveReport table instead of uploading it. Here the attach icons are reset
    // before saving, and the inputs are cleared only when the save returns true.
    private void submitButtonFuncFunc() {

        if (flagg == 1) {
            Log.e("GGGGG===", "FIRST");
            Log.e("GGGGG===", "FIRST==" + strlon);
            Log.e("GGGGG===", "FIRST==" + strlat);
            if (!AppSettings.getVideoPath(getActivity()).equals("")) {

                String videoReportPath = AppSettings.getVideoPath(getActivity());
                data.setVideoFile(videoReportPath);
                AppSettings.setVideoPath(getActivity(), "");
            }
            String desc = descriptionEditText.getText().toString();
            if(edit_Acct_meter.getText().toString().isEmpty()){
                new DisplayToast(getActivity(),getString(R.string.enter_any_one));
            }else  if (EKDEPtextname.equalsIgnoreCase("Select Subcategory")){
                new DisplayToast(getActivity(),"Select Subcategory");

            }else  if (desc.isEmpty()) {
                new DisplayToast(getActivity(), getString(R.string.desc_empty_msg));
            }
                else {
                addPictureRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addAudioRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addVideoRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addAudioRelativeLayout.setImageResource(R.drawable.btn_addaudio);
                addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
                addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);
                boolean saved = SavingReportWithoutNetwork();

                NOInternetSaveReport objSavingReport = new NOInternetSaveReport(getActivity());
                // The last saved ID is read back and all rows stored under it are logged field by
                // field; the lookup of ID "1" is only logged too.
                String lastSaveREPORTID = objSavingReport.getLastSaveREPORTNameFromID();
                Log.e("ABCDEF====", "" + lastSaveREPORTID);
                String SaveREPORT = objSavingReport.getSaveREPORTNameFromID("1");
                Log.e("ABCD====", "" + SaveREPORT);
                ArrayList<SavingReportModel> getList = objSavingReport.getAllSavedReport(lastSaveREPORTID);
                for (int i = 0; i < getList.size(); i++) {
                    Log.e("IDDD=====", "" + getList.get(i).getReport_id());
                    Log.e("Service=====", "" + getList.get(i).getService());
                    Log.e("AMPc=====", "" + getList.get(i).getAmpcNumber());
                    Log.e("eKdep=====", "" + getList.get(i).getEkedpSubType());
                    Log.e("sname=====", "" + getList.get(i).getSName());
                    Log.e("description=====", "" + getList.get(i).getDescription());
                    Log.e("uid=====", "" + getList.get(i).getUid());
                    Log.e("type=====", "" + getList.get(i).getType());
                    Log.e("lati=====", "" + getList.get(i).getLatitude());
                    Log.e("longi=====", "" + getList.get(i).getLongitude());
                    Log.e("image=====", "" + getList.get(i).getImageFile());
                    Log.e("video=====", "" + getList.get(i).getVideoFile());
                    Log.e("audio=====", "" + getList.get(i).getAudioFile());
                    Log.e("sentto=====", "" + getList.get(i).getSentTo());
                    Log.e("type=====", "" + getList.get(i).getUserType());
                }
                if (saved) {
                    edit_Acct_meter.setText("");
                    descriptionEditText.setText("");
                }
            }
        } else {
            Log.e("GGGGG===", "seconddd");
            if (!AppSettings.getVideoPath(getActivity()).equals("")) {
                String videoReportPath = AppSettings.getVideoPath(getActivity());
                data.setVideoFile(videoReportPath);
                AppSettings.setVideoPath(getActivity(), "");
            }
            String desc = descriptionEditText.getText().toString();
            if (desc.isEmpty()) {
                new DisplayToast(getActivity(), getString(R.string.desc_empty_msg));

            } else {

                addPictureRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addAudioRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addVideoRelativeLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                addAudioRelativeLayout.setImageResource(R.drawable.btn_addaudio);
                addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
                addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);
                boolean saved = SavingReportWithoutNetworkkk();

                NOInternetSaveReport objSavingReport = new NOInternetSaveReport(getActivity());
                ArrayList<SavingReportModel> facilityArrayList = new ArrayList<SavingReportModel>();
                String lastSaveREPORTID = objSavingReport.getLastSaveREPORTNameFromID();
                Log.e("ABCDEF====", "" + lastSaveREPORTID);
                String SaveREPORT = objSavingReport.getSaveREPORTNameFromID("1");
                Log.e("ABCD====", "" + SaveREPORT);
                SavingReportList = new ArrayList<SavingReportModel>();
                ArrayList<SavingReportModel> getList = objSavingReport.getAllSavedReport(lastSaveREPORTID);
                for (int i = 0; i < getList.size(); i++) {
                    Log.e("IDDD=====", "" + getList.get(i).getReport_id());
                    Log.e("Service=====", "" + getList.get(i).getService());
                    Log.e("AMPc=====", "" + getList.get(i).getAmpcNumber());
                    Log.e("eKdep=====", "" + getList.get(i).getEkedpSubType());
                    Log.e("sname=====", "" + getList.get(i).getSName());
                    Log.e("description=====", "" + getList.get(i).getDescription());
                    Log.e("uid=====", "" + getList.get(i).getUid());
                    Log.e("type=====", "" + getList.get(i).getType());
                    Log.e("lati=====", "" + getList.get(i).getLatitude());
                    Log.e("longi=====", "" + getList.get(i).getLongitude());
                    Log.e("image=====", "" + getList.get(i).getImageFile());
                    Log.e("video=====", "" + getList.get(i).getVideoFile());
                    Log.e("audio=====", "" + getList.get(i).getAudioFile());
                    Log.e("sentto=====", "" + getList.get(i).getSentTo());
                    Log.e("type=====", "" + getList.get(i).getUserType());
                }
                if (saved)
                    descriptionEditText.setText("");
            }
        }
    }

    // Stores an account-number report locally, with the account number and subcategory name in
    // their own columns. It returns false only when an attached video is refused for its length;
    // every other path returns true, and all three draft file paths are nulled before it returns.
    private boolean SavingReportWithoutNetwork() {
        boolean accepted = true;
        Log.e("withoutNetwork", "=========");
        ReportMessageDataModel data = SharedDataModel.getInstance().getReportMessageData();
        if (data != null) {

            SharedPreferences sp = SharedDataModel.getInstance().getPreferences(getActivity());
            String userId = null;
            if (sp != null && sp.contains(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID)) {
                userId = sp.getString(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID, "");
            }


            // The duration check runs only when a video path is set and flagForUpload is 2; in
            // that case the image and audio paths are dropped so only the video is kept.
            if((data.getVideoFile()!=null)&&(flagForUpload==2)) {
                data.setAudioFile(null);
                data.setImageFile(null);
                // The duration in milliseconds comes from a MediaPlayer opened on the file and
                // released right after.
                MediaPlayer mp = MediaPlayer.create(getActivity(), Uri.fromFile(new File("" + data.getVideoFile())));
                int duration = mp.getDuration();
                mp.release();

                // Hours, total minutes and the leftover seconds are derived from it. For example
                // 10,999 ms gives 0 h, 0 min and 10 s and is saved; 11,000 ms gives 11 s and is
                // refused; 65,000 ms gives 1 min and 5 s and is refused on the minutes.
                String hms = String.format("%d", TimeUnit.MILLISECONDS.toHours(duration));
                int Hours = Integer.parseInt(hms);


                String ms1 = String.format("%d", TimeUnit.MILLISECONDS.toMinutes(duration));
                int Minuts = Integer.parseInt(ms1);

                String ms2 = String.format("%d", TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
                int Second = Integer.parseInt(ms2);

                if((Hours)==0&&(Minuts==0)&&(Second<=10)){
                    NOInternetSaveReport objSavingReport = new NOInternetSaveReport(getActivity());
                    Log.e("AMPCCCCC====", "ampc============" + edit_Acct_meter.getText().toString().trim());
                    // Arguments are matched to SaveReport by position: longitude is passed before
                    // latitude, and the image, video and audio paths come last.
                    objSavingReport.SaveReport("add_new_crime",
                            edit_Acct_meter.getText().toString().trim(),
                            EKDEPtextname,
                            crimeType.toString().trim(),
                            descriptionEditText.getText().toString().trim(),
                            AppSettings.getSp_UserID(getActivity()),
                            ChooseSelection.idclicked,
                            strlon,
                            strlat,
                            providerId,
                            userType,
                            data.getImageFile(),
                            data.getVideoFile(),
                            data.getAudioFile());
                }else{
                    SingleOptionAlertWithoutTitle singleOptionAlertWithoutTitle = null;
                    singleOptionAlertWithoutTitle = new SingleOptionAlertWithoutTitle(
                            getActivity(), "Video Must less than 10 second",
                            "OK", 10);
                    accepted = false;
                }

            }else{
                // flagForUpload 1 keeps only the audio path and 3 keeps only the image; with 0, or
                // 2 without a video, all three paths are saved as they are.
                if(flagForUpload==1){
                    data.setVideoFile(null);
                    data.setImageFile(null);
                }else if(flagForUpload==3){
                    data.setVideoFile(null);
                    data.setAudioFile(null);
                }

                NOInternetSaveReport objSavingReport = new NOInternetSaveReport(getActivity());
                Log.e("AMPCCCCC====", "ampc============" + edit_Acct_meter.getText().toString().trim());
                objSavingReport.SaveReport("add_new_crime",
                        edit_Acct_meter.getText().toString().trim(),
                        EKDEPtextname,
                        crimeType.toString().trim(),
                        descriptionEditText.getText().toString().trim(),
                        AppSettings.getSp_UserID(getActivity()),
                        ChooseSelection.idclicked,
                        strlon,
                        strlat,
                        providerId,
                        userType,
                        data.getImageFile(),
                        data.getVideoFile(),
                        data.getAudioFile());
            }


        } else {
            new DisplayToast(getActivity(), getString(R.string.not_data_to_upload));
        }
        // These paths are cleared whether the report was saved or refused, so a refused attachment
        // has to be picked again.
        data.setImageFile(null);
        data.setVideoFile(null);
        data.setAudioFile(null);
        return accepted;
    }

    // Stores a general report locally. The flow matches SavingReportWithoutNetwork, but the
    // account and subcategory columns get empty strings and the video limit is 60 seconds instead
    // of 10.
    private boolean SavingReportWithoutNetworkkk() {
        boolean accepted = true;
        Log.e("withoutNetworkkk", "=========");
        ReportMessageDataModel data = SharedDataModel.getInstance().getReportMessageData();
        if (data != null) {

            SharedPreferences sp = SharedDataModel.getInstance().getPreferences(getActivity());
            String userId = null;
            if (sp != null && sp.contains(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID)) {
                userId = sp.getString(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID, "");
            }

            if((data.getVideoFile()!=null)&&(flagForUpload==2)) {
                data.setAudioFile(null);
                data.setImageFile(null);
                MediaPlayer mp = MediaPlayer.create(getActivity(), Uri.fromFile(new File("" + data.getVideoFile())));
                int duration = mp.getDuration();
                mp.release();

                String hms = String.format("%d", TimeUnit.MILLISECONDS.toHours(duration));
                int Hours = Integer.parseInt(hms);


                String ms1 = String.format("%d", TimeUnit.MILLISECONDS.toMinutes(duration));
                int Minuts = Integer.parseInt(ms1);

                String ms2 = String.format("%d", TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
                int Second = Integer.parseInt(ms2);
                // Total seconds: 61,000 ms gives 0×3600 + 1×60 + 1 = 61, which is over the limit
                // and refused, while 60,999 ms gives 60 and is saved.
                int Total_Time=(Hours*60*60)+(Minuts*60)+Second;
                Log.e("Total_Time",""+Total_Time);

                if((Total_Time)<=60){
                    NOInternetSaveReport objSavingReport = new NOInternetSaveReport(getActivity());
                    objSavingReport.SaveReport("add_new_crime",
                            "",
                            "",
                            crimeType.toString().trim(),
                            descriptionEditText.getText().toString().trim(),
                            AppSettings.getSp_UserID(getActivity()),
                            ChooseSelection.idclicked,
                            strlon,
                            strlat,
                            providerId,
                            userType,
                            data.getImageFile(),
                            data.getVideoFile(),
                            data.getAudioFile());
                }else{
                    SingleOptionAlertWithoutTitle singleOptionAlertWithoutTitle = null;
                    singleOptionAlertWithoutTitle = new SingleOptionAlertWithoutTitle(
                            getActivity(), "Video Must less than 60 second",
                            "OK", 60);
                    accepted = false;
                }
            }else{
                if(flagForUpload==1){
                    data.setVideoFile(null);
                    data.setImageFile(null);
                }else if(flagForUpload==3){
                    data.setVideoFile(null);
                    data.setAudioFile(null);
                }
                NOInternetSaveReport objSavingReport = new NOInternetSaveReport(getActivity());
                objSavingReport.SaveReport("add_new_crime",
                        "",
                        "",
                        crimeType.toString().trim(),
                        descriptionEditText.getText().toString().trim(),
                        AppSettings.getSp_UserID(getActivity()),
                        ChooseSelection.idclicked,
                        strlon,
                        strlat,
                        providerId,
                        userType,
                        data.getImageFile(),
                        data.getVideoFile(),
                        data.getAudioFile());
                Log.e("savereport111111======",""+crimeType.toString().trim()+"  decription "+descriptionEditText.getText().toString().trim()+AppSettings.getSp_UserID(getActivity()));
            }

        } else {
            new DisplayToast(getActivity(), getString(R.string.not_data_to_upload));
        }
        data.setImageFile(null);
        data.setVideoFile(null);
        data.setAudioFile(null);
        return accepted;
    }

    // Starts the upload of a general report with text fields and up to three file paths;
    // getServerValues handles the replies tagged with RESPONSE_ID_REPORT. The return value is
    // decided before any reply arrives: false only when an attached video is refused for its
    // length, true otherwise.
    @SuppressLint("DefaultLocale")
    private boolean hitServer() {
        boolean accepted = true;
        Log.e("hitServerrr", "Call api");
        ReportMessageDataModel data = SharedDataModel.getInstance().getReportMessageData();
        if (data != null) {

            SharedPreferences sp = SharedDataModel.getInstance().getPreferences(getActivity());
            String userId = null;
            if (sp != null && sp.contains(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID)) {
                userId = sp.getString(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID, "");
            }
            if((data.getVideoFile()!=null)&&(flagForUpload==2)){

                data.setAudioFile(null);
                data.setImageFile(null);

                MediaPlayer mp = MediaPlayer.create(getActivity(), Uri.fromFile(new File("" + data.getVideoFile())));
                int duration = mp.getDuration();
                mp.release();

                String hms = String.format("%d", TimeUnit.MILLISECONDS.toHours(duration));
                int Hours = Integer.parseInt(hms);


                String ms1 = String.format("%d", TimeUnit.MILLISECONDS.toMinutes(duration));
                int Minuts = Integer.parseInt(ms1);

                String ms2 = String.format("%d", TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
                int Second = Integer.parseInt(ms2);
                int Total_Time=(Hours*60*60)+(Minuts*60)+Second;
                Log.e("Total_Time",""+Total_Time);
                if((Total_Time)<=60){
                    // Field names and values are paired by position: the ten names map to the ten
                    // values, so longitude, the sixth name, takes strlon and latitude, the
                    // seventh, takes strlat. The three file names pair with the image, video and
                    // audio paths. A new field has to go into both arrays at the same index.
                    WebServiceAsyncUploadMultipleFiles webServiceAsyncUploadMultipleFiles = new WebServiceAsyncUploadMultipleFiles(
                            getActivity(),
                            "https://service.reportapp.example/deviceapp/index.php?Task=add_new_crime",
                            RESPONSE_ID_REPORT,
                            this,
                            new String[] { "service", "sname", "description", "uid", "type", "longitude", "latitude",
                                    "sent_to", "user_type", "mac_id" },
                            new String[] {
                                    "add_new_crime",
                                    crimeType.toString().trim(),
                                    descriptionEditText.getText().toString().trim(),
                                    AppSettings.getSp_UserID(getActivity()), ChooseSelection.idclicked, strlon, strlat,
                                    providerId, userType, imeiNumber = getIMEI(getActivity()) },
                            new String[] { "image_file", "video_file", "audio_file" }, new String[] {
                            data.getImageFile(), data.getVideoFile(), data.getAudioFile() }, true);
                }else{
                    SingleOptionAlertWithoutTitle singleOptionAlertWithoutTitle = null;
                    singleOptionAlertWithoutTitle = new SingleOptionAlertWithoutTitle(
                            getActivity(), "Video Must less than 60 second",
                            "OK", 60);
                    accepted = false;
                }
            }else{
                // As in the save methods, 1 keeps only audio and 3 keeps only the image before the
                // upload starts.
                if(flagForUpload==1){
                    data.setVideoFile(null);
                    data.setImageFile(null);
                }else if(flagForUpload==3){
                    data.setVideoFile(null);
                    data.setAudioFile(null);
                }

                WebServiceAsyncUploadMultipleFiles webServiceAsyncUploadMultipleFiles = new WebServiceAsyncUploadMultipleFiles(
                        getActivity(),
                        "https://service.reportapp.example/deviceapp/index.php?Task=add_new_crime",
                        RESPONSE_ID_REPORT,
                        this,
                        new String[] { "service", "sname", "description", "uid", "type", "longitude", "latitude",
                                "sent_to", "user_type", "mac_id" },
                        new String[] { "add_new_crime",
                                crimeType.toString().trim(),
                                descriptionEditText.getText().toString().trim(), AppSettings.getSp_UserID(getActivity()),
                                ChooseSelection.idclicked, strlon, strlat, providerId, userType, imeiNumber = getIMEI(getActivity()) },
                        new String[] { "image_file", "video_file", "audio_file" }, new String[] {
                        data.getImageFile(), data.getVideoFile(), data.getAudioFile() }, true);
            }
        }
         else {
            new DisplayToast(getActivity(), getString(R.string.not_data_to_upload));
        }
        data.setImageFile(null);
        data.setVideoFile(null);
        data.setAudioFile(null);
        return accepted;
    }

    // Upload for the utility theft category: the same flow as hitServer, with ampc_number and
    // ekedp_sub_type inserted second and third, giving twelve names matched to twelve values.
    private boolean hitServer1() {
        boolean accepted = true;
        ReportMessageDataModel data = SharedDataModel.getInstance().getReportMessageData();
        if (data != null) {

            SharedPreferences sp = SharedDataModel.getInstance().getPreferences(getActivity());
            String userId = null;
            if (sp != null && sp.contains(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID)) {
                userId = sp.getString(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID, "");
            }


            if((data.getVideoFile()!=null)&&(flagForUpload==2)){

                data.setAudioFile(null);
                data.setImageFile(null);
                MediaPlayer mp = MediaPlayer.create(getActivity(), Uri.fromFile(new File("" + data.getVideoFile())));
                int duration = mp.getDuration();
                mp.release();

                String hms = String.format("%d", TimeUnit.MILLISECONDS.toHours(duration));
                int Hours = Integer.parseInt(hms);


                String ms1 = String.format("%d", TimeUnit.MILLISECONDS.toMinutes(duration));
                int Minuts = Integer.parseInt(ms1);

                String ms2 = String.format("%d", TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
                int Second = Integer.parseInt(ms2);
                int Total_Time=(Hours*60*60)+(Minuts*60)+Second;
                Log.e("Total_Time",""+Total_Time);

                // Same 60-second rule as hitServer; for example 45,000 ms gives 0 + 0 + 45 = 45
                // and is uploaded.
                if((Total_Time)<=60){
                    WebServiceAsyncUploadMultipleFiles webServiceAsyncUploadMultipleFiles = new WebServiceAsyncUploadMultipleFiles(
                            getActivity(),
                            "https://service.reportapp.example/deviceapp/index.php?Task=add_new_crime",
                            RESPONSE_ID_REPORT,
                            this,
                            new String[] { "service","ampc_number","ekedp_sub_type","sname", "description", "uid", "type", "longitude", "latitude",
                                    "sent_to", "user_type", "mac_id" },
                            new String[] {
                                    "add_new_crime",
                                    edit_Acct_meter.getText().toString().trim(),EKDEPtextname, crimeType.toString().trim(),
                                    descriptionEditText.getText().toString().trim(),
                                    AppSettings.getSp_UserID(getActivity()), ChooseSelection.idclicked, strlon, strlat,
                                    providerId, userType, imeiNumber = getIMEI(getActivity()) },
                            new String[] { "image_file", "video_file", "audio_file" }, new String[] {
                            data.getImageFile(), data.getVideoFile(), data.getAudioFile() }, true);
                }else{
                    SingleOptionAlertWithoutTitle singleOptionAlertWithoutTitle = null;
                    singleOptionAlertWithoutTitle = new SingleOptionAlertWithoutTitle(
                            getActivity(), "Video Must less than 60 second",
                            "OK", 60);
                    accepted = false;
                }
            }else{
                if(flagForUpload==1){
                    data.setVideoFile(null);
                    data.setImageFile(null);
                }else if(flagForUpload==3){
                    data.setVideoFile(null);
                    data.setAudioFile(null);
                }

                WebServiceAsyncUploadMultipleFiles webServiceAsyncUploadMultipleFiles = new WebServiceAsyncUploadMultipleFiles(
                        getActivity(),
                        "https://service.reportapp.example/deviceapp/index.php?Task=add_new_crime",
                        RESPONSE_ID_REPORT,
                        this,
                        new String[] { "service","ampc_number","ekedp_sub_type", "sname", "description", "uid", "type", "longitude", "latitude",
                                "sent_to", "user_type", "mac_id" },
                        new String[] { "add_new_crime",
                                edit_Acct_meter.getText().toString().trim(),EKDEPtextname, crimeType.toString().trim(),
                                descriptionEditText.getText().toString().trim(), AppSettings.getSp_UserID(getActivity()),
                                ChooseSelection.idclicked, strlon, strlat, providerId, userType, imeiNumber = getIMEI(getActivity()) },
                        new String[] { "image_file", "video_file", "audio_file" }, new String[] {
                        data.getImageFile(), data.getVideoFile(), data.getAudioFile() }, true);

            }

        } else {
            new DisplayToast(getActivity(), getString(R.string.not_data_to_upload));
        }
        data.setImageFile(null);
        data.setVideoFile(null);
        data.setAudioFile(null);
        return accepted;
    }

    // Path of the video to compress; videoPick sets it and VideoCompressor reads it on its
    // background thread.
    String selectedPath;
    // Sends picker results on by request code, and only for RESULT_OK, so a cancelled pick leaves
    // the draft's earlier attachment in place. After a pick the icon of that kind turns dark and
    // the other two are reset, so the icons show one attachment kind at a time; the picture icon
    // turns dark only when dark is 11.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 16: image from gallery, 8: image from camera
            if (requestCode == 16
                    || requestCode == 8) {
                imagePick(requestCode, data);
                addAudioRelativeLayout.setImageResource(R.drawable.btn_addaudio);
                addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
                if (dark == 11) {
                    addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture_dark);
                } else {
                    addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);
                }
            } else if (requestCode == 24
                    || requestCode == 32) {
                // audio from recorder or gallery
                audioPick(requestCode, data);
                addAudioRelativeLayout.setImageResource(R.drawable.btn_addaudio_dark);
                addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
                addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);
            } else if (requestCode == 40
                    || requestCode == 48) {
                // video from recorder or gallery
                videoPick(requestCode, data);
                addAudioRelativeLayout.setImageResource(R.drawable.btn_addaudio);
                addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo_dark);
                addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);
            }
        }
    }

    // Called from initialization; the three blank arguments are not used inside hitServer_another.
    private void submitButtonFun_anotherc() {
        hitServer_another("","","");
    }
    // Posts a single query_string field holding a JSON object for the new_user service, with blank
    // name, email and mobile and the device ID held by SplashFragmentActivity.
    private void hitServer_another(String servicetype,String s1,String s2) {
        WebServiceHttpPostAsync webServiceHttpPostAsync = new WebServiceHttpPostAsync(
                this, "https://service.reportapp.example", RESPONSE_ID_LOGIN,
                this, new String[] { "query_string" },
                new String[] { UtilityMethods.createLoginJson(new String[] {
                        "service", "name", "email", "mobile", "device_id"},
                        new String[] { "new_user",
                                "",
                                "", "",
                                SplashFragmentActivity.imeiNumber }).toString() },
                true, false);
    }

    // Handles the new-user reply: a non-empty reply is parsed, while an empty reply or a failed
    // call shows the init_fail toast and finishes the host activity. Replies with other IDs fall
    // through the default case.
    public void getServerValuesher_anot(String response, int responseID,
                                        boolean isState, String errorMsg) {
        Log.d(getClass().getSimpleName(), "response = " + response);
        if (isState) {
            switch (responseID) {
                case RESPONSE_ID_LOGIN:
                    if (!TextUtils.isEmpty(response)) {
                        parseLoginServerResponse(response);
                    } else {
                        new DisplayToast(getActivity(),
                                getString(R.string.init_fail));
                        getActivity().finish();
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (!TextUtils.isEmpty(errorMsg)) {
                new DisplayToast(getActivity(),
                        getString(R.string.init_fail));
                getActivity().finish();
            } else {
                new DisplayToast(getActivity(),
                        getString(R.string.init_fail));
                getActivity().finish();
            }
        }
    }


    /**
     * Parsing information from the server response and fetching useful results
     *
     * @param serverResponse
     *            Response string from server
     */
    private void parseLoginServerResponse(String serverResponse) {
        // Only a status of Success in any case, together with a Data object, goes further, and a
        // Data id that is empty, "0" or "null" is not stored. Any other status, a Success without
        // Data, or a parse failure finishes the activity; a Data object without an id changes
        // nothing.
        try {
            JSONObject jObject = new JSONObject(serverResponse);

            if (jObject != null) {
                if (jObject.has("status")) {
                    String status = jObject
                            .getString("status");
                    String message = "";

                    if (jObject.has("Message")) {
                        message = jObject
                                .getString("Message");
                    }

                    if (!TextUtils.isEmpty(status)
                            && status.equalsIgnoreCase("Success")) {
                        if (jObject
                                .has("Data")) {

                            if (!TextUtils.isEmpty(message)) {
                                new DisplayToast(
                                        getActivity(), message);
                            }

                            JSONObject dataObject = jObject
                                    .getJSONObject("Data");

                            if (null != dataObject) {
                                if (dataObject.has("id")) {
                                    // Parse the user Id
                                    String userId = dataObject
                                            .getString("id");

                                    // commit writes the preference synchronously, so the user ID
                                    // is stored before the timer starts and before later calls
                                    // read it through AppSettings or the preferences.
                                    if (!TextUtils.isEmpty(userId)
                                            && !userId.equalsIgnoreCase("0")
                                            && !userId.equalsIgnoreCase("null")) {
                                        // Save user id in shared preference
                                        SharedDataModel
                                                .getInstance()
                                                .getPreferences(getActivity())
                                                .edit()
                                                .putString(
                                                        ConstantsZuma.SHARED_PREFERENCES_KEY_USERID,
                                                        userId).commit();

                                        CountDownTimer();

                                    }
                                }
                            }
                        } else {
                            new DisplayToast(
                                    getActivity(),
                                    getString(R.string.init_fail));
                            getActivity().finish();
                        }
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            new DisplayToast(
                                    getActivity(),
                                    getString(R.string.init_fail));
                            getActivity().finish();
                        } else {
                            new DisplayToast(
                                    getActivity(),
                                    getString(R.string.init_fail));
                            getActivity().finish();
                        }
                        getActivity().finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().finish();
        }
    }

    void CountDownTimer() {

       new CountDownTimer(DELAY_INTERVAL,DELAY_INTERVAL) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
            }
        }.start();
    }



    // Attaches a picked image. Gallery results (16) need both EXIF GPS tags; camera results (8)
    // take the bitmap from the result's data extra, insert it into the media store and resolve its
    // file path. An accepted image is stored as a downscaled copy, and finally moves whatever is
    // in the shared camera slot into the draft, so a failed pick leaves the draft's earlier image
    // path unchanged.
    void imagePick(int requestCode, Intent data) {
        try {
            if (requestCode == 16 && null != data) {
                Uri selectedImage = data.getData();
                String filePath = getPath(getActivity(), selectedImage);
               ExifInterface intf = new ExifInterface(filePath);
            	String  res= intf.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            	String res1 = intf.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            	String res5 = intf.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            	String res2 = intf.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                LATTITUDE1 = intf.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            	res = intf.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                LONGITUDE1 = intf.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            	res2 = intf.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            	// Only the presence of the two coordinate tags is checked; their values are not
            	// compared with the device position.
            	if (LATTITUDE1  != null && LONGITUDE1!=null)
            	{
                    dark = 11;
                    Log.e("Selcted Path==", "GALL====" + filePath);
                    // saveBitmapToFile writes a downscaled copy and returns it, or returns null
                    // on any failure. A null makes this line throw, and the catch below swallows
                    // the exception. The size test uses whole mebibytes, so 6,291,455 bytes counts
                    // as 5 and passes, while 6,291,456 bytes counts as 6 and is refused.
                    if (saveBitmapToFile(new File(filePath)).length() / (1024 * 1024) <= 5) {
                if (!TextUtils.isEmpty(filePath)) {
                    // This call writes the same downscaled copy once more before it is stored as
                    // the picked image.
                    SharedDataModel.getInstance().setCameraImageFile(
                            saveBitmapToFile(new File(filePath)));

                } else if ((null != selectedImage)
                        && !TextUtils.isEmpty(selectedImage.getPath())) {
                    SharedDataModel
                            .getInstance()
                            .setCameraImageFile(
                                    saveBitmapToFile(new File(filePath)));
                }
                    } else {
                        SingleOptionAlertWithoutTitle singleOptionAlertWithoutTitle = null;
                        singleOptionAlertWithoutTitle = new SingleOptionAlertWithoutTitle(
                                getActivity(), "Please upload image smaller then 5 MB.",
                                "OK", 10);
                        addAudioRelativeLayout.setImageResource(R.drawable.btn_addaudio);
                        addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
                        addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);
                    }
            	}
            	else{
                // Without location tags dark becomes 1 and nothing is attached.
                dark = 1;
                Toast.makeText(getActivity(), "Your Image Dont Have Location Information", Toast.LENGTH_LONG).show();
            	}
            } else if (requestCode == 8) {
              // The result intent is not checked for null in this branch; a null intent throws
              // here and the catch leaves nothing attached.
              Bitmap selectedImage = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
              // insertImage stores the bitmap in the media store and returns its content URI as
              // text, which getPath then turns into a file path for the size check and the copy.
              Uri selectedImage1 =  Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), selectedImage, "Title", null));
                final String filePath = getPath(getActivity(),selectedImage1);
                if (strlat != null && strlon != null) {
                    dark = 11;
                    Log.e("Selcted Path==","CAP====" + filePath);
                    // The same whole-mebibyte limit and copy steps as in the gallery branch apply
                    // to the file written by the media store.
                    if (saveBitmapToFile(new File(filePath)).length() / (1024 * 1024) <= 5) { if (!TextUtils.isEmpty(filePath)) {
                        SharedDataModel.getInstance().setCameraImageFile(
                                saveBitmapToFile(new File(filePath)));

                    } else if ((null != selectedImage)
                            && !TextUtils.isEmpty(filePath)) {
                        SharedDataModel
                                .getInstance()
                                .setCameraImageFile(
                                        saveBitmapToFile(new File(filePath)));
                    }
                    } else {
                        SingleOptionAlertWithoutTitle singleOptionAlertWithoutTitle = null;
                        singleOptionAlertWithoutTitle = new SingleOptionAlertWithoutTitle(
                                getActivity(), "Please upload image smaller then 5 MB.",
                                "OK", 10);
                        addAudioRelativeLayout.setImageResource(R.drawable.btn_addaudio);
                        addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
                        addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);
                    }
                } else {
                    dark = 1;
                    Toast.makeText(getActivity(), "Your Image Dont Have Location Information", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Moving the path into the draft and clearing the shared slot here keeps the slot
            // empty for the next pick, even when an exception stopped this one halfway.
            if (SharedDataModel.getInstance().getCameraImageFile() != null) {
                setBackgroundImageLayout(true);
                SharedDataModel.getInstance().getReportMessageData()
                        .setImageFile(SharedDataModel.getInstance().getCameraImageFile().toString());

            }
            SharedDataModel.getInstance().setCameraImageFile(null);
        }
    }

    // Reads decimal coordinates with ExifInterface.getLatLong, which fills latlong with latitude
    // then longitude and returns false when the tags are missing. Without them a full-screen popup
    // asks for an image with location data, and its OK button drops the draft's image path and
    // resets the picture icon. The "finished" toast shows in both cases; an exception is shown as
    // a toast instead.
    private void ReadExif(String input) {
        String TAG = "Exif: "+ input;

        try
        {
            ExifInterface exif;
            exif = new ExifInterface(input);
            float latlong[] = new float[2];
            boolean hasLatLong = exif.getLatLong(latlong);
            if(hasLatLong)
            {
                TAG += "\n latitude= " + latlong[0];
                TAG += "\n longitude= " + latlong[1];

                Log.e("lat=======++++","==="+latlong[0]);
                Log.e("long=======++++","==="+latlong[1]);
            }
            else
            {
                TAG += "Exif tags are not available!";
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.dilogsend, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                TextView tv = (TextView)popupView.findViewById(R.id.messge);
                tv.setText("Please upload image with location data to file report");
                Button ok = (Button)popupView.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        data.setImageFile(null);
                        addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);
                        popupWindow.dismiss();
                    }});
            }

            Toast.makeText(getActivity(), "finished",
                    Toast.LENGTH_LONG).show();
        }
        catch  (Exception e)
        {
            Toast.makeText(getActivity(), e.toString(),
                    Toast.LENGTH_LONG).show();
        }

    }

    public File compressVideo(File f) {

        try {

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            FileInputStream streamCompressVideo = new FileInputStream(f);
            BitmapFactory.decodeStream(streamCompressVideo, null, o);
            streamCompressVideo.close();

            int scale = 1;
            while (o.outWidth / scale / 2 >= 75
                    && o.outHeight / scale / 2 >= 75) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream stream2CompressVideo = new FileInputStream(f);
            Bitmap bitmapCompressVideo = BitmapFactory.decodeStream(stream2CompressVideo,
                    null, o2);
            stream2CompressVideo.close();
            f.createNewFile();
            FileOutputStream foutCompressVideo = new FileOutputStream(f);


            return f;
        } catch (Exception e) {
            return null;
        }
    }

    // Writes a smaller JPEG copy of the image file f, sized by a power-of-two sample factor, and
    // returns that copy.
    public File saveBitmapToFile(File f) {

        try {

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
            // decoded; these give the full image size, so the inSampleSize set here does not
            // change them.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();

            // scale doubles while halving once more would still leave both sides at 75 pixels or
            // more. A 4000×3000 image stops at 32, because 4000/32/2 = 62 is below 75, so the copy
            // is about 125×93 pixels; an image with either side under 150 pixels keeps scale 1.
            int scale = 1;
            while (o.outWidth / scale / 2 >= 75
                    && o.outHeight / scale / 2 >= 75) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            // The downscaled JPEG at quality 100 goes to a file of the same name in the app's
            // image folder. The picked image itself is left as it is.
            File copy = new File(UtilityMethods.getDirectory(getActivity()), f.getName());
            copy.createNewFile();
            FileOutputStream fout = new FileOutputStream(copy);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();
            return copy;
        } catch (Exception e) {
            return null;
        }
    }

    // Resolves an image URI to a file path by API level. From KitKat on it takes the part after
    // the colon of the document ID, so "image:42" gives 42, and looks up that _ID in the external
    // images table, returning an empty string when no row matches. Levels 11 to 13 run a
    // CursorLoader synchronously through loadInBackground; older levels query the URI directly.
    @TargetApi(19)
    public static String getFilePath(Context context, Uri uri) {

        String filePath = "";
        int currentapiVersion = 3;
        try {
            currentapiVersion = android.os.Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            currentapiVersion = 3;
        }
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Split at colon, use second item in the array
            String id = wholeID.split(":")[1];

            String[] column = {MediaStore.Images.Media.DATA};

            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";

            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);

            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        } else if (currentapiVersion <= Build.VERSION_CODES.HONEYCOMB_MR2
                && currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
            String[] projection = {MediaStore.Images.Media.DATA};
            String result = null;
            CursorLoader cursorLoader = new CursorLoader(
                    context,
                    uri, projection, null, null, null);
            Cursor cursor = cursorLoader.loadInBackground();
            if (cursor != null) {
                int column_index =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                result = cursor.getString(column_index);
            }
            return result;
        } else {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return filePath;
    }

    // Returns the DATA column of the first row for the URI; finally closes the cursor even when
    // the read throws.
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Attaches an audio file returned under code 24 or 32. The size test uses whole mebibytes by
    // integer division, so 3,145,727 bytes counts as 2 and passes, while 3,145,728 bytes counts as
    // 3 and is refused. As with images, finally moves the shared audio slot into the draft and
    // then clears it.
    void audioPick(int requestCode, Intent data) {
        int sizeInMB;
        try {
            if ((requestCode == 24) && (null != data)) {

                Uri audioPath = data.getData();
                String filePath = getPath(getActivity(), audioPath);
                // new File with a null path throws a NullPointerException, so an unresolvable URI
                // ends in the catch with nothing attached.
                sizeInMB = (int) (new File(filePath).length() / (1024 * 1024));
                if(sizeInMB<=2){
                    if (!TextUtils.isEmpty(filePath)) {
                        SharedDataModel.getInstance().setAudioFile(new File(filePath));

                    } else if ((null != audioPath)
                            && !TextUtils.isEmpty(audioPath.getPath())) {
                        SharedDataModel
                                .getInstance()
                                .setAudioFile(
                                        new File(audioPath.getPath()));
                    }
                }else{

                    SingleOptionAlertWithoutTitle singleOptionAlertWithoutTitle = null;
                    singleOptionAlertWithoutTitle = new SingleOptionAlertWithoutTitle(
                            getActivity(), "Please upload audio smaller then 20 MB.",
                            "OK", 10);
                }
            } else if (requestCode == 32 && null != data) {
                Uri cameraPath = data.getData();
                String filePath = getPath(getActivity(), cameraPath);

                sizeInMB = (int) (new File(filePath).length() / (1024 * 1024));
                if(sizeInMB<=2) {
                    if (!TextUtils.isEmpty(filePath)) {
                        SharedDataModel.getInstance().setAudioFile(new File(filePath));
                    } else if ((null != cameraPath) && !TextUtils.isEmpty(cameraPath.getPath())) {
                        SharedDataModel.getInstance().setAudioFile(
                                new File(cameraPath.getPath()));
                    }
                }else{
                    SingleOptionAlertWithoutTitle singleOptionAlertWithoutTitle = null;
                    singleOptionAlertWithoutTitle = new SingleOptionAlertWithoutTitle(
                            getActivity(), "Please upload audio smaller then 20 MB.",
                            "OK", 10);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (SharedDataModel.getInstance().getAudioFile() != null) {
                setBackgroundAudioLayout(true);
                SharedDataModel.getInstance().getReportMessageData()
                        .setAudioFile(SharedDataModel.getInstance().getAudioFile().toString());

            }
            SharedDataModel.getInstance().setAudioFile(null);
        }
    }

    // Compresses selectedPath off the main thread while a progress dialog covers the screen, then
    // stores the result. It is the only place a video chosen through videoPick reaches the draft,
    // so a report submitted before it finishes carries no video.
    @SuppressLint("StaticFieldLeak")
    private class VideoCompressor extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PD = ProgressDialog.show(getActivity(), null, "Compressing Video...", true);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The compressed output is read afterwards from MediaController.cachedFile; the
            // returned value only tells whether compression succeeded.
            return MediaController.getInstance().convertVideo(selectedPath);
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);
            PD.dismiss();
            if (compressed) {
                Log.e("Compression", "Compression successfully!");
                Log.e("Compressed File Path", "" + MediaController.cachedFile.getPath());
                String compressedFilePath =  MediaController.cachedFile.getPath();

              long length = new File(compressedFilePath).length();
                Log.e("LENGTH1=======","LLLL====="+length);
              long lengthmb = length / (1024 * 1024);
                Log.e("LENGTH2=======","LLLL====="+lengthmb);


                // Whole mebibytes again: 105,906,175 bytes counts as 100 and is kept, while
                // 105,906,176 bytes counts as 101 and is refused.
                if (lengthmb <= 100) {
                    if (!TextUtils.isEmpty(compressedFilePath)) {

                        Log.e("LENGTH2=======","set1====="+new File(compressedFilePath));
                        SharedDataModel.getInstance().setVideoFile(new File(compressedFilePath));
                        ReportMessageDataModel reportMessageData = SharedDataModel.getInstance().getReportMessageData();
                        reportMessageData.setVideoFile(SharedDataModel.getInstance().getVideoFile().toString());
                        Log.e("LENGTH2=======","set1====="+SharedDataModel.getInstance().getVideoFile().toString());
                    } else if ((null != compressedFilePath) && !TextUtils.isEmpty(MediaController.cachedFile.getPath())) {
                        Log.e("LENGTH2=======","set2====="+new File(MediaController.cachedFile.getPath()));
                        SharedDataModel.getInstance().setVideoFile(new File(MediaController.cachedFile.getPath()));
                        ReportMessageDataModel reportMessageData = SharedDataModel.getInstance().getReportMessageData();
                        reportMessageData.setVideoFile(SharedDataModel.getInstance().getVideoFile().toString());
                    }
                }  else
                {
                    SingleOptionAlertWithoutTitle singleOptionAlertWithoutTitle = null;
                    singleOptionAlertWithoutTitle = new SingleOptionAlertWithoutTitle(
                            getActivity(), "Please upload video smaller then 100 MB",
                            "OK", 100);
                }


            } else {
                Toast.makeText(getActivity(), "Compression Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Starts compression for a video returned under code 40 or 48 once its file path is resolved;
    // the shared video slot is cleared first. If getPath returns null, new File(null) throws a
    // NullPointerException, which the catch logs, and no compression starts.
    void videoPick(int requestCode, Intent data) {

        SharedDataModel.getInstance().setVideoFile(null);
        try {
            Log.e("try", "this is try block");
            if ((requestCode == 40) && (null != data)) {
                Uri cameraPath = data.getData();

                selectedPath = "";
                selectedPath = getPath(getActivity(), cameraPath);
                Log.e("before compression", "" + new File(selectedPath).getAbsolutePath());
                if (!selectedPath.isEmpty()) {
                    new VideoCompressor().execute();
                }
            } else if ((requestCode == 48) && (null != data)) {
                Uri cameraPath = data.getData();
                selectedPath = "";
                selectedPath = getPath(getActivity(), cameraPath);
                Log.e("before compression", "" + new File(selectedPath).getAbsolutePath());
                if (!selectedPath.isEmpty()) {
                    new VideoCompressor().execute();
                }
            }
        } catch (Exception e) {
            Log.e("catch", "this is catch block");
            e.printStackTrace();
        } finally {
            Log.e("try", "this is finally block");
            // This runs before compression finishes, and the shared video slot is cleared
            // when the pick starts, so no earlier video file is found here.
            if (SharedDataModel.getInstance().getVideoFile() != null) {
                setBackgroundVideoLayout(true);
                Log.e("try", "this is finally block1");
              ReportMessageDataModel reportMessageData = SharedDataModel.getInstance().getReportMessageData();
                reportMessageData.setVideoFile(SharedDataModel.getInstance().getVideoFile().toString());
            }
            Log.e("try", "this is finally block 2222");
        }
    }

    // Any failure, including a null cursor, is caught and yields null.
    public String getImagePath(Uri uri) {
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver()
                    .query(uri, projection, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Opens a stream on the URI and closes it at once; only the logged exceptions show whether it
    // could be opened.
    public void openPath(Uri uri) {
        InputStream stream = null;
        try {
            stream = getActivity().getContentResolver().openInputStream(uri);
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setBackgroundVideoLayout(boolean flag) {
    }

    private void setBackgroundAudioLayout(boolean flag) {
    }

    private void setBackgroundImageLayout(boolean flag) {
    }

    private void setVisibilityAddPicture(boolean flag) {
        imageViewPicture.setVisibility(View.GONE);
        addPictureInnerRelativeLayout.setVisibility(View.VISIBLE);
        if (flag) {
            imageViewPicture.setVisibility(View.VISIBLE);
            addPictureInnerRelativeLayout.setVisibility(View.GONE);
        }
    }

    // Routes upload replies: with isState set, a non-empty reply for RESPONSE_ID_REPORT is parsed
    // and an empty one shows the null-response toast. With isState false the server's errorMsg is
    // shown when present, otherwise the generic webservice error.
    @Override
    public void getServerValues(String response, int responseID,
                                boolean isState, String errorMsg) {
        if (isState) {
            switch (responseID) {
                case RESPONSE_ID_REPORT:
                    if (!TextUtils.isEmpty(response)) {
                        parseServerResponse(response);
                    } else {
                        new DisplayToast(getActivity(), getString(R.string.error_server_response_null));
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (!TextUtils.isEmpty(errorMsg)) {
                new DisplayToast(getActivity(), errorMsg);
            } else {
                new DisplayToast(getActivity(), getString(R.string.error_webservice_response));
            }
        }
    }



    // Handles a report reply. A reply without an error key is ignored, error "0" counts as success
    // and any other value shows the alert; a parse failure is only logged.
    private void parseServerResponse(String response) {
        try {
            JSONObject jObject = new JSONObject(response);
            if (jObject.has("error")) {
                String error = jObject.getString("error");
                if (error.equalsIgnoreCase("0")) {
                    JSONObject jSubObject = jObject.getJSONObject("response");
                    message = jSubObject.getString("message");
                    message1 = jSubObject.getString("message2");
                    Log.e("messsssageeeeeee",""+message);
                    // Each accepted report starts IntentServiceGetSimInfo and refreshes the stored
                    // report list in the background while the dialog is up.
                    getActivity().startService(new Intent(getActivity(),
                            IntentServiceGetSimInfo.class));
                    new Async_GetCrimeList().execute();

                    final AlertDialog.Builder alert1 = new AlertDialog.Builder(getActivity());
                    // The server message is rendered as HTML, so tags in it format the dialog
                    // text.
                    alert1.setMessage(Html.fromHtml(message));
                    alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            CrimeCategoryFragment crime = new CrimeCategoryFragment();
                            FragmentTransaction fragmentTransactiion = getActivity().getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransactiion.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                                    android.R.anim.fade_in, android.R.anim.fade_out);

                            // OK replaces the home frame with the category screen and records the
                            // step on the back stack, so pressing back reverses the replace.
                            fragmentTransactiion.replace(R.id.home_frame, crime, FragmentTag.CRIME_TYPES.name());
                            fragmentTransactiion.addToBackStack(null);
                            fragmentTransactiion.commit();
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog dialog = alert1.create();
                    dialog.show();


                } else {
                    ConstantsZuma.errorSuccessAlert(getActivity(),
                            "Ooops! Problem with login through web server.");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Turns a content, document or file URI into a file path, or null when it cannot. Document
    // URIs are handled from KitKat on for three platform providers: external storage, downloads
    // and media. Any other URI is read through its _data column when its scheme is content, or
    // taken as is when its scheme is file.
    @SuppressLint("NewApi")
    @TargetApi(19)
    public static String getPath(Context context, Uri uri) {
        boolean documentsSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        Uri contentUri = null;

        if (documentsSupported && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                // Only the primary volume is mapped: "primary:DCIM/a.jpg" becomes the external
                // storage directory followed by /DCIM/a.jpg; a document on any other volume falls
                // through to return null.
                if ("primary".equalsIgnoreCase(parts[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + parts[1];
                }
            } else {
                if (isDownloadsDocument(uri)) {
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // The document ID is read as a numeric row ID and appended to the public
                    // downloads URI, so ID 17 is looked up as row 17.
                    Uri downloadUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    return getDataColumn(context, downloadUri, null, null);
                }
                if (isMediaDocument(uri)) {
                    String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                    String mediaType = parts[0];
                    // The prefix before the colon picks the table and the part after it is the row
                    // ID, so "video:9" queries the external video table with _id=? and 9.
                    if ("image".equals(mediaType)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(mediaType)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(mediaType)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return getDataColumn(context, contentUri, "_id=?", new String[] { parts[1] });
                }
            }
        } else {
            // A document URI from any other provider also ends with null, because this content
            // branch is reached only for URIs that are not documents.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                return getDataColumn(context, uri, null, null);
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    // Returns the _data column of the first matching row, or null when the query gives no cursor
    // or no rows; the cursor is closed in finally either way.
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = { "_data" };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Authority of the platform's external storage document provider.
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    // Authority of the platform's downloads document provider.
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    // Authority of the platform's media document provider.
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }


    // Loads the subcategories for the utility theft category while a progress dialog shows, caches
    // the raw reply in AppSettings and fills the spinner on the main thread.
    private class Async_EKEDPQueue extends AsyncTask<Integer, Integer, Integer> {
        String strResponse = "";

        @Override
        protected void onPreExecute() {
            // Show progress dialog while loading
            DialogProgressCustom.getInstance().startProgressDialog
                    (getActivity(), true);
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... arg0) {
            try {

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("Task", "getSubQueueFromEKEDPQueue"));
                nameValuePair.add(new BasicNameValuePair("user_id", "" + AppSettings.getSp_UserID(getActivity())));
                nameValuePair.add(new BasicNameValuePair("crime_type", "30"));
                strResponse = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePair);
                // The reply is cached before any parsing so setValues can fill the spinner
                // offline. If the request throws, this line is skipped, the earlier cache stays,
                // and strResponse remains empty.
                AppSettings.setSpinnerEKDEPUtility(getActivity(), strResponse);
                Log.e("Async_EKEDPQueue", "EKEDP==" + strResponse);
                Log.e("namepair", "+++++++" + nameValuePair);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer s) {
            super.onPostExecute(s);
            // An empty or unparseable strResponse leaves only the placeholder in the spinner; flag
            // is set to 1 in that case as well.
            parseStatusss(strResponse);
            /*  for spinner post */
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, Businesslist);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerEKEDPQueue.setAdapter(adapter);
            flag = 1;
            DialogProgressCustom.getInstance().stopProgressDialog();
        }
    }


    // Fetches the user's reports, replaces the contents of both local report tables with them, and
    // reloads the read/unread list from its table.
    public class Async_GetCrimeList extends AsyncTask<String, String, String> {
        String responseOffer = "";
        boolean offlineflag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                // On a network exception responseOffer stays empty, so the JSON parse below
                // throws, the catch logs it, and both lists stay cleared.
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
                        + "Task=get_my_compaints&uid="
                        + AppSettings.getSp_UserID(getActivity()));

            } catch (Exception e) {
                e.printStackTrace();
                offlineflag = true;
            }
            CrimeListt.clear();
            CrimeListReadUnreadd.clear();
            try {
                JSONObject jobOverOffers = new JSONObject(responseOffer);

                // error "1" shows the server's message; any other value is handled as success.
                if (jobOverOffers.getString("error").equalsIgnoreCase("1")) {
                    String error = jobOverOffers.getString("message");
                    if (getActivity() != null) {
                        ConstantsZuma.errorSuccessAlert(getActivity(), error);
                    }

                } else {
                    message = jobOverOffers.getString("message");
                    IncidentReportsDb objTable = new IncidentReportsDb();
                    // Both local tables are cleared before the loop, so afterwards they hold only
                    // the rows of this reply. A field missing from any entry throws and ends the
                    // loop, keeping the rows added before it.
                    objTable.clearAllReports();
                    IncidentReportsReadUnreadDb incidentReportsReadUnreadDb = new IncidentReportsReadUnreadDb(
                            getActivity());
                    incidentReportsReadUnreadDb.clearAllReports();
                    JSONArray jOverOffers = jobOverOffers.getJSONArray("data");
                    for (int i = 0; i < jOverOffers.length(); i++) {
                        JSONObject j1 = jOverOffers.getJSONObject(i);
                        Report_Model objmodel = new Report_Model();
                        ReportModel_ReadUnread obj = new ReportModel_ReadUnread();
                        objmodel.setAudio("" + j1.getString("audio"));
                        objmodel.setVideo("" + j1.getString("video"));
                        objmodel.setC_id("" + j1.getString("c_id"));
                        objmodel.setDescription("" + j1.getString("description"));
                        objmodel.setImage("" + j1.getString("image"));
                        objmodel.setLatitude("" + j1.getString("latitude"));
                        objmodel.setLongitude("" + j1.getString("longitude"));
                        objmodel.setPosted_on("" + j1.getString("posted_on"));
                        objmodel.setStatus("" + j1.getString("status"));
                        objmodel.setTitle("" + j1.getString("title"));
                        objmodel.setType("" + j1.getString("type"));
                        objmodel.setShare_flag("" + j1.getString("share_flag"));
                        CrimeListt.add(objmodel);

                        obj.setC_id("" + j1.getString("c_id"));
                        obj.setStatus("" + j1.getString("status"));
                        CrimeListReadUnreadd.add(obj);

                        objTable.addReport(objmodel);


                        // The report table was just cleared, so this check only skips an ID that
                        // occurs twice within the same reply.
                        if (!incidentReportsReadUnreadDb.checkExist(""
                                + j1.getString("c_id"))) {
                            incidentReportsReadUnreadDb.addReport(obj);

                        }
                    }
                    // Set only when the reply had no error flag and every entry was stored.
                    IncidentNotiFindMe.setIncidentFlag(getActivity(), "1");
                }
            } catch (JSONException j) {
                j.printStackTrace();
            }
            // The read/unread list is rebuilt from its table only while the fragment is attached,
            // since the table is opened with getActivity().
            if (getActivity() != null) {
                IncidentReportsReadUnreadDb incidentReportsReadUnreadDb = new IncidentReportsReadUnreadDb(
                        getActivity());
                List<ReportModel_ReadUnread> tempCrimeListReadUnreadd = new ArrayList<ReportModel_ReadUnread>();
                tempCrimeListReadUnreadd = incidentReportsReadUnreadDb
                        .getAllReport();
                CrimeListReadUnreadd.clear();
                for (ReportModel_ReadUnread objModel : tempCrimeListReadUnreadd) {
                    CrimeListReadUnreadd.add(objModel);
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

    // Downloads one ad image in the background through DownloadImageFile, then shows the stored
    // copy; flag 0 stands for the first ad image and any other value for the second.
    private class DownloadImageTask extends AsyncTask<String, String, String> {
        String fileName, url;
        int flag;

        public DownloadImageTask(String url, String fileName, int flag) {
            this.url = url;
            this.fileName = fileName;
            this.flag = flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            DownloadImageFile(url, fileName, flag);

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The path shown is the one the database holds after the download; if the download
            // failed, that is whatever path was stored before.
            AdImageStoreDb objTable = new AdImageStoreDb(getActivity());

            if (flag == 0) {
                if (getActivity() != null) {
                    ImageAdVieww.setImageURI(Uri.parse(objTable.getFirstImage()));

                }
            } else {
                if (getActivity() != null) {
                    ImageAdVieww.setImageURI(Uri.parse(objTable.getSecondImage()));
                }

            }

        }

    }

    // Asks the server for a graphics ad and shows it in ImageAdVieww; flag true selects the
    // first-screen image and sets forAdClick, false selects the second image.
    public class Async_LoadAd extends
            AsyncTask<String, String, String> {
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
        protected String doInBackground(String... arg0) {

            try {
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=CheckAdsMyWay&screen_id=5&user_id=" + AppSettings.getSp_UserID(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (getActivity() != null) {
                parsecell(responseOffer);
            }
        }

        /**
         * The message must match exactly, including case, for the ad to be shown. The inner
         * response arrives as a string and is parsed as a second JSON object, and the campaign and
         * ad IDs are kept for click reporting.
         */
        private void parsecell(String responseOffer2) {
            try {

                JSONObject jobOverOffers = new JSONObject(responseOffer2);
                if (jobOverOffers.getString("message").equals("Graphics Ad's availble")) {

                    JSONObject jobOverOffers1 = new JSONObject(jobOverOffers.getString("response"));

                    campaignID = jobOverOffers1.getString("campaignID");
                    advertise_id = jobOverOffers1.getString("advertise_id");
                    AdImageStoreDb objTable = new AdImageStoreDb(getActivity());
                    if (flag) {
                        forAdClick = true;
                        String imageUrl = jobOverOffers1
                                .getString("firstScreenImageUrl");
                        // For the first ad, a stored copy means the URL is loaded through
                        // imgLoader, while without one the image is downloaded and stored. The
                        // second ad shows its stored file directly when there is one.
                        if (objTable.checkFirstImageExist() && getActivity() != null) {
                            imgLoader.DisplayImage(imageUrl, ImageAdVieww);
                        } else {
                            if (getActivity() != null) {
                                new DownloadImageTask(imageUrl, "FirstAd", 0).execute();
                            }
                        }
                    } else {
                        forAdClick = false;
                        String imageUrl = jobOverOffers1
                                .getString("imageUrl");

                        if (objTable.checkSecondImageExist() && getActivity() != null) {
                            ImageAdVieww.setImageURI(Uri.parse(objTable.getSecondImage()));
                        } else {
                            if (getActivity() != null) {
                                new DownloadImageTask(imageUrl, "SecondAd", 1).execute();
                            }
                        }

                    }

                } else if (jobOverOffers.getString("message").equals("AdMedia")) {
                }
            } catch (JSONException j) {
                j.printStackTrace();
            }

        }

    }

    // Records an ad click on the server with the user ID and the campaign and ad IDs from the last
    // ad reply; the response is only logged.
    public class Async_adClick extends AsyncTask<String, String, String> {
        String responseOffer = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg0) {
            Log.e("Response_of_adsclickssssssssssss", UrlForRequest.url
                    + "Task=addClick&userID="
                    + AppSettings.getSp_UserID(getActivity())
                    + "&campaignID=" + campaignID + "&adID="
                    + advertise_id);
            try {
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
                        + "Task=addClick&userID="
                        + AppSettings.getSp_UserID(getActivity())
                        + "&campaignID=" + campaignID + "&adID="
                        + advertise_id);
                Log.e("Response_of_adsclickssssssssssss", responseOffer);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }

    // Downloads url2 into the Imagee folder on external storage and records the file's absolute
    // path in AdImageStoreDb, as the first image for flag 0 and the second otherwise. Any
    // exception is logged and leaves the database unchanged, though a partly written file may
    // remain.
    public void DownloadImageFile(String url2, final String fileName, int flag) {
        try {
            // Create the image directory
            String PATH = Environment.getExternalStorageDirectory() + File.separator + "Imagee";

             File folder = new File(PATH);
             folder.mkdir();



            String customURL = url2;

            HttpURLConnection imageConn = (HttpURLConnection) new URL(customURL).openConnection();
            imageConn.setRequestMethod("GET");
            imageConn.setDoOutput(true);
            imageConn.connect();
            // Writing to fileName in that folder replaces any earlier file of the same name, so
            // each ad slot keeps one file.
            FileOutputStream fileName1 = new FileOutputStream(new File(folder, fileName));
            File retFile = new File(folder, fileName);

            InputStream input = imageConn.getInputStream();

            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            // read returns -1 at the end of the body, which ends the loop; each pass writes only
            // the bytes actually read, at most 1024.
            while ((bufferLength = input.read(buffer)) > 0) {
                fileName1.write(buffer, 0, bufferLength);
            }
            fileName1.close();
            AdImageStoreDb objTable = new AdImageStoreDb(getActivity());
            if (flag == 0) {
                objTable.addFirstImage(retFile.getAbsolutePath());
            } else {
                objTable.addSecondImage(retFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setServerError(int responseId, String errorMsg) {

    }

}
