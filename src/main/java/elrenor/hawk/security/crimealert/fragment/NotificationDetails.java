/*
 * Shows the details of one received notification, built from string arguments in the fragment's
 * Bundle. It marks the item read in local storage and on the server, and cancels its status-bar
 * entry. The layout is inflated after the saved app language is applied to the resources, so
 * strings and button images match that language. Tapping the view text opens the attached media
 * from a stored local copy when one exists; otherwise an AsyncTask downloads it, records its path
 * keyed by notiid, and opens it. The nested tasks read fragment fields such as notiid,
 * notif_user_id, screen_id, campaignID, advertise_id and PD directly, so those must be set before
 * a task runs.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import elrenor.hawk.security.crimealert.constant.SessionManager;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.LocalNotificationPath;
import elrenor.hawk.security.crimealert.model.LocalPath;
import elrenor.hawk.security.alert.ImageLoader;
import elrenor.hawk.security.sqlitedatabase.AdImageStoreDb;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.SaveLocalPathDb;
import elrenor.hawk.security.sqlitedatabase.SaveLocalPathNotiDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.BroadcastOpenBack;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.NotificationCount;
import elrenor.hawk.security.utility.UtilityMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "InflateParams" })
public class NotificationDetails extends BaseFragmentAbstract {

	// Package-private so the nested download tasks can use it as the key for the saved local path;
	// it also produces the status-bar notification id.
	String notiid;
	// notitype picks which detail fields are shown, and notif_user_id is sent by
	// Async_NotificationViewed. The bundle's viewed value is replaced by the stored read status
	// before anything uses it.
	private String notitype, notif_user_id, viewed;
	private TextView txtskinn, txtheirr, txtheightt, texthair, textskin, textage, notidate,

	txtview, txttypenoti, messagedesc, txtagee, txtweight, txtuploadd,
			txtweightt, txtheight;
	TextView txtIncedentReportDetails;
	ProgressDialog PD;
	ImageLoader imgLoader;
	AdView mAdview;
	SharedPreferences sharedpreferences;
	private ImageView imgnotification, txt_bottomback;
	private ImageView img_eagleeye, img_eagleeye_report, img_findme, img_friend;
	// Written by the worker thread started in initialization when an image URL is present, off the
	// UI thread, so it stays null until that decode finishes and stays null if it fails.
	Bitmap bitmap = null;

	// The unread-count badge. Being static, it points at the button of the most recently created
	// instance of this fragment.
	public static Button notificationcountbutton;

	@SuppressLint("CommitPrefEdits")
	@Override
	public View initialization(LayoutInflater inflater) {

		// This first inflation uses the current configuration. Each language branch below inflates
		// again after changing the locale, and the view returned is the last one inflated.
		View view1 = inflater.inflate(R.layout.notificationdetails, null);

		imgLoader = new ImageLoader(getActivity());

		txtIncedentReportDetails = (TextView) view1
				.findViewById(R.id.txtIncedentReportDetails);

		// Each branch sets the default Locale, pushes it into the base context's resources, and
		// then re-inflates so that layout strings resolve in that language. The setText inside
		// each branch acts on the widget looked up from the earlier inflation.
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

			view1 = inflater.inflate(R.layout.notificationdetails, null);

			txtIncedentReportDetails
					.setText(R.string.notification_report_details);

		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Hausa")) {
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

			view1 = inflater.inflate(R.layout.notificationdetails, null);

			txtIncedentReportDetails
					.setText(R.string.notification_report_details);

		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Yoruba")) {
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

			view1 = inflater.inflate(R.layout.notificationdetails, null);

			txtIncedentReportDetails
					.setText(R.string.notification_report_details);

		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Pidgin English")) {
			// "Pidgin English" is served from the resources for locale "fr".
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

			view1 = inflater.inflate(R.layout.notificationdetails, null);

			txtIncedentReportDetails
					.setText(R.string.notification_report_details);

		} else {
			// Any other stored language name, including one not listed above, falls back to "en".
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

			view1 = inflater.inflate(R.layout.notificationdetails, null);

			txtIncedentReportDetails
					.setText(R.string.notification_report_details);
		}

		// Looked up again because view1 has been replaced by the branch's re-inflation, and only
		// this instance is on the returned view.
		txtIncedentReportDetails = (TextView) view1
				.findViewById(R.id.txtIncedentReportDetails);
		txtIncedentReportDetails.setText(R.string.notification_report_details);

		txtagee = (TextView) view1.findViewById(R.id.txtagee);

		txtuploadd = (TextView) view1.findViewById(R.id.txtuploadd);
		// Container of the media area. It is hidden when no image URL was passed and shown when a
		// non-empty one was.
		layout = (LinearLayout) view1.findViewById(R.id.linear_image);

		txtview = (TextView) view1.findViewById(R.id.txtview);
		txtweightt = (TextView) view1.findViewById(R.id.txtweightt);
		txtheightt = (TextView) view1.findViewById(R.id.txtheightt);
		txtheirr = (TextView) view1.findViewById(R.id.txtheirr);
		txtskinn = (TextView) view1.findViewById(R.id.txtskinn);

		txttypenoti = (TextView) view1.findViewById(R.id.txttypenoti);
		notidate = (TextView) view1.findViewById(R.id.notidate);
		textage = (TextView) view1.findViewById(R.id.textage);
		txtweight = (TextView) view1.findViewById(R.id.txtweight);
		txtheight = (TextView) view1.findViewById(R.id.txtheight);
		texthair = (TextView) view1.findViewById(R.id.texthair);
		textskin = (TextView) view1.findViewById(R.id.textskin);

		messagedesc = (TextView) view1.findViewById(R.id.messagedesc);
		image_set = (ImageView) view1.findViewById(R.id.image_set);

		img_friend = (ImageView) view1.findViewById(R.id.img_friend);

		imgnotification = (ImageView) view1.findViewById(R.id.imgnotification);

		txt_bottomback = (ImageView) view1.findViewById(R.id.txt_bottomback);

		img_eagleeye = (ImageView) view1.findViewById(R.id.img_eagleeye);
		img_eagleeye_report = (ImageView) view1
				.findViewById(R.id.img_eagleeye_report);
		img_findme = (ImageView) view1.findViewById(R.id.img_findme);

		notificationcountbutton = (Button) view1
				.findViewById(R.id.notificationcountbutton);

		// Ad image target; Async_LoadAd's parser and DownloadImageTask put images into it.
		ImageAdVieww = (ImageView) view1
				.findViewById(R.id.ImageAdNotificationDetails);

		// Every value is read as a String. A missing bundle, or a null notiid or notitype, throws
		// further down, at the replace and trim calls.
		Bundle bundle = this.getArguments();

		notiid = bundle.getString("notiid");
		notitype = bundle.getString("notitype");
		String age = bundle.getString("age");
		String height = bundle.getString("height");
		String weight = bundle.getString("weight");
		String hair = bundle.getString("hair");
		String skin = bundle.getString("skin");
		String message = bundle.getString("message");
		String image = bundle.getString("image");
		String date = bundle.getString("date");
		notif_user_id = bundle.getString("notif_user_id");
		viewed = bundle.getString("viewed");

		Log.e("ViewData====", "type " + notitype + "uploadimage  " + image);
		AppSettings.setFlagFlag(getActivity(), "0");

		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
			img_friend.setImageResource(R.drawable.btn_friend_igbo);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
			img_findme.setImageResource(R.drawable.btn_findme_igbo);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Hausa")) {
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

		mAdview = (com.google.android.gms.ads.AdView) view1
				.findViewById(R.id.admob_notificdestal);

		Log.e("Image ", "Image : " + image);

		// The system notification for this item was posted with "1" + notiid as its id
		int code = Integer.parseInt("1" + notiid.replace("null", ""));
		// Cancelling with that id removes the status-bar entry. For notiid "45" the id is 145, and
		// a notiid of "null" yields 1. A notiid with non-digits, or digits that with the leading 1
		// exceed int range, makes parseInt throw before this point.
		NotificationManager manager = (NotificationManager) getActivity()
				.getSystemService(Service.NOTIFICATION_SERVICE);
		manager.cancel(code);

		NotificationReadUnreadDb db23 = new NotificationReadUnreadDb(
				getActivity());

		// The status is read before changeStatus updates the row for notiid, so viewed holds the
		// value from before this opening.
		viewed = db23.getStatus(notiid);
		db23.changeStatus(notiid);

		FindMeNotificationReadUnreadDb db1 = new FindMeNotificationReadUnreadDb(
				getActivity());
		NotificationReadUnreadDb notification_db = new NotificationReadUnreadDb(
				getActivity());
		IncidentReportsReadUnreadDb incidentReportsReadUnreadDb = new IncidentReportsReadUnreadDb(
				getActivity());

		// Sums the unread counts of the three read/unread stores after this item's status change.
		// For example 2 + 0 + 3 gives a badge of "5". Zero or less uses INVISIBLE, which keeps the
		// badge's layout space.
		int total = db1.getTotalUnreadNotification()
				+ notification_db.getTotalUnreadNotification()
				+ incidentReportsReadUnreadDb.getTotalUnreadNotification();

		if (total <= 0) {

			notificationcountbutton.setVisibility(View.INVISIBLE);

		} else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText("" + total);
		}

		// The Runnable runs two seconds later on the thread that built the view. It toggles the
		// stored ad type: empty means store "video" and show an interstitial, anything else means
		// store "" and show a video ad. Any exception inside is caught and dropped, so a failure
		// here never reaches the thread's crash handling.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				try {
					if (SessionManager.getAdType(getActivity()).equals("")) {
						SessionManager.setAdType(getActivity(), "video");
						new InterstitialsAds(getActivity(),
								"Social Icon ANDROID", "Interstials Ads",
								"YOUR_PUBLISHER_ID", 400, 300, true);

					} else {
						SessionManager.setAdType(getActivity(), "");
						new VideoAdsConstruc(getActivity(),
								"Social Icon ANDROID", "Video Ads",
								"YOUR_PUBLISHER_ID", 480, 300, true);

					}
				} catch (Exception nm) {

				}
			}
		}, 2000);

		// Repeats lookups made above on the same view, so these fields keep the same widgets.
		txtuploadd = (TextView) view1.findViewById(R.id.txtuploadd);
		txtview = (TextView) view1.findViewById(R.id.txtview);
		txtweightt = (TextView) view1.findViewById(R.id.txtweightt);
		txtheightt = (TextView) view1.findViewById(R.id.txtheightt);
		txtheirr = (TextView) view1.findViewById(R.id.txtheirr);
		txtskinn = (TextView) view1.findViewById(R.id.txtskinn);

		// Compared after trimming and case-sensitively. Any type other than "Most Wanted" or
		// "General Message" hides every description field and the media link. Both named types
		// show image_set, txtuploadd and txtview and hide the physical-description fields.
		if (!notitype.trim().equals("Most Wanted")
				&& !notitype.trim().equals("General Message")) {

			txtagee.setVisibility(View.GONE);
			textage.setVisibility(View.GONE);
			txtweight.setVisibility(View.GONE);
			txtheight.setVisibility(View.GONE);
			texthair.setVisibility(View.GONE);
			textskin.setVisibility(View.GONE);
			image_set.setVisibility(View.GONE);
			txtuploadd.setVisibility(View.GONE);
			txtview.setVisibility(View.GONE);
			txtweightt.setVisibility(View.GONE);
			txtheightt.setVisibility(View.GONE);
			txtheirr.setVisibility(View.GONE);
			txtskinn.setVisibility(View.GONE);

			// screen_id goes into the Async_LoadAd query: "20" for other types, "21" for the two
			// named types.
			screen_id = "20";

		} else {

			// Both named types get the same visibility set; the branches differ only in the type
			// string they match.
			if (notitype.trim().equals("Most Wanted")) {
				image_set.setVisibility(View.VISIBLE);
				txtuploadd.setVisibility(View.VISIBLE);

				txtagee.setVisibility(View.GONE);
				textage.setVisibility(View.GONE);
				txtweight.setVisibility(View.GONE);
				txtheight.setVisibility(View.GONE);
				texthair.setVisibility(View.GONE);
				textskin.setVisibility(View.GONE);
				txtview.setVisibility(View.VISIBLE);
				txtweightt.setVisibility(View.GONE);
				txtheightt.setVisibility(View.GONE);
				txtheirr.setVisibility(View.GONE);
				txtskinn.setVisibility(View.GONE);
			}

			else if (notitype.trim().equals("General Message")) {
				image_set.setVisibility(View.VISIBLE);
				txtuploadd.setVisibility(View.VISIBLE);

				txtagee.setVisibility(View.GONE);
				textage.setVisibility(View.GONE);
				txtweight.setVisibility(View.GONE);
				txtheight.setVisibility(View.GONE);
				texthair.setVisibility(View.GONE);
				textskin.setVisibility(View.GONE);
				txtview.setVisibility(View.VISIBLE);
				txtweightt.setVisibility(View.GONE);
				txtheightt.setVisibility(View.GONE);
				txtheirr.setVisibility(View.GONE);
				txtskinn.setVisibility(View.GONE);
			}

			screen_id = "21";

		}

		// Seeds the navigation path when nothing was recorded before, so the back handlers below
		// have entries for changePath to step through.
		if (TrackAppPath.isEmpty()) {
			TrackAppPath.addPath("0");
			TrackAppPath.addPath("A");
			TrackAppPath.addPath("A3");
		}

		FindMeNotificationReadUnreadDb db11 = new FindMeNotificationReadUnreadDb(
				getActivity());
		NotificationReadUnreadDb notification_db1 = new NotificationReadUnreadDb(
				getActivity());
		IncidentReportsReadUnreadDb incidentReportsReadUnreadDb1 = new IncidentReportsReadUnreadDb(
				getActivity());

		// Same three-store unread sum as above, computed again with new store instances; the badge
		// is set again from it.
		int total1 = db11.getTotalUnreadNotification()
				+ notification_db1.getTotalUnreadNotification()
				+ incidentReportsReadUnreadDb1.getTotalUnreadNotification();

		if (total1 <= 0) {

			notificationcountbutton.setVisibility(View.INVISIBLE);

		} else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText("" + total1);
		}

		// A null value, or the exact text "null", skips the download and hides the media area. An
		// empty string passes this test: the worker thread's URL open fails and is only logged,
		// and the later visibility check leaves the area at its layout default.
		if (image != null && !image.equals("null") && image != "null") {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try (InputStream in = new java.net.URL(image).openStream()) {
						bitmap = BitmapFactory.decodeStream(in);
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("Image exception", "Image exception " + image);
					}
				}
			}).start();
		} else {

			layout.setVisibility(View.GONE);

		}

		// Each field is copied only when it is non-null, non-empty and not the text "null" in any
		// letter case. Otherwise the widget keeps its layout text.
		if (notitype != null && !notitype.equalsIgnoreCase("")
				&& !notitype.equalsIgnoreCase("null")) {
			txttypenoti.setText(notitype);

		}

		if (age != null && !age.equalsIgnoreCase("")
				&& !age.equalsIgnoreCase("null")) {
			textage.setText(age);

		}

		if (height != null && !height.equalsIgnoreCase("")
				&& !height.equalsIgnoreCase("null")) {
			txtheight.setText(height);

		}
		if (weight != null && !weight.equalsIgnoreCase("")
				&& !weight.equalsIgnoreCase("null")) {
			txtweight.setText(weight);

		}

		if (hair != null && !hair.equalsIgnoreCase("")
				&& !hair.equalsIgnoreCase("null")) {
			texthair.setText(hair);

		}

		if (skin != null && !skin.equalsIgnoreCase("")
				&& !skin.equalsIgnoreCase("null")) {
			textskin.setText(skin);

		}

		if (message != null && !message.equalsIgnoreCase("")
				&& !message.equalsIgnoreCase("null")) {
			messagedesc.setText(message);

		}
		// Uses a case-insensitive "null" test, unlike the check above, so a value such as "NULL"
		// hides the area above and does not show it again here.
		if (image != null && !image.equalsIgnoreCase("")
				&& !image.equalsIgnoreCase("null")) {
			layout.setVisibility(View.VISIBLE);

		}

		if (date != null && !date.equalsIgnoreCase("")
				&& !date.equalsIgnoreCase("null")) {
			notidate.setText(date);

		}

		// Offline, the server is not told the item was viewed and no banner is requested; the read
		// status has still changed locally.
		if (ConstantsZuma.isNetworkAvailable(getActivity())) {

			new Async_NotificationViewed().execute();

			// The banner loader gets both this square image view and the AdMob view found earlier.
			SquareImageView imageView = (SquareImageView) view1
					.findViewById(R.id.sss);
			new StandardBanner(getActivity(), imageView, mAdview,
					"Social Icon ANDROID", "Standard Banner Ads",
					"YOUR_BANNER_PUBLISHER_ID", 50, 300, false);
		}

		ImageAdVieww.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ConstantsZuma.isNetworkAvailable(getActivity())) {
					if (forAdClick) {
					}
				}
			}
		});

		// Handles the media link. The local path comes from SaveLocalPathNotiDb for this notiid,
		// and the media kind comes from the URL's file extension, not from the server.
		txtview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SaveLocalPathNotiDb db = new SaveLocalPathNotiDb(getActivity());

				String localPath = db.getLocalPath(notiid);
				File file = new File(localPath);

				// A URL with no recognised extension maps to no MIME type, so the user only sees
				// the "Media not supported" toast.
				if (getMimeType(image) == null) {
					Toast.makeText(getActivity(), "Media not supported",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// Covers png, jpeg and jpg; any other image type falls to the final unsupported
				// branch.
				if (getMimeType(image).equalsIgnoreCase("image/png")
						|| getMimeType(image).equalsIgnoreCase("image/jpeg")
						|| getMimeType(image).equalsIgnoreCase("image/jpg")) {
					Log.e("MIMETYPE", getMimeType(image));

					if (ConstantsZuma.isNetworkAvailable(getActivity())) {
						// Online there are three cases. A recorded path whose file is gone
						// downloads again in mode 1, which updates the row. A recorded file that
						// exists opens directly. No recorded path downloads in mode 0, which
						// inserts a row.
						if (localPath != "" && !localPath.equals("")) {

							if (!file.exists()) {
								new DownloadImage(image, 1).execute();

							} else {
								// Stores the path and sets the image flag before swapping in
								// Image_view, the same order used after a fresh download.
								ImagePath.setPath(localPath);
								NotificationCount.setImageFlag(getActivity(),
										"1");

									UtilityMethods.replaceFragment(
										new Image_view(), getActivity(),
										R.id.home_frame, true, false,
										FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

							}
						}

						else {
							new DownloadImage(image, 0).execute();

						}
					}

					else {
						// Offline, only an existing stored file can be shown; otherwise the user
						// sees the internet error toast.
						if (localPath != "" && file.exists()) {
							ImagePath.setPath(localPath);
							NotificationCount.setImageFlag(getActivity(), "1");

                            UtilityMethods.replaceFragment(
                                    new Image_view(), getActivity(),
                                    R.id.home_frame, true, false,
                                    FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
						} else {
							Toast.makeText(
									getActivity(),
									getActivity().getResources().getString(
											R.string.internet_error),
									Toast.LENGTH_SHORT).show();
						}
					}
				} else if (getMimeType(image).equalsIgnoreCase("video/mp4")
						|| getMimeType(image).equalsIgnoreCase("video/mkv")
						|| getMimeType(image).equalsIgnoreCase("video/avi")
						|| getMimeType(image).equalsIgnoreCase("video/3gp")
						|| getMimeType(image).equalsIgnoreCase("video/3gpp")
						|| getMimeType(image).equalsIgnoreCase("video/x-matroska")) {
					Log.e("MIMETYPE", getMimeType(image));

					if (ConstantsZuma.isNetworkAvailable(getActivity())) {
						if (localPath != "" && !localPath.equals("")) {
							if (!file.exists()) {
								new DownloadVideo(image, 1).execute();
							} else {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType(
										Uri.parse("file:///" + localPath),
										"video/*");
								startActivity(Intent.createChooser(intent,
										"Complete action using"));
							}
						}

						else {

							new DownloadVideo(image, 0).execute();
						}
					} else {
						if (localPath != "" && file.exists()) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(
									Uri.parse("file:///" + localPath),
									"video/*");
							startActivity(Intent.createChooser(intent,
									"Complete action using"));
						} else {
							Toast.makeText(
									getActivity(),
									getActivity().getResources().getString(
											R.string.internet_error),
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// Reached for any known MIME type outside the listed image and video types,
					// such as a PDF.
					Toast.makeText(getActivity(), "Media not supported",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Every navigation button uses the same replaceFragment arguments into R.id.home_frame
		// with the CRIME_PHONE_FOR_CALL tag; only the fragment differs.
		img_eagleeye_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                UtilityMethods.replaceFragment(
                        new IncidentReports(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		// Making the root focusable in touch mode and requesting focus lets it receive the
		// hardware back key handled below.
		view1.getRootView().setFocusableInTouchMode(true);
		view1.getRootView().requestFocus();
		view1.getRootView().setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// When this screen was opened with the "notification_open_intent" marker, back
				// clears the marker and finishes the activity. Otherwise it sets both back flags
				// and steps back along TrackAppPath. Returning true keeps the default back
				// handling from also running.
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					if (BroadcastOpenBack.getNotificationBack(getActivity())
							.equalsIgnoreCase("notification_open_intent")) {
						BroadcastOpenBack.setNotificationBack(getActivity(),
								"");
						getActivity().finish();
					} else {
						BackPressedConst.backPressedFlag = true;
						BackPathManage.backManage = true;

                        TrackAppPath.changePath(getActivity(), null);
					}

					return true;
				}
				return false;
			}
		});

		img_findme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                UtilityMethods.replaceFragment(
                        new ViewGroupFragment(),
                        getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
				// The static flag is set after the replace call returns, so it is only readable by
				// code that runs after that call.
				ConstantsServerZuma.flag_findme_click = true;
			}
		});

		img_eagleeye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                UtilityMethods.replaceFragment(
                        new MainMenu(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		// Same two outcomes as the hardware back key, except that BackPressedConst.backPressedFlag
		// is not set here.
		txt_bottomback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (BroadcastOpenBack.getNotificationBack(getActivity())
						.equalsIgnoreCase("notification_open_intent")) {
					BroadcastOpenBack.setNotificationBack(getActivity(), "");
					getActivity().finish();
				} else {

					BackPathManage.backManage = true;
                    TrackAppPath.changePath(getActivity(), null);
				}
			}
		});

		// This is the same toggle the delayed Runnable runs, so one opening toggles twice. With ""
		// stored, this call stores "video" and shows an interstitial; two seconds later the
		// Runnable sees "video", stores "" again and shows a video ad.
		try {
			if (SessionManager.getAdType(getActivity()).equals("")) {
				SessionManager.setAdType(getActivity(), "video");
				new InterstitialsAds(getActivity(), "Social Icon ANDROID",
						"Interstials Ads", "YOUR_PUBLISHER_ID", 400, 300, true);

			} else {
				SessionManager.setAdType(getActivity(), "");
				new VideoAdsConstruc(getActivity(), "Social Icon ANDROID",
						"Video Ads", "YOUR_PUBLISHER_ID", 480, 300, true);

			}
		} catch (Exception nm) {

		}

		img_friend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                UtilityMethods.replaceFragment(
                        new FriendGroups(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		imgnotification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                UtilityMethods.replaceFragment(
                        new NotificationList(), getActivity(),
                        R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		return view1;

	}

	public static String getMimeType(String url) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension != null) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					extension);
		}
		return type;
	}

	// Both base-class callbacks are empty overrides; this fragment's network calls go through its
	// own AsyncTasks instead.
	@Override
	public void getServerValues(String url, int position, boolean success,
			String report) {

	}

	@Override
	public void setServerError(int position, String error) {

	}

	// Downloads url to the "Imagee" folder on external storage under the given name. It records
	// the file's path for notiid (insert when callFrom is 0, update otherwise), then opens
	// Image_view. It does network and file I/O, so it must not run on the UI thread. On any
	// exception the stack trace is printed and PD is not dismissed.
	public void DownloadImageFile(String url, String name, int callFrom) {
		try {

			String absoluteFilePath = Environment.getExternalStorageDirectory()
					+ File.separator + "Imagee";
			File folder = new File(absoluteFilePath);
			// mkdir creates only the last folder level and its result is ignored, so a folder that
			// already exists is fine.
			folder.mkdir();

			URL u = new URL(url);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(true);
			c.connect();

			FileOutputStream f = new FileOutputStream(new File(folder, name));
			File filePath = new File(folder, name);

			InputStream in = c.getInputStream();

			byte[] buffer = new byte[1024];
			int len1 = 0;
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((len1 = in.read(buffer)) > 0) {
				f.write(buffer, 0, len1);
			}

			f.close();

			LocalNotificationPath direction = new LocalNotificationPath();
			direction.setNid(notiid);
			direction.setPath(filePath.getAbsolutePath());

			SaveLocalPathNotiDb db = new SaveLocalPathNotiDb(getActivity());

			// callFrom has the same meaning as the mode used by DownloadImage: 0 inserts a new
			// row, anything else updates the existing row for notiid.
			if (callFrom == 0) {
				db.addLocalPath(direction);
			} else {
				db.updateLocalPath(filePath.getAbsolutePath(), notiid);
			}

			ImagePath.setPath(filePath.getAbsolutePath());
			NotificationCount.setImageFlag(getActivity(), "1");

			UtilityMethods.replaceFragment(
					new Image_view(), getActivity(),
					R.id.home_frame, true, false,
					FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			PD.dismiss();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Has no initializer, so unless something assigns it, it is 0 and matches request code 0.
	int SELECT_IMAGE;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for SELECT_IMAGE are handled. RESULT_OK with data decodes the picked image
		// through MediaStore, and a read failure is only printed.
		if (requestCode == SELECT_IMAGE) {
			if (resultCode == getActivity().RESULT_OK) {
				if (data != null) {
					try {
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(
								getActivity().getContentResolver(),
								data.getData());

					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else if (resultCode == getActivity().RESULT_CANCELED) {
				Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_SHORT)
						.show();

			}
		}
	}

	private LinearLayout layout;
	private ImageView image_set;
	// Tells the server this notification was opened. It runs only when the network check in
	// initialization passed, and it reads notif_user_id from the fragment when it runs.
	public class Async_NotificationViewed extends
			AsyncTask<String, String, String> {
		String responseOffer = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {

			try {

				// Task follows url directly, because no separator is added here. notif_user_id "7"
				// gives url + "Task=ViewedNoti&noti_user_id=7".
				responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=ViewedNoti" + "&noti_user_id=" + notif_user_id);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The reply is kept in responseOffer and the task returns null, so onPostExecute
			// receives null. A failed request is only printed.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}
	}

	// Filled by Async_LoadAd's parser and read by Async_adClick. Both start empty, so a click
	// report sent before any ad has loaded carries empty IDs.
	String campaignID = "";
	String advertise_id = "";

	// Reports an ad click as a GET with the stored user ID, campaignID and advertise_id appended
	// as query parameters without encoding.
	public class Async_adClick extends AsyncTask<String, String, String> {

		String responseOffer = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {

			try {

				responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=addClick" + "&userID="
						+ AppSettings.getSp_UserID(getActivity())
						+ "&campaignID=" + campaignID + "&adID="
						+ advertise_id);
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

	// Set to "20" or "21" in initialization according to notification type, and read by
	// Async_LoadAd when building its query.
	String screen_id = "";

	// flag selects which ad slot to fill: true means the first-screen image, false means the
	// regular image.
	public class Async_LoadAd extends AsyncTask<String, String, String> {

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
		protected String doInBackground(String... params) {

			try {

				responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=CheckAdsMyWay" + "&screen_id=" + screen_id
						+ "&user_id="
						+ AppSettings.getSp_UserID(getActivity()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.e("responseeee====ttt", "" + responseOffer);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// parsecell touches the activity and views, so it is skipped when the fragment is no
			// longer attached.
			if (getActivity() != null) {
				parsecell(responseOffer);
			}

		}

		/**
		 * Expects {"message": ..., "response": ...}. Only a message of exactly "Graphics Ad's
		 * availble" loads an ad. An empty or non-JSON reply, such as after a failed request,
		 * raises a JSONException that is printed and ignored.
		 */
		private void parsecell(String responseOffer) {
			try {

				// getString on "response" also returns a nested object as its JSON text, so the
				// value may be either an object or a string holding JSON.
				JSONObject jsonobject = new JSONObject(responseOffer);

				if (jsonobject.getString("message").equals(
						"Graphics Ad's availble")) {

					JSONObject jsonobject1 = new JSONObject(
							jsonobject.getString("response"));

					campaignID = jsonobject1.getString("campaignID");
					advertise_id = jsonobject1.getString("advertise_id");

					AdImageStoreDb db = new AdImageStoreDb(getActivity());
					String image;

					// First slot: marks the ad clickable. If a first image is already stored, the
					// URL is handed to imgLoader rather than the stored file; otherwise it is
					// downloaded as "FirstAd" in mode 0.
					if (flag) {
						forAdClick = true;
						image = jsonobject1.getString("firstScreenImageUrl");

						if (db.checkFirstImageExist() && getActivity() != null) {

							imgLoader.DisplayImage(image, ImageAdVieww);

						} else {

							if (getActivity() != null) {
								new DownloadImageTask(image, "FirstAd", 0)
										.execute();
							}
						}

					} else {
						// Second slot: not clickable. A stored second image is shown from its
						// saved path; otherwise it is downloaded as "SecondAd" in mode 1.
						forAdClick = false;
						image = jsonobject1.getString("imageUrl");

						if (db.checkSecondImageExist() && getActivity() != null) {

							ImageAdVieww.setImageURI(Uri.parse(db
									.getSecondImage()));

						} else {
							if (getActivity() != null) {
								new DownloadImageTask(image, "SecondAd", 1)
										.execute();
							}

						}

					}

				}

				else {

					String message = jsonobject.getString("message");

					if (message.equals("AdMedia")) {

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	// forAdClick is true only after the first-screen ad branch of parsecell has run.
	ImageView ImageAdVieww;
	boolean forAdClick = false;

	// Downloads an ad image in the background, then on the UI thread shows whatever path
	// AdImageStoreDb holds for the chosen slot: flag 0 is the first image, anything else the
	// second.
	private class DownloadImageTask extends AsyncTask<String, String, String> {

		String url, fileName;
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
		protected String doInBackground(String... params) {

			DownloadImageFilee(url, fileName, flag);

			return null;
		}

		/**
		 * The slot is re-read from the database rather than taken from the download result, so a
		 * failed download shows the previously stored path, if any.
		 */
		@Override
		protected void onPostExecute(String result) {

			AdImageStoreDb db = new AdImageStoreDb(getActivity());
			if (flag == 0) {
				if (getActivity() != null) {
					ImageAdVieww.setImageURI(Uri.parse(db.getFirstImage()));
				}
			} else {
				if (getActivity() != null) {
					ImageAdVieww.setImageURI(Uri.parse(db.getSecondImage()));
				}

			}
		}
	}

	// Same download steps as DownloadImageFile, but the path is recorded in AdImageStoreDb as the
	// first image when callFrom is 0 and as the second otherwise. No fragment is opened and no
	// dialog is touched.
	public void DownloadImageFilee(String url, String name, int callFrom) {
		try {

			String absoluteFilePath = Environment.getExternalStorageDirectory()
					+ File.separator + "Imagee";
			File folder = new File(absoluteFilePath);
			folder.mkdir();

			URL u = new URL(url);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(true);
			c.connect();

			// The names "FirstAd" and "SecondAd" are fixed and FileOutputStream truncates, so each
			// new download replaces the earlier file of that slot.
			FileOutputStream f = new FileOutputStream(new File(folder, name));
			File filePath = new File(folder, name);

			InputStream in = c.getInputStream();

			byte[] buffer = new byte[1024];
			int len1 = 0;
			while ((len1 = in.read(buffer)) > 0) {
				f.write(buffer, 0, len1);
			}

			f.close();

			AdImageStoreDb db = new AdImageStoreDb(getActivity());

			if (callFrom == 0) {
				db.addFirstImage(filePath.getAbsolutePath());
			} else {
				db.addSecondImage(filePath.getAbsolutePath());

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Downloads a notification image, records its path and opens Image_view. mode comes from the
	// click handler: 0 when no path was recorded, 1 when the recorded file is missing.
	class DownloadImage extends AsyncTask<String, String, String> {

		String path;
		int mode;
		boolean offlineFlag = false;

		public DownloadImage(String path, int i) {

			this.path = path;
			mode = i;
		}

		@Override
		protected void onPreExecute() {

			// Runs on the UI thread before doInBackground, so PD is set before the background code
			// dismisses it.
			PD = ProgressDialog.show(getActivity(), null,
					"Downloading Image...", true);
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... params) {

			// The file name comes from the current time to the second plus ".jpg", so two
			// downloads within the same second get the same name and the later one overwrites the
			// earlier.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());

			String imgpath = path;
			String imgname = timeStamp + ".jpg";
			int call = mode;

			try {
				String absoluteFilePath = Environment
						.getExternalStorageDirectory()
						+ File.separator
						+ "Imagee";
				File folder = new File(absoluteFilePath);
				folder.mkdir();

				URL u = new URL(imgpath);
				HttpURLConnection c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();

				File filePath = new File(folder, imgname);

				// The resources close both streams, and the finally block disconnects even when
				// copying throws. The exception then reaches the outer catch, which sets
				// offlineFlag.
				try (FileOutputStream f = new FileOutputStream(filePath);
						InputStream in = c.getInputStream()) {
					byte[] buffer = new byte[1024];
					int len1 = 0;
					while ((len1 = in.read(buffer)) > 0) {
						f.write(buffer, 0, len1);
					}
				} finally {
					c.disconnect();
				}

				LocalNotificationPath direction = new LocalNotificationPath();
				direction.setNid(notiid);
				direction.setPath(filePath.getAbsolutePath());

				SaveLocalPathNotiDb db = new SaveLocalPathNotiDb(getActivity());

				// Mode 0 inserts a row for notiid; any other mode updates the path of the existing
				// row.
				if (call == 0) {
					db.addLocalPath(direction);
				} else {
					db.updateLocalPath(filePath.getAbsolutePath(), notiid);
				}

				ImagePath.setPath(filePath.getAbsolutePath());

				NotificationCount.setImageFlag(getActivity(), "1");

				UtilityMethods.replaceFragment(
						new Image_view(), getActivity(),
						R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

				// This dismiss is skipped when an exception is thrown; onPostExecute dismisses
				// again on every path, and a second dismiss does no harm.
				PD.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				offlineFlag = true;
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the UI thread after doInBackground whether it succeeded or failed. Only a
			// failure shows the internet error toast.
			PD.dismiss();

			if (offlineFlag) {
				Toast.makeText(
						getActivity(),
						getActivity().getResources().getString(
								R.string.internet_error), Toast.LENGTH_LONG)
						.show();
			}

		}

	}

	// Video downloads are recorded in the notification path store, keyed by notiid, like images.
	class DownloadVideo extends AsyncTask<String, String, String> {

		String path;
		int mode;
		boolean offlineFlag = false;

		public DownloadVideo(String path, int i) {

			this.path = path;
			mode = i;
		}

		@Override
		protected void onPreExecute() {

			PD = ProgressDialog.show(getActivity(), null,
					"Downloading Video...", true);
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... params) {

			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());

			String imgpath = path;
			// Saved under "Videoo" with an ".mp4" name whatever the source type was, using the
			// same per-second naming as image downloads.
			String imgname = timeStamp + ".mp4";
			int call = mode;

			try {
				String absoluteFilePath = Environment
						.getExternalStorageDirectory()
						+ File.separator
						+ "Videoo";
				File folder = new File(absoluteFilePath);
				folder.mkdir();

				URL u = new URL(imgpath);
				HttpURLConnection c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();

				File filePath = new File(folder, imgname);

				try (FileOutputStream f = new FileOutputStream(filePath);
						InputStream in = c.getInputStream()) {
					byte[] buffer = new byte[1024];
					int len1 = 0;
					while ((len1 = in.read(buffer)) > 0) {
						f.write(buffer, 0, len1);
					}
				} finally {
					c.disconnect();
				}

				LocalNotificationPath direction = new LocalNotificationPath();

				direction.setNid(notiid);
				direction.setPath(filePath.getAbsolutePath());

				SaveLocalPathNotiDb db = new SaveLocalPathNotiDb(getActivity());

				if (call == 0) {
					db.addLocalPath(direction);
				} else {
					db.updateLocalPath(filePath.getAbsolutePath(), notiid);
				}

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(
						Uri.parse("file:///" + filePath.getAbsolutePath()),
						"video/*");
				startActivity(Intent.createChooser(intent,
						"Complete action using"));
				PD.dismiss();

			} catch (final Exception e) {
				Log.e("Error_Downloading", e.toString());
				e.printStackTrace();
				offlineFlag = true;
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {

			// Same closing as DownloadImage: the dialog is dismissed on every path, and the toast
			// uses the string resource id directly.
			PD.dismiss();

			if (offlineFlag) {
				Toast.makeText(getActivity(), R.string.internet_error,
						Toast.LENGTH_LONG).show();
			}

		}

	}

}
