/*
 * Shows the device's phone contacts as a name-sorted list with one entry per display name, marks
 * them against registered cell numbers through NamesAdapter, and shares the current report with
 * the chosen contacts. initialization inflates the layout, picks button images for the stored
 * language, wires navigation buttons that swap fragments into R.id.home_frame, and reads the
 * contacts provider. It then fills the list from ContactCache. When online, it fills the list
 * again after Async_getAllContacts has fetched numbers from the server and saved them back to the
 * cache. The send button starts Async_ShareWithContacts and Async_ShareWithSocial. The static
 * allContactNumber is shared by initialization, that task and the adapter.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.ContactCache;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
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
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This screen lets the user share the current incident report
 * with selected phone contacts or with a group.
 */
@SuppressLint("InflateParams")
public class IncidentReportShare extends BaseFragmentAbstract {
    /**
     * ContactNumber
     **/
    public static List<String> allContactNumber;
    public static String sc = "";
    /**
     * contactNumber
     **/
    public List<String> allContactForCheck;
    /**
     * Rows of the contact list in display-name order; the send button and Async_ShareWithContacts
     * read each row's isSelected state to decide what to share.
     */
    public List<ContactModel> modelListConatct;
    ProgressDialog PD;
    Button notificationcountbutton;
    String c_id;
    Bitmap bitmap;
    /**
     * Set to true only by Async_getAllContactsForCheck, and only after its whole response array
     * has been parsed.
     */
    boolean release;
    ImageView imgnotification;
    /**
     * Attribute to set audio name
     */
    private String audio = "";
    /**
     * Request codes for image, audio and video selection
     */
    int SELECT_IMAGE = 1;
    int SELECT_AUDIO = 2;
    int SELECT_VIDEO = 3;
    private ImageView img_friend;
    /**
     * back button
     **/
    private ImageView txt_bottomback;
    private String image = "";
    private ImageView img_eagleeye;
    private ImageView img_eagleeye_report;
    private ImageView img_findme;
    private ImageView sendimg;
    private ImageView sharegrpimg;
    private ListView listviewContact;
    private String ContactNumberPhone;
    private String ConatctnamePhone;
    /**
     * Attribute for the Text View Of Report Set
     **/
    private TextView reportset;
    private TextView txtdesc;
    private TextView date;
    /**
     * Attribute for the set text for the share
     **/
    private TextView sharetxt;
    private TextView txtIncedentReportDetails;
    private ImageView image_set_report;
    private ImageView audio_file_set;
    private ImageView videoset;
    /**
     * this method will be triggered when navigation is navigated to initialization view.
     *
     * @param inflater instance of current Layout inflater
     * @return View updated view
     */
    @SuppressLint("NewApi")
    @Override
    public View initialization(LayoutInflater inflater) {
        // permitAll turns off every StrictMode thread-policy check for the calling thread, so
        // network or disk work done on it is not flagged by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Inflated with a null parent, so the root's XML layout params are not applied; the
        // class-level InflateParams suppression covers this call.
        View view = inflater.inflate(R.layout.frag_incident_report_share, null);

        listviewContact = (ListView) view.findViewById(R.id.listcontacts);
        txtIncedentReportDetails = (TextView) view.findViewById(R.id.txtIncedentReportDetails);
        img_friend = (ImageView) view.findViewById(R.id.img_friend);
        imgnotification = (ImageView) view.findViewById(R.id.imgnotification);
        txt_bottomback = (ImageView) view.findViewById(R.id.txt_bottomback);
        img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);
        img_eagleeye_report = (ImageView) view.findViewById(R.id.img_eagleeye_report);
        img_findme = (ImageView) view.findViewById(R.id.img_findme);
        notificationcountbutton = (Button) view.findViewById(R.id.notificationcountbutton);
        AppSettings.setFlagFlag(getActivity(), "0");
        sendimg = (ImageView) view.findViewById(R.id.sendimg);
        sharegrpimg = (ImageView) view.findViewById(R.id.sharegrpimg);
        // The comparisons ignore case, and any value not matched here, English included, falls
        // through to the default drawables.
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

        // The lists are recreated on each initialization; allContactNumber is static, so this also
        // replaces the list any earlier instance of the screen used.
        modelListConatct = new ArrayList<ContactModel>();
        allContactNumber = new ArrayList<String>();
        allContactForCheck = new ArrayList<String>();
        // Reset on every entry; only the group share button sets it to true, just before it opens
        // ViewGroupFragment.
        ConstantsServerZuma.flag_report_share = false;
        // The back handlers set backManage before they call changePath, so a true value here means
        // the screen was reached by going back. The flag is then consumed and no path is pushed;
        // otherwise "A01" is added to the path history.
        if (BackPathManage.backManage) {
            BackPathManage.backManage = false;
        } else {
            TrackAppPath.addPath("A01");
        }
        // The badge is hidden for a count of zero or less; otherwise the count is shown as text.
        if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);
        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText("" + NotificationCount.getTotalNotification(getActivity()));
        }
        img_eagleeye_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new IncidentReports(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });
        img_findme.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                // Set to true after the fragment swap is requested; this button leaves
                // flag_report_share at the false value set in initialization.
                ConstantsServerZuma.flag_findme_click = true;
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
        ((View) view.getRootView()).setFocusableInTouchMode(true);
        ((View) view.getRootView()).requestFocus();
        ((View) view.getRootView()).setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // onKey is called for both the down and the up event of the back key, and the
                    // action is not checked. The flag alternates so that only one event of each
                    // pair navigates. Starting from false, the down event pops the path and
                    // changes screen, and the up event only clears the flag.
                    if (BackPressedConst.backPressedFlag) {
                        BackPressedConst.backPressedFlag = false;
                    } else {
                        BackPressedConst.backPressedFlag = true;
                        TrackAppPath.removeLastOnePath();
                        BackPathManage.backManage = true;

                        TrackAppPath.changePath(getActivity(), null);

                    }
                    // Every back-key event is consumed, so the default back handling never runs
                    // while this view has focus.
                    return true;

                } else {
                    return false;
                }


            }
        });
        txt_bottomback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the same steps as the back-key handler but leaves backPressedFlag
                // unchanged.
                TrackAppPath.removeLastOnePath();
                BackPathManage.backManage = true;

                TrackAppPath.changePath(getActivity(), null);
            }
        });
        img_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });
        imgnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new NotificationList(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });
        // Click event of the Submit Button
        sendimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finds whether at least one row is selected; with none, the user gets an alert
                // and no request is started.
                boolean checkSelected = false;
                for (ContactModel contactObj : modelListConatct) {
                    if (contactObj.isSelected()) {
                        checkSelected = true;
                        break;
                    }
                }
                if (checkSelected == false) {
                    ConstantsZuma.errorSuccessAlert(getActivity(), "Select contact for sharing the report");
                } else {
                    if (ConstantsZuma.isNetworkAvailable(getActivity())) {
                        // On platform versions where execute uses the default serial executor, the
                        // social share request starts only after the contacts share has finished
                        // its background work. The social share does not depend on the contacts
                        // share's result.
                        new Async_ShareWithContacts().execute();
                        new Async_ShareWithSocial().execute();
                    } else {
                        // When offline, neither task is started here; only the alert is shown.
                        ConstantsZuma.errorSuccessAlert(getActivity(), "there is no internet connection message will be sent when internet is available.");
                    }
                }

            }
        });
        sharegrpimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConstantsServerZuma.flag_findme_click = true;
                ConstantsServerZuma.flag_report_share = true;
                UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });

        // Queries every phone-number row with no projection, selection or sort order, so a contact
        // with several numbers gives several rows.
        Cursor cti = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        modelListConatct.clear();
        allContactNumber.clear();
        allContactForCheck.clear();
        ArrayList<String> listContact = new ArrayList<String>();
        // Only the first number of each contact name is kept
        while (cti.moveToNext()) {
            ConatctnamePhone = cti.getString(cti
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            ContactNumberPhone = cti
                    .getString(cti
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Duplicates are found by display name with a linear contains check. Rows ("Ann",
            // "111") then ("Ann", "222") keep only Ann with 111, and two different people who
            // share a name collapse into one row.
            if (listContact.contains(ConatctnamePhone)) {
                continue;
            } else {
                listContact.add(ConatctnamePhone);
            }

            ContactModel modelContact = new ContactModel();
            modelContact.setC_name(ConatctnamePhone);
            modelContact.setC_number(ContactNumberPhone);
            modelListConatct.add(modelContact);
            // The list is re-sorted after each add, which ends in the same order as one sort after
            // the loop. String.compareTo is case-sensitive, so "Zed" sorts before "amy".
            Collections.sort(modelListConatct, new Comparator<ContactModel>() {
                public int compare(ContactModel one, ContactModel other) {
                    return one.getC_name().compareTo(other.getC_name());
                }
            });
        }
        cti.close();

        // Both branches load the cached numbers and set the adapter at once; the online branch
        // also starts the server fetch, which sets a new adapter when it completes.
        if (ConstantsZuma.isNetworkAvailable(getActivity())) {
            try {
                // If the cache read throws, allContactNumber keeps the empty list created above,
                // so the adapter first gets no registered numbers.
                allContactNumber = new ContactCache(getActivity()).getAllContacts();
            } catch (Exception uncea) {
                uncea.printStackTrace();
            }
            List<String> allContactNumberNew = allContactNumber;
            listviewContact.setAdapter(new NamesAdapter(getActivity(),
                    modelListConatct, 0, allContactNumber));
            // The server numbers then take the place of the list the cache returned, and that
            // list is saved back to the cache.
            new Async_getAllContacts().execute();
        } else {
            try {
                allContactNumber = new ContactCache(getActivity()).getAllContacts();
            } catch (Exception uncea) {
                uncea.printStackTrace();
            }
            List<String> allContactNumberNew = allContactNumber;
            listviewContact.setAdapter(new NamesAdapter(getActivity(),
                    modelListConatct, 0, allContactNumber));
        }
        return view;
    }

    /**
     * Left empty; this screen makes its requests through its own AsyncTasks rather than through
     * these callbacks.
     */
    @Override
    public void getServerValues(String response, int method, boolean isProperResponse, String displayMessage) {

    }

    /**
     * Left empty for the same reason as getServerValues.
     */
    @Override
    public void setServerError(int method, String message) {

    }

    /**
     * Fetches the registered cell numbers of the user from the server, caches them
     * and refreshes the contact list.
     */
    public class Async_getAllContacts extends AsyncTask<Integer, Integer, Integer> {
        /**
         * Starts empty. If the GET throws, parsing "" fails in the second try block, so neither
         * the cache nor allContactNumber is changed.
         */
        String getContactsStr = "";

        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... arg0) {
            try {
                // The user id is added to the query string alongside the Task and screen_id
                // parameters.
                getContactsStr = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=getallcellnumberofuser&screen_id=11&user_id=" + AppSettings.getSp_UserID(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject jsonObj = new JSONObject(getContactsStr);
                JSONArray contactsArray = jsonObj.getJSONArray("data");
                // The static list is replaced before the loop, so a failure partway leaves a
                // partial list and skips the cache save. For example, if the second of three
                // entries lacks cell_number, the list holds one number, nothing is saved, and
                // onPostExecute shows that one number.
                allContactNumber = new ArrayList<String>();
                for (int i = 0; i < contactsArray.length(); i++) {
                    final JSONObject jsonObjectData = new JSONObject(
                            contactsArray.getString(i));
                    allContactNumber.add("" + jsonObjectData.getString("cell_number"));
                }

                try {
                    // Saved only after every entry has parsed; a save failure is logged and does
                    // not stop the list from being refreshed.
                    new ContactCache(getActivity()).saveAllContacts(allContactNumber);
                } catch (Exception uncea) {
                    uncea.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Integer resultValueForResult) {
            super.onPostExecute(resultValueForResult);
            // If the fragment is detached by the time the task finishes, the list is not updated,
            // although the cache was still saved in the background.
            if (getActivity() != null) {
                listviewContact.setAdapter(new NamesAdapter(getActivity(),
                        modelListConatct, 0, allContactNumber));
            }

        }

    }

    /**
     * Fetches all registered cell numbers from the server into allContactForCheck.
     */
    public class Async_getAllContactsForCheck extends AsyncTask<Integer, Integer, Integer> {
        String getContactsStr = "";

        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shown here is stopped at the start of onPostExecute, before
            // parsing, so it closes even when the response cannot be read.
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
        }

        @Override
        protected Integer doInBackground(Integer... arg0) {
            try {
                // Unlike Async_getAllContacts, this request sends no user_id or screen_id.
                getContactsStr = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=getallcellnumberofuser");
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Integer resultValueForResult) {
            super.onPostExecute(resultValueForResult);
            DialogProgressCustom.getInstance().stopProgressDialog();
            try {
                // The response is read as a top-level JSON array here, whereas
                // Async_getAllContacts reads the "data" array of an object.
                JSONArray contactsArray = new JSONArray(getContactsStr);
                for (int i = 0; i < contactsArray.length(); i++) {
                    final JSONObject jsonObjectData = new JSONObject(
                            contactsArray.getString(i));
                    // Numbers are appended rather than replaced, and allContactForCheck is cleared
                    // only in initialization, so a second run in the same view adds duplicates.
                    allContactForCheck.add("" + jsonObjectData.getString("cell_number"));
                }
                release = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the selected contacts' numbers to the server as one comma-separated ShareReport
     * request for the stored report id, then shows the server's message.
     */
    public class Async_ShareWithContacts extends AsyncTask<Integer, Integer, Integer> {
        String strReportResp = "";
        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stopped at the start of onPostExecute, whatever the response.
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
        }
        @SuppressLint("NewApi")
        @Override
        protected Integer doInBackground(Integer... arg0) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(7);
                StringBuffer sb = new StringBuffer();
                StringBuffer sbNumber = new StringBuffer();
                // Names go into sb and numbers into sbNumber, each followed by ", ", in the list's
                // name order.
                for (ContactModel citySeparatedByCommaStringObj : modelListConatct) {
                    if (citySeparatedByCommaStringObj.isSelected()) {
                        sb.append(citySeparatedByCommaStringObj.getC_name());
                        sb.append(", ");

                        sbNumber.append(citySeparatedByCommaStringObj.getC_number());
                        sbNumber.append(", ");
                    }
                }

                // Drop the trailing ", " and strip formatting and country prefixes
                String number = (sbNumber.subSequence(0, sbNumber.length() - 2) + "").replace(" ", "").replace("-", "").replace("+91", "").replace("+234", "").replace("(", "").replace(")", "");

                // The number string comes from the trimmed sbNumber. For "+234 803-111" and "(080)
                // 222" the text is "+234 803-111, (080) 222". Spaces and dashes are then removed,
                // followed by "+234" and the parentheses, giving "803111,080222". Each replace
                // acts on the whole joined string. With no selected row, subSequence gets a
                // negative end and throws; the exception is caught and no request is sent.
                nameValuePairs.add(new BasicNameValuePair(
                        "Task",
                        "ShareReport"));

                // The joined numbers are sent inside single quotes, for example "'803111,080222'".
                nameValuePairs.add(new BasicNameValuePair(
                        "cell_number", "'" + number + "'"));

                nameValuePairs.add(new BasicNameValuePair(
                        "report_id", AppSettings.getReportId(getActivity())));

                nameValuePairs.add(new BasicNameValuePair("user_id", AppSettings.getSp_UserID(getActivity())));

                strReportResp = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);
                // The parameters are logged after the request has returned.
                Log.e("NAMEPAIR", "NAMEPAIR=====" + nameValuePairs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Integer resultVal) {
            super.onPostExecute(resultVal);
            DialogProgressCustom.getInstance().stopProgressDialog();
            try {
                // If the request failed, strReportResp is still "", so this throws and is caught:
                // the dialog closes and no alert appears. A response without an "error" key is
                // handled the same way.
                final JSONObject jsonObject = new JSONObject(strReportResp);

                // An error value of "0" shows the message with an Ok button that navigates back. A
                // value of "1" shows the message only. Any other value reads the message from a
                // nested "response" object.
                if (jsonObject.getString("error").equalsIgnoreCase("0")) {
                    String errormessge = jsonObject.getString("message");
                    Log.e("errormeassg", "" + errormessge);
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setMessage(errormessge);
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Going back through the dialog leaves backPressedFlag true. In onKey,
                            // the next back-key event then only clears it and does not navigate.
                            BackPressedConst.backPressedFlag = true;
                            TrackAppPath.removeLastOnePath();
                            BackPathManage.backManage = true;
                            TrackAppPath.changePath(getActivity(), null);
                        }
                    });
                    alert.create().show();
                } else if (jsonObject.getString("error").equalsIgnoreCase("1")) {
                    String errormessge = jsonObject.getString("message");
                    Log.e("errormeassg", "" + errormessge);
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setMessage(errormessge);
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    });
                    alert.create().show();
                } else {
                    JSONObject jsonObjectResp = jsonObject.getJSONObject("response");
                    String message = jsonObjectResp.getString("message");
                    ConstantsZuma.errorSuccessAlert(getActivity(), message + "");

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Posts a sharewithsocial request for the same stored report id, sending share_with as "FR".
     * There is no progress dialog and no onPostExecute override, so the user sees nothing from its
     * result.
     */
    public class Async_ShareWithSocial extends AsyncTask<Integer, Integer, Integer> {
        String strReportResp = "";

        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                String URL = UrlForRequest.url;

                List<NameValuePair> nameValuePairs = new ArrayList<>(7);
                nameValuePairs.add(new BasicNameValuePair("Task", "sharewithsocial"));

                nameValuePairs.add(new BasicNameValuePair("user_id", AppSettings.getSp_UserID(getActivity())));

                // Sends the id that Async_ShareWithContacts sends as report_id, here under the key
                // complaint_id.
                nameValuePairs.add(new BasicNameValuePair("complaint_id", AppSettings.getReportId(getActivity())));

                nameValuePairs.add(new BasicNameValuePair("share_with", "FR"));

                strReportResp = HTTPUtils.doHTTPPostRequest(URL, nameValuePairs);

                Log.e("NAMEPAIR", "NAMEPAIR=====" + nameValuePairs);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


    }

}
