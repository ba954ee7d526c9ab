package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.NotificationCount;
import elrenor.hawk.security.utility.UtilityMethods;

/**
 * 
 * THIS SCREEN SHOWS THE IMAGE STORED IN IMAGEPATH
 * 
 */
public class Image_view extends BaseFragmentAbstract {

	ImageView img, imgnotification;
	ImageView audio_file_set, image_set_report, videoset;
	ImageView img_eagleeye, img_eagleeye_report, img_findme, img_friend, txt_bottomback;
	Button notificationcountbutton;

	@SuppressLint("InflateParams")
	@Override
	public View initialization(LayoutInflater inflater) {

		// permitAll lifts the StrictMode limits on this thread, so disk or network work on the
		// main thread is not flagged or stopped.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		View view = inflater.inflate(R.layout.image_view, null);
		// The path is read once, when the view is built; a later change to ImagePath does not
		// update this screen.
		String path = ImagePath.getPath();
		// ImageView
		imgnotification = (ImageView) view.findViewById(R.id.imgnotification);

		img = (ImageView) view.findViewById(R.id.imageDisplay);
		img_friend = (ImageView) view.findViewById(R.id.img_friend);
		txt_bottomback = (ImageView) view.findViewById(R.id.txt_bottomback);

		img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);
		img_eagleeye_report = (ImageView) view.findViewById(R.id.img_eagleeye_report);
		img_findme = (ImageView) view.findViewById(R.id.img_findme);

		AppSettings.setFlagFlag(getActivity(), "0");

		// Button
		notificationcountbutton = (Button) view.findViewById(R.id.notificationcountbutton);

		// The three bottom buttons swap to language-specific images; any other language value gets
		// the default set.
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

		// Screen registration is sent only when a network is available; otherwise it is skipped
		// and not retried.
		if (ConstantsZuma.isNetworkAvailable(getActivity())) {
			new Async_ScreenRegister().execute();
		}

		/*************************** FIND ME NOTIFICATION ********************/
		FindMeNotificationReadUnreadDb findMeNotificationReadUnreadDb = new FindMeNotificationReadUnreadDb(
				getActivity());

		// NOTIFICATION

		NotificationReadUnreadDb notificationReadUnreadDb = new NotificationReadUnreadDb(
				getActivity());

		// REQUEST INCIDENT
		IncidentReportsReadUnreadDb incidentReportsReadUnreadDb = new IncidentReportsReadUnreadDb(
				getActivity());

		// The badge shows the sum of unread items from three tables. For example, 2 find-me, 0
		// notifications and 3 incident reports give 5.
		int notiCount = findMeNotificationReadUnreadDb
				.getTotalUnreadNotification()
				+ notificationReadUnreadDb.getTotalUnreadNotification()
				+ incidentReportsReadUnreadDb.getTotalUnreadNotification();

		// This is the same rule as in the header: zero or less hides the badge and keeps its
		// space.
		if (notiCount <= 0) {
			notificationcountbutton.setVisibility(View.INVISIBLE);
		} else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText("" + notiCount);
		}
		/*************************** FIND ME NOTIFICATION ********************/

		/*********** SET IMAGE ****************/
		img.setImageURI(null);
		// The URI is set to null first because ImageView ignores a URI equal to its current one;
		// clearing it forces the file to be decoded again.
		img.setImageURI(Uri.parse(path));

		/********************************
		 * 
		 * REPORT
		 *************************/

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
			public void onClick(View arg0) {

				UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(),
						R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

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

		/*************************
		 * 
		 * BACK PRESSED
		 * 
		 ********************************/
		view.getRootView().setFocusableInTouchMode(true);
		view.getRootView().requestFocus();
		view.getRootView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int arg1, KeyEvent keyevent) {

				if (arg1 == KeyEvent.KEYCODE_BACK) {

					// Both branches navigate back the same way. The image flag only decides
					// whether it is reset to "0" first.
					if (NotificationCount.getImageFlag(getActivity())
							.equals("1")) {

						NotificationCount.setImageFlag(getActivity(), "0");

						// Both flags are set before changePath. Unlike the header, no path entry
						// is removed here first.
						BackPressedConst.backPressedFlag = true;
						BackPathManage.backManage = true;
						TrackAppPath.changePath(getActivity(), null);

					} else {
						BackPressedConst.backPressedFlag = true;
						BackPathManage.backManage = true;
						TrackAppPath.changePath(getActivity(), null);

					}

					// Returning true consumes the back key; key down and key up both arrive, so
					// this runs twice per press.
					return true;
				}
				return false;
			}

		});

		/************** BOTTOM BACK ***************/
		txt_bottomback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Image flag "1" returns to the notification list and resets the flag; any other
				// value opens incident reports.
				if (NotificationCount.getImageFlag(getActivity()).equals("1")) {

					NotificationCount.setImageFlag(getActivity(), "0");

					UtilityMethods.replaceFragment(new NotificationList(), getActivity(),
							R.id.home_frame, true, false,
							FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

				} else {

					UtilityMethods.replaceFragment(new IncidentReports(), getActivity(),
							R.id.home_frame, true, false,
							FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

				}

			}
		});

		/******************** FRIENDS *********************/
		img_friend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				UtilityMethods.replaceFragment(new FriendGroups(), getActivity(),
						R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}

		});

		/******************** NOTIFICATIONS ********************************/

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

	@Override
	public void setServerError(int requestCode, String error) {

	}

	@Override
	public void getServerValues(String serverValue, int requestCode,
			boolean isofflineSync, String jsonParserStorageType) {

	}

	/*********************** SCREEN REGISTRATION *********************/
	public class Async_ScreenRegister extends AsyncTask<Void, Void, Void> {
		boolean offlineFlag = false;
		String response = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The request has the form url + "Task=Add_ScreenImpression_New&screen_id=10&u_id=" +
				// stored user id. The reply body is kept in response.
				response = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=Add_ScreenImpression_New&screen_id=" + 10 + "&u_id="
						+ AppSettings.getSp_UserID(getActivity()));

			} catch (Exception e) {
				e.printStackTrace();
				// On any failure, response stays as the empty string and offlineFlag is set; the
				// exception does not reach the UI thread.
				offlineFlag = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}
	}

}
