/*
 * Fragment that lists the user's groups and works in one of three modes, chosen by the static
 * flags ConstantsServerZuma.flag_findme_click and flag_report_share. In plain mode a tap opens the
 * group editor and a row's cross deletes the group through Async_DelGroup. In find-me mode a tap
 * posts the group and the current location through Async_Findme, which on a not-got-help answer
 * arms a repeating alarm aimed at MyService and stores the pending state in BroadcastFindMePref.
 * When both flags are set, a tap shares the current report with the group and with friends. The
 * list is filled first from the local FindMeDb and then, with a network, replaced by
 * Async_GetGroupList, which also rewrites the database. Back navigation runs through the static
 * path stack in TrackAppPath together with the shared flags BackPathManage.backManage and
 * BackPressedConst.backPressedFlag.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import elrenor.hawk.security.MyService;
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
import elrenor.hawk.security.crimealert.model.GroupModel;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.sqlitedatabase.FindMeDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.BroadcastFindMePref;
import elrenor.hawk.security.utility.GPSTracker;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's groups. Groups can be created, edited and deleted here,
 * or picked to send a find-me request or to share a report with.
 */

@SuppressLint("InflateParams")
public class ViewGroupFragment extends BaseFragmentAbstract {
    private TextView txtgrp, txtFriend;
    private ImageView imgViewGroup, imgupdateList, txt_bottomback,
            img_friend, img_eagleeye, img_findme, img_eagleeye_report;
    ImageView imgnotification;
    private ListView listDataGroup;
    private Button btnCreateGrp;
    private LinearLayout relMainContainer;
    /**
     * Last success message from the group-list response; only parseStatus writes it.
     */
    private String message = "";
    Button notificationcountbutton;
    /**
     * Location as text, captured once in findViews from GPSTracker; Async_Findme posts these
     * values, so a request carries the position from when the view was built.
     */
    String strlat = "", strlon = "";
    /**
     * Backing list for the adapter. getView reads names from this field while getCount reads the
     * adapter's own list, so both must be the same list whenever an adapter is attached. It is
     * replaced from FindMeDb in several places and cleared and refilled in place by parseStatus.
     */
    ArrayList<GroupModel> GroupList;
    GroupAdapter adapter;
    /**
     * Sent as screen_id with get_groups_By_User: "12" in report-share mode, "16" in plain mode,
     * and left "" in find-me-only mode.
     */
    String screen_id = "";
    int pos = 0;

    /**
     * This public method initialize all views
     */
    @Override
    public View initialization(LayoutInflater inflater) {
        // This first inflation uses the current configuration; each language branch below inflates
        // again once the locale has been changed.
        View vw = inflater.inflate(R.layout.fragment_groups, null);

        // Maps the stored language to a locale code (Igbo to "ig", Hausa to "ha", Yoruba to "yo",
        // Pidgin English to "fr", anything else to "en"). It sets it as the default and updates
        // the base context's resources, then inflates again so the layout's strings resolve under
        // the new locale.
        if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
            String languageToLoad = "ig";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config,
                    getActivity().getBaseContext().getResources().getDisplayMetrics());
            vw = inflater.inflate(R.layout.fragment_groups, null);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
            String languageToLoad = "ha";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config,
                    getActivity().getBaseContext().getResources().getDisplayMetrics());
            vw = inflater.inflate(R.layout.fragment_groups, null);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
            String languageToLoad = "yo";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config,
                    getActivity().getBaseContext().getResources().getDisplayMetrics());
            vw = inflater.inflate(R.layout.fragment_groups, null);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
            String languageToLoad = "fr";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config,
                    getActivity().getBaseContext().getResources().getDisplayMetrics());
            vw = inflater.inflate(R.layout.fragment_groups, null);
        } else {
            String languageToLoad = "en";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config,
                    getActivity().getBaseContext().getResources().getDisplayMetrics());
            vw = inflater.inflate(R.layout.fragment_groups, null);
        }

        AppSettings.setFlagFlag(getActivity(), "0");

        findViews(vw);

        // The badge is hidden for a count of zero or less. INVISIBLE keeps its space in the
        // layout; otherwise it shows the count, for example 3 as "3".
        if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);
        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText(NotificationCount.getTotalNotification(getActivity()) + "");
        }

        // The root must be focusable in touch mode and hold focus, or the key listener below never
        // receives the BACK key.
        vw.getRootView().setFocusableInTouchMode(true);
        vw.getRootView().requestFocus();
        vw.getRootView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey is called for both the down and the up event of one press, and the action
                // is not checked. The flag therefore lets only alternate calls navigate: the first
                // call sets it and moves back, the next call just clears it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (BackPressedConst.backPressedFlag) {
                        BackPressedConst.backPressedFlag = false;
                    } else {
                        // All three branches pop the last path entry, mark the move as a back move
                        // and navigate with changePath. Only the plain-mode branch also sets
                        // flag_frnd_grp.
                        if (ConstantsServerZuma.flag_findme_click && ConstantsServerZuma.flag_report_share) {
                            TrackAppPath.removeLastOnePath();
                            BackPathManage.backManage = true;
                            BackPressedConst.backPressedFlag = true;
                            TrackAppPath.changePath(getActivity(), null);
                        } else if (ConstantsServerZuma.flag_findme_click) {
                            TrackAppPath.removeLastOnePath();
                            BackPathManage.backManage = true;
                            BackPressedConst.backPressedFlag = true;
                            TrackAppPath.changePath(getActivity(), null);
                        } else {
                            ConstantsServerZuma.flag_frnd_grp = true;
                            TrackAppPath.removeLastOnePath();
                            BackPathManage.backManage = true;
                            BackPressedConst.backPressedFlag = true;
                            TrackAppPath.changePath(getActivity(), null);
                        }
                    }

                    // Returning true consumes BACK, so the activity's default back handling does
                    // not run as well.
                    return true;
                }
                return false;
            }
        });

        // a find-me help request is still pending: send it again for the stored group
        if (BroadcastFindMePref.getHelpFlag(getActivity()).equals("1") && ConstantsServerZuma.flag_findme_click && !ConstantsServerZuma.flag_report_share) {
            if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                // Resends with flag 0. Onselects PostExecute has already cleared both find-me
                // preferences, and on a not-got-help answer flag 0 leaves the alarm alone instead
                // of arming it again. The group id comes from the stored preference.
                new Async_Findme("" + BroadcastFindMePref.getGroupId(getActivity()), 0, getActivity()).execute();
            } else {
                ConstantsZuma.errorSuccessAlert(getActivity(), getResources().getString(R.string.internet_error));
            }
        }


        return vw;
    }

    /**
     * This findViews method used to get id from xml file
     * and set the click listeners of the views.
     */
    private void findViews(View view) {
        relMainContainer = (LinearLayout) view.findViewById(R.id.relMainContainer);
        imgViewGroup = (ImageView) view.findViewById(R.id.imgViewGroup);
        txtFriend = (TextView) view.findViewById(R.id.txtFriend);
        imgupdateList = (ImageView) view.findViewById(R.id.imgupdateList);
        listDataGroup = (ListView) view.findViewById(R.id.listData);
        btnCreateGrp = (Button) view.findViewById(R.id.btnCreateGrp);
        txt_bottomback = (ImageView) view.findViewById(R.id.txt_bottomback);
        img_friend = (ImageView) view.findViewById(R.id.img_friend);
        imgnotification = (ImageView) view.findViewById(R.id.imgnotification);
        notificationcountbutton = (Button) view.findViewById(R.id.notificationcountbutton);
        img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);
        img_findme = (ImageView) view.findViewById(R.id.img_findme);
        img_eagleeye_report = (ImageView) view.findViewById(R.id.img_eagleeye_report);
        txtgrp = (TextView) view.findViewById(R.id.txtgrp);

        // Picks the localized images for the friend, report and find-me buttons using the same
        // language names as the locale switch.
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

        // Starts with an empty list, so GroupList is never null before the database load below
        // replaces it.
        GroupList = new ArrayList<GroupModel>();

        // create class object
        GPSTracker gps = new GPSTracker(getActivity());

        // Location is read once here. String.valueOf turns a value such as 6.45 into "6.45" for
        // the request body.
        Double latitude = gps.getLatitude();
        Double longitude = gps.getLongitude();

        strlat = String.valueOf(latitude);
        strlon = String.valueOf(longitude);

        ImagePath.setReportContext(getActivity());

        // In find-me mode the create button is hidden (its space is kept) and the header txtgrp is
        // shown. In plain mode txtgrp keeps its layout visibility.
        if (!ConstantsServerZuma.flag_findme_click) {
            btnCreateGrp.setVisibility(View.VISIBLE);
        } else {
            btnCreateGrp.setVisibility(View.INVISIBLE);
            txtgrp.setVisibility(View.VISIBLE);
        }

        // Each mode pushes its own path code: "A02" for report-share, "B0" for find-me and "D" for
        // plain. When the fragment is reached by a back move, backManage is true; it is consumed
        // instead, so the same code is not pushed twice.
        if (ConstantsServerZuma.flag_findme_click && ConstantsServerZuma.flag_report_share) {

            if (BackPathManage.backManage) {
                BackPathManage.backManage = false;
            } else {
                TrackAppPath.addPath("A02");
            }
            screen_id = "12";

        } else if (ConstantsServerZuma.flag_findme_click) {

            if (BackPathManage.backManage) {
                BackPathManage.backManage = false;
            } else {
                TrackAppPath.addPath("B0");
            }

        } else {

            if (BackPathManage.backManage) {
                BackPathManage.backManage = false;
            } else {
                TrackAppPath.addPath("D");
            }
            screen_id = "16";
        }

        // Each bottom-bar button replaces the content of home_frame with another fragment, using
        // the same tag and flag arguments as the other buttons.
        img_friend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new FriendGroups(),
                        getActivity(),
                        R.id.home_frame,
                        true,
                        false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });

        imgnotification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new NotificationList(),
                        getActivity(),
                        R.id.home_frame,
                        true,
                        false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });

        img_eagleeye.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new MainMenu(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });

        img_eagleeye_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new IncidentReports(),
                        getActivity(),
                        R.id.home_frame,
                        true,
                        false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });

        // The on-screen back button pops the path and marks a back move but leaves backPressedFlag
        // alone, because a click delivers no second key event.
        txt_bottomback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TrackAppPath.removeLastOnePath();
                BackPathManage.backManage = true;
                TrackAppPath.changePath(getActivity(), null);
            }
        });

        // Opens a fresh instance of this fragment in find-me mode. flag_report_share is left as it
        // is, so if it is still set the new instance starts in report-share mode.
        img_findme.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ConstantsServerZuma.flag_findme_click = true;
                UtilityMethods.replaceFragment(new ViewGroupFragment(),
                        getActivity(),
                        R.id.home_frame,
                        true,
                        false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        // What a row tap does depends on the mode flags at the moment of the tap, not on the mode
        // the fragment was created in.
        listDataGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (ConstantsServerZuma.flag_findme_click && ConstantsServerZuma.flag_report_share) {
                    if (ConstantsZuma.isNetworkAvailable(getActivity())) {

                        // Clearing flag_report_share first takes the app out of report-share mode.
                        // The two share tasks are then started one after the other, and only the
                        // group share reports its result.
                        ConstantsServerZuma.flag_report_share = false;
                        new Async_ShareWithGropup(GroupList.get(position).getGroup_id()).execute();
                        new Async_ShareWithSocial().execute();

                    } else {
                        // This branch shows a fixed English text, while the other branches use the
                        // internet_error string resource.
                        ConstantsZuma.errorSuccessAlert(getActivity(), "there is no internet connection message will be sent when internet is available.");
                    }
                } else if (ConstantsServerZuma.flag_findme_click) {
                    if (ConstantsZuma.isNetworkAvailable(getActivity())) {

                        // flag 1 marks a user tap. On a not-got-help answer, Async_Findme stores
                        // this group and arms the repeating alarm.
                        new Async_Findme(GroupList.get(position).getGroup_id(), 1, getActivity()).execute();
                        pos = position;

                    } else {
                        ConstantsZuma.errorSuccessAlert(getActivity(), getResources().getString(R.string.internet_error));
                    }
                } else {

                    // Plain mode passes the tapped group's id and name to EditGroupFragment under
                    // the keys "group_id" and "group_name".
                    Bundle bd = new Bundle();
                    bd.putString("group_id", GroupList.get(position).getGroup_id());
                    bd.putString("group_name", GroupList.get(position).getGroup_name());
                    UtilityMethods.replaceFragment(new EditGroupFragment(),
                            getActivity(),
                            R.id.home_frame,
                            true,
                            false,
                            FragmentTag.CRIME_PHONE_FOR_CALL.name(), bd);
                }

            }
        });


        // Both branches show the database copy at once. Only with a network does the server
        // refresh follow, and that later replaces the list.
        if (ConstantsZuma.isNetworkAvailable(getActivity())) {
            FindMeDb objBrand = new FindMeDb(getActivity());
            GroupList = objBrand.getAllGroup();

            adapter = new GroupAdapter(getActivity(), GroupList);
            if (adapter != null) {
                listDataGroup.setAdapter(adapter);
            }

            new Async_GetGroupList().execute();
        } else {
            FindMeDb objBrand = new FindMeDb(getActivity());
            GroupList = objBrand.getAllGroup();

            adapter = new GroupAdapter(getActivity(), GroupList);
            if (adapter != null) {
                listDataGroup.setAdapter(adapter);
            }

        }

        // Builds a second adapter over the same list without attaching it. Async_GetGroupList's
        // success path attaches whatever adapter holds at that time.
        adapter = new GroupAdapter(getActivity(), GroupList);

        /**
         * set listener on button btnCreateGrp
         */
        btnCreateGrp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UtilityMethods.replaceFragment(new CreateGroupFragment(),
                        getActivity(),
                        R.id.home_frame,
                        true,
                        false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });
    }

    /**
     * Shows the standard no-internet alert.
     */
    public void setMessage() {
        ConstantsZuma.errorSuccessAlert(getActivity(), getResources().getString(R.string.internet_error));
    }

    /**
     * Shows the groups stored in the local database.
     */
    public void continueOfflineShowGroupList() {
        // Same steps as the offline branch in findViews: read all groups from FindMeDb, wrap them
        // in a new adapter and attach it.
        FindMeDb objBrand = new FindMeDb(getActivity());
        GroupList = objBrand.getAllGroup();

        adapter = new GroupAdapter(getActivity(), GroupList);
        if (adapter != null) {
            listDataGroup.setAdapter(adapter);
        }
    }

    /**
     * Left empty; this fragment makes its requests through the AsyncTask classes below and handles
     * the answers in their onPostExecute.
     */
    @Override
    public void getServerValues(String strVal, int flag, boolean status, String message) {

    }

    @Override
    public void setServerError(int serviceCode, String errorCode) {

    }

    /**
     * Sends the current location of the user to the server.
     */
    public class Async_Findmeme extends AsyncTask<String, String, String> {
        /**
         * Posts the given location for the stored user under the task FindMeForEveryTwoMin. The
         * response is parsed, but no preference, alarm or view is changed.
         */
        String responseOffer = "";
        String g_id = "";
        String lat;
        String longg;
        Context context;

        public Async_Findmeme(String g_id, String lat, String longg, Context context) {
            this.g_id = g_id;
            this.lat = lat;
            this.longg = longg;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("Task", "FindMeForEveryTwoMin"));
                nameValuePairs.add(new BasicNameValuePair("lat", "" + lat));
                nameValuePairs.add(new BasicNameValuePair("long", "" + longg));
                nameValuePairs.add(new BasicNameValuePair("user_id", "" + AppSettings.getSp_UserID(context)));

                // A thrown exception is only printed, so responseOffer stays "" for onPostExecute.
                responseOffer = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);

                Log.e("MySERVICE==RESPONSE===", "REE==" + responseOffer);
                Log.e("nameValuePairs===", "nameValuePairs===" + nameValuePairs);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // An empty or non-JSON response makes the JSONObject constructor throw
                // JSONException, which is caught below.
                JSONObject json = new JSONObject(responseOffer);
                if (json.has("error") && json.getInt("error") == 0) {
                    String message1 = json.getString("message");
                    if (message1 != "You Got Help") {
                        message1.equals("You Got Help");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the user's groups from the server; falls back to the groups
     * stored in the local database when the request fails.
     */
    public class Async_GetGroupList extends AsyncTask<String, String, String> {
        /**
         * offlineFlag becomes true only when the GET request throws; onPostExecute then falls back
         * to the database.
         */
        String responseOffer = "";
        boolean offlineFlag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                Log.e("screeeeeeee", screen_id + " user_id " + AppSettings.getSp_UserID(getActivity()));
                // The query string is built by concatenation with no encoding. screen_id can be ""
                // in find-me-only mode.
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=get_groups_By_User&screen_id=" + screen_id + "&user_id=" + AppSettings.getSp_UserID(getActivity()));

            } catch (Exception e) {
                e.printStackTrace();
                offlineFlag = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // On success the list is refilled in place by parseStatus and then set on the ListView
            // again, which makes it redraw, because no notifyDataSetChanged is called. The
            // getActivity checks skip view work once the fragment is detached.
            if (!offlineFlag && getActivity() != null) {
                parseStatus(responseOffer);

                if (adapter != null && getActivity() != null) {
                    listDataGroup.setAdapter(adapter);
                }
            } else {
                // On a failed request the stored groups are shown instead, with a new adapter over
                // a new list.
                if (getActivity() != null) {
                    FindMeDb objBrand = new FindMeDb(getActivity());
                    GroupList = objBrand.getAllGroup();

                    adapter = new GroupAdapter(getActivity(), GroupList);
                    if (adapter != null && getActivity() != null) {
                        listDataGroup.setAdapter(adapter);
                    }
                }
            }


        }

        /**
         * Parses the server response into GroupModel objects, adds them to
         * GroupList and stores them in the local database.
         *
         * @param response not used; the response is read from responseOffer.
         */
        private void parseStatus(String response) {
            try {
                // The list is cleared before parsing. After an error answer or a JSON failure it
                // stays empty and is shown empty, while the database keeps its rows unless the
                // failure comes after clearAllGroup.
                GroupList.clear();

                JSONObject jObject = new JSONObject(responseOffer);

                // getString returns a number as text, so both 1 and "1" count as an error; any
                // other value takes the success branch.
                if (jObject.getString("error").equalsIgnoreCase("1")) {
                    String msg = jObject.getString("message");
                    if (getActivity() != null) {
                        Log.e("MESSAGE+++++===", "===" + msg);
                        ConstantsZuma.errorSuccessAlert(getActivity(), msg);
                    }

                } else {
                    message = jObject.getString("message");
                    Log.e("MESSAGE+++++===", "===" + message);
                    FindMeDb g_db = new FindMeDb(getActivity());
                    // The table is emptied before rows are added so that it mirrors the server. If
                    // "data" is missing, the JSONException thrown here leaves both the table and
                    // the list empty.
                    g_db.clearAllGroup();

                    JSONArray jDataArray = jObject.getJSONArray("data");
                    for (int i = 0; i < jDataArray.length(); i++) {
                        JSONObject jObject1 = jDataArray.getJSONObject(i);
                        GroupModel objGroup = new GroupModel();
                        // Each field is read with getString, so a missing key throws and stops the
                        // loop. Groups parsed before it stay in both the list and the database.
                        objGroup.setCreated_date("" + jObject1.getString("created_date"));
                        objGroup.setGroup_id("" + jObject1.getString("group_id"));
                        objGroup.setGroup_name("" + jObject1.getString("group_name"));

                        GroupList.add(objGroup);
                        g_db.addGroup(objGroup);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes a group on the server and reloads the group list.
     */
    public class Async_DelGroup extends AsyncTask<String, String, String> {
        String responseOffer = "";
        String g_id = "";
        boolean offlineFlag = false;

        public Async_DelGroup(String g_id) {
            this.g_id = g_id;
        }

        /**
         * before the {@link doInBackground} method is called on the
         * background thread.
         */
        @Override
        protected void onPreExecute() {
            // The progress dialog opened here is closed first thing in onPostExecute, whatever the
            // outcome.
            DialogProgressCustom.getInstance().startProgressDialog(
                            getActivity(), true);
            super.onPreExecute();
        }

        /**
         * on background thread, sends the delete request with
         * {@link HTTPUtils#doHTTPGetRequest} and keeps the response.
         */
        @Override
        protected String doInBackground(String... params) {
            try {


                // Deletion is a GET carrying the group id in the query string.
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=Delete_group&group_id=" + g_id);

            } catch (Exception e) {
                e.printStackTrace();
                offlineFlag = true;
            }
            return null;
        }

        /**
         * on UI thread after the background computation is finished.
         * Shows the server message and reloads the group list.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            DialogProgressCustom.getInstance().stopProgressDialog();
            // Stops before any view or resource access once the fragment is detached.
            if (getActivity() == null) {
                return;
            }

            if (!offlineFlag) {
                try {

                    JSONObject jObject = new JSONObject(responseOffer);
                    // Both outcomes read the message from the nested "response" object and toast
                    // it; the error value only picks which branch does so.
                    if (jObject.getString("error").equalsIgnoreCase("0")) {
                        JSONObject jRespobj = jObject.getJSONObject("response");
                        String msg = jRespobj.getString("message");
                        Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_LONG).show();
                    } else {
                        JSONObject jRespobj = jObject.getJSONObject("response");
                        String msg = jRespobj.getString("message");
                        Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_LONG).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The list is reloaded whenever the request itself completed, even if the JSON
                // could not be parsed.
                if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                    new Async_GetGroupList().execute();
                } else {
                    ConstantsZuma.errorSuccessAlert(getActivity(), getResources().getString(R.string.internet_error));
                }

            } else {
                ConstantsZuma.errorSuccessAlert(getActivity(), getResources().getString(R.string.internet_error));
            }

        }

    }

    /**
     * Group Adapter which used for load listview
     * and show group list according there position.
     */
    public class GroupAdapter extends BaseAdapter {

        /**
         * Context and list are supplied by the fragment. layoutInflater is fetched lazily on the
         * first getView.
         */
        private ArrayList<GroupModel> group;
        private LayoutInflater layoutInflater;
        private Context context;

        public GroupAdapter(Context context, ArrayList<GroupModel> group) {
            this.group = group;
            this.context = context;

        }

        @Override
        public int getCount() {
            return group.size();
        }

        @Override
        public Object getItem(int position) {
            return group.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row id is simply the position.
            return position;
        }


        @Override
        public View getView(final int position, View view, ViewGroup vg) {
            ViewHolder holder;

            if (layoutInflater == null) {
                layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            // A recycled row already carries a holder in its tag; a new row gets a holder before
            // its first use.
            if (view == null) {
                holder = new ViewHolder();
                view = layoutInflater.inflate(R.layout.row_group, vg, false);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The holder's views are looked up from the row on every call, so they always match
            // the row being bound.
            holder.tvContactName = (TextView) view.findViewById(R.id.tvContactName);
            holder.imgCross = (ImageView) view.findViewById(R.id.imgCross);
            holder.tvContactName.setText(GroupList.get(position).getGroup_name());

            // The delete cross is hidden in find-me mode, so groups can be deleted only in plain
            // and report-share modes.
            if (ConstantsServerZuma.flag_findme_click) {
                holder.imgCross.setVisibility(View.INVISIBLE);
            } else {
                holder.imgCross.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind. It captures this call's position and deletes
            // the group found at that position in GroupList when tapped.
            holder.imgCross.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                        new Async_DelGroup(GroupList.get(position).getGroup_id()).execute();
                    } else {
                        ConstantsZuma.errorSuccessAlert(getActivity(), getResources().getString(R.string.internet_error));
                    }
                }
            });


            return view;
        }

        public class ViewHolder {
            private TextView tvContactName;
            public ImageView imgCross;
        }
    }

    /**
     * Sends a find-me request to a group; starts or cancels the repeating
     * alarm depending on whether the user already got help.
     */
    public class Async_Findme extends AsyncTask<String, String, String> {
        String responseOffer = "";
        String g_id = "";
        String lat;
        String longg;
        boolean offlineFlag = false;
        /**
         * 0 for the automatic resend at startup and 1 for a user tap; only 1 arms the alarm.
         */
        int flag;
        Context context;

        public Async_Findme(String g_id, int flag, Context context) {
            this.g_id = g_id;
            this.flag = flag;
            this.context = context;
        }

        /**
         * before the {@link doInBackground} method is called on the
         * background thread.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is closed first in onPostExecute, before the detached check, so it does
            // not stay open.
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);

        }

        /**
         * on background thread, posts the group and the current location
         * with {@link HTTPUtils#doHTTPPostRequest}.
         */
        @Override
        protected String doInBackground(String... params) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("Task", "Find_Me_User_Groups"));
                nameValuePairs.add(new BasicNameValuePair("group_id", "" + g_id));
                // strlat and strlon are the values captured in findViews, not a fresh fix.
                nameValuePairs.add(new BasicNameValuePair("lat", "" + strlat));
                nameValuePairs.add(new BasicNameValuePair("long", "" + strlon));
                nameValuePairs.add(new BasicNameValuePair("user_id", "" + AppSettings.getSp_UserID(getActivity())));

                responseOffer = HTTPUtils.doHTTPPostRequest(UrlForRequest.url,
                        nameValuePairs);

                Log.e("paremspassss", "" + nameValuePairs);
                Log.e("responessss", "" + responseOffer);

            } catch (Exception e) {
                e.printStackTrace();
                offlineFlag = true;
            }
            return null;

        }

        /**
         * on UI thread after the background computation is finished.
         * Parses the response, updates the find-me preferences and the alarm,
         * and shows the server message.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Closed before the detached check so a dialog is never left open.
            DialogProgressCustom.getInstance().stopProgressDialog();
            if (getActivity() == null) {
                return;
            }
            if (!offlineFlag) {
                try {

                    // Both preferences are reset before the response is parsed. If the JSON cannot
                    // be read or reports an error, the pending find-me state stays cleared; an
                    // error's message is shown.
                    BroadcastFindMePref.setFlag(getActivity(), "0");
                    BroadcastFindMePref.setHelpFlag(getActivity(), "0");

                    // If "error" is missing, nothing further runs and no message is shown; the
                    // preferences stay cleared.
                    JSONObject json = new JSONObject(responseOffer);
                    if (json.has("error")) {
                        int error = json.getInt("error");
                        if (error == 0) {
                            String message1 = json.getString("message");
                            final String gotHelp = json.getString("got_help");

                            Log.e("MMMMMMMMM======", "==" + message1);

                            // Got help: the pending find-me state is cleared and the alarm is
                            // cancelled. Cancelling only matches when the PendingIntent has the
                            // same request code and an equal Intent to the MyService class, as
                            // built in the flag 1 branch.
                            if (gotHelp == "1" || gotHelp.equals("1")) {

                                BroadcastFindMePref.setFlag(getActivity(), "0");
                                BroadcastFindMePref.setGroupId(getActivity(), "");
                                BroadcastFindMePref.setGid(getActivity(), null);
                                // cancel alarm manager
                                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                Intent intentstartAlarmPeriodic = new Intent(getActivity(), MyService.class);
                                alarmManager.cancel(PendingIntent.getBroadcast(getActivity(), MyService.REQUEST_CODE, intentstartAlarmPeriodic, 0));
                            } else {
                                Log.e("BROADCAST", "Broading");
                                // On the resend path the help flag is already "0" from the reset
                                // above, so nothing stays pending and the alarm is left as it is.
                                if (flag == 0) {
                                    BroadcastFindMePref.setHelpFlag(getActivity(), "0");
                                } else if (flag == 1) {
                                    // The group id sent with this request is stored, so a list
                                    // refresh between the tap and the response does not change
                                    // which group is kept.
                                    BroadcastFindMePref.setGroupId(getActivity(), "" + g_id);
                                    AlarmManager alrmMgrPeriodic = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                    Intent intentstartAlarmPeriodic = new Intent(getActivity(), MyService.class);
                                    BroadcastFindMePref.setGid(getActivity(), g_id);
                                    BroadcastFindMePref.setFlag(getActivity(), "0");
                                    // RTC_WAKEUP uses wall-clock time, so a trigger time of 60000
                                    // ms after the epoch is already past. The alarm fires at once
                                    // and then every 60000 ms, which is one minute, sending a
                                    // broadcast aimed at MyService.
                                    alrmMgrPeriodic.setRepeating(AlarmManager.RTC_WAKEUP, 60000, 60000, PendingIntent.getBroadcast(getActivity(), MyService.REQUEST_CODE, intentstartAlarmPeriodic, 0));
                                    // The help flag is set last, after the alarm is armed. Because
                                    // it stays "1", the next initialization in find-me mode
                                    // resends to the stored group.
                                    BroadcastFindMePref.setHelpFlag(getActivity(), "1");
                                }
                            }

                            // The server message is shown for both the got-help and the
                            // not-got-help outcome.
                            ConstantsZuma.errorSuccessAlert(getActivity(), message1);
                        } else {
                            // For any nonzero error, only the top-level message is shown, with no
                            // alarm change.
                            ConstantsZuma.errorSuccessAlert(getActivity(), json.getString("message"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                ConstantsZuma.errorSuccessAlert(getActivity(), getResources().getString(R.string.internet_error));
            }

        }

    }

    /**
     * Shares the current report with a group.
     */
    public class Async_ShareWithGropup extends AsyncTask<Integer, Integer, Integer> {

        /**
         * Holds the raw response for onPostExecute; it stays "" if the request throws.
         */
        String strRegisterResp = "";
        String grp_id = "";
        boolean offlineFlag = false;

        public Async_ShareWithGropup(String grp_id) {
            this.grp_id = grp_id;
        }

        /**
         * before the {@link doInBackground} method is called on the
         * background thread.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);

        }

        /**
         * on background thread, posts the share request with
         * {@link HTTPUtils#doHTTPPostRequest} and keeps the response.
         */
        @Override
        protected Integer doInBackground(Integer... results) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("Task", "ShareReport"));
                nameValuePairs.add(new BasicNameValuePair("user_id", "" + AppSettings.getSp_UserID(getActivity())));
                nameValuePairs.add(new BasicNameValuePair("group_id", "" + grp_id));
                // The report to share is the one whose id is stored in AppSettings.
                nameValuePairs.add(new BasicNameValuePair("report_id", "" + AppSettings.getReportId(getActivity())));

                strRegisterResp = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);

                Log.e("RESPONSe====", "===*==" + strRegisterResp);

            } catch (Exception ex) {
                ex.printStackTrace();
                offlineFlag = true;
            }
            return null;
        }

        /**
         * on UI thread after the background computation is finished.
         * Shows the server message; on success, OK opens the incident reports.
         */
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Integer result1) {
            super.onPostExecute(result1);

            DialogProgressCustom.getInstance().stopProgressDialog();
            // A failed request only shows the internet error. A parse failure or any other
            // exception is caught below and just printed.
            if (!offlineFlag) {
                try {

                    JSONObject jObject = new JSONObject(strRegisterResp);

                    // On success a dialog shows the top-level message, and its Ok button opens
                    // IncidentReports. On error the message is read from the nested "response"
                    // object instead.
                    if (jObject.getString("error").equalsIgnoreCase("0")) {

                        String m = jObject.getString("message");
                        Log.e("RRRRRR===", "" + m);

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(m);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UtilityMethods.replaceFragment(new IncidentReports(),
                                        getActivity(),
                                        R.id.home_frame,
                                        true,
                                        false,
                                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                            }
                        });


                        builder.create().show();
                    } else {
                        JSONObject jRespobj = jObject.getJSONObject("response");
                        String msg = jRespobj.getString("message");
                        ConstantsZuma.errorSuccessAlert(getActivity(), "" + msg);
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {
                ConstantsZuma.errorSuccessAlert(getActivity(), getResources().getString(R.string.internet_error));
            }
        }

    }

    /**
     * Shares the current report with the user's friends.
     */
    public class Async_ShareWithSocial extends AsyncTask<Integer, Integer, Integer> {

        /**
         * Holds the response, which nothing reads: this task has no onPostExecute, so success and
         * failure are not shown to the user.
         */
        String strReportResp = "";

        /**
         * on background thread, posts the share request with
         * {@link HTTPUtils#doHTTPPostRequest} and keeps the response.
         */
        @Override
        protected Integer doInBackground(Integer... results) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("Task", "sharewithsocial"));
                // Unlike the other tasks, these values are passed without the "" prefix, so they
                // go in exactly as AppSettings returns them.
                nameValuePairs.add(new BasicNameValuePair("user_id", AppSettings.getSp_UserID(getActivity())));
                nameValuePairs.add(new BasicNameValuePair("complaint_id", AppSettings.getReportId(getActivity())));
                // share_with is sent as "FR" for every request.
                nameValuePairs.add(new BasicNameValuePair("share_with", "FR"));

                strReportResp = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);

                Log.e("NAMEPAIR", "NAMEPAIR=====" + nameValuePairs);

            } catch (Exception ex) {
                ex.printStackTrace();

            }
            return null;
        }
    }

}
