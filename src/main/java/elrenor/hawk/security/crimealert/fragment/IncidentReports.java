/*
 * Shows the current user's incident reports in three stacked lists: reports from the server cached
 * in IncidentReportsDb, reports saved without network, and saved request/response entries.
 * initialization inflates the screen in the chosen language and fills all three lists from the
 * local databases at once. When a network is available it then starts Async_GetCrimeList, which
 * replaces the cache from the server, and Async_LoadAd, which fetches the screen's graphic ad.
 * Deleting a row runs Async_DeleteCrime, which posts the deletion, purges the local copies,
 * recounts unread notifications and starts a fresh fetch. Ad images are saved to external storage
 * by DownloadImageTask, and their paths are kept in AdImageStoreDb so later loads can reuse them.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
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
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.ReportModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.Report_Model;
import elrenor.hawk.security.crimealert.model.SavingReportModel;
import elrenor.hawk.security.crimealert.model.SavingReportReqResModel;
import elrenor.hawk.security.crimealert.model.SavingReportServiceModel;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.alert.ImageLoader;
import elrenor.hawk.security.sqlitedatabase.AdImageStoreDb;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NOInternetSaveReport;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveReportReqRes;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.IncidentNotiFindMe;
import elrenor.hawk.security.utility.ListViewPosition;
import elrenor.hawk.security.utility.UtilityMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the inflate calls that pass a null parent, used here for the screen
 * root and for the pending-report popups.
 */
@SuppressLint("InflateParams")
public class IncidentReports extends BaseFragmentAbstract {

    /**
     * Reports read from the local IncidentReportsDb cache when the screen is built; they back the
     * first adapter until the server refresh installs CrimeListt.
     */
    private ArrayList<Report_Model> CrimeList;
    /**
     * Reports saved without network, read from NOInternetSaveReport and shown in lvpending.
     */
    private ArrayList<SavingReportServiceModel> CrimeListsaving;

    /**
     * Saved request/response entries from NoInternetSaveReportReqRes, shown in lvreres.
     */
    private ArrayList<SavingReportReqResModel> CrimeListresreq;

    private ListView lvpending, lvreres;
    /**
     * Read/unread entries matched to CrimeList by index, not by id, inside CrimeReportAdapter.
     */
    private ArrayList<ReportModel_ReadUnread> CrimeListReadUnread;
    private ListView listMainContainer;
    /**
     * Reports parsed from the latest server response; Async_GetCrimeList replaces this list with a
     * new one on every run.
     */
    private ArrayList<Report_Model> CrimeListt;

    /**
     * Static so that the delete task can update the unread badge; it refers to the button of the
     * most recently built instance of this screen.
     */
    public static Button notificationcountbutton;
    /**
     * Read/unread entries that go with CrimeListt; reloaded from IncidentReportsReadUnreadDb after
     * each fetch.
     */
    private ArrayList<ReportModel_ReadUnread> CrimeListReadUnreadd;

    /**
     * Holds the message text of the last successful list response.
     */
    private String message = "";
    Date date;
    /**
     * Today's date as two-digit month, day and year; both pending adapters show it in every row in
     * place of a per-entry date.
     */
    CharSequence currentDate;
    AdView mAdview;
    LinearLayout lvlayout, pendinglvlayout, reqreslayout;
    private ImageView img_eagleeye, img_eagleeye_report, img_friend, img_findme,txt_bottomback;
    ImageView ImageAdVieww, imgnotification;
    /**
     * Screen width in pixels, read once per build; it selects the per-row height used to size each
     * list.
     */
    int widthh;
    int hightt;
    /**
     * Becomes true only when the first-screen ad loads. A tap on the ad acts only while it holds,
     * and loading the second ad sets it back to false.
     */
    boolean forAdClick = false;
    /**
     * Identifiers from the last graphic-ad response, sent back to the server by Async_adClick.
     */
    String campaignID = "", advertise_id = "";
    /**
     * Marker checked when Async_LoadAd finishes: if it already reads "loadcrime" the progress
     * dialog is stopped there, otherwise it becomes "loadad".
     */
    String forAdStop = "";
    /**
     * Set to 1 when the screen starts online with an empty report cache, so a fetch that throws
     * later shows a no-report alert; reset after that alert.
     */
    int netAvalFlag = 0;
    private RelativeLayout relative_header_bottom;
    TextView txtIncedentReport;
    /**
     * Loader used to show the first-screen ad image from its URL.
     */
    ImageLoader imgLoader;

    /**
     * No-argument overload with no work; the screen is built by initialization(LayoutInflater).
     */
    protected void initialization() {

    }

    /**
     * Builds and returns the screen view. Order matters: the locale is applied before the returned
     * view is inflated, the report context is stored before any adapter is built, and the cached
     * lists are shown before the network tasks start, so the screen has content while the refresh
     * runs.
     */
    @Override
    public View initialization(LayoutInflater inflater) {
        LayoutInflater inflater2 = inflater;
        // This first inflation happens before the locale is switched; its only use is the title
        // view that each language branch sets.
        View rootView = inflater2.inflate(
                R.layout.incidentreport_layout, null);
        txtIncedentReport = (TextView) rootView
                .findViewById(R.id.txtIncedentReport);
        // Width and height are in pixels and come from the activity's default display.
        Display display = getActivity().getWindowManager()
                .getDefaultDisplay();
        widthh = display.getWidth(); // deprecated
        hightt = display.getHeight(); // deprecated
        Log.e("with====++", "" + widthh);
        Log.e("hight====++", "" + hightt);
        imgLoader = new ImageLoader(getActivity());
        View incidentView = null;
        // Language names are compared case-insensitively, and any value other than the four listed
        // falls back to English. Each branch sets the default locale and updates the base
        // context's resource configuration, so resources resolved afterwards, including the layout
        // inflated in that branch, use the chosen language.
        if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
            Locale locale = new Locale("ig");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;

            getActivity()
                    .getBaseContext()
                    .getResources()
                    .updateConfiguration(
                            config,
                            getActivity().getBaseContext().getResources()
                                    .getDisplayMetrics());
            // Inflated after updateConfiguration so that its strings come from the selected
            // locale; this is the view the method returns.
            incidentView = inflater2.inflate(R.layout.incidentreport_layout,
                    null);
            txtIncedentReport.setText(R.string.incident_reports);

        } else if (AppSettings.getLanguage(getActivity())
                .equalsIgnoreCase("Hausa")) {
            Locale locale = new Locale("ha");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity()
                    .getBaseContext()
                    .getResources()
                    .updateConfiguration(
                            config,
                            getActivity().getBaseContext().getResources()
                                    .getDisplayMetrics());

            incidentView = inflater2.inflate(R.layout.incidentreport_layout,
                    null);
            txtIncedentReport.setText(R.string.incident_reports);
        } else if (AppSettings.getLanguage(getActivity())
                .equalsIgnoreCase("Yoruba")) {
            Locale locale = new Locale("yo");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity()
                    .getBaseContext()
                    .getResources()
                    .updateConfiguration(
                            config,
                            getActivity().getBaseContext().getResources()
                                    .getDisplayMetrics());
            incidentView = inflater2.inflate(R.layout.incidentreport_layout,
                    null);
            txtIncedentReport.setText(R.string.incident_reports);
        } else if (AppSettings.getLanguage(getActivity())
                .equalsIgnoreCase("Pidgin English")) {
            // Pidgin English resources are stored under the "fr" locale.
            Locale locale = new Locale("fr");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity()
                    .getBaseContext()
                    .getResources()
                    .updateConfiguration(
                            config,
                            getActivity().getBaseContext().getResources()
                                    .getDisplayMetrics());
            incidentView = inflater2.inflate(R.layout.incidentreport_layout,
                    null);
            txtIncedentReport.setText(R.string.incident_reports);
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity()
                    .getBaseContext()
                    .getResources()
                    .updateConfiguration(
                            config,
                            getActivity().getBaseContext().getResources()
                                    .getDisplayMetrics());
            incidentView = inflater2.inflate(R.layout.incidentreport_layout,
                    null);
            txtIncedentReport.setText(R.string.incident_reports);
        }

        // Fetched again from the returned view, because the earlier reference belongs to the first
        // inflation, which is not returned.
        txtIncedentReport = (TextView) incidentView
                .findViewById(R.id.txtIncedentReport);
        txtIncedentReport.setText(R.string.incident_reports);
        relative_header_bottom = (RelativeLayout) incidentView
                .findViewById(R.id.relative_header_bottom);

        listMainContainer = (ListView) incidentView
                .findViewById(R.id.listMainContainer);

        img_eagleeye = (ImageView) incidentView
                .findViewById(R.id.img_eagleeye);
		txt_bottomback=(ImageView) incidentView
                .findViewById(R.id.txt_bottomback);
        img_friend = (ImageView) incidentView.findViewById(R.id.img_friend);
        imgnotification = (ImageView) incidentView
                .findViewById(R.id.imgnotification);
        notificationcountbutton = (Button) incidentView
                .findViewById(R.id.notificationcountbutton);
        img_eagleeye_report = (ImageView) incidentView
                .findViewById(R.id.img_eagleeye_report);
        img_findme = (ImageView) incidentView.findViewById(R.id.img_findme);

        ImageAdVieww = (ImageView) incidentView
                .findViewById(R.id.ImageAdIncident);
        lvpending = (ListView) incidentView.findViewById(R.id.lvpending);
        lvreres = (ListView) incidentView.findViewById(R.id.lvreqres);
        // Resets a shared app setting to "0" every time this screen is built.
        AppSettings.setFlagFlag(getActivity(), "0");

        // Bottom navigation images are swapped for language-specific versions, keyed by the same
        // language names as the locale choice above, with English images as the fallback.
        if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {

            img_friend.setImageResource(R.drawable.btn_friend_igbo);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
            img_findme.setImageResource(R.drawable.btn_findme_igbo);

        } else if (AppSettings.getLanguage(getActivity())
                .equalsIgnoreCase("Hausa")) {
            img_friend.setImageResource(R.drawable.btn_friend_hausa);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
            img_findme.setImageResource(R.drawable.btn_findme_hausa);

        } else if (AppSettings.getLanguage(getActivity())
                .equalsIgnoreCase("Yoruba")) {
            img_friend.setImageResource(R.drawable.btn_friend_yoruba);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
            img_findme.setImageResource(R.drawable.btn_findme_yoruba);

        } else if (AppSettings.getLanguage(getActivity())
                .equalsIgnoreCase("Pidgin English")) {
            img_friend.setImageResource(R.drawable.btn_friend_pidgin);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
            img_findme.setImageResource(R.drawable.btn_findme_pidgin);
        } else {
            img_friend.setImageResource(R.drawable.btn_friend);
            img_eagleeye_report.setImageResource(R.drawable.btn_report);
            img_findme.setImageResource(R.drawable.btn_findme);
        }

        // Both ad views are passed to StandardBanner together with the placement labels and the
        // size values it expects.
        mAdview = (AdView) incidentView.findViewById(R.id.admob_incidentrepot);
        SquareImageView imgBanner = (SquareImageView) incidentView
                .findViewById(R.id.sss);
        StandardBanner standardBanner = new StandardBanner(getActivity(),
                imgBanner, mAdview, "Social Icon ANDROID",
                "Standard Banner Ads", "PUB0753213", 50, 300,
                false);
        relative_header_bottom.setBackgroundColor(getResources().getColor(
                R.color.white));
        // All lists are created empty on every build, so coming back to the screen does not append
        // to earlier contents.
        CrimeList = new ArrayList<>();
        CrimeListsaving = new ArrayList<>();
        CrimeListresreq = new ArrayList<>();
        CrimeListReadUnread = new ArrayList<>();

        CrimeListt = new ArrayList<>();
        CrimeListReadUnreadd = new ArrayList<>();
        date = new Date();
        // Formatted once per build; every pending row shows this same value.
        currentDate = (CharSequence) DateFormat.format("MM/dd/yy",
                date.getTime());
        Log.e("DATE====", "DD==" + currentDate);

        // A true backManage means the screen was reached by going back. The flag is consumed here
        // so the next forward visit records its path; a forward visit pushes "A0" onto the
        // navigation path instead.
        if (BackPathManage.backManage) {
            BackPathManage.backManage = false;
            listposition = true;
        } else {// new path add
            TrackAppPath.addPath("A0");
        }

        // The root must be focusable in touch mode and hold focus, or the key listener below does
        // not receive the back key.
        incidentView.getRootView().setFocusableInTouchMode(true);
        incidentView.getRootView().requestFocus();

        // The listener does not check the key action, so it sees both the down and the up event of
        // one press; the shared backPressedFlag alternates so that only every other back event
        // navigates.
        incidentView.getRootView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is consumed; every other key returns false so normal handling
                // continues.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (BackPressedConst.backPressedFlag) {
                        BackPressedConst.backPressedFlag = false;

                    } else {
                        // Before navigating, the shared menu flags are set, the current path entry
                        // is popped and backManage marks the move as backward, so the next screen
                        // can treat it the way this one does at its start.
                        ConstantsServerZuma.flag_frnd_grp = false;
                        ConstantsServerZuma.flag_main_menu = true;
                        BackPressedConst.backPressedFlag = true;
                        TrackAppPath.removeLastOnePath();
                        BackPathManage.backManage = true;
                        TrackAppPath.changePath(getActivity(), null);

                    }
                    return true;
                } else

                    return false;
            }
        });

        // The badge shows the stored total; a total of 0 or less hides it without collapsing its
        // space.
        if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);

        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText(""
                    + NotificationCount.getTotalNotification(getActivity()));
        }
        // Must run before any adapter is created, because all three adapters take their context
        // from ImagePath.getReportContext instead of their constructor argument.
        ImagePath.setReportContext(getActivity());
        // Online, the cached data is shown at once and the refresh and ad tasks start. Offline,
        // continueOffline shows the same cached data and makes no network call.
        if (ConstantsZuma.isNetworkAvailable(getActivity())) {
            IncidentReportsDb crimedb = new IncidentReportsDb();
            List<Report_Model> crimeList = new ArrayList<>();
            crimeList = crimedb.getAllReport();
            long valueHeight;
            Log.e("LINEEEEEEEE==", "" + crimedb.getProfilesCount());
            // Height is the number of cached rows times a per-row height chosen by width. For
            // example, 8 reports give 60 × 8 = 480 px at width 800 and 41 × 8 = 328 px at width
            // 600; widths below 490 use 60 per row in this path.
            if (widthh >= 750) {
                valueHeight = 60 * crimedb.getProfilesCount();
                listMainContainer
                        .setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) valueHeight));
            } else if (widthh < 750 && widthh >= 490) {
                valueHeight = 41 * crimedb.getProfilesCount();
                listMainContainer
                        .setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) valueHeight));
            } else {
                valueHeight = 60 * crimedb.getProfilesCount();
                listMainContainer
                        .setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) valueHeight));
            }

            // Cached reports are copied into the field list that the adapter keeps a reference to.
            for (Report_Model crimeitems : crimeList) {
                CrimeList.add(crimeitems);
            }

            IncidentReportsReadUnreadDb crimeread = new IncidentReportsReadUnreadDb(
                    getActivity());
            List<ReportModel_ReadUnread> crimeListRR = new ArrayList<>();
            crimeListRR = crimeread.getAllReport();
            // Cleared before refilling so a second load does not duplicate entries; entry i must
            // belong to row i of CrimeList for the unread tint to line up.
            CrimeListReadUnread.clear();
            for (ReportModel_ReadUnread crimeitemsRR : crimeListRR) {
                CrimeListReadUnread.add(crimeitemsRR);
            }
            // With no cached rows the list gets no adapter yet. netAvalFlag records this, and the
            // progress dialog stays up until Async_GetCrimeList finishes.
            if (CrimeList.size() > 0) {
                listMainContainer.setAdapter(new CrimeReportAdapter(
                        getActivity(), CrimeList, CrimeListReadUnread));
            } else {
                netAvalFlag = 1;
                DialogProgressCustom.getInstance().startProgressDialog(
                        getActivity(), true);

            }

            // Pending reports saved while offline are listed next, sized the same way from their
            // own row count.
            NOInternetSaveReport crimedb1 = new NOInternetSaveReport(
                    getActivity());
            Log.e("ABCDEFGHIJKOPPPP=======", "==" + crimedb1.getAllReport());

            long valueHeight2;
            // Pending list height, for example with 3 saved reports: 180 px at width 750 or more,
            // 123 px from 490 to 749, and 186 px below 490.
            if (widthh >= 750) {
                valueHeight2 = 60 * crimedb1.getProfilesCount();
                lvpending.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) valueHeight2));
            } else if (widthh < 750 && widthh >= 490) {
                valueHeight2 = 41 * crimedb1.getProfilesCount();
                lvpending.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) valueHeight2));
            } else {
                valueHeight2 = 62 * crimedb1.getProfilesCount();
                lvpending.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) valueHeight2));
            }

            // Loaded from the same table whose row count set the height above.
            List<SavingReportModel> crimeList2 = new ArrayList<>();
            crimeList2 = crimedb1.getAllReport();
            Log.e("alll report", "" + crimedb1.getAllReport());
            for (SavingReportModel crimeitems : crimeList2) {
                CrimeListsaving.add(crimeitems);
                Log.e("listcriem111", "" + CrimeListsaving.size());
            }
            Log.e("listcriem22", "" + CrimeListsaving.size());
            // The adapter is set only when there are rows; an empty pending list keeps no adapter
            // and a height of 0.
            if (CrimeListsaving.size() > 0) {
                lvpending.setAdapter(new CrimeReportAdapterSaving(
                        getActivity(), CrimeListsaving));
            }

            // ///////////////////FOR REQUEST RESPONS////////////////////

            NoInternetSaveReportReqRes crimedb2 = new NoInternetSaveReportReqRes(
                    getActivity());
            // Request/response entries follow; here widths of 750 and above use the same 41 px per
            // row as the middle band, so 2 entries give 82 px.
            Log.e("RRRRRRRR=", "" + crimedb2.getProfilesCount());
            long valueHeight3;
            if (widthh >= 750) {
                valueHeight3 = 41 * crimedb2.getProfilesCount();
                lvreres.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) valueHeight3));
            } else if (widthh < 750 && widthh >= 490) {
                valueHeight3 = 41 * crimedb2.getProfilesCount();
                lvreres.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) valueHeight3));
            } else {
                valueHeight3 = 62 * crimedb2.getProfilesCount();
                lvreres.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) valueHeight3));
            }

            // The entries are copied into the field list that the adapter keeps a reference to.
            List<SavingReportReqResModel> crimeList3 = new ArrayList<>();
            crimeList3 = crimedb2.getAllReport();
            for (SavingReportReqResModel crimeitems : crimeList3) {
                CrimeListresreq.add(crimeitems);
            }
            if (CrimeListresreq.size() > 0) {
                lvreres.setAdapter(new CrimeReportAdapterSavingRR(
                        getActivity(), CrimeListresreq));
            }
            // The fetch starts first, so its progress dialog is already showing while the ad
            // request runs.
            new Async_GetCrimeList().execute();

            // true asks for the first-screen ad, which also enables taps on the ad image.
            new Async_LoadAd(true).execute();
        } else {

            continueOffline();

        }

        // A tap does nothing offline or before the first ad has loaded. Otherwise it loads the
        // second ad, which clears forAdClick so further taps are ignored until the first ad loads
        // again, and reports the click with the stored campaign and ad ids.
        ImageAdVieww.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                    if (forAdClick == true) {
                        new Async_LoadAd(false).execute();
                        new Async_adClick().execute();

                    }

                }

            }
        });

        // Each navigation button replaces the content of home_frame with another screen, using the
        // same fragment tag and no arguments.
        img_eagleeye.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new MainMenu(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });
        img_findme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilityMethods
                        .replaceFragment(new ViewGroupFragment(),
                                getActivity(), R.id.home_frame, true, false,
                                FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                ConstantsServerZuma.flag_findme_click = true;
            }
        });

        img_friend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new FriendGroups(),
                        getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });
        imgnotification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UtilityMethods.replaceFragment(new NotificationList(),
                        getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });
		
		// The on-screen back button pops the current path and navigates backward like the hardware
		// back key, but without touching backPressedFlag or the menu flags.
		txt_bottomback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackAppPath.removeLastOnePath();
                BackPathManage.backManage = true;
                TrackAppPath.changePath(getActivity(), null);
            }
        });

        return incidentView;
    }

    /**
     * Server callbacks from the base class are left empty; this screen does its networking in its
     * own AsyncTasks.
     */
    @Override
    public void setServerError(int id, String errorstatus) {

    }

    @Override
    public void getServerValues(String responseBody, int againHit,
                                   boolean errorFlag, String failUrl) {

    }

    /**
     * Offline counterpart of the cached-data part of initialization: it fills the same three lists
     * from the local databases and sizes them from their row counts, but starts no network task
     * and shows no progress dialog when the report cache is empty.
     */
    private void continueOffline() {
        IncidentReportsDb crimedb = new IncidentReportsDb();
        List<Report_Model> crimeList = new ArrayList<>();
        crimeList = crimedb.getAllReport();
        long valueHeight;
        Log.e("LINEEEEEEEE==", "" + crimedb.getProfilesCount());
        // For example, 5 cached reports at width 480 give 62 × 5 = 310 px; at width 750 or more
        // they give 300 px.
        if (widthh >= 750) {
            valueHeight = 60 * crimedb.getProfilesCount();
            listMainContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) valueHeight));
        } else if (widthh < 750 && widthh >= 490) {
            valueHeight = 41 * crimedb.getProfilesCount();
            listMainContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) valueHeight));
        } else {
            valueHeight = 62 * crimedb.getProfilesCount();
            listMainContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) valueHeight));
        }

        for (Report_Model crimeitems : crimeList) {
            CrimeList.add(crimeitems);
        }
        IncidentReportsReadUnreadDb crimeread = new IncidentReportsReadUnreadDb(
                getActivity());
        List<ReportModel_ReadUnread> crimeListRR = new ArrayList<>();
        crimeListRR = crimeread.getAllReport();
        // Cleared before refilling so repeated loads do not duplicate entries; order must match
        // CrimeList row by row.
        CrimeListReadUnread.clear();
        for (ReportModel_ReadUnread crimeitemsRR : crimeListRR) {
            CrimeListReadUnread.add(crimeitemsRR);
            Log.e("crimelistresddddddddd", "" + CrimeListReadUnread.size());
        }
        Log.e("crime", "" + CrimeList.size());
        // An empty cache here just leaves the report list without an adapter.
        if (CrimeList.size() > 0) {
            listMainContainer.setAdapter(new CrimeReportAdapter(getActivity(),
                    CrimeList, CrimeListReadUnread));
        }

        NOInternetSaveReport crimedb1 = new NOInternetSaveReport(getActivity());
        Log.e("ABCDEFGHIJKoppoo=======", "==" + crimedb1.getProfilesCount());

        long valueHeight2;
        // Pending height uses 60, 41 or 62 px per row by width band; 4 entries at width 520 give
        // 164 px.
        if (widthh >= 750) {
            valueHeight2 = 60 * crimedb1.getProfilesCount();
            lvpending.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) valueHeight2));
        } else if (widthh < 750 && widthh >= 490) {
            valueHeight2 = 41 * crimedb1.getProfilesCount();
            lvpending.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) valueHeight2));
        } else {
            valueHeight2 = 62 * crimedb1.getProfilesCount();
            lvpending.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) valueHeight2));
        }

        List<SavingReportModel> crimeList2 = new ArrayList<>();
        crimeList2 = crimedb1.getAllReport();
        Log.e("alll report", "" + crimedb1.getAllReport());
        for (SavingReportModel crimeitems : crimeList2) {
            CrimeListsaving.add(crimeitems);
            Log.e("listcount00", "" + CrimeListsaving.size());
        }
        Log.e("listcount", "" + CrimeListsaving.size());
        // The pending adapter is set only when at least one saved report exists.
        if (CrimeListsaving.size() > 0) {
            Log.e("listcount11", "" + CrimeListsaving.size());
            lvpending.setAdapter(new CrimeReportAdapterSaving(getActivity(),
                    CrimeListsaving));
        }

        // ///////////////////FOR REQUEST RESPONS////////////////////

        NoInternetSaveReportReqRes crimedb2 = new NoInternetSaveReportReqRes(
                getActivity());
        Log.e("RRRRRRRR=", "" + crimedb2.getProfilesCount());
        long valueHeight3;
        // Here widths of 750 and above use 60 px per row, so 2 entries give 120 px.
        if (widthh >= 750) {
            valueHeight3 = 60 * crimedb2.getProfilesCount();
            lvreres.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) valueHeight3));
        } else if (widthh < 750 && widthh >= 490) {
            valueHeight3 = 41 * crimedb2.getProfilesCount();
            lvreres.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) valueHeight3));
        } else {
            valueHeight3 = 62 * crimedb2.getProfilesCount();
            lvreres.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) valueHeight3));
        }

        List<SavingReportReqResModel> crimeList3 = new ArrayList<>();
        crimeList3 = crimedb2.getAllReport();
        for (SavingReportReqResModel crimeitems : crimeList3) {
            CrimeListresreq.add(crimeitems);
        }
        // The request/response adapter is set only when at least one entry exists.
        if (CrimeListresreq.size() > 0) {
            lvreres.setAdapter(new CrimeReportAdapterSavingRR(getActivity(),
                    CrimeListresreq));
        }
    }

    /**
     * Only defers to the base class; all loading happens when the view is built.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Row view references shared by all three adapters. Each getView looks every view up again, so
     * the holder only keeps the latest lookups for the row it is tagged to.
     */
    public static class ViewHolder {
        private TextView tvName, tvdate, tvDelete;
        private LinearLayout read_unread;
        private ImageView lvimage;
    }

    /**
     * Adapter for saved request/response entries in lvreres. Each row shows the entry's name,
     * today's date and a save-error icon, and a tap opens a full-screen notice popup.
     */
    public class CrimeReportAdapterSavingRR extends BaseAdapter {
        Context reportContext;
        private LayoutInflater layoutInflater;
        private ArrayList<SavingReportReqResModel> CrimeListsave;

        public CrimeReportAdapterSavingRR(Context reportContext,
                                          ArrayList<SavingReportReqResModel> CrimeListsave) {

            this.CrimeListsave = CrimeListsave;
            // The context argument is not stored; the context comes from ImagePath, so
            // ImagePath.setReportContext must have run before this adapter is built.
            this.reportContext = ImagePath.getReportContext();
        }

        /**
         * Get the data item associated with the specified position in the data
         * set.
         *
         * @param arg0 Position of the item whose data we want within the adapter's
         *             data set.
         * @return The data at the specified position.
         */
        @Override
        public Object getItem(int arg0) {
            // position is used directly as an index, so it must lie in 0 to getCount() - 1.
            return CrimeListsave.get(arg0);
        }

        /**
         * Creates a new View to the row, recycle the available view from
         * convertView
         *
         * @param position    The position of the item within the adapter's data set of
         *                    the item whose view we want.
         * @param convertView is the old view to reuse, if possible. Note: You should
         *                    check that this view is non-null and of an appropriate type
         *                    before using. If it is not possible to convert this view to
         *                    display the correct data, this method can create a new view.
         * @param parent      The parent the row view is attached to.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The inflater is created on the first row and reused for later rows.
            if (layoutInflater == null)
                layoutInflater = (LayoutInflater) reportContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated only when no recycled view is offered; a recycled view carries
            // its holder in its tag.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = layoutInflater.inflate(
                        R.layout.row_crime_report, parent, false);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvdate = (TextView) convertView.findViewById(R.id.tvdate);

            holder.tvDelete = (TextView) convertView
                    .findViewById(R.id.tvDelete);

            holder.read_unread = (LinearLayout) convertView
                    .findViewById(R.id.row_linear);

            // Background is reset to transparent on every bind, because a recycled row view keeps
            // whatever colour it had before.
            holder.read_unread.setBackgroundColor(0);
            Log.e("Postitiondfg", "Positiondfgd :- " + position);
            // The name comes from the entry at this position in the list passed to the
            // constructor.
            holder.tvName.setText(CrimeListsave.get(position).getSName());

            holder.tvdate.setText("" + currentDate);
            holder.tvDelete.setGravity(Gravity.CENTER);
            // The delete cell is turned into an icon-only cell: icon on the left, empty text and
            // fixed padding.
            holder.tvDelete.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.saveeroorr, 0, 0, 0);
            holder.tvDelete.setText("");
            holder.tvDelete.setPadding(30, 10, 10, 0);

            // A new listener is attached on each bind. It shows popup_pendingreport filling the
            // screen; the popup is focusable, so it takes input until its close text dismisses it.
            holder.read_unread.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Pending report for Network Access", "====");

                    LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    final View popupViewDialog = layoutInflater.inflate(
                            R.layout.popup_pendingreport, null);

                    // The true flag makes the popup focusable, which lets it receive touches and
                    // the back key.
                    final PopupWindow PopupWindow = new PopupWindow(
                            popupViewDialog, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, true);

                    PopupWindow.showAtLocation(popupViewDialog, Gravity.CENTER,
                            0, 0);
                    LinearLayout popupFriendslayout;
                    popupFriendslayout = (LinearLayout) popupViewDialog
                            .findViewById(R.id.popupFriends);

                    TextView popupclose = (TextView) popupViewDialog
                            .findViewById(R.id.popupinviteclose);

                    popupclose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PopupWindow.dismiss();

                        }
                    });

                }
            });

            return convertView;
        }

        /**
         * Get the number of items in the adapter
         *
         * @return The number of items in the adapter
         */
        @Override
        public int getCount() {
            // Row count is the size of the list given to the constructor, read on every call, so
            // changes to that list show after notifyDataSetChanged.
            return CrimeListsave.size();
        }

        /**
         * Get the row id associated with the specified position in the list.
         *
         * @param arg0 The position of the item within the adapter's data set whose
         *             row id we want.
         * @return The id of the item at the specified position.
         */
        @Override
        public long getItemId(int arg0) {
            // The row id is the position itself, so ids are not stable across list changes.
            return arg0;
        }
    }

    // /////////////////////ADAPTER FOR NO NETWORK
    // SAVING////////////////////////////////////////////////

    public class CrimeReportAdapterSaving extends BaseAdapter {
        Context reportContext;
        private LayoutInflater layoutInflater;
        private ArrayList<SavingReportServiceModel> CrimeListsave;

        public CrimeReportAdapterSaving(Context reportContext,
                                        ArrayList<SavingReportServiceModel> CrimeListsave) {

            this.CrimeListsave = CrimeListsave;
            // As in the other pending adapter, the context comes from ImagePath, not from the
            // constructor argument.
            this.reportContext = ImagePath.getReportContext();
        }

        /**
         * Get the data item associated with the specified position in the data
         * set.
         *
         * @param arg0 Position of the item whose data we want within the adapter's
         *             data set.
         * @return The data at the specified position.
         */
        @Override
        public Object getItem(int arg0) {
            return CrimeListsave.get(arg0);
        }

        /**
         * Creates a new View to the row, recycle the available view from
         * convertView
         *
         * @param position    The position of the item within the adapter's data set of
         *                    the item whose view we want.
         * @param convertView is the old view to reuse, if possible. Note: You should
         *                    check that this view is non-null and of an appropriate type
         *                    before using. If it is not possible to convert this view to
         *                    display the correct data, this method can create a new view.
         * @param parent      The parent the row view is attached to.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (layoutInflater == null)
                layoutInflater = (LayoutInflater) reportContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = layoutInflater.inflate(
                        R.layout.row_crime_report, parent, false);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvdate = (TextView) convertView.findViewById(R.id.tvdate);

            holder.tvDelete = (TextView) convertView
                    .findViewById(R.id.tvDelete);

            holder.read_unread = (LinearLayout) convertView
                    .findViewById(R.id.row_linear);

            // Cleared on every bind so a recycled row does not keep an earlier tint.
            holder.read_unread.setBackgroundColor(0);
            Log.e("Postitiondfg", "Positiondfgd :- " + position);
            Log.e("name of pandding", ":-" + CrimeListsave.get(position).getSName());
            holder.tvName.setText(CrimeListsave.get(position).getSName());

            holder.tvdate.setText("" + currentDate);
            holder.tvDelete.setGravity(Gravity.CENTER);
            holder.tvDelete.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.saveeroorr, 0, 0, 0);
            // This adapter also styles the icon cell as bold 18 sp text with no top padding,
            // though the cell's text is empty.
            holder.tvDelete.setTextSize(18);
            holder.tvDelete.setText("");
            holder.tvDelete.setPadding(30, 0, 10, 0);
            holder.tvDelete.setTypeface(null, Typeface.BOLD);
            // Tapping a pending row only shows the notice popup; it does not resend or change the
            // saved report.
            holder.read_unread.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Pending report for Network Access", "====");

                    LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    final View popupViewDialog = layoutInflater.inflate(
                            R.layout.popup_pendingreport, null);

                    final PopupWindow PopupWindow = new PopupWindow(
                            popupViewDialog, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, true);

                    PopupWindow.showAtLocation(popupViewDialog, Gravity.CENTER,
                            0, 0);
                    LinearLayout popupFriendslayout;
                    popupFriendslayout = (LinearLayout) popupViewDialog
                            .findViewById(R.id.popupFriends);

                    TextView popupclose = (TextView) popupViewDialog
                            .findViewById(R.id.popupinviteclose);

                    popupclose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PopupWindow.dismiss();

                        }
                    });

                }
            });

            return convertView;
        }

        /**
         * Get the number of items in the adapter
         *
         * @return The number of items in the adapter
         */
        @Override
        public int getCount() {
            // Row count follows the list passed in, which is the fragment's CrimeListsaving.
            return CrimeListsave.size();
        }

        /**
         * Get the row id associated with the specified position in the list.
         *
         * @param arg0 The position of the item within the adapter's data set whose
         *             row id we want.
         * @return The id of the item at the specified position.
         */
        @Override
        public long getItemId(int arg0) {
            return arg0;
        }
    }

    /**
     * Set when the screen is reached by back navigation and after each delete.
     */
    private boolean listposition = false;

    /**
     * Adapter for server reports. Rows show title and posting date, unread rows are tinted, the
     * delete cell starts Async_DeleteCrime for that row, and a tap opens IncidentReportDetails
     * with all report fields. It keeps the lists it is given by reference, so its clear() calls
     * empty the very lists the fragment passed in.
     */
    public class CrimeReportAdapter extends BaseAdapter implements SpinnerAdapter {
        Context reportContext;
        private LayoutInflater layoutInflater;
        private ArrayList<Report_Model> CrimeList;
        private ArrayList<ReportModel_ReadUnread> CrimeListReadUnread;

        public CrimeReportAdapter(Context reportContext,
                                  ArrayList<Report_Model> CrimeListt,
                                  ArrayList<ReportModel_ReadUnread> CrimeListReadUnreadd) {
            this.CrimeList = CrimeListt;
            this.CrimeListReadUnread = CrimeListReadUnreadd;
            // The context argument is not stored; rows are inflated with the context saved in
            // ImagePath.
            this.reportContext = ImagePath.getReportContext();
        }

        /**
         * Get the row id associated with the specified position in the list.
         *
         * @param arg0 The position of the item within the adapter's data set whose
         *             row id we want.
         * @return The id of the item at the specified position.
         */
        @Override
        public long getItemId(int arg0) {
            // Row ids equal positions, so they shift when rows are removed.
            return arg0;
        }

        /**
         * Get the data item associated with the specified position in the data
         * set.
         *
         * @param arg0 Position of the item whose data we want within the adapter's
         *             data set.
         * @return The data at the specified position.
         */
        @Override
        public Object getItem(int arg0) {

            // Returns the report model at that position; a position outside the list throws.
            return CrimeList.get(arg0);
        }

        /**
         * Creates a new View to the row, recycle the available view from
         * convertView
         *
         * @param position    The position of the item within the adapter's data set of
         *                    the item whose view we want.
         * @param convertView is the old view to reuse, if possible. Note: You should
         *                    check that this view is non-null and of an appropriate type
         *                    before using. If it is not possible to convert this view to
         *                    display the correct data, this method can create a new view.
         * @param parent      The parent the row view is attached to.
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // The holder is final because the delete and row listeners below are created inside
            // this call.
            final ViewHolder holder;
            if (layoutInflater == null)
                layoutInflater = (LayoutInflater) reportContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = layoutInflater.inflate(
                        R.layout.row_crime_report, parent, false);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            // Views are looked up again on every bind, whether the row is new or recycled.
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvdate = (TextView) convertView.findViewById(R.id.tvdate);

            holder.tvDelete = (TextView) convertView
                    .findViewById(R.id.tvDelete);
            Log.e("Postition", "Position :- " + position);
            // Date text is the server's posted_on value as stored, with no reformatting.
            holder.tvdate.setText(CrimeList.get(position).getPosted_on());
            holder.tvName.setText(CrimeList.get(position).getTitle());

            holder.read_unread = (LinearLayout) convertView
                    .findViewById(R.id.row_linear);

            // Unread reports (status "0") are highlighted
            int count2 = 0;
            // The loop walks the status list and acts only at the entry whose index equals
            // position. For position 2 it reads the third entry, and a status of "0" tints the
            // row. If the status list is shorter than position, no colour is set and the row keeps
            // its previous background.
            for (ReportModel_ReadUnread crimeitemsRR : CrimeListReadUnread) {

                if (count2 == position) {
                    if (crimeitemsRR.getStatus().equals("0")) {
                        holder.read_unread.setBackgroundColor(Color
                                .parseColor("#007280"));
                    } else {
                        holder.read_unread.setBackgroundColor(0);
                    }

                }
                count2++;
            }

            // position is captured at bind time, so the task targets the report that was bound to
            // this row.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A network is required; offline the tap only shows the internet error toast.
                    if (ConstantsZuma.isNetworkAvailable(reportContext)) {
                        new Async_DeleteCrime(position).execute();
                    } else {
                        Toast.makeText(
                                reportContext,
                                reportContext.getResources().getString(
                                        R.string.internet_error),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.read_unread.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped position is saved before leaving, then each report field is put
                    // under a fixed key for the details screen; audio and video are passed as
                    // Serializable values.
                    ListViewPosition.setNotificationPosition(getActivity(), ""
                            + position);
                    Bundle bndlanimation = new Bundle();
                    bndlanimation.putString("c_id", CrimeList.get(position)
                            .getC_id());
                    bndlanimation.putSerializable("audio", CrimeList
                            .get(position).getAudio());
                    bndlanimation.putString("desc", CrimeList.get(position)
                            .getDescription());
                    bndlanimation.putString("image", CrimeList.get(position)
                            .getImage());
                    bndlanimation.putString("lat", CrimeList.get(position)
                            .getLatitude());
                    bndlanimation.putString("long", CrimeList.get(position)
                            .getLongitude());
                    bndlanimation.putString("postedon", CrimeList.get(position)
                            .getPosted_on());
                    bndlanimation.putString("status", CrimeList.get(position)
                            .getStatus());
                    bndlanimation.putString("title", CrimeList.get(position)
                            .getTitle());
                    bndlanimation
                            .putString("type", CrimeList.get(position).getType());
                    bndlanimation.putSerializable("video", CrimeList
                            .get(position).getVideo());

                    // The details screen replaces this one in home_frame and receives the bundle
                    // as its arguments.
                    UtilityMethods
                            .replaceFragment(
                                    new IncidentReportDetails(),
                                    getActivity(),
                                    R.id.home_frame,
                                    true,
                                    false,
                                    FragmentTag.CRIME_PHONE_FOR_CALL.name(),
                                    bndlanimation);
                }
            });

            return convertView;
        }

        /**
         * Get the number of items in the adapter
         *
         * @return The number of items in the adapter
         */
        @Override
        public int getCount() {
            // Row count follows the list given to the constructor; after the delete task clears
            // it, the count is 0.
            return CrimeList.size();
        }

        /**
         * Deletes one report. The server request runs in the background, and all local cleanup
         * runs afterwards on the UI thread, whatever the server answered.
         */
        public class Async_DeleteCrime extends AsyncTask<String, String, String> {
            String responseOffer = "";

            private int position;

            public Async_DeleteCrime(int position) {
                this.position = position;

            }

            @Override
            protected void onPreExecute() {

                // The dialog shown here stays until something stops the shared progress dialog,
                // such as the end of the refresh that onPostExecute starts.
                DialogProgressCustom.getInstance().startProgressDialog(
                        getActivity(), true);
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {

                try {
                    // Form-encoded POST parameters: task name, the report's id, its share flag and
                    // the current user id. Any exception, including a failed request, is only
                    // logged and leaves responseOffer as the empty string.
                    List<NameValuePair> nameValuePairs = new ArrayList<>();
                    nameValuePairs.add(new BasicNameValuePair("Task",
                            "delcrimebyid"));
                    nameValuePairs.add(new BasicNameValuePair("crime_id", ""
                            + CrimeList.get(position).getC_id()));
                    nameValuePairs.add(new BasicNameValuePair("share_flag",
                            CrimeList.get(position).getShare_flag()));
                    nameValuePairs.add(new BasicNameValuePair("user_id", AppSettings.getSp_UserID(getActivity())));
                    responseOffer = HTTPUtils.doHTTPPostRequest(
                            UrlForRequest.url, nameValuePairs);
                    Log.e("RESPIONSE OFFFF+====", "====" + responseOffer);

                } catch (Exception e1) {

                    e1.printStackTrace();
                }
                // The result is passed back through the responseOffer field, not through the
                // return value.
                return null;

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                notifyDataSetChanged();
                IncidentReportsReadUnreadDb db = new IncidentReportsReadUnreadDb(
                        getActivity());
                // The report's notification is cancelled only while it is still unread (status
                // "0"). The id is "0" followed by c_id, parsed as an int, so c_id "42" gives "042"
                // and notification id 42; c_id must be numeric for parseInt to succeed.
                String status = db.getStatus(CrimeList.get(position).getC_id());
                if (status.equals("0")) {
                    String id = "0" + CrimeList.get(position).getC_id();
                    NotificationManager nm = (NotificationManager) getActivity()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancel(Integer.parseInt(id.trim()));

                }
                // The report is removed from both local tables by id before the in-memory rows are
                // dropped, because the id is read from CrimeList.
                db.deleteReport(CrimeList.get(position).getC_id());
                IncidentReportsDb crimedb = new IncidentReportsDb();
                crimedb.deleteReport(CrimeList.get(position).getC_id());
                // Both lists are emptied and the adapter is notified, so the list shows no rows
                // until the refresh below installs a new adapter.
                CrimeList.remove(position);
                CrimeList.clear();
                CrimeListReadUnread.clear();
                notifyDataSetChanged();

                FindMeNotificationReadUnreadDb dbb = new FindMeNotificationReadUnreadDb(
                        getActivity());
                NotificationReadUnreadDb dbbb = new NotificationReadUnreadDb(
                        getActivity());
                IncidentReportsReadUnreadDb dbbbb = new IncidentReportsReadUnreadDb(
                        getActivity());
                // Unread total is the sum over the three unread tables; for example 2 + 0 + 3
                // gives a badge of 5, and a total of 0 or less hides the badge.
                int countNotification = dbb.getTotalUnreadNotification();
                countNotification = countNotification
                        + dbbb.getTotalUnreadNotification();
                countNotification = countNotification
                        + dbbbb.getTotalUnreadNotification();
                if (countNotification <= 0) {
                    notificationcountbutton.setVisibility(View.INVISIBLE);

                } else {
                    notificationcountbutton.setVisibility(View.VISIBLE);
                    notificationcountbutton.setText("" + countNotification);
                }
                // The deleted row's position is saved as the list position.
                ListViewPosition.setNotificationPosition(getActivity(), ""
                        + position);

                listposition = true;
                // The refresh starts before the response message is shown, and it rebuilds the
                // report list from the server.
                new Async_GetCrimeList().execute();
                try {
                    // The server's message is shown whether error is "0" or not. A response that
                    // is not JSON, such as the empty string left by a failed request, throws
                    // JSONException and no message is shown.
                    JSONObject jsobjOut = new JSONObject(responseOffer);
                    if (jsobjOut.getString("error").equalsIgnoreCase("0")) {
                        String imageMsg = jsobjOut.getString("message");
                        ConstantsZuma.errorSuccessAlert(getActivity(), ""
                                + imageMsg);
                    } else {
                        String imageMsg = jsobjOut.getString("message");
                        ConstantsZuma.errorSuccessAlert(getActivity(), ""
                                + imageMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Fetches the user's reports, replaces both local tables with them and installs a new
     * CrimeReportAdapter. A progress dialog covers the whole run and is stopped at the end of
     * onPostExecute.
     */
    public class Async_GetCrimeList extends AsyncTask<String, String, String> {

        String responseOffer = "";
        boolean offlineflag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);

        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // GET request with the task and user id appended directly to UrlForRequest.url. An
                // exception here skips parsing and sets offlineflag.
                responseOffer = HTTPUtils
                        .doHTTPGetRequest(UrlForRequest.url
                                + "Task=get_my_compaints&uid="
                                + AppSettings.getSp_UserID(getActivity()));
                Log.e("REEEEEEEEEEEE========", "RRRRRR========"
                        + responseOffer);

                // New lists are created on each run, so rows from an earlier fetch never carry
                // over into this one.
                CrimeListt = new ArrayList<>();
                CrimeListReadUnreadd = new ArrayList<>();
                try {

                    JSONObject jsobjOut = new JSONObject(responseOffer);
                    // When error is "1", the server's message is shown on the UI thread, because
                    // this code runs in the background, and only while the fragment is attached.
                    // The local tables are left as they were.
                    if (jsobjOut.getString("error").equalsIgnoreCase("1")) {
                        final String imageMsg = jsobjOut.getString("message");
                        final Activity activity = getActivity();
                        if (activity != null)
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    ConstantsZuma.errorSuccessAlert(activity, imageMsg);
                                }
                            });
                    } else {

                        message = jsobjOut.getString("message");
                        // On success both tables are cleared before the loop, so the cache ends up
                        // holding the reports in data, in response order.
                        IncidentReportsDb crimedb = new IncidentReportsDb();
                        crimedb.clearAllReports();
                        IncidentReportsReadUnreadDb crimedbb = new IncidentReportsReadUnreadDb(
                                getActivity());
                        crimedbb.clearAllReports();
                        JSONArray jsonarr = jsobjOut.getJSONArray("data");

                        for (int incidentCount = 0; incidentCount < jsonarr
                                .length(); incidentCount++) {
                            JSONObject jsobj = jsonarr
                                    .getJSONObject(incidentCount);
                            Report_Model crimemessage = new Report_Model();
                            ReportModel_ReadUnread crimemessageReadUnread = new ReportModel_ReadUnread();

                            // Every field is read with getString, so a missing key throws
                            // JSONException and stops the loop; reports already added stay in the
                            // lists and tables.
                            crimemessage.setAudio("" + jsobj.getString("audio"));
                            crimemessage.setVideo("" + jsobj.getString("video"));
                            crimemessage.setC_id(""
                                    + jsobj.getString("c_id"));
                            crimemessage.setDescription(""
                                    + jsobj.getString("description"));
                            crimemessage.setImage(""
                                    + jsobj.getString("image"));
                            crimemessage.setLatitude(""
                                    + jsobj.getString("latitude"));
                            crimemessage.setLongitude(""
                                    + jsobj.getString("longitude"));
                            crimemessage.setPosted_on(""
                                    + jsobj.getString("posted_on"));
                            crimemessage.setStatus(""
                                    + jsobj.getString("status"));
                            crimemessage.setTitle(""
                                    + jsobj.getString("title"));
                            crimemessage.setType(""
                                    + jsobj.getString("type"));
                            crimemessage.setShare_flag(""
                                    + jsobj.getString("share_flag"));
                            CrimeListt.add(crimemessage);

                            crimemessageReadUnread.setC_id(""
                                    + jsobj.getString("c_id"));
                            crimemessageReadUnread.setStatus(""
                                    + jsobj.getString("status"));
                            CrimeListReadUnreadd.add(crimemessageReadUnread);
                            // Each report is written to the cache as soon as it is parsed.
                            crimedb.addReport(crimemessage);
                            // The read/unread row is inserted only when its id is not already
                            // stored, so an id repeated in the response gives a single status
                            // entry.
                            if (!crimedbb.checkExist(""
                                    + jsobj.getString("c_id"))) {
                                crimedbb.addReport(crimemessageReadUnread);
                            }
                        }
                        // Set only after the whole data array has been parsed without error.
                        IncidentNotiFindMe.setIncidentFlag(getActivity(), "1");
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
                // The status list is reloaded from the table so the adapter pairs rows with the
                // stored entries; this step is skipped if the fragment has been detached.
                if (getActivity() != null) {
                    IncidentReportsReadUnreadDb crimeread = new IncidentReportsReadUnreadDb(
                            getActivity());
                    List<ReportModel_ReadUnread> crimeListRR = new ArrayList<>();
                    crimeListRR = crimeread.getAllReport();
                    CrimeListReadUnreadd.clear();
                    for (ReportModel_ReadUnread crimeitemsRR : crimeListRR) {
                        CrimeListReadUnreadd.add(crimeitemsRR);
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();
                // Any exception outside JSON parsing, such as a failed request, marks the run as
                // offline.
                offlineflag = true;
            }

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            IncidentReportsDb crimedb = new IncidentReportsDb();
            long valueHeight;
            Log.e("LINEEEEEEEEONLINE==", "" + crimedb.getProfilesCount());
            // Heights here use their own width bands: 610 px and wider gives 82 per row, so 10
            // reports give 820 px; 490 to 609 gives 41 per row; narrower screens give 62 per row.
            if (widthh >= 610) {
                valueHeight = 82 * crimedb.getProfilesCount();
                listMainContainer
                        .setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) valueHeight));
            } else if (widthh < 610 && widthh >= 490) {
                valueHeight = 41 * crimedb.getProfilesCount();
                listMainContainer
                        .setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) valueHeight));
            } else {
                valueHeight = 62 * crimedb.getProfilesCount();
                listMainContainer
                        .setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) valueHeight));
            }
            // A new adapter is installed only when the fetch did not throw, returned at least one
            // report and the fragment is attached; the list is scrolled to the top first.
            if (offlineflag == false) {
                if (CrimeListt.size() > 0) {
                    if (getActivity() != null) {
                        listMainContainer.setSelection(0);
                        listMainContainer
                                .setAdapter(new CrimeReportAdapter(
                                        getActivity(), CrimeListt,
                                        CrimeListReadUnreadd));
                    }
                }
            } else {
                // After a run that threw, the alert is shown only if the screen started online
                // with an empty cache, and only once.
                if (netAvalFlag == 1) {
                    netAvalFlag = 0;
                    ConstantsZuma.errorSuccessAlert(getActivity(),
                            "No Incident Report Found.");

                }
            }
            // Runs on every path, so the dialog started in onPreExecute always ends here.
            DialogProgressCustom.getInstance().stopProgressDialog();

        }
    }

    /**
     * Downloads one ad image in the background, then shows the path stored in AdImageStoreDb. flag
     * 0 stands for the first-screen image; any other value stands for the second.
     */
    private class DownloadImageTask extends AsyncTask<String, String, String> {
        String url = "", fileName;
        int flag = 0;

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
        protected String doInBackground(String... f_url) {
            // The download and the database write both happen in DownloadImageFile on the
            // background thread.
            DownloadImageFile(url, fileName, flag);
            return null;
        }

        @Override
        protected void onPostExecute(String responseStr) {
            // The image shown is whatever path the database holds after the download, and it is
            // only set while the fragment is attached.
            AdImageStoreDb db = new AdImageStoreDb(getActivity());

            if (flag == 0 && getActivity() != null) {

                ImageAdVieww.setImageURI(Uri.parse(db.getFirstImage()));
            } else {
                if (getActivity() != null) {
                    ImageAdVieww.setImageURI(Uri.parse(db.getSecondImage()));
                }
            }
        }
    }

    /**
     * Requests the graphic ad for this screen. true loads the first-screen image and enables ad
     * taps; false loads the after-click image and disables them.
     */
    public class Async_LoadAd extends AsyncTask<String, String, String> {
        String responseOffer = "";

        boolean flag = false;

        Async_LoadAd(boolean flag1) {
            flag = flag1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // The request carries a fixed screen id and the current user id; failures are only
                // logged and leave responseOffer empty.
                responseOffer = HTTPUtils
                        .doHTTPGetRequest(UrlForRequest.url
                                + "Task=CheckAdsMyWay&screen_id=8&user_id="
                                + AppSettings.getSp_UserID(getActivity()));
                Log.e("UserId====", "" + AppSettings.getSp_UserID(getActivity()));
                Log.e("Addvertise====", "" + responseOffer);

            } catch (Exception e) {

                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Parsing touches views and the database, so it is skipped when the fragment is
            // detached.
            if (getActivity() != null) {
                parsecell(responseOffer);
            }
        }

        private void parsecell(String allMessages) {
            try {

                JSONObject jsobjOut = new JSONObject(allMessages);

                // Only this exact message text leads to an image. Any other message, including
                // "AdMedia", shows no image.
                if (jsobjOut.getString("message").equals("Graphics Ad's availble")) {
                    Log.e("I am Into the Add====", "Back to goal==");

                    // The response field holds a JSON string nested in the outer object, so it is
                    // parsed a second time.
                    JSONObject jsobjInner = new JSONObject(jsobjOut.getString("response"));
                    // Stored for Async_adClick, which sends them when the ad is tapped.
                    campaignID = jsobjInner.getString("campaignID");
                    advertise_id = jsobjInner.getString("advertise_id");
                    AdImageStoreDb db = new AdImageStoreDb(getActivity());
                    if (flag == true) {
                        forAdClick = true;
                        String URL = jsobjInner.getString("firstScreenImageUrl");
                        Log.e("111URL==", "===" + URL);
                        // A cached first image is shown from its stored path. Otherwise it is
                        // downloaded under the name FirstAd and shown when that download ends.
                        if (db.checkFirstImageExist() && getActivity() != null) {
                            imgLoader.DisplayImage(URL, ImageAdVieww);
                            ImageAdVieww.setImageURI(Uri.parse(db
                                    .getFirstImage()));
                        } else {
                            if (getActivity() != null) {
                                new DownloadImageTask(URL, "FirstAd", 0)
                                        .execute();
                            }
                        }
                    } else {
                        forAdClick = false;
                        String URL = jsobjInner.getString("imageUrl");
                        // The second image follows the same rule, using the imageUrl field and the
                        // file name SecondAd.
                        if (db.checkSecondImageExist() && getActivity() != null) {
                            ImageAdVieww.setImageURI(Uri.parse(db
                                    .getSecondImage()));
                        } else {
                            if (getActivity() != null) {
                                new DownloadImageTask(URL, "SecondAd", 1)
                                        .execute();
                            }
                        }
                    }
                } else if (!jsobjOut.getString("message").equals("AdMedia")) {
                    Log.e("I am hre====", "Back to goal==");

                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
            // Runs even when parsing failed, so this completion always either stops the dialog or
            // leaves the "loadad" marker.
            if (forAdStop.equalsIgnoreCase("loadcrime")) {
                DialogProgressCustom.getInstance().stopProgressDialog();
            } else {
                forAdStop = "loadad";
            }
        }

    }

    /**
     * Reports an ad tap to the server with the user, campaign and ad ids; the response is only
     * logged.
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

                // Uses the campaignID and advertise_id stored by the last Async_LoadAd parse.
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
                        + "Task=addClick&userID="
                        + AppSettings.getSp_UserID(getActivity())
                        + "&campaignID=" + campaignID + "&adID="
                        + advertise_id);
                Log.e("Addvertise Add Click==", "" + responseOffer);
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
     * Saves the body of a GET to url as fileName in an Imagee folder at the root of external
     * storage, then records the absolute path as the first (flag 0) or second ad image. Any
     * failure is only logged, and then no path is recorded.
     */
    public void DownloadImageFile(String url, String fileName, int flag) {

        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File file = new File(root + File.separator + "Imagee");
            // The result of mkdir is not checked: an existing folder is fine, and if the folder
            // cannot be made the file open below throws.
            file.mkdir();
            URL urlAdImg = new URL(url);
            HttpURLConnection connectAdImg = (HttpURLConnection) urlAdImg
                    .openConnection();
            connectAdImg.setRequestMethod("GET");
            connectAdImg.setDoOutput(false);
            connectAdImg.connect();
            FileOutputStream fileOutputStream = null;
            InputStream inputStreamAdImg = null;
            // Same location as the stream below; its path is what gets stored in the database.
            File imageFile = new File(file, fileName);
            try {
                fileOutputStream = new FileOutputStream(new File(
                        file, fileName));
                inputStreamAdImg = connectAdImg.getInputStream();
                // Copies in 1 KB chunks; read returns -1 at the end of the stream, which ends the
                // loop.
                byte[] buffer1 = new byte[1024];
                int bufferLength = 0;
                while ((bufferLength = inputStreamAdImg.read(buffer1)) > 0) {
                    fileOutputStream.write(buffer1, 0, bufferLength);
                }
            } finally {
                // The nested finally blocks close the input stream and drop the connection even if
                // closing the output stream throws.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } finally {
                    if (inputStreamAdImg != null) {
                        inputStreamAdImg.close();
                    }
                    connectAdImg.disconnect();
                }
            }
            AdImageStoreDb db = new AdImageStoreDb(getActivity());

            // The path is recorded only after the copy and all closes completed without an
            // exception.
            if (flag == 0) {
                db.addFirstImage(imageFile.getAbsolutePath());
            } else {
                db.addSecondImage(imageFile.getAbsolutePath());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
