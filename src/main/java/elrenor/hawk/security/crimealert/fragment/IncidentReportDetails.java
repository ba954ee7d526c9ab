/*
 * Shows one incident report passed in through fragment arguments, with its layout localized from
 * the saved language setting, and wires up navigation, sharing, media and ad views. initialization
 * reads the arguments, marks the report read in the local database, cancels its system
 * notification and updates the unread badge. When online, it also starts an ad and a server
 * "viewed" call. Each media button looks up a cached file by report id through SaveLocalPathDb,
 * downloads it with an AsyncTask when the file is missing, records the new path and then opens it.
 * The fields c_id, PD, campaignID, advertise_id, forAdClick and forAdStop are shared between the
 * click handlers and the inner tasks, so initialization must set c_id before any task runs.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmelia.adstest.InterstitialsAds;
import com.pelmelia.adstest.SquareImageView;
import com.pelmelia.adstest.StandardBanner;
import com.pelmelia.adstest.VideoAdsConstruc;
import com.google.android.gms.ads.AdView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.SessionManager;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.LocalPath;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.alert.ImageLoader;
import elrenor.hawk.security.sqlitedatabase.AdImageStoreDb;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.SaveLocalPathDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.BroadcastOpenBack;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning for inflating with a null parent, which every inflate call in this
 * class does.
 */
@SuppressLint("InflateParams")
public class IncidentReportDetails extends BaseFragmentAbstract {

	private TextView txtIncedentReportDetails;
	/**
	 * ImageAdVieww is the inline ad slot that the ad loaders and DownloadImageTask fill;
	 * interstialad and closepopup are only bound when Async_LoadAd shows its popup.
	 */
	ImageView closepopup,ImageAdVieww,interstialad,imagewhatsapp,imgnotification;
	private TextView reportset, date;
	private ImageView image_set_report, audio_file_set, videoset;
	private ImageView img_eagleeye, img_findme, img_eagleeye_report,shareimg;
	private ImageView img_friend;
	private TextView txtListenAudio,txtViewImage,txtShowVideo;
	Button notificationcountbutton;
	private TextView txtdesc;
	private TextView txtPicture, txtVideo;
	private ImageView txt_bottomback;
	TextView report1,report2;
	ImageLoader imgLoader;
	String replay_str;
	/**
	 * Static, so the video URL of the last opened report stays readable from other classes after
	 * this fragment is gone; it is set from the video argument.
	 */
	public static String sc = "";
	/**
	 * A single progress dialog shared by all download tasks: each task's onPreExecute overwrites
	 * it, and every dismiss call acts on whichever dialog was assigned last.
	 */
	ProgressDialog PD;

	/**
	 * Set from the arguments, then replaced by the status stored in IncidentReportsReadUnreadDb
	 * for the same report.
	 */
	String status;
	LinearLayout relMainContainer;
	/**
	 * Report id from the arguments; it keys the notification id, the local-path rows, the stored
	 * report id and the server requests.
	 */
	String c_id;
	private String audio = "";
	private ImageView shareimghawkeye;
	/**
	 * Request codes compared in onActivityResult.
	 */
	int SELECT_IMAGE = 1, SELECT_AUDIO = 2, SELECT_VIDEO = 3;
	private String image = "";
	Bitmap bitmap = null;
	AdView mAdview;

	/**
	 * True when the last parsed ad used the first-screen image, false when it used the regular
	 * image; written only by the two ad loaders.
	 */
	boolean forAdClick=false;
	/**
	 * Ids from the most recent graphics-ad response, sent back by Async_adClick; they stay empty
	 * until such a response is parsed.
	 */
	String campaignID="",advertise_id="";
	 /**
	  * Ad size strings from the response; Async_LoadAd parses them as pixel sizes for the popup
	  * image.
	  */
	 String widhthhh;
	 String heighttt;

	 /**
	  * Marker shared with another loader: Async_LoadAddd stops the custom progress dialog if it
	  * finds loadcrime here, otherwise it stores loadad.
	  */
	 String forAdStop = "";
	 /**
	  * Report description, kept as a field so that the image share intent in DownloadImagee can
	  * send it as text.
	  */
	 String desc="";
	
	/**
	 * Builds and returns the root view. It sets the locale, binds views, fills them from the
	 * arguments, updates read state and the badge, and attaches every click and key handler.
	 * getArguments must not be null, and c_id must hold digits only for the notification cancel to
	 * succeed.
	 */
	@SuppressLint("NewApi")
	@Override
	public View initialization(LayoutInflater inflater) {

		AppSettings.setFlagFlag(getActivity(), "0");
		// Lifts all StrictMode thread checks, so disk and network work done on the main thread,
		// such as the database reads below, is neither reported nor penalized.
		StrictMode.ThreadPolicy policy = 
		    new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		inflater.inflate(R.layout.incidentreportdetails, null);

		// Shared loader that the ad tasks use to show images straight from a URL.
		imgLoader = new ImageLoader(getActivity());
		View view = null;

		// Each branch maps the saved language to a locale code, makes it the JVM default and
		// pushes it into the base context's resource configuration before inflating, so the
		// layout's strings resolve in that language. For example, Hausa selects ha.
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {

			Locale myLocale = new Locale("ig");
			Locale.setDefault(myLocale);

			Configuration config = new Configuration();
			config.locale = myLocale;
			getActivity()
					.getBaseContext()
					.getResources()
					.updateConfiguration(
							config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			view = inflater.inflate(R.layout.incidentreportdetails, null);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Hausa")) {

			Locale myLocale = new Locale("ha");
			Locale.setDefault(myLocale);

			Configuration config = new Configuration();
			config.locale = myLocale;
			getActivity()
					.getBaseContext()
					.getResources()
					.updateConfiguration(
							config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			view = inflater.inflate(R.layout.incidentreportdetails, null);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Yoruba")) {

			Locale myLocale = new Locale("yo");
			Locale.setDefault(myLocale);

			Configuration config = new Configuration();
			config.locale = myLocale;
			getActivity()
					.getBaseContext()
					.getResources()
					.updateConfiguration(
							config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			view = inflater.inflate(R.layout.incidentreportdetails, null);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Pidgin English")) {

			// Pidgin English selects the fr locale, so its texts come from fr-qualified resources.
			Locale myLocale = new Locale("fr");
			Locale.setDefault(myLocale);

			Configuration config = new Configuration();
			config.locale = myLocale;
			getActivity()
					.getBaseContext()
					.getResources()
					.updateConfiguration(
							config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			view = inflater.inflate(R.layout.incidentreportdetails, null);
		} else {
			// Any other or unset language falls back to en.
			Locale myLocale = new Locale("en");
			Locale.setDefault(myLocale);

			Configuration config = new Configuration();
			config.locale = myLocale;
			getActivity()
					.getBaseContext()
					.getResources()
					.updateConfiguration(
							config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());

			view = inflater.inflate(R.layout.incidentreportdetails, null);
		}
		// Views are looked up on the view just inflated; every later handler and task reads these
		// fields.
		txtIncedentReportDetails = (TextView) view
				.findViewById(R.id.txtIncedentReportDetails);
		img_friend = (ImageView) view.findViewById(R.id.img_friend);
		imgnotification =(ImageView)view.findViewById(R.id.imgnotification);
		txt_bottomback = (ImageView) view.findViewById(R.id.txt_bottomback);
		img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);
		reportset = (TextView) view.findViewById(R.id.reportset);
		date = (TextView) view.findViewById(R.id.date);
		audio_file_set = (ImageView) view.findViewById(R.id.audio_file_set);
		image_set_report = (ImageView) view.findViewById(R.id.image_set_report);
		videoset = (ImageView) view.findViewById(R.id.videoset);
		txtdesc = (TextView) view.findViewById(R.id.desc);
		img_eagleeye_report = (ImageView) view
				.findViewById(R.id.img_eagleeye_report);
		img_findme = (ImageView) view.findViewById(R.id.img_findme);
		notificationcountbutton = (Button) view.findViewById(R.id.notificationcountbutton);
		shareimg = (ImageView) view.findViewById(R.id.shareimg);
		shareimghawkeye = (ImageView) view.findViewById(R.id.shareimghawkeye);
		ImageAdVieww=(ImageView)view.findViewById(R.id.ImageAdIncidentDetails);
		txtPicture = (TextView) view.findViewById(R.id.txtPicture);
		txtVideo = (TextView) view.findViewById(R.id.txtVideo);
		relMainContainer = (LinearLayout) view
				.findViewById(R.id.relMainContainer);
		imagewhatsapp=(ImageView)view.findViewById(R.id.sharewithwhatsapp);
		report1 = (TextView) view.findViewById(R.id.replay_report1);
		report2= (TextView) view.findViewById(R.id.replay_report2);
		txtListenAudio=(TextView)view.findViewById(R.id.txtListenAudio);
		txtViewImage=(TextView)view.findViewById(R.id.txtViewImage);
		txtShowVideo=(TextView)view.findViewById(R.id.txtShowVideo);
		
		// The button images have one drawable per language, chosen by name with the same language
		// test, so they switch independently of the locale set above.
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {

			img_friend.setImageResource(R.drawable.btn_friend_igbo);

			img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
			img_findme.setImageResource(R.drawable.btn_findme_igbo);

		} else if (AppSettings.getLanguage(getActivity())
				.equalsIgnoreCase("Hausa")) {
			img_friend.setImageResource(R.drawable.btn_friend_hausa);

			img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
			img_findme.setImageResource(R.drawable.btn_findme_hausa);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Yoruba")) {
			img_friend.setImageResource(R.drawable.btn_friend_yoruba);

			img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
			img_findme.setImageResource(R.drawable.btn_findme_yoruba);

		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Pidgin English")) {
			img_friend.setImageResource(R.drawable.btn_friend_pidgin);

			img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
			img_findme.setImageResource(R.drawable.btn_findme_pidgin);
		} else {

			img_friend.setImageResource(R.drawable.btn_friend);

			img_eagleeye_report.setImageResource(R.drawable.btn_report);
			img_findme.setImageResource(R.drawable.btn_findme);

		}

		mAdview = (AdView) view.findViewById(R.id.admob_adview);

		// Seeds TrackAppPath with the route 0, A, A0, but only when it has no entries yet.
		if (TrackAppPath.isEmpty()) {
			TrackAppPath.addPath("0");
			TrackAppPath.addPath("A");
			TrackAppPath.addPath("A0");
		}

		// Keys come from the caller; lat, long and type are read but not kept.
		Bundle bundle = getArguments();
		String title = bundle.getString("title");
		c_id = bundle.getString("c_id");
		audio = bundle.getString("audio");
		desc=bundle.getString("desc");
		String image = bundle.getString("image");
		bundle.getString("lat");
		bundle.getString("long");
		String postedon = bundle.getString("postedon");
		status = bundle.getString("status");
		bundle.getString("type");
		String video = bundle.getString("video");

		replay_str = bundle.getString("replay");
		
		// The text "null" hides both reply views. A missing key leaves replay_str null, so
		// equalsIgnoreCase throws and the catch hides them in the same way. Any other value is
		// written only into the second view.
		try {
			if (replay_str.equalsIgnoreCase("null")) {
				report1.setVisibility(View.GONE);
				report2.setVisibility(View.GONE);

			} else {
				report2.setText(replay_str);
			}
		} catch (Exception e) {
			report1.setVisibility(View.GONE);
			report2.setVisibility(View.GONE);

		}
// Trace: with an empty stored type, the interstitial is built and "video" is stored; on the next
// visit "video" is found, so the video ad is built and the type is reset to empty. Any exception
// from building an ad is swallowed, so the screen still opens.
try {
	// alternate between interstitial and video ads on each visit
	if (SessionManager.getAdType(getActivity()).equals("")) {

		SessionManager.setAdType(getActivity(), "video");
		new InterstitialsAds(
				getActivity(), "Social Icon ANDROID",
				"Interstials Ads", "YOUR_PUBLISHER_ID",
				400, 300, true);
	} else {
		SessionManager.setAdType(getActivity(), "");
		new VideoAdsConstruc(
				getActivity(), "Social Icon ANDROID",
				"Video Ads", "YOUR_PUBLISHER_ID",
				480, 300, true);
	}
} catch (Exception e) {
}
		
		
		/**
		 * Removing the notification for this report
		 * */
		String noti_id=0+c_id;
		// The notification id is c_id with a 0 prefix, parsed as an int. For example, c_id 57
		// gives "057", which parses to 57. A null c_id gives "0null", and parseInt throws.
		NotificationManager nmgr =(NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        nmgr.cancel(Integer.parseInt(noti_id.trim()));
		
		sc = video;

		// The stored id is what Async_ShareWithSocial later sends as complaint_id.
		AppSettings.setReportId(getActivity(), c_id);

		IncidentReportsReadUnreadDb incidentReportDb = new IncidentReportsReadUnreadDb(
				getActivity());
		// The status is read before changeStatus runs on the same id, so the field holds the value
		// from before this screen opened.
		status = incidentReportDb.getStatus(c_id);

		reportset.setText(title);
		date.setText(postedon);
		txtdesc.setText(desc);
		incidentReportDb.changeStatus(c_id);

		// The badge first shows the sum of unread rows in the three read/unread tables. For
		// example, 2 + 0 + 3 shows 5, while a total of 0 or less hides the button but keeps its
		// space (INVISIBLE).
		FindMeNotificationReadUnreadDb findMeReadUnreadDb = new FindMeNotificationReadUnreadDb(
				getActivity());
		NotificationReadUnreadDb notificationReadUnreadDb = new NotificationReadUnreadDb(
				getActivity());
		IncidentReportsReadUnreadDb incidentReadUnreadDb = new IncidentReportsReadUnreadDb(
				getActivity());
		/**
		 * setting the notification count
		 * */
		int notificationcount = findMeReadUnreadDb.getTotalUnreadNotification()
				+ notificationReadUnreadDb.getTotalUnreadNotification()
				+ incidentReadUnreadDb.getTotalUnreadNotification();
		if (notificationcount <= 0) {
			notificationcountbutton.setVisibility(View.INVISIBLE);
		} else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText("" + notificationcount);
		}

		// A second emptiness check: the A5 route is added only if the path is still empty at this
		// point.
		if (TrackAppPath.isEmpty()) {
			TrackAppPath.addPath("0");
			TrackAppPath.addPath("A");
			TrackAppPath.addPath("A5");
		}

		// This runs after the database sum, so NotificationCount's total is what finally sets the
		// badge text and visibility.
		if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
			notificationcountbutton.setVisibility(View.INVISIBLE);
		} else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(""
					+ NotificationCount.getTotalNotification(getActivity()));
		}

		// Only one media button is shown. Image takes precedence over audio, then video, and both
		// an empty string and the text "null" count as absent. With no media, every media view is
		// GONE and takes no space.
		if (image != null && !image.equalsIgnoreCase("")
				&& !image.equalsIgnoreCase("null")) {
			image_set_report.setVisibility(View.VISIBLE);
			audio_file_set.setVisibility(View.INVISIBLE);
			videoset.setVisibility(View.INVISIBLE);
			
			txtListenAudio.setVisibility(View.INVISIBLE);
			txtViewImage.setVisibility(View.VISIBLE);
			txtShowVideo.setVisibility(View.INVISIBLE);

		} else if (audio != null && !audio.equalsIgnoreCase("")
				&& !audio.equalsIgnoreCase("null")) {
			image_set_report.setVisibility(View.INVISIBLE);
			audio_file_set.setVisibility(View.VISIBLE);
			videoset.setVisibility(View.INVISIBLE);
			txtListenAudio.setVisibility(View.VISIBLE);
			txtViewImage.setVisibility(View.INVISIBLE);
			txtShowVideo.setVisibility(View.INVISIBLE);

		} else if (video != null && !video.equalsIgnoreCase("")
				&& !video.equalsIgnoreCase("null")) {
			image_set_report.setVisibility(View.INVISIBLE);
			audio_file_set.setVisibility(View.INVISIBLE);
			videoset.setVisibility(View.VISIBLE);
			txtListenAudio.setVisibility(View.INVISIBLE);
			txtViewImage.setVisibility(View.INVISIBLE);
			txtShowVideo.setVisibility(View.VISIBLE);

		} else {
			image_set_report.setVisibility(View.GONE);
			audio_file_set.setVisibility(View.GONE);
			videoset.setVisibility(View.GONE);
			txtPicture.setVisibility(View.GONE);
			txtVideo.setVisibility(View.GONE);
			txtListenAudio.setVisibility(View.GONE);
			txtViewImage.setVisibility(View.GONE);
			txtShowVideo.setVisibility(View.GONE);
		}

		// Online only: reports the view to the server and starts the standard banner. Offline,
		// neither happens and nothing here retries them later.
		if (ConstantsZuma.isNetworkAvailable(getActivity())) {
			new Async_IncidentReportViewed().execute();
			SquareImageView ttt = (SquareImageView) view.findViewById(R.id.sss);
			new StandardBanner(getActivity(), ttt,
					mAdview, "Social Icon ANDROID", "Standard Banner Ads",
					"YOUR_BANNER_PUBLISHER_ID", 50, 300, false);

		}
		
		ImageAdVieww.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (ConstantsZuma.isNetworkAvailable(getActivity())) {
					boolean adClick = forAdClick;
				}
				
			}
		});

		// Posts the share request through Async_ShareWithSocial when online; offline it only shows
		// a toast.
		shareimghawkeye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ConstantsZuma.isNetworkAvailable(getActivity())) {
					new Async_ShareWithSocial().execute();
				} else {
					Toast.makeText(
							getActivity(),
							"there is no internet connection message will be sent when internet is available.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		imagewhatsapp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("Image", "===="+image);
				Log.e("VIdeo", "===="+video);
			}
		});

		// The cache lookup is keyed by report id alone. Online: no stored path downloads the file
		// and adds a row (mode 0); a stored path whose file is gone downloads again and updates
		// the row (mode 1); an existing file opens through a chooser. Offline: an existing file
		// opens, and anything else shows internet_error.
		txtShowVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (video != null) 
				{
					SaveLocalPathDb saveLocalPathDb = new SaveLocalPathDb(getActivity());
					
					String localPath = saveLocalPathDb.getLocalPath(c_id);
					File file = new File(localPath);
					
					if (ConstantsZuma.isNetworkAvailable(getActivity())) 
					{
						if (localPath == "" || localPath.equals("")) 
						{
							new DownloadVideo(video, 0).execute();
						} 
						else 
						{
							if(!file.exists())
							{
								new DownloadVideo(video, 1).execute();
							}
							else
							{
								try
								{
									Intent mediaIntent = new Intent(
											Intent.ACTION_VIEW);
									
									Uri myUri = Uri.parse("file:///"
											+ localPath);
									
									mediaIntent.setDataAndType(
											myUri,
											"video/*");
									startActivity(Intent
											.createChooser(
													mediaIntent,
													"Complete action using"));
								} catch (Exception e)
								{
									String str = e.getMessage();
								}
							}
						}
					} else 
					{
						if(localPath != "" && file.exists())
						{
							Intent mediaIntent = new Intent(
									Intent.ACTION_VIEW);
							
							Uri myUri = Uri.parse("file:///"
									+ localPath);
							
							mediaIntent.setDataAndType(
									myUri,
									"video/*");
							startActivity(Intent
									.createChooser(
											mediaIntent,
											"Complete action using"));
						}
						else
						{
							Toast.makeText(
									getActivity(),
									getActivity()
											.getResources()
											.getString(
													R.string.internet_error),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		
		txtListenAudio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (audio != null) 
				{
					SaveLocalPathDb saveLocalPathDb = new SaveLocalPathDb(getActivity());
					
					String localPath = saveLocalPathDb.getLocalPath(c_id);
					File file = new File(localPath);
					
					if (ConstantsZuma.isNetworkAvailable(getActivity())) 
					{
						if (localPath == "" || localPath.equals("")) 
						{
							new DownloadAudio(audio, 0).execute();
						} 
						else 
						{
							if(!file.exists())
							{
								new DownloadAudio(audio, 1).execute();
							}
							else
							{
								Intent mediaIntent = new Intent(
										Intent.ACTION_VIEW);
								
								Uri myUri = Uri.parse("file:///"
										+ localPath);
								
								mediaIntent.setDataAndType(
										myUri,
										"audio/*");
								startActivity(Intent
										.createChooser(
												mediaIntent,
												"Complete action using"));
							}
						}
					} else 
					{
						if(localPath != "" && file.exists())
						{
							Intent mediaIntent = new Intent(
									Intent.ACTION_VIEW);
							
							Uri myUri = Uri.parse("file:///"
									+ localPath);
							
							mediaIntent.setDataAndType(
									myUri,
									"audio/*");
							startActivity(Intent
									.createChooser(
											mediaIntent,
											"Complete action using"));
						}
						else
						{
							Toast.makeText(
									getActivity(),
									getActivity()
											.getResources()
											.getString(
													R.string.internet_error),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		
		// Follows the same decision tree again, but an existing image is shown inside the app: its
		// path goes into ImagePath, and Image_view replaces the current fragment in home_frame.
		txtViewImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (image != null) 
				{
					SaveLocalPathDb saveLocalPathDb = new SaveLocalPathDb(getActivity());
					
					String localPath = saveLocalPathDb.getLocalPath(c_id);
					File file = new File(localPath);
					Log.e("imageeeeeeee", "" + file);
					
					if (ConstantsZuma.isNetworkAvailable(getActivity())) 
					{
						if (localPath == "" || localPath.equals("")) 
						{
							new DownloadImage(image, 0).execute();
						} 
						else 
						{
							if(!file.exists())
							{
								new DownloadImage(image, 1).execute();
							}
							else
							{
								// The path reaches Image_view through the static ImagePath,
								// because the fragment is replaced with a null argument bundle.
								ImagePath.setPath(localPath);
								UtilityMethods.replaceFragment(new Image_view(),
										getActivity(), R.id.home_frame, true, false,
										FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
							}
						}
					} else 
					{
						if(localPath != "" && file.exists())
						{
							ImagePath.setPath(localPath);
							UtilityMethods.replaceFragment(new Image_view(),
									getActivity(), R.id.home_frame, true, false,
									FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
						}
						else
						{
							Toast.makeText(
									getActivity(),
									getActivity()
											.getResources()
											.getString(
													R.string.internet_error),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			
			}
		});

		// Opens IncidentReportShare when online; offline it shows a toast instead.
		shareimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ConstantsZuma.isNetworkAvailable(getActivity())) {
					UtilityMethods.replaceFragment(new IncidentReportShare(),
							getActivity(), R.id.home_frame, true, false,
							FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
				} else {
					Toast.makeText(
							getActivity(),
							"there is no internet connection message will be sent when internet is available.",
							Toast.LENGTH_SHORT).show();

				}
			}
		});
		img_eagleeye_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new IncidentReports(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});
		img_findme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new ViewGroupFragment(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
				// Set after the fragment swap; the flag stays true in the shared constants class
				// for other code to read.
				ConstantsServerZuma.flag_findme_click = true;
			}
		});
		img_eagleeye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new MainMenu(), getActivity(),
						R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		// The root view must be focusable and focused for the key listener below to receive the
		// back key.
		view.getRootView().setFocusableInTouchMode(true);
		view.getRootView().requestFocus();
		view.getRootView().setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If this screen was opened from a notification (the marker equals
				// incident_notification_open_intent), back clears the marker and finishes the
				// activity. Otherwise it sets both back flags and lets TrackAppPath choose the
				// previous screen. Returning true consumes the event, so the default back handling
				// does not also run.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (BroadcastOpenBack.getNotificationBack(getActivity()).equalsIgnoreCase(
							"incident_notification_open_intent")) {
						BroadcastOpenBack.setNotificationBack(getActivity(), "");
						getActivity().finish();
					}else {
						BackPressedConst.backPressedFlag = true;
						BackPathManage.backManage = true;
						TrackAppPath.changePath(getActivity(), null);
					}
					return true;
				} else {
					return false;
				}
			}
		});

		// Uses the same logic as the hardware back key, except that
		// BackPressedConst.backPressedFlag is not set.
		txt_bottomback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (BroadcastOpenBack.getNotificationBack(getActivity()).equalsIgnoreCase(
						"incident_notification_open_intent")) {
					BroadcastOpenBack.setNotificationBack(getActivity(), "");
					getActivity().finish();
				}else {
					BackPathManage.backManage = true;
					TrackAppPath.changePath(getActivity(), null);
				}
				
			}
		});
		img_friend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new FriendGroups(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		imgnotification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new NotificationList(), getActivity(),
						R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});




		return view;

	}

	/**
	 * Left empty: errors delivered through this base callback are ignored, and the requests in
	 * this fragment handle their results inside their own tasks.
	 */
	@Override
	public void setServerError(int id, String errorstatus) {

	}

	/**
	 * Left empty: responses delivered through this base callback are ignored.
	 */
	@Override
	public void getServerValues(String responseBody, int againHit,
			boolean errorFlag, String failUrl) {

	}
	
	/**
	 * Blocking download into the Imagee folder under external storage, using the name the caller
	 * gives. It then records the path for c_id (mode 0 adds a row, any other mode updates it),
	 * opens Image_view and dismisses PD. Exceptions are only printed, so on failure PD stays up
	 * and no path is recorded.
	 */
	public void DownloadImageFile(String fileUrl, String strFileName, int mode) {
		try {
			String fileName = strFileName;
			String folder = Environment.getExternalStorageDirectory() + File.separator + "Imagee";

			//create the directory if it does not exist
			File directory = new File(folder);
			// mkdir creates only the last folder level and returns false, without an error, when
			// the folder already exists.
			directory.mkdir();
			
			URL url = new URL(fileUrl);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();
			
		    // Opening the stream creates or truncates the target file before any bytes arrive, so
		    // a failure during the copy leaves a partial file behind.
		    FileOutputStream f = new FileOutputStream(new File(directory, fileName));
		    
		    File file1 = new File(directory, fileName);

		    InputStream in = c.getInputStream();
		    
		    byte[] buffer = new byte[1024];
		    int len1 = 0;
		    // read returns -1 at end of stream, which ends the copy; each pass writes only the
		    // len1 bytes actually read, at most 1024.
		    while ((len1 = in.read(buffer)) > 0) {
		        f.write(buffer, 0, len1);
		    }
		    f.close();
		    in.close();
		    c.disconnect();
		    
		    LocalPath localPath = new LocalPath();
		    localPath.setCid(c_id);
		    localPath.setCategory("image");
		    localPath.setPath(file1.getAbsolutePath());
			
			SaveLocalPathDb saveLocalPathDb = new SaveLocalPathDb(getActivity());
			
			// Mode 0 means no row exists yet for c_id; any other value replaces the path in the
			// existing row.
			if(mode == 0)
			{
				saveLocalPathDb.addLocalPath(localPath);
			}
			else
			{
				saveLocalPathDb.updateLocalPath(file1.getAbsolutePath(), c_id);
			}
			
			ImagePath.setPath(file1.getAbsolutePath());
			
			UtilityMethods.replaceFragment(new Image_view(),
	                getActivity(), R.id.home_frame, true, false,
	                FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			
			PD.dismiss();
			
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	/**
	 * Video counterpart of DownloadImageFile: it saves into Videoo, records the category video and
	 * then asks for a video player through a chooser.
	 */
	public void DownloadFile(String fileUrl, String strFileName, int mode) {
		try {
			String fileName = strFileName;
			String folder = Environment.getExternalStorageDirectory() + File.separator + "Videoo";

			//create the directory if it does not exist
			File directory = new File(folder);
			directory.mkdir();
			
			URL url = new URL(fileUrl);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();
			
		    FileOutputStream f = new FileOutputStream(new File(directory, fileName));
		    File file1 = new File(directory, fileName);
		    
		    InputStream in = c.getInputStream();
		    
		    byte[] buffer = new byte[1024];
		    int len1 = 0;
		    while ((len1 = in.read(buffer)) > 0) {
		        f.write(buffer, 0, len1);
		    }
		    f.close();
		    in.close();
		    c.disconnect();
		    LocalPath localPath = new LocalPath();
		    localPath.setCid(c_id);
		    localPath.setCategory("video");
		    localPath.setPath(file1.getAbsolutePath());
			
			SaveLocalPathDb saveLocalPathDb = new SaveLocalPathDb(getActivity());
			
			if(mode == 0)
			{
				saveLocalPathDb.addLocalPath(localPath);
			}
			else
			{
				saveLocalPathDb.updateLocalPath(file1.getAbsolutePath(), c_id);
			}
		    
			Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
			
			Uri myUri = Uri.parse("file:///"+ file1.getAbsolutePath());
				
			mediaIntent.setDataAndType(myUri, "video/*");
			startActivity(Intent.createChooser(mediaIntent,"Complete action using"));
			
			PD.dismiss();
			
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	public void DownloadAudioFile(String fileUrl, String strFileName, int mode) {
		try {
			String fileName = strFileName;
			String folder = Environment.getExternalStorageDirectory() + File.separator + "Audioo";

			//create the directory if it does not exist
			File directory = new File(folder);
			directory.mkdir();
			
			URL url = new URL(fileUrl);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();
			
		    FileOutputStream f = new FileOutputStream(new File(directory, fileName));
		    File file1 = new File(directory, fileName);
		    
		    InputStream in = c.getInputStream();
		    
		    byte[] buffer = new byte[1024];
		    int len1 = 0;
		    while ((len1 = in.read(buffer)) > 0) {
		        f.write(buffer, 0, len1);
		    }
		    f.close();
		    in.close();
		    c.disconnect();
		    LocalPath localPath = new LocalPath();
		    localPath.setCid(c_id);
		    localPath.setCategory("audio");
		    localPath.setPath(file1.getAbsolutePath());
			
			SaveLocalPathDb saveLocalPathDb = new SaveLocalPathDb(getActivity());
			
			if(mode == 0)
			{
				saveLocalPathDb.addLocalPath(localPath);
			}
			else
			{
				saveLocalPathDb.updateLocalPath(file1.getAbsolutePath(), c_id);
			}
		    
		    
		    Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
			
			Uri myUri = Uri.parse("file:///"+ file1.getAbsolutePath());
				
			mediaIntent.setDataAndType(myUri, "audio/*");
			startActivity(Intent.createChooser(mediaIntent,"Complete action using"));
			
			PD.dismiss();
			
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	/**
	 * Background download for the image button. It shows PD, saves the file into Imagee under a
	 * timestamp name, records the path with the given mode and then switches to Image_view.
	 * offlineFlag records any exception so that onPostExecute can show a toast.
	 */
	class DownloadImage extends AsyncTask<String, String, String> {
		String path;
		boolean offlineFlag = false;
		int mode;
		
		public DownloadImage(String Path, int mode) {
			this.path = Path;
			this.mode = mode;
		}
		
		@Override
		protected void onPreExecute() {
			PD = ProgressDialog.show(getActivity(), null,
					"Downloading Image...", true);
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... arg0) {
			// The name is the current date and time to the second plus .jpg, so two downloads
			// within the same second get the same name and the later one overwrites the earlier.
			String imgDate = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			String Path = path;
			String strImageName = imgDate + ".jpg";
			int mod = mode;

			try {
				String folder = Environment.getExternalStorageDirectory()
						+ File.separator + "Imagee";

				// create the directory if it does not exist
				File directory = new File(folder);
				directory.mkdir();

				URL url = new URL(Path);
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();

				FileOutputStream f = new FileOutputStream(new File(directory,
						strImageName));
				File file1 = new File(directory, strImageName);

				InputStream in = c.getInputStream();

				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = in.read(buffer)) > 0) {
					f.write(buffer, 0, len1);
				}
				f.close();
				in.close();
				c.disconnect();

				LocalPath localPath = new LocalPath();
				localPath.setCid(c_id);
				localPath.setCategory("image");
				localPath.setPath(file1.getAbsolutePath());

				SaveLocalPathDb saveLocalPathDb = new SaveLocalPathDb(
						getActivity());

				// mod 0 adds a new row for c_id; mode 1, passed when a row exists but its file is
				// missing, updates that row instead.
				if (mod == 0) {
					saveLocalPathDb.addLocalPath(localPath);
				} else {
					saveLocalPathDb.updateLocalPath(file1.getAbsolutePath(),
							c_id);
				}
				
				ImagePath.setPath(file1.getAbsolutePath());
				Log.e("PATHHHHHHHHH", "PAAAATHH===="+file1.getAbsolutePath());
				
				UtilityMethods.replaceFragment(new Image_view(),
		                getActivity(), R.id.home_frame, true, false,
		                FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

				PD.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				offlineFlag = true;
			}
			return null;
		}

		/**
		 * Dismisses again because on the exception path doInBackground never reached its own
		 * dismiss. The duration 1 equals Toast.LENGTH_LONG.
		 */
		protected void onPostExecute(String result) {
			PD.dismiss();
			if (offlineFlag) {
				Toast.makeText(getActivity(), R.string.internet_error, 1)
						.show();
			}
		}

	}
	
	/**
	 * Same download and path bookkeeping as DownloadImage, but the saved file goes to a send
	 * intent aimed at one fixed app package, with the report description as the text.
	 */
	class DownloadImagee extends AsyncTask<String, String, String> {
		String path;
		boolean offlineFlag = false;
		int mode;
		
		public DownloadImagee(String Path, int mode) {
			this.path = Path;
			this.mode = mode;
		}
		
		@Override
		protected void onPreExecute() {
			PD = ProgressDialog.show(getActivity(), null,
					"Downloading Image...", true);
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... arg0) {
			String imgDate = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			String Path = path;
			String strImageName = imgDate + ".jpg";
			int mod = mode;

			try {
				String folder = Environment.getExternalStorageDirectory()
						+ File.separator + "Imagee";

				// create the directory if it does not exist
				File directory = new File(folder);
				directory.mkdir();

				URL url = new URL(Path);
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();

				FileOutputStream f = new FileOutputStream(new File(directory,
						strImageName));
				File file1 = new File(directory, strImageName);

				InputStream in = c.getInputStream();

				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = in.read(buffer)) > 0) {
					f.write(buffer, 0, len1);
				}
				f.close();
				in.close();
				c.disconnect();

				LocalPath localPath = new LocalPath();
				localPath.setCid(c_id);
				localPath.setCategory("image");
				localPath.setPath(file1.getAbsolutePath());

				SaveLocalPathDb saveLocalPathDb = new SaveLocalPathDb(
						getActivity());

				if (mod == 0) {
					saveLocalPathDb.addLocalPath(localPath);
				} else {
					saveLocalPathDb.updateLocalPath(file1.getAbsolutePath(),
							c_id);
				}
				
				ImagePath.setPath(file1.getAbsolutePath());
				Log.e("PATHHHHHHHHH", "PAAAATHH===="+file1.getAbsolutePath());
				
				Uri imageUri = Uri.parse(file1.getAbsolutePath());
				Intent whatsappIntent = new Intent(Intent.ACTION_SEND);            
			    whatsappIntent.setType("text/plain");
			    whatsappIntent.setPackage("com.whatsapp");
			    whatsappIntent.putExtra(Intent.EXTRA_TEXT, ""+desc);
			    whatsappIntent.setType("image/*");
			    whatsappIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			    // If the target package is not installed, startActivity throws
			    // ActivityNotFoundException, which is only logged here.
			    try {
			        getActivity().startActivity(whatsappIntent);
			    } catch (ActivityNotFoundException ex) {
			    	
			    	 Log.e("CLICL----", "Whatsapp have not been installed.");
			    }

				PD.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				offlineFlag = true;
			}
			return null;
		}

		protected void onPostExecute(String result) {
			PD.dismiss();
			if (offlineFlag) {
				Toast.makeText(getActivity(), R.string.internet_error, 1)
						.show();
			}
		}

	}

	class DownloadVideo extends AsyncTask<String, String, String> {
		String path;
		boolean offlineFlag = false;
		int mode;

		public DownloadVideo(String Path, int mode) {
			this.path = Path;
			this.mode = mode;
		}

		@Override
		protected void onPreExecute() {
			PD = ProgressDialog.show(getActivity(), null,
					"Downloading Video...", true);
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... arg0) {
			String imgDate = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			String Path = path;
			String strImageName = imgDate + ".mp4";
			int mod = mode;

			try {
				String folder = Environment.getExternalStorageDirectory()
						+ File.separator + "Videoo";

				// create the directory if it does not exist
				File directory = new File(folder);
				directory.mkdir();

				URL url = new URL(Path);
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();

				FileOutputStream f = new FileOutputStream(new File(directory,
						strImageName));
				File file1 = new File(directory, strImageName);

				InputStream in = c.getInputStream();

				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = in.read(buffer)) > 0) {
					f.write(buffer, 0, len1);
				}
				f.close();
				in.close();
				c.disconnect();

				LocalPath localPath = new LocalPath();
				localPath.setCid(c_id);
				localPath.setCategory("video");
				localPath.setPath(file1.getAbsolutePath());

				SaveLocalPathDb saveLocalPathDb = new SaveLocalPathDb(
						getActivity());

				if (mod == 0) {
					saveLocalPathDb.addLocalPath(localPath);
				} else {
					saveLocalPathDb.updateLocalPath(file1.getAbsolutePath(),
							c_id);
				}

				Intent mediaIntent = new Intent(Intent.ACTION_VIEW);

				Uri myUri = Uri.parse("file:///" + file1.getAbsolutePath());

				mediaIntent.setDataAndType(myUri, "video/*");
				startActivity(Intent.createChooser(mediaIntent,
						"Complete action using"));

				PD.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				offlineFlag = true;
			}
			return null;
		}

		protected void onPostExecute(String result) {
			PD.dismiss();
			if (offlineFlag) {
				Toast.makeText(getActivity(), R.string.internet_error, 1)
						.show();
			}
		}

	}

	/**
	 * Works like DownloadVideo but shares the saved file through the fixed-package send intent; a
	 * missing target app produces a toast as well as a log line.
	 */
	class DownloadVideoo extends AsyncTask<String, String, String> {
		String path;
		boolean offlineFlag = false;
		int mode;

		public DownloadVideoo(String Path, int mode) {
			this.path = Path;
			this.mode = mode;
		}

		@Override
		protected void onPreExecute() {
			PD = ProgressDialog.show(getActivity(), null,
					"Downloading Video...", true);
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... arg0) {
			String imgDate = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			String Path = path;
			String strImageName = imgDate + ".mp4";
			int mod = mode;

			try {
				String folder = Environment.getExternalStorageDirectory()
						+ File.separator + "Videoo";

				// create the directory if it does not exist
				File directory = new File(folder);
				directory.mkdir();

				URL url = new URL(Path);
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();

				FileOutputStream f = new FileOutputStream(new File(directory,
						strImageName));
				File file1 = new File(directory, strImageName);

				InputStream in = c.getInputStream();

				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = in.read(buffer)) > 0) {
					f.write(buffer, 0, len1);
				}
				f.close();
				in.close();
				c.disconnect();

				LocalPath localPath = new LocalPath();
				localPath.setCid(c_id);
				localPath.setCategory("video");
				localPath.setPath(file1.getAbsolutePath());

				SaveLocalPathDb saveLocalPathDb = new SaveLocalPathDb(
						getActivity());

				if (mod == 0) {
					saveLocalPathDb.addLocalPath(localPath);
				} else {
					saveLocalPathDb.updateLocalPath(file1.getAbsolutePath(),
							c_id);
				}
				
				Intent whatsappIntent = new Intent(Intent.ACTION_SEND);            
			    whatsappIntent.setType("text/plain");
			    whatsappIntent.setPackage("com.whatsapp");
			    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "The text you wanted to share");
			    whatsappIntent.setType("video/*");
			    whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+ file1.getAbsolutePath()));
			    try {
			        getActivity().startActivity(whatsappIntent);
			    } catch (ActivityNotFoundException ex) {
			    	Toast.makeText(getActivity(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
			    	 Log.e("CLICL----", "Whatsapp have not been installed.");
			    }

				PD.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				offlineFlag = true;
			}
			return null;
		}

		protected void onPostExecute(String result) {
			PD.dismiss();
			if (offlineFlag) {
				Toast.makeText(getActivity(), R.string.internet_error, 1)
						.show();
			}
		}

	}

	class DownloadAudio extends AsyncTask<String, String, String> {
		String path;
		boolean offlineFlag = false;
		int mode;

		public DownloadAudio(String Path, int mode) {
			this.path = Path;
			this.mode = mode;
		}

		@Override
		protected void onPreExecute() {
			PD = ProgressDialog.show(getActivity(), null,
					"Downloading Audio...", true);
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... arg0) {
			String imgDate = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			String Path = path;
			String strImageName = imgDate + ".mp3";
			int mod = mode;

			try {
				String folder = Environment.getExternalStorageDirectory()
						+ File.separator + "Audioo";

				// create the directory if it does not exist
				File directory = new File(folder);
				directory.mkdir();

				// The URL is trimmed first, and redirects are not followed, so the link has to
				// lead straight to the file.
				URL url = new URL(Path.trim());
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setInstanceFollowRedirects(false);
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();

				FileOutputStream f = new FileOutputStream(new File(directory,
						strImageName));
				File file1 = new File(directory, strImageName);

				InputStream in = c.getInputStream();

				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = in.read(buffer)) > 0) {
					f.write(buffer, 0, len1);
				}
				f.close();
				in.close();
				c.disconnect();

				LocalPath localPath = new LocalPath();
				localPath.setCid(c_id);
				localPath.setCategory("audio");
				localPath.setPath(file1.getAbsolutePath());

				SaveLocalPathDb saveLocalPathDb = new SaveLocalPathDb(
						getActivity());

				if (mod == 0) {
					saveLocalPathDb.addLocalPath(localPath);
				} else {
					saveLocalPathDb.updateLocalPath(file1.getAbsolutePath(),
							c_id);
				}

				Intent mediaIntent = new Intent(Intent.ACTION_VIEW);

				Uri myUri = Uri.parse("file:///" + file1.getAbsolutePath());

				mediaIntent.setDataAndType(myUri, "audio/*");
				startActivity(Intent.createChooser(mediaIntent,
						"Complete action using"));

				PD.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
				offlineFlag = true;
			}
			return null;
		}

		protected void onPostExecute(String result) {
			PD.dismiss();
			if (offlineFlag) {
				Toast.makeText(getActivity(), R.string.internet_error, 1)
						.show();
			}
		}

	}
	
	/**
	 * Only SELECT_IMAGE has any handling: with RESULT_OK and non-null data, the picked image is
	 * decoded through MediaStore and the bitmap is not kept. SELECT_AUDIO and SELECT_VIDEO do
	 * nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SELECT_IMAGE) {
			if (resultCode == getActivity().RESULT_OK) {

				if (data != null) {
					try {
						MediaStore.Images.Media.getBitmap(
								getActivity().getContentResolver(),
								data.getData());

					} catch (IOException e) {
						e.printStackTrace();
					}

				} else {
					if (resultCode == getActivity().RESULT_CANCELED) {
						Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		} else if (requestCode == SELECT_AUDIO) {

		} else if (requestCode == SELECT_VIDEO) {

		}
	}

	/**
	 * Sends a GET for share_report_flag with the current user and c_id; the response is only
	 * logged. Passing the same request into Log.e sends it to the server a second time on each
	 * run.
	 */
	public class Async_IncidentReportViewed extends
			AsyncTask<String, String, String> {
		String responseOffer = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... f_url) {
			try {

				responseOffer = HTTPUtils
						.doHTTPGetRequest(UrlForRequest.url
								+ "Task=share_report_flag&user_id="
								+ AppSettings.getSp_UserID(getActivity())
								+ "&report_id=" + c_id);
				Log.e("URL=====",""+HTTPUtils
						.doHTTPGetRequest(UrlForRequest.url
								+ "Task=share_report_flag&user_id="
								+ AppSettings.getSp_UserID(getActivity())
								+ "&report_id=" + c_id));
				
				Log.e("REEEEEEEEEEEE========", "RRRRRR========" + responseOffer
						+ "===" + c_id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(String string) {
			super.onPostExecute(string);

		}
	}

	/**
	 * Posts a sharewithsocial form with share_with set to HE for the report id stored in
	 * AppSettings, keeping the custom progress dialog open while the request runs.
	 */
	public class Async_ShareWithSocial extends
			AsyncTask<Integer, Integer, Integer> {
		String strReportResp = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DialogProgressCustom.getInstance().startProgressDialog(
					getActivity(), true);
		}

		@Override
		protected Integer doInBackground(Integer... integers) {
			try {
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("Task",
						"sharewithsocial"));
				nameValuePairs.add(new BasicNameValuePair("user_id",
						AppSettings.getSp_UserID(getActivity())));
				nameValuePairs.add(new BasicNameValuePair("complaint_id",
						AppSettings.getReportId(getActivity())));
				nameValuePairs.add(new BasicNameValuePair("share_with", "HE"));

				strReportResp = HTTPUtils.doHTTPPostRequest(UrlForRequest.url,
						nameValuePairs);
				Log.e("NAMEPAIR", "NAMEPAIR=====" + nameValuePairs);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer integer) {
			super.onPostExecute(integer);
			DialogProgressCustom.getInstance().stopProgressDialog();
			try {
				// The reply is handled by its error field. 0 shows the message, and OK returns to
				// IncidentReports. 1 shows the message with an OK that only closes the dialog. Any
				// other value reads response.message and passes it to errorSuccessAlert. If the
				// request failed, strReportResp stays empty, JSON parsing throws, and nothing is
				// shown.
				JSONObject jsonObject = new JSONObject(strReportResp);

				if (jsonObject.getString("error")
						.equalsIgnoreCase("0")) {
					String message = jsonObject.getString("message");

					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setMessage(message);
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {

									UtilityMethods
											.replaceFragment(
													new IncidentReports(),
													getActivity(),
													R.id.home_frame,
													true,
													false,
													FragmentTag.CRIME_PHONE_FOR_CALL
															.name(),
													null);
								}
							});
					builder.create().show();
				} else if (jsonObject.getString("error").equalsIgnoreCase("1")) {
					String message = jsonObject.getString("message");

					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setMessage(message);
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {

								}
							});
					builder.create().show();
				} else {

					JSONObject json = jsonObject.getJSONObject("response");
					String errorText = json.getString("message");
					ConstantsZuma.errorSuccessAlert(getActivity(),
							"" + errorText);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


	 /**
	  * Downloads an ad image to a fixed file name and stores its path in AdImageStoreDb.
	  * Afterwards it shows the cached copy in the inline ad view: flag 0 uses the first image, and
	  * any other value uses the second.
	  */
	 private class DownloadImageTask  extends AsyncTask<String, String, String> {
		 String url,fileName; 
		 int flag;
		 public DownloadImageTask(String url,String fileName,int flag) {
			        this.url = url;
			        this.fileName = fileName;
			        this.flag = flag;
			    }
			 
			    @Override
			    protected void onPreExecute() {
			        super.onPreExecute();
			       
			    }
			 
			    
				@Override
				protected String doInBackground(
						String... params) {
					DownloadImageFilee(url, fileName,flag);
				
					return null;
					}
			 
						@Override
				 protected void onPostExecute(String result) {
			    	AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());
			    	// getActivity is null once the fragment is detached; in that case the view is
			    	// left untouched.
			    	if(flag == 0 && getActivity()!=null)
			    	{
			    		
			    		 ImageAdVieww.setImageURI(Uri.parse(adImageStoreDb.getFirstImage()));
			    	}
			    	else if(getActivity()!=null)
			    	{
			    		ImageAdVieww.setImageURI(Uri.parse(adImageStoreDb.getSecondImage()));
			    	}

					
				}
		 }
		/**
		 * Requests ads for screen 8. When a graphics ad is available, it fills the inline ad view;
		 * flag true picks the first-screen image and false picks the regular image.
		 */
		public class Async_LoadAddd extends AsyncTask<String, String, String> {
			String responseOffer = "";
			boolean flag = false;

			Async_LoadAddd(boolean flag)
			{
				this.flag = flag;
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(String... f_url) {
				try {

					responseOffer = HTTPUtils
							.doHTTPGetRequest(UrlForRequest.url
									+ "Task=CheckAdsMyWay&screen_id=8&user_id="
									+ AppSettings.getSp_UserID(getActivity()));

					
					Log.e("UserId====", ""+AppSettings.getSp_UserID(getActivity()));
					
					Log.e("Addvertise====", ""+responseOffer);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;

			}

			@Override
			protected void onPostExecute(String string) {
				super.onPostExecute(string);
				if (getActivity()!=null) {
					parsecell(responseOffer);	
				}
			}

			private void parsecell(String json) {
				try {
					JSONObject jsonObj = new JSONObject(json);

					// The message is compared as exact text, spelling included, and response is
					// itself a JSON string that is parsed a second time.
					if (((jsonObj.getString("message")).equals("Graphics Ad's availble"))) {
						Log.e("I am Into the Add====", "Back to goal==");
						JSONObject jsonObject = new JSONObject(jsonObj.getString("response"));

						campaignID = jsonObject.getString("campaignID");
						advertise_id = jsonObject.getString("advertise_id");
						AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());
						
						if(flag)
						{
							forAdClick = true;
							String url=jsonObject.getString("firstScreenImageUrl");
							Log.e("111URL==", "==="+url);
							// Even when a first image is already cached, it is loaded from the URL
							// through ImageLoader rather than from the stored file.
							if(adImageStoreDb.checkFirstImageExist() && getActivity()!=null)
							{
								
								imgLoader.DisplayImage(
										url, ImageAdVieww);
							}
							else if(getActivity()!=null)
							{
								//this method is for storing and downloading image
								new DownloadImageTask(url,"FirstAd",0).execute();
								
							}
						}
						else
						{
							forAdClick = false;
							String url=jsonObject.getString("imageUrl");
							if(adImageStoreDb.checkSecondImageExist() && getActivity()!=null)
							{
								ImageAdVieww.setImageURI(Uri.parse(adImageStoreDb.getSecondImage()));
							}
							else if(getActivity()!=null)
							{
								//this method is for storing and downloading image
								new DownloadImageTask(url,"SecondAd",1).execute();
								
							}
							
						}

					} else if (((jsonObj.getString("message")).equals("AdMedia"))) {

					} else {
						Log.e("I am hre====", "Back to goal==");

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// This runs whether or not parsing succeeded. If the other loader already left
				// loadcrime, the shared dialog is stopped here; otherwise loadad is recorded.
				if (forAdStop.equalsIgnoreCase("loadcrime")) {
					DialogProgressCustom.getInstance().stopProgressDialog();
				} else {
					forAdStop = "loadad";
				}

			}
		}
		
		
		/**
		 * Request for screen 9 with ad_style 2. With flag true and a cached first image, it shows
		 * a full-screen popup interstitial instead of filling the inline view.
		 */
		public class Async_LoadAd extends AsyncTask<String, String, String> {
			String responseOffer = "";
			boolean flag = false;

			Async_LoadAd(boolean flag)
			{
				this.flag = flag;
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(String... f_url) {
				try {

					responseOffer = HTTPUtils
							.doHTTPGetRequest(UrlForRequest.url
									+ "Task=CheckAdsMyWay&screen_id=9&user_id="
									+ AppSettings.getSp_UserID(getActivity())+"&ad_style=2");
					
					Log.e("ADSADS===", ""+responseOffer);
					
					Log.e("URL==========", ""+UrlForRequest.url
									+ "Task=CheckAdsMyWay&screen_id=9&user_id="
									+ AppSettings.getSp_UserID(getActivity())+"&ad_style=2");

				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;

			}

			@Override
			protected void onPostExecute(String string) {
				super.onPostExecute(string);
				if (getActivity()!=null) {
					parsecell(responseOffer);	
				}
			}

			private void parsecell(String json) {
				try {
					JSONObject jsonObj = new JSONObject(json);

					if (((jsonObj.getString("message")).equals("Graphics Ad's availble"))) {
						JSONObject jsonObject = new JSONObject(jsonObj.getString("response"));

						campaignID = jsonObject.getString("campaignID");
						advertise_id = jsonObject.getString("advertise_id");
						AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());
						
						if(flag)
						{
							forAdClick = true;
							String url=jsonObject.getString("firstScreenImageUrl");
							Log.e("addddddddddddd", "");
							widhthhh =jsonObject.getString("ad_width");
							heighttt =jsonObject.getString("ad_height");
							Log.e("heighttt===", ""+heighttt);
							if(adImageStoreDb.checkFirstImageExist() && getActivity()!=null)
							{
								
								final LayoutInflater popup = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						    	View popupView = popup.inflate(R.layout.interstrial_add_popup, null);
								
					            // A focusable popup that fills the screen; only the close icon's
					            // handler dismisses it.
					            final PopupWindow popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
					            popupWindow.showAtLocation(popupView, Gravity.FILL, 0,0);
					             interstialad = (ImageView)popupView.findViewById(R.id.interstialad);
					             closepopup= (ImageView)popupView.findViewById(R.id.closepopup);
					            
					            closepopup.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										popupWindow.dismiss();
									}
								});
								
								imgLoader.DisplayImage(
										url, interstialad);
								
							
								
								// ad_width and ad_height become pixel layout params: for example,
								// 300 and 250 give a 300 by 250 box, and FIT_XY stretches the
								// image to fill it. A non-numeric value throws
								// NumberFormatException, which is not a JSONException and so is
								// not caught below.
								int whi=Integer.parseInt(widhthhh);
								int hei=Integer.parseInt(heighttt);
								
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(whi, hei);
								
								interstialad.setLayoutParams(params);
								interstialad.setScaleType(ImageView.ScaleType.FIT_XY);
							}
							else if(getActivity()!=null)
							{
								//this method is for storing and downloading image
								new DownloadImageTask(url,"FirstAd",0).execute();
								
							}
						}
						else
						{
							forAdClick = false;
							String url=jsonObject.getString("imageUrl");
							if(adImageStoreDb.checkSecondImageExist() && getActivity()!=null)
							{
								ImageAdVieww.setImageURI(Uri.parse(adImageStoreDb.getSecondImage()));
							}
							else if(getActivity()!=null)
							{
								//this method is for storing and downloading image
								new DownloadImageTask(url,"SecondAd",1).execute();
								
							}
							
						}

					} else if (((jsonObj.getString("message")).equals("AdMedia"))) {

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				

			}
		}
		
		/**
		 * Reports an ad click with the campaign and ad ids from the last parsed ad; the reply is
		 * only stored in responseOffer.
		 */
		public class Async_adClick extends AsyncTask<String, String, String> {
			String responseOffer = "";


			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(String... f_url) {
				try {

					responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=addClick&userID="+AppSettings.getSp_UserID(getActivity()) +
							"&campaignID="+campaignID+
							"&adID="+advertise_id);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;

			}

			@Override
			protected void onPostExecute(String string) {
				super.onPostExecute(string);
			}
		}
		
		/**
		 * Called by DownloadImageTask. It saves the ad image as Imagee/fileName; with the fixed
		 * names FirstAd and SecondAd, each new download overwrites the previous file. The path is
		 * then added to AdImageStoreDb as the first image (mode 0) or the second. Failures are
		 * only printed and leave the store unchanged.
		 */
		public void DownloadImageFilee(String fileUrl, String fileName, int mode) {
			try {
				String folder = Environment.getExternalStorageDirectory() + File.separator + "Imagee";
				
				//create the directory if it does not exist
				File directory = new File(folder);
				directory.mkdir();
				
				URL url = new URL(fileUrl);
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();
				
			    FileOutputStream f = new FileOutputStream(new File(directory, fileName));
			    
			    File file1 = new File(directory, fileName);

			    InputStream in = c.getInputStream();
			    
			    byte[] buffer = new byte[1024];
			    int len1 = 0;
			    while ((len1 = in.read(buffer)) > 0) {
			        f.write(buffer, 0, len1);
			    }
			    f.close();
			    in.close();
			    c.disconnect();
			    
			    AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());
				
				if(mode == 0)
				{
					adImageStoreDb.addFirstImage(file1.getAbsolutePath());
				}
				else
				{
					adImageStoreDb.addSecondImage(file1.getAbsolutePath());
				}
			    
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}

	
}
