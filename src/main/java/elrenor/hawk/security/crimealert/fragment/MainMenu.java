/*
 * Builds the app's main menu screen. It inflates the layout under a locale chosen from the saved
 * language setting, binds the buttons and images, and wires each tap to replace the fragment in
 * home_frame with another screen or to start the registration activity. A spinner of five
 * languages saves the chosen name and position to AppSettings and relabels the visible controls
 * without re-inflating. Static flags in BackPathManage, BackPressedConst, ConstantsServerZuma and
 * TrackAppPath coordinate back navigation with other screens. When the network is available, a
 * background GET records a screen impression for the current user.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.ActivityUserRegistration;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.DashTypePreference;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;

import java.util.ArrayList;
import java.util.Locale;

public class MainMenu extends BaseFragmentAbstract implements
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
	private Button managereport, btn_friends, notifications, terms,
			updateprofile, btnFindMeLocation,notificationcountbutton,AllCategories;
	private RelativeLayout relative_header_bottom;
	public static String idclicked = "";
	public static String crimeType = "";
	/**
	 * Set to true just before the update-profile button opens ActivityUserRegistration; being
	 * static, it stays set after this fragment's activity is finished.
	 */
	public static boolean flag_check_update = false;
	private ImageView txt_bottomback, img_friend, img_eagleeye_report, img_findme;
	ImageView imgnotification;
	TextView version,txtMainMenu;
    private Button btnsyncdata;
	/**
	 * Gets its view by switching the base context's resource configuration to a locale picked from
	 * the saved language, then inflating the layout. Names are compared ignoring case, each branch
	 * maps one name to the locale code it sets, and any other value, English included, falls to
	 * "en". Views are then bound, listeners attached and the impression request started.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View initialization(LayoutInflater inflater) {
		// Every branch below re-inflates after updating the configuration, so this first view is
		// always replaced.
		View rootView = inflater.inflate(R.layout.mainmenu_layout, null);
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
			Locale locale = new Locale("ig");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			// updateConfiguration changes the base context's resources, so the inflate that
			// follows resolves strings and layouts for the new locale.
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			rootView = inflater.inflate(R.layout.mainmenu_layout, null);
		}else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
			Locale locale = new Locale("ha");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			rootView = inflater.inflate(R.layout.mainmenu_layout, null);
		}
		else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
			Locale locale = new Locale("yo");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			rootView = inflater.inflate(R.layout.mainmenu_layout, null);
		}
		else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
			Locale locale = new Locale("fr");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			rootView = inflater.inflate(R.layout.mainmenu_layout, null);
		}
		else {
			Locale locale = new Locale("en");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			rootView = inflater.inflate(R.layout.mainmenu_layout, null);
		}
		// Calls the empty no-argument overload declared below, not this method.
		initialization();
		managereport = (Button) rootView.findViewById(R.id.managereport);
		txt_bottomback = (ImageView) rootView.findViewById(R.id.txt_bottomback);
		relative_header_bottom = (RelativeLayout) rootView
				.findViewById(R.id.relative_header_bottom);
		relative_header_bottom.setBackgroundColor(getResources().getColor(
				R.color.white));
		btn_friends = (Button) rootView.findViewById(R.id.btn_friends);
		notifications = (Button) rootView.findViewById(R.id.notifications);
		terms = (Button) rootView.findViewById(R.id.terms);
		updateprofile = (Button) rootView.findViewById(R.id.updateprofile);
		img_friend = (ImageView) rootView.findViewById(R.id.img_friend);
		imgnotification = (ImageView) rootView
				.findViewById(R.id.imgnotification);
		img_eagleeye_report = (ImageView) rootView
				.findViewById(R.id.img_eagleeye_report);
		img_findme = (ImageView) rootView.findViewById(R.id.img_findme);
		btnFindMeLocation = (Button) rootView
				.findViewById(R.id.findMeLocation);
		AllCategories = (Button) rootView
				.findViewById(R.id.AllCategories);
		version = (TextView) rootView.findViewById(R.id.app_version);
		notificationcountbutton=(Button)rootView.findViewById(R.id.notificationcountbutton);
		txtMainMenu=(TextView)rootView.findViewById(R.id.txtMainMenu); 
		btnsyncdata=(Button)rootView.findViewById(R.id.btnsyncdata); 
		// If the package lookup throws NameNotFoundException, the trace is printed and the version
		// label keeps the text from the layout.
		try {
			String versionName = getActivity().getPackageManager()
					.getPackageInfo(getActivity().getPackageName(), 0).versionName;
			version.setText("Version:-" + versionName);
				} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Positions in this list are what AppSettings stores as the spinner ID, so the order must
		// stay stable: for example, a saved "2" selects Hausa and "4" selects Pidgin English.
		ArrayList<String> str = new ArrayList<String>();
		str.add("English");
		str.add("Igbo");
		str.add("Hausa");
		str.add("Yoruba"); 
		str.add("Pidgin English"); 
		final String positionch=AppSettings.getSpinnerID(getActivity());
		spinner = (Spinner) rootView.findViewById(R.id.spnstateeee);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.spinner_layoutttt, str);
		spinner.setAdapter(adapter);
		// The saved spinner ID is parsed as an int; a non-numeric stored value would throw
		// NumberFormatException here.
		spinner.setSelection(Integer.parseInt(positionch));
		spinner.setOnItemSelectedListener(this);
		// Resets the FlagFlag setting to "0" each time the menu is built.
		AppSettings.setFlagFlag(getActivity(), "0");
		// Picks the image variant that matches the saved language for the three picture buttons;
		// any unmatched value gets the default drawables.
		if(AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")){
			img_friend.setImageResource(R.drawable.btn_friend_igbo);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
			img_findme.setImageResource(R.drawable.btn_findme_igbo); 
		}
		else if(AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")){
			img_friend.setImageResource(R.drawable.btn_friend_hausa);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
			img_findme.setImageResource(R.drawable.btn_findme_hausa); 
		}
		else if(AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")){
			img_friend.setImageResource(R.drawable.btn_friend_yoruba);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
			img_findme.setImageResource(R.drawable.btn_findme_yoruba); 
		}
		else if(AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")){
			img_friend.setImageResource(R.drawable.btn_friend_pidgin);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
			img_findme.setImageResource(R.drawable.btn_findme_pidgin); 
		}
		else{
			img_friend.setImageResource(R.drawable.btn_friend);
			img_eagleeye_report.setImageResource(R.drawable.btn_report);
			img_findme.setImageResource(R.drawable.btn_findme); 
		}
		ImagePath.setReportContext(getActivity());
		// The badge is hidden when the total is zero or negative. INVISIBLE keeps its layout
		// space. A total of 3 shows the text "3".
		if(NotificationCount.getTotalNotification(getActivity())<=0){
			notificationcountbutton.setVisibility(View.INVISIBLE);
		}
		else{
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(NotificationCount.getTotalNotification(getActivity())+"");
		}
		// When this screen is reached through back navigation, the flag is consumed and no entry
		// is added. Otherwise "A" is pushed onto TrackAppPath, so going back to the menu does not
		// stack a duplicate "A".
		if (BackPathManage.backManage) {
			BackPathManage.backManage = false;
		} else {
			TrackAppPath.addPath("A");
		}

		// The impression is requested only with a network; a failure inside the task just sets its
		// offline flag.
		if (ConstantsZuma.isNetworkAvailable(getActivity())) {
			new Async_ScreenRegister().execute();
		}
		// Pops the last path entry and sets backManage before changePath runs. The screen that
		// changePath opens can then tell that it was reached by going back, as this fragment does
		// when it is built.
		txt_bottomback.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TrackAppPath.removeLastOnePath();
						BackPathManage.backManage = true;
						TrackAppPath
								.changePath(getActivity(), null);

					}
				});

		// This image and the managereport button both open IncidentReports. Every navigation
		// handler here passes the same CRIME_PHONE_FOR_CALL tag name.
		img_eagleeye_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new IncidentReports(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		img_findme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new ViewGroupFragment(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
				// Sets the shared flag_findme_click after requesting ViewGroupFragment.
				ConstantsServerZuma.flag_findme_click = true;
			}
		});

		img_friend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets flag_main_menu before opening FriendGroups. The key listener below checks
				// the same flag: a back key event seen while it is set only clears it and does not
				// navigate.
				ConstantsServerZuma.flag_main_menu = true;
				UtilityMethods.replaceFragment(new FriendGroups(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		imgnotification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new NotificationList(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		updateprofile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Finishing the activity after starting registration removes the menu's activity.
				// flag_check_update is the only state left to mark that this was an update.
				Intent intent = new Intent();
				intent.setClass(getActivity(), ActivityUserRegistration.class);
				flag_check_update = true;
				getActivity().startActivity(intent);
				getActivity().finish();
			}
		});

		btn_friends.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConstantsServerZuma.flag_main_menu = true;
				UtilityMethods.replaceFragment(new FriendGroups(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		managereport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new IncidentReports(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		notifications.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new NotificationList(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});
		terms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new TermPrivacy(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});
		btnFindMeLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(
						new FindMeNotificationList(),getActivity(), R.id.home_frame, true,
						false,FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});
		AllCategories.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				UtilityMethods.replaceFragment(new CrimeCategoryFragment() ,getActivity(), R.id.home_frame, true,
						false,FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});
		
		btnsyncdata.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Only stores "true" as the NewCategoryAdd preference; no request is made here.
				DashTypePreference.setNewCategoryAdd(getActivity(), "true");
			}
		});

		// The root view must be focusable in touch mode and hold focus for key events, including
		// back, to reach the listener below.
		rootView.getRootView().setFocusableInTouchMode(true);
		rootView.getRootView().requestFocus();
		rootView.getRootView().setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The event action is not checked, so a single back press reaches here twice, as
				// key down and key up. On the first event the else branch pops the path, sets
				// backManage and navigates, then sets backPressedFlag so that the matching second
				// event only clears the flag. While flag_main_menu is set, an event clears it
				// instead of navigating.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (BackPressedConst.backPressedFlag) {
						BackPressedConst.backPressedFlag = false;
					} else if (ConstantsServerZuma.flag_main_menu) {
						ConstantsServerZuma.flag_main_menu = false;
					} else {
						TrackAppPath.removeLastOnePath();
						BackPathManage.backManage = true;
						BackPressedConst.backPressedFlag = true;
						TrackAppPath
								.changePath(getActivity(), null);
					}
					// Consuming every back event stops the activity's default back handling. All
					// other keys return false and pass through.
					return true;
				}
				return false;
			}
		});

		return rootView;
	}

	/**
	 * Assigned in initialization and read in onItemSelected, which uses its current selection
	 * rather than the listener's position argument.
	 */
	Spinner spinner;
	/**
	 * alertid holds the selected position as a string and text holds the selected label; both are
	 * written to AppSettings.
	 */
	String alertid, text;

	/**
	 * Left empty, so server errors reported through BaseFragmentAbstract are ignored on this
	 * screen.
	 */
	@Override
	public void setServerError(int serviceCode, String errorMessage) {

	}

	/**
	 * Left empty; this screen's only request goes through Async_ScreenRegister, not this callback.
	 */
	@Override
	public void getServerValues(String result, int serviceCode,
			boolean showNextPage, String error) {

	}

	/**
	 * Sends a fire-and-forget GET that records a view of this screen. Any exception during the
	 * request is printed and sets offlineFlag, which is read only in onPostExecute.
	 */
	public class Async_ScreenRegister extends AsyncTask<Void, Void, Void> {
		String response = "";
		boolean offlineFlag = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				// The query is appended directly to UrlForRequest.url, with screen_id fixed at 7
				// and u_id taken from the stored user ID.
				response = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=Add_ScreenImpression_New&screen_id=7&u_id="
						+ AppSettings.getSp_UserID(getActivity()));

			} catch (Exception e) {
				e.printStackTrace();
				offlineFlag = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (offlineFlag) {

			}
		}

	}

	/**
	 * Saves the selected label and position, then switches the locale and resets the text of the
	 * eight labelled controls so they resolve in the new language without re-inflating. For
	 * example, choosing Yoruba stores "Yoruba" and "3" and sets locale "yo".
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		alertid = String.valueOf(spinner.getSelectedItemPosition());
		text = spinner.getSelectedItem().toString();
		Log.e("TEXT====", "=="+text);
		Log.e("alertid====", "=="+alertid);
		// The language must be saved first, because every branch below reads it back from
		// AppSettings rather than using text.
		AppSettings.setLanguage(getActivity(), text);
		AppSettings.setSpinnerID(getActivity(), alertid);
		Log.e("LANGAUGE====", "=="+AppSettings.getLanguage(getActivity()));
		// The branches mirror the locale mapping in initialization; any name not matched, English
		// included, falls to "en".
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
			Locale locale = new Locale("ig");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			// All branches set the same eight string IDs. Only the locale set just above differs,
			// so the same IDs now resolve to the new language's text.
			txtMainMenu.setText(R.string.main_menu);
			managereport.setText(R.string.manage_report);
			updateprofile.setText(R.string.update_profile);
			btn_friends.setText(R.string.Friends);
			notifications.setText(R.string.notification);
			terms.setText(R.string.end_user_lic_agree);
			btnFindMeLocation.setText(R.string.find_my_location);
			AllCategories.setText(R.string.all_categories); 
		}else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
			Locale locale = new Locale("ha");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			txtMainMenu.setText(R.string.main_menu);
			managereport.setText(R.string.manage_report);
			updateprofile.setText(R.string.update_profile);
			btn_friends.setText(R.string.Friends);
			notifications.setText(R.string.notification);
			terms.setText(R.string.end_user_lic_agree);
			btnFindMeLocation.setText(R.string.find_my_location);
			AllCategories.setText(R.string.all_categories); 
		}
		else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
			Locale locale = new Locale("yo");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			txtMainMenu.setText(R.string.main_menu);
			managereport.setText(R.string.manage_report);
			updateprofile.setText(R.string.update_profile);
			btn_friends.setText(R.string.Friends);
			notifications.setText(R.string.notification);
			terms.setText(R.string.end_user_lic_agree);
			btnFindMeLocation.setText(R.string.find_my_location);
			AllCategories.setText(R.string.all_categories);
		}
		else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
			Locale locale = new Locale("fr");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			txtMainMenu.setText(R.string.main_menu);
			managereport.setText(R.string.manage_report);
			updateprofile.setText(R.string.update_profile);
			btn_friends.setText(R.string.Friends);
			notifications.setText(R.string.notification);
			terms.setText(R.string.end_user_lic_agree);
			btnFindMeLocation.setText(R.string.find_my_location);
			AllCategories.setText(R.string.all_categories);
		}
		else {
			Locale locale = new Locale("en");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());
			txtMainMenu.setText(R.string.main_menu);
			managereport.setText(R.string.manage_report);
			updateprofile.setText(R.string.update_profile);
			btn_friends.setText(R.string.Friends);
			notifications.setText(R.string.notification);
			terms.setText(R.string.end_user_lic_agree);
			btnFindMeLocation.setText(R.string.find_my_location);
			AllCategories.setText(R.string.all_categories);
		}
		

		// Repeats the image selection from initialization so the picture buttons follow the newly
		// chosen language.
		if(AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")){
			img_friend.setImageResource(R.drawable.btn_friend_igbo);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
			img_findme.setImageResource(R.drawable.btn_findme_igbo); 
		}
		else if(AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")){
			img_friend.setImageResource(R.drawable.btn_friend_hausa);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
			img_findme.setImageResource(R.drawable.btn_findme_hausa); 
		}
		else if(AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")){
			img_friend.setImageResource(R.drawable.btn_friend_yoruba);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
			img_findme.setImageResource(R.drawable.btn_findme_yoruba); 
		}
		else if(AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")){
			img_friend.setImageResource(R.drawable.btn_friend_pidgin);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
			img_findme.setImageResource(R.drawable.btn_findme_pidgin); 
		}
		else{
			img_friend.setImageResource(R.drawable.btn_friend);
			img_eagleeye_report.setImageResource(R.drawable.btn_report);
			img_findme.setImageResource(R.drawable.btn_findme); 
		}
	}

	/**
	 * Nothing is saved when the selection is cleared; the last stored language stays in effect.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	/**
	 * Called from initialization(LayoutInflater) after the layout is inflated and before any views
	 * are looked up; its body is empty.
	 */
	protected void initialization() {
		
	}

	/**
	 * Required by CompoundButton.OnCheckedChangeListener; no compound button in this fragment is
	 * registered with it.
	 */
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		
	}

}
