package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.ReportMessageDataModel;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveReportReqRes;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.GPSTracker;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;
import elrenor.hawk.security.videocompression.MediaController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Request-response report: the crime category with one picture or one video, no description and
 * no audio. Online it is posted as add_new_crime; offline it is kept in NoInternetSaveReportReqRes,
 * which NetworkCheckReportSaveReqRes and MyClasSS upload later. Arguments: "Crime category" and
 * "Crime ID".
 */
@SuppressLint({"InflateParams", "DefaultLocale"})
public class RequestResponse extends BaseFragmentAbstract {

    static final String SERVICE = "add_new_crime";

    private ImageView txt_bottomback, img_eagleeye, img_friend, imgnotification,
            img_eagleeye_report, img_findme;
    private ImageView addPictureRelativeLayout, addVideoRelativeLayout;
    private EditText crimeTypeEditText;
    Button notificationcountbutton;
    AdView mAdview;
    LocationManager locationManager;
    ProgressDialog PD;
    ReportMessageDataModel data;

    String strlat, strlon;
    String crimeType = "", crimeId = "";
    String selectedPath;
    // Cleared by every navigation of this screen, so that onDestroy does not navigate again.
    boolean backRedirectFlag = true;

    public RequestResponse() {
        data = SharedDataModel.getInstance().getReportMessageData();
    }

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
        Configuration conf = new Configuration();
        conf.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(conf,
                getActivity().getBaseContext().getResources().getDisplayMetrics());

        View rootView = inflater.inflate(R.layout.frag_report_message, null);

        txt_bottomback = (ImageView) rootView.findViewById(R.id.txt_bottomback);
        img_eagleeye = (ImageView) rootView.findViewById(R.id.img_eagleeye);
        img_friend = (ImageView) rootView.findViewById(R.id.img_friend);
        imgnotification = (ImageView) rootView.findViewById(R.id.imgnotification);
        img_eagleeye_report = (ImageView) rootView.findViewById(R.id.img_eagleeye_report);
        img_findme = (ImageView) rootView.findViewById(R.id.img_findme);
        notificationcountbutton = (Button) rootView.findViewById(R.id.notificationcountbutton);
        crimeTypeEditText = (EditText) rootView.findViewById(R.id.report_message_crime_name_edit);
        addPictureRelativeLayout = (ImageView) rootView.findViewById(R.id.report_message_add_picture_relative);
        addVideoRelativeLayout = (ImageView) rootView.findViewById(R.id.report_message_add_video_relative);
        mAdview = (AdView) rootView.findViewById(R.id.admob_reportcrime);

        // A request response carries no description, no audio, no meter number and no
        // subcategory.
        rootView.findViewById(R.id.report_message_desc_edit).setVisibility(View.GONE);
        rootView.findViewById(R.id.report_message_add_audio_relative).setVisibility(View.GONE);
        rootView.findViewById(R.id.hidingLayout).setVisibility(View.GONE);
        rootView.findViewById(R.id.spinnerEKEDPQueue).setVisibility(View.GONE);

        // The position is read once, when the view is built; the request carries this fix.
        GPSTracker gps = new GPSTracker(getActivity());
        strlat = String.valueOf(gps.getLatitude());
        strlon = String.valueOf(gps.getLongitude());
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        if (getArguments() != null) {
            crimeType = getArguments().getString("Crime category", "");
            crimeId = getArguments().getString("Crime ID", "");
        }
        crimeTypeEditText.setText(crimeType);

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
        // Every new screen starts with no attachments in the shared report model.
        clearAttachments();

        if (ConstantsZuma.isNetworkAvailable(getActivity())) {
            SquareImageView bannerImage = (SquareImageView) rootView.findViewById(R.id.sss);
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
        rootView.getRootView().setFocusableInTouchMode(true);
        rootView.getRootView().requestFocus();
        rootView.getRootView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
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
            public void onClick(View v) {
                backRedirectFlag = false;
                clearAttachments();
                BackPathManage.backManage = true;
                TrackAppPath.changePath(getActivity(), null);
            }
        });

        img_eagleeye_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new IncidentReports(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        img_findme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                ConstantsServerZuma.flag_findme_click = true;
            }
        });

        img_eagleeye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new MainMenu(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        img_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        imgnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backRedirectFlag = false;
                UtilityMethods.replaceFragment(new NotificationList(), getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        addPictureRelativeLayout.setOnClickListener(this);
        addVideoRelativeLayout.setOnClickListener(this);
        rootView.findViewById(R.id.report_message_submit_btn).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the GPS provider the request would carry no usable position.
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
        // A picture or a video: each successful pick drops the other kind.
        String image = data.getImageFile();
        String video = image == null ? data.getVideoFile() : null;
        if (image == null && video == null) {
            new DisplayToast(getActivity(), getString(R.string.not_data_to_upload));
            return;
        }
        if (video != null && videoLongerThan(getActivity(), video, 60)) {
            new SingleOptionAlertWithoutTitle(getActivity(), "Video Must less than 60 second", "OK", 60);
            return;
        }

        if (ConstantsZuma.isNetworkAvailable(getActivity())) {
            new Async_SendRequestResponse(image, video).execute();
        } else {
            // No connection: the request is kept for NetworkCheckReportSaveReqRes / MyClasSS.
            // SaveReport takes longitude before latitude.
            NoInternetSaveReportReqRes db = new NoInternetSaveReportReqRes(getActivity());
            db.SaveReport(SERVICE, crimeType, "", AppSettings.getSp_UserID(getActivity()), crimeId,
                    strlon, strlat, image, video, null);
            Log.e("REQRES SAVED====", "" + db.getLastSaveREPORTNameFromID());
            resetMedia();
            ConstantsZuma.errorSuccessAlert(getActivity(), "" + getResources().getText(R.string.internet_error));
        }
    }

    // Empties the shared report model's attachments and description.
    private void clearAttachments() {
        data.setAudioFile(null);
        data.setImageFile(null);
        data.setVideoFile(null);
        data.setDescription(null);
    }

    private void resetMedia() {
        clearAttachments();
        addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture);
        addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
    }

    @SuppressLint("StaticFieldLeak")
    public class Async_SendRequestResponse extends AsyncTask<String, String, String> {

        String image, video;
        String responseOffer = "";
        boolean offlineFlag = false;

        Async_SendRequestResponse(String image, String video) {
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
                String url = UrlForRequest.url + "Task=" + SERVICE;
                String uid = "" + AppSettings.getSp_UserID(getActivity());
                if (image != null) {
                    responseOffer = HTTPUtils.doHTTPPostWithImageRequest(url, SERVICE, crimeType, "", uid,
                            crimeId, strlat, strlon, new File(image));
                } else {
                    responseOffer = HTTPUtils.doHTTPPostWithVideoRequest(url, SERVICE, crimeType, "", uid,
                            crimeId, strlat, strlon, new File(video));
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
            String[] reply = offlineFlag ? null : parseSendResponse(responseOffer);
            if (reply == null) {
                new DisplayToast(getActivity(), getString(R.string.error_webservice_response));
            } else {
                // error "0": sent, so the attachments are dropped; any other value keeps them.
                if (reply[0].equals("0")) {
                    resetMedia();
                }
                ConstantsZuma.errorSuccessAlert(getActivity(), reply[1]);
            }
        }
    }

    /**
     * Reads {"error":..,"response":{"message":..}} (the response may also come as a string that
     * holds that object, or the message at the top level). Returns {error, message}, or null for
     * an unreadable reply.
     */
    static String[] parseSendResponse(String response) {
        try {
            JSONObject jsonobj = new JSONObject(response);
            String error = jsonobj.optString("error", "1");
            String message = jsonobj.optString("message", "");
            if (jsonobj.has("response")) {
                JSONObject inner = new JSONObject(jsonobj.getString("response"));
                message = inner.optString("message", message);
            }
            return new String[]{error, message};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 16 || requestCode == 8) {
            String path = pickedImagePath(getActivity(), requestCode, intent);
            if (path != null) {
                addVideoRelativeLayout.setImageResource(R.drawable.btn_addvideo);
                data.setImageFile(path);
                data.setVideoFile(null);
                addPictureRelativeLayout.setImageResource(R.drawable.btn_addpicture_dark);
            }
        } else if (requestCode == 40 || requestCode == 48) {
            Uri uri = intent != null ? intent.getData() : null;
            selectedPath = uri != null ? ReportCrimeFragment.getPath(getActivity(), uri) : null;
            if (!TextUtils.isEmpty(selectedPath)) {
                new VideoCompressor().execute();
            }
        }
    }

    /**
     * The picture of an image result (16 gallery, 8 camera), downscaled into a new file, or null
     * after telling the user why it was refused. A gallery picture must carry EXIF GPS data; a
     * camera shot stands for the device position.
     */
    static String pickedImagePath(FragmentActivity activity, int requestCode, Intent intent) {
        try {
            File source = null;
            if (requestCode == 16 && intent != null && intent.getData() != null) {
                String filePath = ReportCrimeFragment.getPath(activity, intent.getData());
                ExifInterface exif = new ExifInterface(filePath);
                if (exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE) == null
                        || exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) == null) {
                    Toast.makeText(activity, "Your Image Dont Have Location Information", Toast.LENGTH_LONG).show();
                    return null;
                }
                source = new File(filePath);
            } else if (requestCode == 8 && intent != null && intent.getExtras() != null) {
                Bitmap shot = (Bitmap) intent.getExtras().get("data");
                if (shot != null) {
                    source = UtilityMethods.createImageFilePath(activity);
                    FileOutputStream out = new FileOutputStream(source);
                    shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                }
            }
            if (source == null) {
                return null;
            }
            File scaled = saveBitmapToFile(source, UtilityMethods.createImageFilePath(activity));
            if (scaled == null) {
                return null;
            }
            // Whole mebibytes, as in ReportCrimeFragment.
            if (scaled.length() / (1024 * 1024) > 5) {
                new SingleOptionAlertWithoutTitle(activity, "Please upload image smaller then 5 MB.", "OK", 10);
                return null;
            }
            return scaled.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes source downscaled (the sample size doubles while both halved sides stay at 75 px or
     * more) as a JPEG into target; null on any failure.
     */
    static File saveBitmapToFile(File source, File target) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), o);
            int scale = 1;
            while (o.outWidth / scale / 2 >= 75 && o.outHeight / scale / 2 >= 75) {
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), o2);
            FileOutputStream fout = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            } finally {
                fout.close();
            }
            return target;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // True when the clip lasts more than maxSeconds whole seconds; an unreadable clip passes.
    static boolean videoLongerThan(Context context, String path, int maxSeconds) {
        MediaPlayer mp = null;
        try {
            mp = MediaPlayer.create(context, Uri.fromFile(new File(path)));
            return mp != null && mp.getDuration() / 1000 > maxSeconds;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (mp != null) {
                mp.release();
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
        alertDialogBuilder.setMessage("Activate GPS to send this message, no GPS location detected")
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
    public void getServerValues(String response, int responseID, boolean isState, String errorMsg) {
    }

    @Override
    public void setServerError(int responseId, String errorMsg) {
    }
}
