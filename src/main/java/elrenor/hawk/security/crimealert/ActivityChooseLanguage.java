/*
 * A screen where the user picks one of five languages from a spinner. On submit, the chosen label
 * and its position are saved through AppSettings and ActivityEagleEyeInfo starts in a fresh task.
 * onCreate first fetches the Firebase instance token and stores it in AppSettings, then init wires
 * the views. init also seeds StateCityLgaDB from the raw lga JSON resource and then stores "true"
 * in an AppSettings flag, so later launches skip the load. setgcmdata registers the device with
 * GCM and with the server through ServerUtilities. The lifecycle callbacks write marker strings
 * with AppSettings.setFlagFlag.
 */
package elrenor.hawk.security.crimealert;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gcm.GCMRegistrar;
import com.google.firebase.iid.FirebaseInstanceId;

import elrenor.hawk.security.R;
import elrenor.hawk.security.ServerUtilities;
import elrenor.hawk.security.crimealert.model.InterestModel;
import elrenor.hawk.security.sqlitedatabase.StateCityLgaDB;
import elrenor.hawk.security.utility.AppSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ActivityChooseLanguage extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    ImageView btnSubmit;
    public static ArrayList<InterestModel> InterestListCurrent;
    ArrayList<InterestModel> InterestList;
    Spinner spinner;
    /**
     * Spinner position as a string, e.g. "2" for Hausa; set only in onItemSelected and null before
     * the first selection event.
     */
    String alertid;
    /**
     * Label of the selected spinner item, saved as the language on submit.
     */
    String text;
    private String regId = "";
    /**
     * Holds the server registration task while it runs; onPostExecute sets it back to null.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;
    private int STORAGE_PERMISSION_CODE = 23;
    private String intrest;
    String token_fcm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_choose_language);
        // getToken returns null when the token has not been generated yet, and that null is what
        // gets stored and logged.
        token_fcm = FirebaseInstanceId.getInstance().getToken();
        AppSettings.setFCM_Token(ActivityChooseLanguage.this,token_fcm);
        Log.e("FCM_Token","" + token_fcm);
        init();
    }
    private void init() {
        btnSubmit = (ImageView) findViewById(R.id.submit_areaaaa);
        btnSubmit.setOnClickListener(this);
        ArrayList<String> value = new ArrayList<String>();
        // The list order fixes the stored spinner id: English is 0, Igbo 1, Hausa 2, Yoruba 3,
        // Pidgin English 4, so reordering changes what saved ids mean.
        value.add("English");
        value.add("Igbo");
        value.add("Hausa");
        value.add("Yoruba");
        value.add("Pidgin English");
        spinner = (Spinner) findViewById(R.id.spnstate);
        spinner.setAdapter(new ArrayAdapter<String>(this,
                R.layout.spinner_layout, value));
        spinner.setOnItemSelectedListener(this);
        Log.e("DDDDDDD===", "" + AppSettings.getSQLDATA(ActivityChooseLanguage.this));
        // The states, cities and LGAs of the registration form are loaded from raw/lga once.
        if (AppSettings.getSQLDATA(ActivityChooseLanguage.this) != null && AppSettings.getSQLDATA(ActivityChooseLanguage.this).equalsIgnoreCase("true"))
        {
            Log.e("No data", "==");
        }
        else
        {
            // The flag is set right after this call whether or not it loaded everything, because
            // fillStateCityLga catches its own JSONException.
            fillStateCityLga();
            AppSettings.setSQLDATA(ActivityChooseLanguage.this, "true");
        }

    }

    /**
     * The device's GCM registration id is stored through DeviceToken. An empty id means the device
     * has not registered yet, so a GCM registration is requested. A known id not yet registered on
     * the server is sent there on a background task.
     */
    public void setgcmdata() {
        // ======= Register GCM Start========
        GCMRegistrar.checkDevice(this);

        // The receiver listens for the DISPLAY_MESSAGE action string; broadcasts sent under any
        // other action do not reach it.
        registerReceiver(mHandleMessageReceiver,
                new IntentFilter("com.google.android.gcm.demo.app.DISPLAY_MESSAGE"));
        // Get GCM registration id
        regId = GCMRegistrar.getRegistrationId(this);
        // Stored before the empty check, so an unregistered device saves an empty token here.
        DeviceToken.setDeviceToken(ActivityChooseLanguage.this, regId);
        Log.e("DEvice IDDDD", "Device IDD :- " + DeviceToken.getDeviceToken(ActivityChooseLanguage.this));
        if (regId.equals("")) {

            GCMRegistrar.register(this,
                    "YOUR_GCM_SENDER_ID");

        } else {
            if (GCMRegistrar.isRegisteredOnServer(this)) {
            } else {
                // ServerUtilities.register runs in doInBackground, off the main thread; nothing
                // waits for it, so the log line after execute can run before registration
                // finishes.
                mRegisterTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... args) {
                        ServerUtilities.register(ActivityChooseLanguage.this, regId);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mRegisterTask = null;
                    }
                };
                mRegisterTask.execute(null, null, null);
                Log.e("DEvice IDDDD", "Device IDD :- " + DeviceToken.getDeviceToken(ActivityChooseLanguage.this));

            }
        }
        // ======= Register GCM END========
    }
    /**
     * Logs the "message" extra; an intent without extras throws NullPointerException, which is
     * caught. The wake lock is then acquired and released at once.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("Broadcast","hh"+intent.getExtras().getString("message"));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            WakeLocker.acquire(ActivityChooseLanguage.this);
            WakeLocker.release();
        }
    };
    @Override
    public void onClick(View v) {
        // Saves whatever text and alertid hold at click time; both are still null if no selection
        // event has fired yet.
        if (v == btnSubmit) {
            Log.e("Alert====", "====" + alertid);
            AppSettings.setLanguage(ActivityChooseLanguage.this,text);
            AppSettings.setSpinnerID(ActivityChooseLanguage.this,alertid);
            Log.e("Alert====", "====" +AppSettings.getLanguage(ActivityChooseLanguage.this));

            Intent in = new Intent(ActivityChooseLanguage.this,
                    ActivityEagleEyeInfo.class);
            // NEW_TASK with CLEAR_TASK empties the task, so back from the next screen does not
            // return here; finish also ends this instance.
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(in);
            finish();
        }
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {


        // Reads the selection from the spinner itself rather than from the position argument; with
        // one spinner they give the same index.
        alertid = String.valueOf(spinner.getSelectedItemPosition());
        text = spinner.getSelectedItem().toString();
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onStop() {

        super.onStop();
        // onStop stores "22222fds", while onStart and onResume store "4444", so the stored value
        // shows whether this screen was last started or stopped.
        AppSettings.setFlagFlag(getApplicationContext(),"22222fds");
    }

    @Override
    protected void onResume() {
        AppSettings.setFlagFlag(getApplicationContext(),"4444");
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppSettings.setFlagFlag(getApplicationContext(),"4444");
    }

    /**
     * Expects a top-level object holding "states", "cities" and "lgas" arrays; each city and LGA
     * row carries its state_id. A JSONException stops the remaining inserts, and rows already
     * added are not undone here.
     */
    private void fillStateCityLga() {
        try {
            JSONObject lga = new JSONObject(readTxt());
            StateCityLgaDB stateCityLgaDB = new StateCityLgaDB(ActivityChooseLanguage.this);
            JSONArray states = lga.getJSONArray("states");
            for (int i = 0; i < states.length(); i++) {
                stateCityLgaDB.addState(states.getJSONObject(i).getString("state_id"), states.getJSONObject(i).getString("state_name"));
            }
            JSONArray cities = lga.getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.getJSONObject(i);
                stateCityLgaDB.addCity(city.getString("city_id"), city.getString("state_id"), city.getString("city_name"));
            }
            JSONArray lgas = lga.getJSONArray("lgas");
            for (int i = 0; i < lgas.length(); i++) {
                JSONObject lgaRow = lgas.getJSONObject(i);
                stateCityLgaDB.addLga(lgaRow.getString("lga_id"), lgaRow.getString("state_id"), lgaRow.getString("lga_name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the raw resource one byte at a time and decodes the buffer with the platform default
     * charset. After an IOException it returns what was read so far; truncated JSON then fails to
     * parse in fillStateCityLga.
     */
    private String readTxt() {

        InputStream inputStream = getResources().openRawResource(R.raw.lga);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }
}
