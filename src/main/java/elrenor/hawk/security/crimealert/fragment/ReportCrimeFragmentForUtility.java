package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.Toast;

import com.pelmelia.adstest.SquareImageView;
import com.pelmelia.adstest.StandardBanner;
import com.google.android.gms.ads.AdView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.DisplayToast;
import elrenor.hawk.security.alert.DoubleOptionAlertWithoutTitle;
import elrenor.hawk.security.alert.SingleOptionAlertWithoutTitle;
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
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.ReportMessageDataModel;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveReportAccidents;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.GPSTracker;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;
import elrenor.hawk.security.videocompression.MediaController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Utility accident report (dash_type "2"): account or meter number, subcategory, description and
 * one picture or one video. Online it is posted as add_new_crime with reportable and dash_type;
 * offline it is kept in NoInternetSaveReportAccidents, which NetworkCheckReportSaveAccidents
 * uploads later. Arguments: "Crime category", "type", "dash_type", "send_to", "user_type",
 * "Crime ID".
 */
@SuppressLint("InflateParams")
public class ReportCrimeFragmentForUtility extends BaseFragmentAbstract {

    private ImageView txt_bottomback, img_eagleeye, img_friend, imgnotification,
            img_eagleeye_report, img_findme;
    private ImageView addPictureRelativeLayout, addVideoRelativeLayout;
    private EditText descriptionEditText, edit_Acct_meter;
    private InputMethodManager imm;
    Spinner spinnerEKEDPQueue;
    Button notificationcountbutton;
    AdView mAdview;
    LocationManager locationManager;
    ProgressDialog PD;
    ReportMessageDataModel data = SharedDataModel.getInstance().getReportMessageData();

    // The subcategory list and its spinner texts, in the same order; both start with the
    // "Select Subcategory" placeholder whose id is "null".
    ArrayList<BusinessListSPinnerModel> list;
    ArrayList<String> Businesslist;
    String EKDEPID = "null", EKDEPtextname = "Select Subcategory";

    String strlat, strlon;
    String crimeType = "", type = "", dash_type = "", send_to = "", user_type = "";
    String selectedPath;
    boolean backRedirectFlag = true;

    @Override
    public View initialization(LayoutInflater inflater) {

        // The locale is set before inflating so the layout's strings follow the chosen language.
        String language = "" + AppSettings.getLanguage(getActivity());
        String code = "en";
        if (language.equalsIgnoreCase("Igbo")) {
            code = "ig";
        } else if (language.equalsIgnoreCase("Hausa")) {
            code = "ha";
        } else if (language.equalsIgnoreCase("Yoruba")) {
            code = "yo";
        } else if (language.equalsIgnoreCase("Pidgin English")) {
            code = "fr";
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());

        View v = inflater.inflate(R.layout.frag_report_message, null);

        txt_bottomback = (ImageView) v.findViewById(R.id.txt_bottomback);
        img_eagleeye = (ImageView) v.findViewById(R.id.img_eagleeye);
        img_friend = (ImageView) v.findViewById(R.id.img_friend);
        imgnotification = (ImageView) v.findViewById(R.id.imgnotification);
        img_eagleeye_report = (ImageView) v.findViewById(R.id.img_eagleeye_report);
        img_findme = (ImageView) v.findViewById(R.id.img_findme);
        notificationcountbutton = (Button) v.findViewById(R.id.notificationcountbutton);
        descriptionEditText = (EditText) v.findViewById(R.id.report_message_desc_edit);
        edit_Acct_meter = (EditText) v.findViewById(R.id.edit_Acct_meter);
        spinnerEKEDPQueue = (Spinner) v.findViewById(R.id.spinnerEKEDPQueue);
        addPictureRelativeLayout = (ImageView) v.findViewById(R.id.report_message_add_picture_relative);
        addVideoRelativeLayout = (ImageView) v.findViewById(R.id.report_message_add_video_relative);
        mAdview = (AdView) v.findViewById(R.id.admob_reportcrime);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The meter number and the subcategory are shown; audio is not sent with this report.
        v.findViewById(R.id.hidingLayout).setVisibility(View.VISIBLE);
        spinnerEKEDPQueue.setVisibility(View.VISIBLE);
        descriptionEditText.setVisibility(View.VISIBLE);
        v.findViewById(R.id.report_message_add_audio_relative).setVisibility(View.GONE);

        // The position is read once, when the view is built; the report carries this fix.
        GPSTracker gps = new GPSTracker(getActivity());
        strlat = String.valueOf(gps.getLatitude());
        strlon = String.valueOf(gps.getLongitude());
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        if (getArguments() != null) {
            crimeType = getArguments().getString("Crime category", "");
            type = getArguments().getString("type", "");
            dash_type = getArguments().getString("dash_type", "");
            send_to = getArguments().getString("send_to", "");
            user_type = getArguments().getString("user_type", "");
            DashTypePreference.setDashType(getActivity(), dash_type);
        }
        ((EditText) v.findViewById(R.id.report_message_crime_name_edit)).setText(crimeType);

        AppSettings.setFlagFlag(getActivity(), "0");
        if (language.equalsIgnoreCase("Igbo")) {
            img_friend.setImageResource(R.drawable.btn_friend_igbo);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
            img_findme.setImageResource(R.drawable.btn_findme_igbo);
        } else if (language.equalsIgnoreCase("Hausa")) {
            img_friend.setImageResource(R.drawable.btn_friend_hausa);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
            img_findme.setImageResource(R.drawable.btn_findme_hausa);
        } else if (language.equalsIgnoreCase("Yoruba")) {
            img_friend.setImageResource(R.drawable.btn_friend_yoruba);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
            img_findme.setImageResource(R.drawable.btn_findme_yoruba);
        } else if (language.equalsIgnoreCase("Pidgin English")) {
            img_friend.setImageResource(R.drawable.btn_friend_pidgin);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
            img_findme.setImageResource(R.drawable.btn_findme_pidgin);
        } else {
            img_friend.setImageResource(R.drawable.btn_friend);
            img_eagleeye_report.setImageResource(R.drawable.btn_report);
            img_findme.setImageResource(R.drawable.btn_findme);
        }

        ImagePath.setReportContext(getActivity());
        clearAttachments();

        spinnerEKEDPQueue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EKDEPID = list.get(position).getId();
                EKDEPtextname = list.get(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The last cached subcategories are shown at once; online they are fetched again and the
        // reply is cached for offline use.
        setSubcategories(AppSettings.getSpinnerEKDEPAccidents(getActivity()));
        if (ConstantsZuma.isNetworkAvailable(getActivity())) {
            new Async_EKEDPQueue().execute();

            SquareImageView bannerImage = (SquareImageView) v.findViewById(R.id.sss);
            new StandardBanner(getActivity(), bannerImage, mAdview, "Social Icon ANDROID",
                    "Standard Banner Ads", "YOUR_PUBLISHER_ID", 50, 300, false);
        }

        // A count of zero or less hides the badge.
        if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);
        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText("" + NotificationCount.getTotalNotification(getActivity()));
        }

        // The back key is consumed; TrackAppPath decides where to go.
        v.getRootView().setFocusableInTouchMode(true);
        v.getRootView().requestFocus();
        v.getRootView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    BackPressedConst.backPressedFlag = true;
                    backRedirectFlag = false;
                    clearAttachments();
                    BackPathManage.backManage = true;
                    TrackAppPath.changePath(getActivity(), null);
                    return true;
                }
                return false;
            }
        });

        txt_bottomback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backRedirectFlag = false;
                clearAttachments();
                BackPathManage.backManage = true;
                TrackAppPath.changePath(getActivity(), null);
            }
        });

        img_eagleeye_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new IncidentReports(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        img_findme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                ConstantsServerZuma.flag_findme_click = true;
            }
        });

        img_eagleeye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new MainMenu(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        img_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        imgnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new NotificationList(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        addPictureRelativeLayout.setOnClickListener(this);
        addVideoRelativeLayout.setOnClickListener(this);
        v.findViewById(R.id.report_message_submit_btn).setOnClickListener(this);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the GPS provider the report would carry no usable position.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGPSDisabledAlertToUser();
        }
    }

    @Override
    public void onDestroy() {
        // Still set only when the screen goes away without one of its own navigations.
        if (backRedirectFlag && !TrackAppPath.isEmpty()) {
            backRedirectFlag = false;
            BackPressedConst.backPressedFlag = true;
            clearAttachments();
            BackPathManage.backManage = true;
            TrackAppPath.changePath(getActivity(), null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.report_message_submit_btn:
                try {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                submit();
                break;
            case R.id.report_message_add_picture_relative:
                new DoubleOptionAlertWithoutTitle(getActivity(), this,
                        getResources().getString(R.string.image_pick_msg), getResources().getString(R.string.camera),
                        getResources().getString(R.string.gallery), 1, null, 0);
                break;
            case R.id.report_message_add_video_relative:
                new DoubleOptionAlertWithoutTitle(getActivity(), this,
                        getResources().getString(R.string.image_pick_msg), getResources().getString(R.string.video_recorder),
                        getResources().getString(R.string.gallery), 3, null, 0);
                break;
            default:
                break;
        }
    }

    private void submit() {
        String ampc = edit_Acct_meter.getText().toString().trim();
        String description = descriptionEditText.getText().toString().trim();
        // A picture or a video: each successful pick drops the other kind.
        String image = data.getImageFile();
        String video = image == null ? data.getVideoFile() : null;

        // The first failing check is shown and nothing is sent or saved.
        if (ampc.isEmpty()) {
            new DisplayToast(getActivity(), getString(R.string.enter_any_one));
        } else if (EKDEPtextname.equalsIgnoreCase("Select Subcategory")) {
            new DisplayToast(getActivity(), "Select Subcategory");
        } else if (description.isEmpty()) {
            new DisplayToast(getActivity(), getString(R.string.desc_empty_msg));
        } else if (image == null && video == null) {
            new DisplayToast(getActivity(), getString(R.string.not_data_to_upload));
        } else if (video != null && RequestResponse.videoLongerThan(getActivity(), video, 60)) {
            new SingleOptionAlertWithoutTitle(getActivity(), "Video Must less than 60 second", "OK", 60);
        } else if (ConstantsZuma.isNetworkAvailable(getActivity())) {
            new Async_SendAccident(ampc, description, image, video).execute();
        } else {
            // No connection: the report is kept for NetworkCheckReportSaveAccidents. SaveReport
            // takes longitude before latitude; the subcategory id goes as reportable.
            NoInternetSaveReportAccidents db = new NoInternetSaveReportAccidents(getActivity());
            db.SaveReport(RequestResponse.SERVICE, ampc, EKDEPtextname, crimeType, description,
                    AppSettings.getSp_UserID(getActivity()), type, strlon, strlat, send_to, user_type,
                    EKDEPID, dash_type, image, video, null);
            Log.e("ACCIDENT SAVED====", "" + db.getLastSaveREPORTNameFromID());
            resetForm();
            ConstantsZuma.errorSuccessAlert(getActivity(), "" + getResources().getText(R.string.internet_error));
        }
    }

    private void clearAttachments() {
        data.setAudioFile(null);
        data.setImageFile(null);
        data.setVideoFile(null);
        data.setDescription(null);
    }

    // After a report is sent or saved: empty fields, no attachments, subcategory placeholder.
    private void resetForm() {
        clearAttachments();
        edit_Acct_meter.setText("");
        descriptionEditText.setText("");
        spinnerEKEDPQueue.setSelection(0);
        addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);
        addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
    }

    /**
     * Fills the subcategory spinner from a getSubQueueFromEKEDPQueue reply ({"sub_queue":[{"id",
     * "name"}]}); an empty or unreadable reply leaves only the placeholder.
     */
    private void setSubcategories(String json) {
        list = new ArrayList<BusinessListSPinnerModel>();
        Businesslist = new ArrayList<String>();
        BusinessListSPinnerModel placeholder = new BusinessListSPinnerModel();
        placeholder.setId("null");
        placeholder.setName("Select Subcategory");
        list.add(placeholder);
        Businesslist.add("Select Subcategory");
        try {
            JSONArray jsonArray = new JSONArray(new JSONObject(json).getString("sub_queue"));
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject child = jsonArray.getJSONObject(index);
                BusinessListSPinnerModel obj = new BusinessListSPinnerModel();
                obj.setId(child.getString("id"));
                obj.setName(child.getString("name"));
                list.add(obj);
                Businesslist.add(child.getString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, Businesslist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerEKEDPQueue.setAdapter(adapter);
    }

    @SuppressLint("StaticFieldLeak")
    private class Async_EKEDPQueue extends AsyncTask<Integer, Integer, Integer> {
        String strResponse = "";

        @Override
        protected void onPreExecute() {
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                // The same queue as ReportCrimeFragmentForService (crime_type 101), cached under
                // this screen's own key.
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("Task", "getSubQueueFromEKEDPQueue"));
                nameValuePair.add(new BasicNameValuePair("user_id", "" + AppSettings.getSp_UserID(getActivity())));
                nameValuePair.add(new BasicNameValuePair("crime_type", "" + 101));
                strResponse = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, nameValuePair);
                AppSettings.setSpinnerEKDEPAccidents(getActivity(), strResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            DialogProgressCustom.getInstance().stopProgressDialog();
            if (getActivity() != null) {
                setSubcategories(strResponse);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class Async_SendAccident extends AsyncTask<String, String, String> {

        String ampc, description, image, video;
        String responseOffer = "";
        boolean offlineFlag = false;

        Async_SendAccident(String ampc, String description, String image, String video) {
            this.ampc = ampc;
            this.description = description;
            this.image = image;
            this.video = video;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String url = UrlForRequest.url + "Task=" + RequestResponse.SERVICE;
                String uid = "" + AppSettings.getSp_UserID(getActivity());
                // The subcategory id goes as reportable.
                if (image != null) {
                    responseOffer = HTTPUtils.doHTTPPostWithImageRequest(url, RequestResponse.SERVICE, ampc,
                            EKDEPtextname, crimeType, description, uid, type, EKDEPID, dash_type, strlat, strlon,
                            new File(image), send_to, user_type);
                } else {
                    responseOffer = HTTPUtils.doHTTPPostWithVideoRequest(url, RequestResponse.SERVICE, ampc,
                            EKDEPtextname, crimeType, description, uid, type, EKDEPID, dash_type, strlat, strlon,
                            new File(video), send_to, user_type);
                }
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
            if (getActivity() == null) {
                return;
            }
            String[] reply = offlineFlag ? null : RequestResponse.parseSendResponse(responseOffer);
            if (reply == null) {
                new DisplayToast(getActivity(), getString(R.string.error_webservice_response));
            } else {
                // error "0": sent, so the form is emptied; any other value keeps it.
                if (reply[0].equals("0")) {
                    resetForm();
                }
                ConstantsZuma.errorSuccessAlert(getActivity(), reply[1]);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 16 || requestCode == 8) {
            String path = RequestResponse.pickedImagePath(getActivity(), requestCode, intent);
            if (path != null) {
                data.setImageFile(path);
                data.setVideoFile(null);
                addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture_dark);
                addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
            }
        } else if (requestCode == 40 || requestCode == 48) {
            Uri uri = intent != null ? intent.getData() : null;
            selectedPath = uri != null ? ReportCrimeFragment.getPath(getActivity(), uri) : null;
            if (!TextUtils.isEmpty(selectedPath)) {
                new VideoCompressor().execute();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class VideoCompressor extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PD = ProgressDialog.show(getActivity(), null, "Compressing Video...", true);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return MediaController.getInstance().convertVideo(selectedPath);
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);
            PD.dismiss();
            if (getActivity() == null) {
                return;
            }
            if (compressed) {
                File video = MediaController.cachedFile;
                // Whole mebibytes, as in ReportCrimeFragment.
                if (video.length() / (1024 * 1024) <= 100) {
                    data.setVideoFile(video.getPath());
                    data.setImageFile(null);
                    addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo_dark);
                    addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);
                } else {
                    new SingleOptionAlertWithoutTitle(getActivity(), "Please upload video smaller then 100 MB",
                            "OK", 100);
                }
            } else {
                Toast.makeText(getActivity(), "Compression Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("NewApi")
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        alertDialogBuilder.setTitle("GPS Alert");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
                .setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }

    @Override
    public void getServerValues(String responseString, int requestCode, boolean isError, String message) {
    }

    @Override
    public void setServerError(int requestCode, String errorMessage) {
    }
}
