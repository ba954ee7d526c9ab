/*
 * Shows and edits the user's medical history through eight text fields: two conditions, three
 * medications, primary doctor, phone number and comment. onCreate first fills the fields from
 * values cached in AppSettings. When the network is available it then starts AsyncLoadDataForEdit,
 * which posts a GetMadicalHistoryData request, overwrites fields with usable server values and
 * records the returned mhid. The done button checks all eight fields in a fixed order and starts
 * Async_insertUpdateVitalRecord; on success that task caches the saved values and opens
 * ActivityUserRegistration. The req and mhid fields are the state passed from the activity to the
 * background tasks.
 */
package elrenor.hawk.security.crimealert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.DisplayToast;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.fragment.MainMenu;
import elrenor.hawk.security.crimealert.landing_fragment.ImgFriendGroups_LandingFragment;
import elrenor.hawk.security.crimealert.landing_fragment.NotificationList_LandingFragment;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VitalRecord extends Activity implements OnClickListener {

    /**
     * The eight inputs, read by onClick for checks, by the save task for the request, and written
     * by onCreate and the load task.
     */
    private EditText condi1, condi2, medi1, medi2, medi3, priDoctor, phNumber, otherComment;
    /**
     * req is set by onClick just before the save task starts and is read in its doInBackground.
     * mhid starts empty and is filled only by AsyncLoadDataForEdit, so a save tapped before that
     * load finishes sends an empty mhid.
     */
    private String req = "", mhid = "";
    private ImageView done, img_friend, imgnotification, img_eagleeye;
    private Button notificationcountbutton;
    /**
     * notification and imgnotification are looked up from the same id, so they refer to one view:
     * visibility is set through notification and the click listener through imgnotification.
     */
    ImageView notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vitalrecord);
        getView();

        // MainMenu.flag_check_update decides whether the notification icon and its count badge
        // appear at all.
        if (MainMenu.flag_check_update) {

            notification.setVisibility(View.VISIBLE);
            // The badge is hidden for a count of zero or less; otherwise it shows the number, e.g.
            // a count of 3 displays "3".
            if (NotificationCount.getTotalNotification(this) <= 0) {
                notificationcountbutton.setVisibility(View.INVISIBLE);
            } else {
                notificationcountbutton.setVisibility(View.VISIBLE);
                notificationcountbutton
                        .setText("" + NotificationCount.getTotalNotification(this));
            }

        } else {
            notification.setVisibility(View.INVISIBLE);
            notificationcountbutton.setVisibility(View.INVISIBLE);
        }
        // Both branches fill the fields from the cache in the same way; only the online branch
        // goes on to ask the server.
        if (ConstantsZuma.isNetworkAvailable(this)) {
            // A non-null stored mhid is taken to mean a saved record exists, and only then are the
            // cached values shown. A cached value equal to "null" in any letter case shows as an
            // empty field instead of that text.
            if (AppSettings.getMhid(this) != null) {
                if (AppSettings.getMediCon1(this).equalsIgnoreCase("null")) {
                    condi1.setText("");
                } else {
                    condi1.setText("" + AppSettings.getMediCon1(this));
                }
                if (AppSettings.getMediCon2(this).equalsIgnoreCase("null")) {
                    condi2.setText("");
                } else {
                    condi2.setText("" + AppSettings.getMediCon2(this));
                }
                if (AppSettings.getMedication1(this).equalsIgnoreCase("null")) {
                    medi1.setText("");
                } else {
                    medi1.setText("" + AppSettings.getMedication1(this));
                }
                if (AppSettings.getMedication2(this).equalsIgnoreCase("null")) {
                    medi2.setText("");
                } else {
                    medi2.setText("" + AppSettings.getMedication2(this));
                }
                if (AppSettings.getMedication3(this).equalsIgnoreCase("null")) {
                    medi3.setText("");
                } else {
                    medi3.setText("" + AppSettings.getMedication3(this));
                }
                if (AppSettings.getPriDoc(this).equalsIgnoreCase("null")) {
                    priDoctor.setText("");
                } else {
                    priDoctor.setText("" + AppSettings.getPriDoc(this));
                }
                if (AppSettings.getPhNo(this).equalsIgnoreCase("null")) {
                    phNumber.setText("");
                } else {
                    phNumber.setText("" + AppSettings.getPhNo(this));
                }
                if (AppSettings.getComment(this).equalsIgnoreCase("null")) {
                    otherComment.setText("");
                } else {
                    otherComment.setText("" + AppSettings.getComment(this));
                }
            }

            // Runs after the cache fill, so non-empty server values replace the cached ones when
            // the response arrives.
            new AsyncLoadDataForEdit().execute();
        } else {

            // Offline, the screen shows only the cached values and no request is made.
            if (AppSettings.getMhid(this) != null) {
                if (AppSettings.getMediCon1(this).equalsIgnoreCase("null")) {
                    condi1.setText("");
                } else {
                    condi1.setText("" + AppSettings.getMediCon1(this));
                }
                if (AppSettings.getMediCon2(this).equalsIgnoreCase("null")) {
                    condi2.setText("");
                } else {
                    condi2.setText("" + AppSettings.getMediCon2(this));
                }
                if (AppSettings.getMedication1(this).equalsIgnoreCase("null")) {
                    medi1.setText("");
                } else {
                    medi1.setText("" + AppSettings.getMedication1(this));
                }
                if (AppSettings.getMedication2(this).equalsIgnoreCase("null")) {
                    medi2.setText("");
                } else {
                    medi2.setText("" + AppSettings.getMedication2(this));
                }
                if (AppSettings.getMedication3(this).equalsIgnoreCase("null")) {
                    medi3.setText("");
                } else {
                    medi3.setText("" + AppSettings.getMedication3(this));
                }
                if (AppSettings.getPriDoc(this).equalsIgnoreCase("null")) {
                    priDoctor.setText("");
                } else {
                    priDoctor.setText("" + AppSettings.getPriDoc(this));
                }
                if (AppSettings.getPhNo(this).equalsIgnoreCase("null")) {
                    phNumber.setText("");
                } else {
                    phNumber.setText("" + AppSettings.getPhNo(this));
                }
                if (AppSettings.getComment(this).equalsIgnoreCase("null")) {
                    otherComment.setText("");
                } else {
                    otherComment.setText("" + AppSettings.getComment(this));
                }
            }
        }
        Log.e("Finish main", "Finish Main");
    }

    @Override
    public void onBackPressed() {
        Log.e("Hello", "Hello");
        BackPathManage.backManage = true;
        Intent in = new Intent(VitalRecord.this, ActivityUserRegistration.class);
        startActivity(in);
    }

    /**
     * Looks up all views, chooses the friend button image by language and wires the click
     * listeners; img_friend is looked up twice from the same id.
     */
    private void getView() {
        img_friend = (ImageView) findViewById(R.id.img_friend);
        imgnotification = (ImageView) findViewById(R.id.imgnotification);
        notificationcountbutton = (Button) findViewById(R.id.notificationcountbutton);
        img_eagleeye = (ImageView) findViewById(R.id.img_eagleeye);
        notification = (ImageView) findViewById(R.id.imgnotification);
        // Kept hidden until onCreate reads MainMenu.flag_check_update and decides whether to show
        // it.
        notification.setVisibility(View.INVISIBLE);
        condi1 = (EditText) findViewById(R.id.edtcondione);
        condi2 = (EditText) findViewById(R.id.edtconditwo);
        medi1 = (EditText) findViewById(R.id.edtmedicationone);
        medi2 = (EditText) findViewById(R.id.edtmedicationtwo);
        medi3 = (EditText) findViewById(R.id.edtmedicationthree);
        priDoctor = (EditText) findViewById(R.id.edtprimarydoctor);
        phNumber = (EditText) findViewById(R.id.edtphonenumber);
        otherComment = (EditText) findViewById(R.id.edtcomment);
        done = (ImageView) findViewById(R.id.imagedone);
        img_friend = (ImageView) findViewById(R.id.img_friend);
        // Language names are matched ignoring case; any value other than the four listed,
        // including an unrecognised one, falls back to the default friend image.
        if (AppSettings.getLanguage(this).equalsIgnoreCase("Igbo")) {
            img_friend.setImageResource(R.drawable.btn_friend_igbo);
        } else if (AppSettings.getLanguage(this).equalsIgnoreCase("Hausa")) {
            img_friend.setImageResource(R.drawable.btn_friend_hausa);
        } else if (AppSettings.getLanguage(this).equalsIgnoreCase("Yoruba")) {
            img_friend.setImageResource(R.drawable.btn_friend_yoruba);
        } else if (AppSettings.getLanguage(this).equalsIgnoreCase("Pidgin English")) {
            img_friend.setImageResource(R.drawable.btn_friend_pidgin);
        } else {
            img_friend.setImageResource(R.drawable.btn_friend);
        }

        // The navigation buttons start other screens without finishing this one here; onPause
        // finishes it when the new screen covers it.
        img_friend.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent objIntent = new Intent(VitalRecord.this, ImgFriendGroups_LandingFragment.class);
                startActivity(objIntent);
            }
        });

        imgnotification.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent objIntent = new Intent(VitalRecord.this, NotificationList_LandingFragment.class);
                startActivity(objIntent);
            }
        });
        img_eagleeye.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent objIntent = new Intent(VitalRecord.this, LandingFragmentForRegistration.class);
                startActivity(objIntent);
            }
        });

        Log.e("Finish getView", "Finish getView.");
        // The done image uses the activity's own onClick, which runs the checks and the save.
        done.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fields are checked in a fixed order, and the first empty one shows its alert and stops
        // the chain, so one tap yields at most one message. The check looks only at the raw
        // length: a field holding "  " has length 2 and passes, but the save task trims it and
        // sends "".
        if (condi1.getText().length() == 0 || condi1.getText().toString() == null
                || condi1.getText().toString() == "") {

            ConstantsZuma.errorSuccessAlert(this, "Please enter medical condition 1");


        } else if (condi2.getText().length() == 0 || condi2.getText().toString() == null
                || condi2.getText().toString() == "") {

            ConstantsZuma.errorSuccessAlert(this, "Please enter medical condition 2");


        } else if (medi1.getText().length() == 0 || medi1.getText().toString() == null
                || medi1.getText().toString() == "") {

            ConstantsZuma.errorSuccessAlert(this, "Please enter medical medication 1");


        } else if (medi2.getText().length() == 0 || medi2.getText().toString() == null
                || medi2.getText().toString() == "") {

            ConstantsZuma.errorSuccessAlert(this, "Please enter medical medication 2");


        } else if (medi3.getText().length() == 0 || medi3.getText().toString() == null
                || medi3.getText().toString() == "") {

            ConstantsZuma.errorSuccessAlert(this, "Please enter medical medication 3");


        } else if (priDoctor.getText().length() == 0
                || priDoctor.getText().toString() == null
                || priDoctor.getText().toString() == "") {

            ConstantsZuma.errorSuccessAlert(this, "Please enter primary doctor");


        } else if (phNumber.getText().length() == 0 || phNumber.getText().toString() == null
                || phNumber.getText().toString() == "") {

            ConstantsZuma.errorSuccessAlert(this, "Please enter phone number");


        } else if (otherComment.getText().length() == 0
                || otherComment.getText().toString() == null
                || otherComment.getText().toString() == "") {

            ConstantsZuma.errorSuccessAlert(this, "Please enter comment");


        } else {

            // Offline, only the internet error toast is shown and nothing is sent or cached.
            if (ConstantsZuma.isNetworkAvailable(this)) {
                // A stored mhid selects req "upd", otherwise "new"; req must be assigned before
                // execute because doInBackground reads it.
                if (AppSettings.getMhid(this) != null) {
                    req = "upd";
                    new Async_insertUpdateVitalRecord().execute();

                } else {
                    req = "new";
                    new Async_insertUpdateVitalRecord().execute();

                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.internet_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
        finish();
    }

    /**
     * Posts the eight trimmed field values with req and mhid as a SaveMedicalInfo task. On a
     * success reply it caches them in AppSettings and moves on to the registration screen.
     */
    public class Async_insertUpdateVitalRecord extends AsyncTask<Integer, Integer, Integer> {

        /**
         * registerVital holds the raw reply text. offlineFlag is set only when the request throws,
         * and tells onPostExecute to show the internet error instead of parsing.
         */
        String registerVital = "";
        ProgressDialog prd;

        boolean offlineFlag = false;

        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Always returns null; the outcome reaches onPostExecute only through registerVital and
         * offlineFlag.
         */
        @Override
        protected Integer doInBackground(Integer... params) {

            try {
                // Field values are read here at send time, so edits made after tapping done but
                // before this point are included.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("Task", "SaveMedicalInfo"));
                nameValuePairs.add(new BasicNameValuePair("req", req));
                nameValuePairs.add(new BasicNameValuePair("user_id", AppSettings.getSp_UserID(VitalRecord.this)));
                nameValuePairs.add(new BasicNameValuePair("mhid", mhid));
                nameValuePairs.add(new BasicNameValuePair("medi_cond_1", condi1.getText().toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("medi_cond_2", condi2.getText().toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("medication1", medi1.getText().toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("medication2", medi2.getText().toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("medication3", medi3.getText().toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("primary_doctor", priDoctor.getText().toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("phone_number", phNumber.getText().toString().trim()));
                nameValuePairs.add(new BasicNameValuePair("comments", otherComment.getText().toString().trim()));

                // Any exception while building or sending the request counts as offline, not only
                // network errors.
                registerVital = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);
            } catch (Exception e) {
                e.printStackTrace();
                offlineFlag = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // A reply whose "error" is "0" is the only success path; any other value, a missing
            // key or unparseable text ends in the "Registration Failed" alert.
            if (offlineFlag == false) {

                try {
                    JSONObject json1 = new JSONObject(registerVital);

                    if (json1.getString("error").equalsIgnoreCase("0")) {

                        // Throws if the response object is missing
                        json1.getJSONObject("response");

                        // The stored mhid is the activity's current one, which is empty if the
                        // load task never supplied it. The trimmed field values follow, so the
                        // next onCreate shows exactly what was sent.
                        AppSettings.setMhid(VitalRecord.this, "" + mhid);
                        AppSettings.setMediCon1(VitalRecord.this, condi1.getText().toString().trim());
                        AppSettings.setMediCon2(VitalRecord.this, condi2.getText().toString().trim());

                        AppSettings.setMedication1(VitalRecord.this, medi1.getText().toString().trim());
                        AppSettings.setMedication2(VitalRecord.this, medi2.getText().toString().trim());
                        AppSettings.setMedication3(VitalRecord.this, medi3.getText().toString().trim());
                        AppSettings.setPriDoc(VitalRecord.this, priDoctor.getText().toString().trim());
                        AppSettings.setPhNo(VitalRecord.this, phNumber.getText().toString().trim());
                        AppSettings.setComment(VitalRecord.this, otherComment.getText().toString().trim());

                        // The toast text depends on whether AppSettings now returns a stored mhid;
                        // the other case shows the server's "message".
                        if (AppSettings.getMhid(VitalRecord.this) != null) {
                            new DisplayToast(VitalRecord.this, "Medical history updated.");
                        } else {
                            new DisplayToast(VitalRecord.this, json1.getString("message"));
                        }
                        // After a successful save the screen moves on to registration and closes
                        // itself.
                        Intent in = new Intent(VitalRecord.this, ActivityUserRegistration.class);
                        startActivity(in);
                        finish();
                    } else {
                        ConstantsZuma.errorSuccessAlert(VitalRecord.this, "Registration Failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ConstantsZuma.errorSuccessAlert(VitalRecord.this, "Registration Failed");
                }
            } else {
                // Shown when the request itself threw; nothing is cached in this case.
                Toast.makeText(VitalRecord.this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the stored medical history for the current user and copies usable values into the
     * fields. It also sets mhid, so a later save sends the server's record id.
     */
    public class AsyncLoadDataForEdit extends AsyncTask<Integer, Integer, Integer> {

        ProgressDialog prd;
        /**
         * Holds the raw reply. If the request throws it stays empty, the parse in onPostExecute
         * fails and is caught, and the fields keep their cached values.
         */
        String editVital = "";

        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("Task", "GetMadicalHistoryData"));
                nameValuePairs.add(new BasicNameValuePair("user_id", AppSettings.getSp_UserID(VitalRecord.this)));
                // Sent along with the user id as a fixed value in every load request.
                nameValuePairs.add(new BasicNameValuePair("screen_id", "14"));
                editVital = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePairs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                JSONObject json1 = new JSONObject(editVital);
                // Each field is copied only when its trimmed server value is neither empty nor
                // "null" in any case. Otherwise the field keeps the cached text: e.g. medication2
                // " NULL " trims to "NULL" and leaves medi2 unchanged. A missing key makes
                // getString throw, which skips the remaining fields.
                if (json1.getString("error").equalsIgnoreCase("0")) {
                    JSONObject jsonObject = json1.getJSONObject("response");
                    if ((jsonObject.getString("medical_condition1").trim() != null)
                            && !(jsonObject.getString("medical_condition1").trim().equalsIgnoreCase(""))
                            && !(jsonObject.getString("medical_condition1").trim()
                            .equalsIgnoreCase("null"))
                            && (getApplicationContext() != null)) {
                        condi1.setText("" + jsonObject.getString("medical_condition1").trim());
                    }
                    if ((jsonObject.getString("medical_condition2").trim() != null)
                            && !(jsonObject.getString("medical_condition2").trim().equalsIgnoreCase(""))
                            && !(jsonObject.getString("medical_condition2").trim()
                            .equalsIgnoreCase("null"))
                            && (getApplicationContext() != null)) {
                        condi2.setText("" + jsonObject.getString("medical_condition2").trim());
                    }
                    if ((jsonObject.getString("medication1").trim() != null)
                            && !(jsonObject.getString("medication1").trim().equalsIgnoreCase(""))
                            && !(jsonObject.getString("medication1").trim().equalsIgnoreCase("null"))
                            && (getApplicationContext() != null)) {
                        medi1.setText("" + jsonObject.getString("medication1").trim());
                    }
                    if ((jsonObject.getString("medication2").trim() != null)
                            && !(jsonObject.getString("medication2").trim().equalsIgnoreCase(""))
                            && !(jsonObject.getString("medication2").trim().equalsIgnoreCase("null"))
                            && (getApplicationContext() != null)) {
                        medi2.setText("" + jsonObject.getString("medication2").trim());
                    }
                    if ((jsonObject.getString("medication3").trim() != null)
                            && !(jsonObject.getString("medication3").trim().equalsIgnoreCase(""))
                            && !(jsonObject.getString("medication3").trim().equalsIgnoreCase("null"))
                            && (getApplicationContext() != null)) {
                        medi3.setText("" + jsonObject.getString("medication3").trim());
                    }
                    if ((jsonObject.getString("pri_doctor").trim() != null)
                            && !(jsonObject.getString("pri_doctor").trim().equalsIgnoreCase(""))
                            && !(jsonObject.getString("pri_doctor").trim().equalsIgnoreCase("null"))
                            && (getApplicationContext() != null)) {
                        priDoctor.setText("" + jsonObject.getString("pri_doctor").trim());
                    }
                    if ((jsonObject.getString("phone").trim() != null)
                            && !(jsonObject.getString("phone").trim().equalsIgnoreCase(""))
                            && !(jsonObject.getString("phone").trim().equalsIgnoreCase("null"))
                            && (getApplicationContext() != null)) {
                        phNumber.setText("" + jsonObject.getString("phone").trim());
                    }
                    if ((jsonObject.getString("comments").trim() != null)
                            && !(jsonObject.getString("comments").trim().equalsIgnoreCase(""))
                            && !(jsonObject.getString("comments").trim().equalsIgnoreCase("null"))
                            && (getApplicationContext() != null)) {
                        otherComment.setText("" + jsonObject.getString("comments").trim());
                    }

                    // Assigned unconditionally from the trimmed value, so a reply mhid of "null"
                    // leaves the string "null" here. AppSettings is only updated, with the
                    // untrimmed value, when the value is usable.
                    mhid = "" + jsonObject.getString("mhid").trim();

                    if ((jsonObject.getString("mhid").trim() != null)
                            && !(jsonObject.getString("mhid").trim().equalsIgnoreCase(""))
                            && !(jsonObject.getString("mhid").trim().equalsIgnoreCase("null"))
                            && (getApplicationContext() != null)) {
                        AppSettings.setMhid(VitalRecord.this, jsonObject.getString("mhid"));
                        mhid = "" + jsonObject.getString("mhid");
                    }
                } else if (json1.getString("error").equalsIgnoreCase("1")) {
                    ConstantsZuma.errorSuccessAlert(VitalRecord.this,
                            "No medical history for this user.");
                    condi1.setText("");
                    condi2.setText("");
                    medi1.setText("");
                    medi2.setText("");
                    medi3.setText("");
                    priDoctor.setText("");
                    phNumber.setText("");
                    otherComment.setText("");

                } else {
                    ConstantsZuma.errorSuccessAlert(VitalRecord.this, "Registration Failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each lifecycle callback writes its own marker through AppSettings.setFlagFlag, so the stored
     * value follows the latest step reached. This one is written before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        AppSettings.setFlagFlag(getApplicationContext(), "1fds");
        super.onDestroy();
    }

    /**
     * Written after super.onStop, with a marker distinct from the onDestroy one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AppSettings.setFlagFlag(getApplicationContext(), "22222fds");
    }

    /**
     * Resume and start write the same marker, so the stored value cannot tell these two steps
     * apart.
     */
    @Override
    protected void onResume() {
        AppSettings.setFlagFlag(getApplicationContext(), "4444");
        super.onResume();
    }

    /**
     * Written after super.onStart, repeating the marker written by onResume.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AppSettings.setFlagFlag(getApplicationContext(), "4444");
    }
}
