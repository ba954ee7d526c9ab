/*
 * Shows a screen for editing an existing friend group. It lists the device's phone-book contacts
 * and passes them, with the group's current contacts and a list of known cell numbers, to
 * NamesAdapter, then posts the edited name and the ticked contacts to the server. initialization
 * builds the view, reads the group id and name, and wires the bottom navigation. With a network it
 * starts two background tasks, one that fetches the user's cell numbers and one that loads the
 * group's contacts; without one it binds the list from ContactCache. backFlowFlag is shared by
 * every navigation handler and onDestroy: each handler clears it, so onDestroy does its own path
 * cleanup only when the screen is left some other way.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.ContactCache;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.LandingFragmentForFriend;
import elrenor.hawk.security.crimealert.adapter.NamesAdapter;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.ContactModel;
import elrenor.hawk.security.crimealert.model.GroupConatctModel;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class EditGroupFragment extends BaseFragmentAbstract {
    private ListView listviewContact;
    private EditText edtGrpname;
    private Button btnCreateGrp;
    /**
     * Static, so these values are shared by every instance of this screen and are read by both the
     * group-contacts request and the update request.
     */
    static String g_id, group_name;
    private TextView tvnewGrp;
    private boolean isAvai = false;
    private boolean boolIsChecked = false;
    /**
     * Phone-book contacts, one per display name and sorted by name. The cursor loop at the end of
     * initialization fills this list, and the save button and the update task read each entry's
     * selected flag.
     */
    List<ContactModel> modelListConatct;
    private ImageView txt_bottomback;
    /**
     * Cell numbers from the cache and the server. It is public static and is replaced with a new
     * list each time initialization runs.
     */
    public static List<String> allContactNumber;
    private ImageView img_friend, img_eagleeye, img_findme, img_eagleeye_report;
    public static ArrayList<String> arrayList_item = new ArrayList<String>();
    public static ArrayList<String> arrayList_item_number = new ArrayList<String>();
    private String ConatctnamePhone = "";
    /**
     * Stays true only if the screen is destroyed without going through one of the handlers here.
     * onDestroy then removes path entries itself and restarts the landing activity.
     */
    private boolean backFlowFlag = true;
    /**
     * Contacts of the group being edited. They come from the server or the cache, and the update
     * task appends one more entry before it saves the list to the cache.
     */
    List<GroupConatctModel> GroupContactList;
    private String ContactNumberPhone = "";
    ImageView imgnotification;
    Button notificationcountbutton;

    @Override
    public View initialization(LayoutInflater inflater) {
        // The view is inflated here and again in every branch below after the locale is set, so
        // the view that is used is always the one built under the chosen locale.
        View rootView = inflater.inflate(R.layout.activity_create_group, null);
        // Each branch sets the JVM default locale and the base context's resource configuration
        // from the saved language name. Any name other than the four checked ones falls back to
        // English.
        if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
            Locale myLocale = new Locale("ig");
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
            rootView = inflater.inflate(R.layout.activity_create_group, null);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
            Locale myLocale = new Locale("ha");
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
            rootView = inflater.inflate(R.layout.activity_create_group, null);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
            Locale myLocale = new Locale("yo");
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
            rootView = inflater.inflate(R.layout.activity_create_group, null);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
            Locale myLocale = new Locale("fr");
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
            rootView = inflater.inflate(R.layout.activity_create_group, null);
        } else {
            Locale myLocale = new Locale("en");
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
            rootView = inflater.inflate(R.layout.activity_create_group, null);
        }

        txt_bottomback = (ImageView) rootView.findViewById(R.id.txt_bottomback);
        img_friend = (ImageView) rootView.findViewById(R.id.img_friend);
        img_eagleeye = (ImageView) rootView.findViewById(R.id.img_eagleeye);
        img_eagleeye_report = (ImageView) rootView.findViewById(R.id.img_eagleeye_report);
        img_findme = (ImageView) rootView.findViewById(R.id.img_findme);
        imgnotification = (ImageView) rootView.findViewById(R.id.imgnotification);
        // The group list passes "group_id" and "group_name". A return along the path (changePath)
        // passes no arguments and shows the group opened last. The id is sent as-is in the group
        // contacts request.
        if (getArguments() != null) {
            g_id = getArguments().getString("group_id");
            group_name = getArguments().getString("group_name");
        }
        notificationcountbutton = (Button) rootView.findViewById(R.id.notificationcountbutton);
        allContactNumber = new ArrayList<String>();
        allContactNumber.clear();
        AppSettings.setFlagFlag(getActivity(), "0");
        // Picks the bottom-bar button images for the same language names as above, and uses the
        // default images for any other value.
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
        // A back step sets backManage before it returns here. The flag is consumed so the B00 path
        // code is not pushed a second time; opening the screen going forward pushes it.
        if (BackPathManage.backManage) {
            BackPathManage.backManage = false;
        } else {
            TrackAppPath.addPath("B00");
        }
        // The badge is hidden when the stored count is zero or less; otherwise it shows that
        // count.
        if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);
        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText("" + NotificationCount.getTotalNotification(getActivity()));
        }
        // findViews assigns listviewContact, modelListConatct and GroupContactList, which the
        // binding below uses, so it has to run first.
        findViews(rootView);

        // The list is bound straight away with the cached numbers, then two tasks refresh the
        // numbers and load the group's contacts. At this point GroupContactList is still the empty
        // list from findViews; the group task fills it and rebinds.
        if (ConstantsZuma.isNetworkAvailable(getActivity())) {
            try {
                allContactNumber = new ContactCache(getActivity()).getAllContacts();
            } catch (Exception e) {
                e.printStackTrace();
            }
            listviewContact.setAdapter(new NamesAdapter(getActivity(), modelListConatct, GroupContactList, allContactNumber));
            new Async_getAllContacts().execute();
            new Async_GetGroupConatctList().execute();
        } else {
            try
            {
                // Offline, both the group contacts and the numbers come from the cache. If reading
                // the cache fails, the empty lists created earlier stay in place.
                GroupContactList = new ContactCache(getActivity()).getGroupContacts();
                allContactNumber = new ContactCache(getActivity()).getAllContacts();
            } catch (Exception e) {
                e.printStackTrace();
            }
            listviewContact.setAdapter(new NamesAdapter(getActivity(), modelListConatct, GroupContactList, allContactNumber));
        }
        // Each bottom-bar handler clears backFlowFlag before replacing the fragment, so onDestroy
        // skips its own path cleanup and does not restart the activity.
        img_eagleeye.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("CommitTransaction")
            @Override
            public void onClick(View view) {
                backFlowFlag = false;
                UtilityMethods.replaceFragment(new MainMenu(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        img_friend.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("CommitTransaction")
            @Override
            public void onClick(View view)
            {
                backFlowFlag = false;
                UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        imgnotification.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("CommitTransaction")
            @Override
            public void onClick(View view)
            {
                backFlowFlag = false;
                UtilityMethods.replaceFragment(new NotificationList(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        img_eagleeye_report.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CommitTransaction")
            @Override
            public void onClick(View view)
            {
                backFlowFlag = false;
                UtilityMethods.replaceFragment(new IncidentReports(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        img_findme.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("CommitTransaction")
            @Override
            public void onClick(View view) {
                backFlowFlag = false;
                UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                // The find-me button also sets this shared static flag, after the fragment replace
                // has been requested.
                ConstantsServerZuma.flag_findme_click=true;
            }
        });

        // The root view takes focus so that its key listener receives the hardware back key.
        rootView.getRootView().setFocusableInTouchMode(true);
        rootView.getRootView().requestFocus();
        rootView.getRootView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key removes one path entry and lets changePath open the previous
                // screen. backManage tells that screen not to push its path code again. Other keys
                // return false so they are handled elsewhere.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    BackPressedConst.backPressedFlag = true;
                    backFlowFlag = false;
                    TrackAppPath.removeLastOnePath();
                    BackPathManage.backManage = true;
                    TrackAppPath.changePath(getActivity(), null);
                    return true;
                }
                return false;
            }
        });

        txt_bottomback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0) {
                backFlowFlag = false;
                // The on-screen back button removes two path entries, one more than the hardware
                // back key, before it changes path.
                TrackAppPath.removeLastOnePath();
                TrackAppPath.removeLastOnePath();
                BackPathManage.backManage = true;
                TrackAppPath.changePath(getActivity(), null);
            }
        });

        // Phone.CONTENT_URI gives one row per phone number, so a contact with several numbers
        // appears as several rows with the same display name.
        Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        ArrayList<String> listItem = new ArrayList<>();
        while (phones.moveToNext()) {
            ConatctnamePhone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            ContactNumberPhone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            // only the first number of each contact name is kept
            if (listItem.contains(ConatctnamePhone)) {
                continue;
            }
            listItem.add(ConatctnamePhone);
            ContactModel model = new ContactModel();
            model.setC_name(ConatctnamePhone);
            model.setC_number(ContactNumberPhone);
            modelListConatct.add(model);
            // The list is sorted again after each added contact, by display name using
            // String.compareTo, which is case-sensitive. Example: with "Ann" and "Carl" already in
            // the list, adding "bob" puts it last, because 'b' sorts after 'C'.
            Collections.sort(modelListConatct, new Comparator<ContactModel>() {
                @Override
                public int compare(ContactModel lhs, ContactModel rhs) {
                    return lhs.getC_name().compareTo(rhs.getC_name());
                }
            });
        }
        phones.close();
        return rootView;
    }

    /**
     * Both base-class callbacks are left empty. The requests on this screen go through the
     * AsyncTask classes below, which handle their own responses.
     */
    @Override
    public void setServerError(int code, String errorMessage) {
    }

    @Override
    public void getServerValues(String response, int errorFlag, boolean isSyncCall, String key) {
    }

    /**
     * Reuses the create-group layout with edit titles. It also creates fresh, empty contact and
     * group lists, replacing any earlier ones.
     */
    private void findViews(View v) {
        tvnewGrp = (TextView) v.findViewById(R.id.tvnewGrp);
        tvnewGrp.setText("Edit Group");
        listviewContact = (ListView) v.findViewById(R.id.listviewContact);

        edtGrpname = (EditText) v.findViewById(R.id.edtGrpname);
        edtGrpname.setText(group_name);
        btnCreateGrp = (Button) v.findViewById(R.id.btnCreateGrp);
        modelListConatct = new ArrayList<ContactModel>();
        GroupContactList = new ArrayList<GroupConatctModel>();
        modelListConatct.clear();
        btnCreateGrp.setText("Save Updates");
        btnCreateGrp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // A name made only of spaces counts as empty. At least one contact must be ticked.
                boolean selected = false;
                for (ContactModel contact : modelListConatct) selected |= contact.isSelected();
                if (edtGrpname.getText().toString().trim().length() == 0) {
                    ConstantsZuma.errorSuccessAlert(getActivity(), "Please enter Group name");
                } else if (!selected) {
                    ConstantsZuma.errorSuccessAlert(getActivity(), "Please select contacts");
                } else {
                    if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                        try {
                            // Saves the group list as it is before the task starts. The task appends
                            // the edited group and saves again.
                            new ContactCache(getActivity()).saveGroupContacts(GroupContactList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        new Async_EditGrpTask().execute();
                    } else {
                        ConstantsZuma.errorSuccessAlert(getActivity(), "" + getResources().getText(R.string.internet_error));
                    }
                }
            }
        });
    }

    /**
     * Fetches the user's cell numbers and merges them into allContactNumber, then saves the merged
     * list to ContactCache. If the request fails, the group contacts and numbers are reloaded from
     * the cache instead. This task does not rebind the list view.
     */
    public class Async_getAllContacts extends AsyncTask<Integer, Integer, Integer> {
        /**
         * Set when the request throws, so onPostExecute takes the cache branch instead of parsing.
         */
        boolean offlineFlag = false;
        String getContactsStr = "";

        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
        }

        @Override
        protected Integer doInBackground(Integer... params) {

            try {
                // Any exception from the request marks the task offline.
                getContactsStr = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=getallcellnumberofuser&screen_id=18&user_id=" + AppSettings.getSp_UserID(getActivity()));

            } catch (Exception e) {
                e.printStackTrace();
                offlineFlag = true;
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            DialogProgressCustom.getInstance().stopProgressDialog();
            if (!offlineFlag) {
                try {

                    JSONObject obj;
                    try {
                        // Expects an object whose data array holds items with cell_number. A parse
                        // error stops the merge at that item, but the numbers added so far are
                        // still saved below.
                        JSONObject mainObj = new JSONObject(getContactsStr);
                        JSONArray jsonArr1 = mainObj.getJSONArray("data");
                        for (int i = 0; i < jsonArr1.length(); i++) {
                            obj = new JSONObject(jsonArr1.getString(i));
                            // Numbers already present are skipped by exact string match. Example:
                            // a cached [A] plus server [A, B] gives [A, B].
                            if (!allContactNumber.contains("" + obj.getString("cell_number"))) {
                                allContactNumber.add("" + obj.getString("cell_number"));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    new ContactCache(getActivity()).saveAllContacts(allContactNumber);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {

                    GroupContactList = new ContactCache(getActivity()).getGroupContacts();
                    allContactNumber = new ContactCache(getActivity()).getAllContacts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the contacts of group g_id from the server, appends them to GroupContactList, caches
     * them and rebinds the list. If the request fails, it rebinds from the cached group list
     * instead.
     */
    public class Async_GetGroupConatctList extends AsyncTask<String, String, String> {
        boolean offlineFlag = false;

        String responseOffer = "";

        @Override
        protected void onPreExecute() {
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=get_group_contacts&group_id=" + g_id + "&user_id=" + AppSettings.getSp_UserID(getActivity()) + "&screen_id=18");


            } catch (Exception e) {
                e.printStackTrace();
                offlineFlag = true;

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            DialogProgressCustom.getInstance().stopProgressDialog();
            if (!offlineFlag) {
                parseStatus(responseOffer);
            } else {
                try {
                    // Reloads the cached group list, writes it back unchanged, and rebinds the
                    // list view with it.
                    GroupContactList = new ContactCache(getActivity()).getGroupContacts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    new ContactCache(getActivity()).saveGroupContacts(GroupContactList);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                listviewContact.setAdapter(new NamesAdapter(getActivity(), modelListConatct, GroupContactList, allContactNumber));

            }
        }

        /**
         * Expects a top-level JSON array. Element 0 is skipped, and each later element becomes one
         * GroupConatctModel appended to GroupContactList. A malformed element ends parsing there,
         * but the contacts read so far are still cached and shown.
         */
        private void parseStatus(String result) {
            String GroupName = "";
            try {
                JSONArray jsonArr1 = new JSONArray(result);
                for (int i = 1; i < jsonArr1.length(); i++) {
                    JSONObject obj = jsonArr1.getJSONObject(i);
                    GroupConatctModel model = new GroupConatctModel();
                    model.setContac_id(obj.getString("contac_id"));
                    model.setContact_name(obj.getString("contact_name"));
                    model.setContact_number(obj.getString("contact_number"));
                    model.setCreated_date(obj.getString("created_date"));
                    model.setGroup_name(obj.getString("group_name"));
                    // The group name from the last parsed element wins. With fewer than two
                    // elements it stays empty, and the name field keeps the value set from the
                    // arguments.
                    GroupName = obj.getString("group_name");
                    model.setUser_id(obj.getString("user_id"));
                    GroupContactList.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                new ContactCache(getActivity()).saveGroupContacts(GroupContactList);
            } catch (IOException e) {
                e.printStackTrace();
            }
            listviewContact.setAdapter(new NamesAdapter(getActivity(), modelListConatct, GroupContactList, allContactNumber));
            if (GroupName.toString().length() > 0)
            {
                edtGrpname.setText(GroupName);
            }
        }
    }

    /**
     * Posts the new group name and the ticked contacts as an Update_Group_And_Contacts request.
     * Before the post, it also appends a local summary entry to GroupContactList and caches it.
     */
    public class Async_EditGrpTask extends AsyncTask<Integer, Integer, Integer> {
        /**
         * Raw server reply, parsed in onPostExecute.
         */
        String strRegisterResp = "";
        boolean offlineFlag = false;


        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
        }

        @Override
        protected Integer doInBackground(Integer... params) {

            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("Task", "Update_Group_And_Contacts"));
                nameValuePair.add(new BasicNameValuePair("group_name", "" + edtGrpname.getText().toString().trim()));
                nameValuePair.add(new BasicNameValuePair("group_id", "" + g_id));
                StringBuffer names = new StringBuffer();
                StringBuffer numbers = new StringBuffer();

                // Joins the selected contacts in list order, each followed by ", "; the trailing
                // separator is cut below. Example: Ann with 0801 and Bob with 0802 give "Ann, Bob,
                // ", trimmed to "Ann, Bob", and "0801, 0802".
                for (ContactModel model : modelListConatct) {
                    if (model.isSelected()) {
                        names.append(model.getC_name());
                        names.append(", ");
                        numbers.append(model.getC_number());
                        numbers.append(", ");
                    }
                }

                // The click handler starts this task only with a contact ticked, so the buffers
                // are never empty here.
                nameValuePair.add(new BasicNameValuePair("contact_name", "" + names.subSequence(0, names.length() - 2)));
                nameValuePair.add(new BasicNameValuePair("contact_number", "" + numbers.subSequence(0, numbers.length() - 2)));
                // The joined names and numbers go into one local entry, which is cached before the
                // POST. The cache therefore holds it even if the request then fails.
                GroupConatctModel model = new GroupConatctModel();
                model.setContact_name("" + names.subSequence(0, names.length() - 2));
                model.setContact_number("" + numbers.subSequence(0, numbers.length() - 2));
                GroupContactList.add(model);
                try {
                    new ContactCache(getActivity()).saveGroupContacts(GroupContactList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An exception here or anywhere earlier in this block sets offlineFlag, and
                // onPostExecute then shows the network error text.
                strRegisterResp = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePair);

            } catch (Exception e) {
                e.printStackTrace();
                offlineFlag = true;
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            DialogProgressCustom.getInstance().stopProgressDialog();
            if (!offlineFlag) {
                try {
                    // The name field is cleared for every reply that arrived. Error "0" shows the
                    // server message in a dialog; any other error value shows the message as an
                    // alert. A reply that is not the expected JSON shows the network error text.
                    edtGrpname.setText("");
                    JSONObject registerObj = new JSONObject(strRegisterResp);
                    if (registerObj.getString("error").equalsIgnoreCase("0")) {
                        String successMessage = registerObj.getJSONObject("response").getString("message");
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(successMessage);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The Ok button steps back two path entries, like the on-screen
                                // back button, and also sets backPressedFlag, as the hardware back
                                // key does.
                                backFlowFlag = false;
                                BackPressedConst.backPressedFlag = true;
                                TrackAppPath.removeLastOnePath();
                                TrackAppPath.removeLastOnePath();
                                BackPathManage.backManage = true;
                                TrackAppPath.changePath(getActivity(), null);
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        String successMessage = registerObj.getJSONObject("response").getString("message");
                        ConstantsZuma.errorSuccessAlert(getActivity(), "" + successMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ConstantsZuma.errorSuccessAlert(getActivity(), "" + getResources().getText(R.string.internet_error));
                }
            } else {
                ConstantsZuma.errorSuccessAlert(getActivity(), "" + getResources().getText(R.string.internet_error));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The cleanup runs only while backFlowFlag is still true, which means no handler here
        // navigated away. It removes two path entries, marks a back step and starts
        // LandingFragmentForFriend as a new activity. super.onDestroy runs in both cases.
        if (backFlowFlag) {
            TrackAppPath.removeLastOnePath();
            TrackAppPath.removeLastOnePath();
            BackPathManage.backManage = true;
            startActivity(new Intent(getActivity(), LandingFragmentForFriend.class));
        }
        super.onDestroy();
    }
}
