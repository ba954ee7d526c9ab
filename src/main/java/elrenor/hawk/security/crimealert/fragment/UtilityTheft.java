/*
 * Builds a screen where the user picks a complaint type from a horizontal row of radio buttons and
 * then a service provider from a vertical list, both read from ServiceUtilityDB under the key
 * "101", and then forwards the chosen provider to ChooseSelection. initialization(LayoutInflater)
 * inflates the layout, localises the bottom-bar images, copies the incoming arguments, loads
 * banner ads, builds both radio groups and wires the navigation buttons and the back key. The
 * parallel lists st and stId are shared buffers: getUtilityTheft fills them with types,
 * addRadioHorizontal reads them, then getAndSetProviderList clears and refills them with providers
 * for addRadioButtonVerti. The nested tasks fetch advert details over HTTP, download an ad image
 * to external storage and record its path, and report an ad click.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmelia.adstest.SquareImageView;
import com.pelmelia.adstest.StandardBanner;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.ServiceComplaintsClass;
import elrenor.hawk.security.crimealert.model.ServiceProviderClass;
import elrenor.hawk.security.alert.ImageLoader;
import elrenor.hawk.security.sqlitedatabase.AdImageStoreDb;
import elrenor.hawk.security.sqlitedatabase.ServiceUtilityDB;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * InflateParams is suppressed because layouts here are inflated with a null parent, both for the
 * screen and for grid rows in CustomGrid.getView.
 */
@SuppressLint("InflateParams")
public class UtilityTheft extends BaseFragmentAbstract {

	public static String crimeType = "";
	public static boolean flag_check_update;
	public static String idclicked = "";

	/**
	 * Holds a copy of the incoming arguments; the submit handler adds ProviderId and user_type to
	 * it before passing it to ChooseSelection.
	 */
	Bundle bundle;
	String crime_id;
	/**
	 * campaignID and advertise_id are set by Async_LoadAd.parsecell and sent by Async_adClick.
	 * serviceProviderId stays empty until a provider button is checked and is reset to empty
	 * whenever the provider list is rebuilt.
	 */
	String campaignID = "", advertise_id = "",forAdStop = "", serviceProviderId = "";
	/**
	 * Set to true when the first-screen ad image is shown and to false for the regular one.
	 */
	boolean forAdClick = false;
	View view;
	AdView mAdview;

	ImageView imageView = null;
	ImageView ImageAdVieww, adView;
	ImageView grid_img;
	TextView grid_txt;
	ListView lv;

	ImageLoader imgLoader;
	GridView grid;
	TextView textView;

	String strServiceComplaints = "";
	private Button updateprofile, terms, notifications, managereport,
			btn_friends;
	private Button btnFindMeLocation, AllCategories;

	private Button notificationcountbutton;
	private ImageView img_findme;
	private ImageView img_eagleeye;
	private ImageView img_friend;
	ImageView imgnotification;
	private ImageView img_eagleeye_report;
	private ImageView txt_bottomback;
	private RelativeLayout relative_header_bottom;

	ImageView imgSubmit, imgCancel;
	List<ServiceProviderClass> serviceProviderList;
	RadioGroup radioGrpHori, radiogroupVerti;
	/**
	 * Id of the selected complaint type; it starts as "1" and is replaced by the first type's id
	 * when any type exists, and it is sent onward as user_type.
	 */
	String serviceProvider = "1";
	/**
	 * st holds display names and stId the matching ids at the same index; they first hold
	 * complaint types and then providers.
	 */
	List<String> st;
	List<String> stId;

	public UtilityTheft() {
	}

	@Override
	public View initialization(LayoutInflater inflater) {
		// The null parent means the layout's root parameters are not resolved against a container
		// here.
		view = inflater.inflate(R.layout.utility_theft_layout, null);
		imgLoader = new ImageLoader(getActivity());
		initialization();

		txt_bottomback = (ImageView) view.findViewById(R.id.txt_bottomback);
		relative_header_bottom = (RelativeLayout) view
				.findViewById(R.id.relative_header_bottom);
		relative_header_bottom.setBackgroundColor(getResources().getColor(
				R.color.white));

		btn_friends = (Button) view.findViewById(R.id.btn_friends);
		notifications = (Button) view.findViewById(R.id.notifications);

		img_friend = (ImageView) view.findViewById(R.id.img_friend);
		imgnotification = (ImageView) view.findViewById(R.id.imgnotification);
		img_eagleeye_report = (ImageView) view
				.findViewById(R.id.img_eagleeye_report);
		img_findme = (ImageView) view.findViewById(R.id.img_findme);

		notificationcountbutton = (Button) view
				.findViewById(R.id.notificationcountbutton);
		ImageAdVieww = (ImageView) view.findViewById(R.id.ImageAdService);

		imgSubmit = (ImageView) view.findViewById(R.id.imgSubmittt);
		imgCancel = (ImageView) view.findViewById(R.id.imgCancelll);
		img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);

		radioGrpHori = (RadioGroup) view.findViewById(R.id.radiogroupp);
		radiogroupVerti = (RadioGroup) view.findViewById(R.id.radiogroupVertii);

		AppSettings.setFlagFlag(getActivity(),"0");
		
		// The language is compared case-insensitively, and any value that matches none of the four
		// names falls through to the default drawables.
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {

			img_friend.setImageResource(R.drawable.btn_friend_igbo);
			img_eagleeye_report
					.setImageResource(R.drawable.btn_report_igbo);
			img_findme.setImageResource(R.drawable.btn_findme_igbo);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Hausa")) {

			img_friend.setImageResource(R.drawable.btn_friend_hausa);
			img_eagleeye_report
					.setImageResource(R.drawable.btn_report_hausa);
			img_findme.setImageResource(R.drawable.btn_findme_hausa);

		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Yoruba")) {

			img_friend.setImageResource(R.drawable.btn_friend_yoruba);
			img_eagleeye_report
					.setImageResource(R.drawable.btn_report_yoruba);
			img_findme.setImageResource(R.drawable.btn_findme_yoruba);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Pidgin English")) {

			img_friend.setImageResource(R.drawable.btn_friend_pidgin);
			img_eagleeye_report
					.setImageResource(R.drawable.btn_report_pidgin);
			img_findme.setImageResource(R.drawable.btn_findme_pidgin);
		} else {
			img_friend.setImageResource(R.drawable.btn_friend);
			img_eagleeye_report.setImageResource(R.drawable.btn_report);
			img_findme.setImageResource(R.drawable.btn_findme);
		}

		serviceProviderList = new ArrayList<ServiceProviderClass>();
		st = new ArrayList<String>();
		stId = new ArrayList<String>();
		// The bundle is always created, so the submit handler works even without arguments; in
		// that case it carries only ProviderId and user_type.
		bundle = new Bundle();
		if (getArguments() != null) {
			bundle.putString("crimeid", getArguments().getString("crimeid"));
			crime_id = getArguments().getString("crimeid");
			bundle.putString("crimename", getArguments().getString("crimename"));
			bundle.putString("file_report",
					getArguments().getString("file_report"));
			bundle.putString("request_response",
					getArguments().getString("request_response"));
			bundle.putString("call_for_help",
					getArguments().getString("call_for_help"));
		}

		mAdview = (AdView) view.findViewById(R.id.admob_utilitytheft);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.addTestDevice("ca-app-pub-3940256099942544~3347511713")
				.build();
		mAdview.loadAd(adRequest);
		// The banner request above is loaded whatever the network state, while the extra square
		// banner is set up only when a network is reported available.
		if (ConstantsZuma.isNetworkAvailable(getActivity())) {

			/** For Aims Developer Ads */
			SquareImageView rectangleBanner = (SquareImageView) view
					.findViewById(R.id.sss);
			StandardBanner RectanglebannerObject = new StandardBanner(
					getActivity(), rectangleBanner, mAdview,
					"Social Icon ANDROID", "Standard Banner Ads", "YOUR_PUBLISHER_ID",
					50, 300, false);
		}

		// Must run after st and stId are allocated and the view is inflated, because it fills
		// those lists and adds radio groups to containers found in the view.
		getUtilityTheft();

		// A count of zero or less hides the badge; otherwise the count is shown as text, so 3
		// becomes "3".
		final int getCount = NotificationCount.getTotalNotification(getActivity());

		if (getCount <= 0) {
			notificationcountbutton.setVisibility(View.INVISIBLE);

		} else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(getCount + "");
		}

		imgSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submission needs an explicit provider choice: no provider button starts checked,
				// and changing the type rebuilds the list and empties serviceProviderId again.
				if (!serviceProviderId.equals("")) {
					bundle.putString("ProviderId", serviceProviderId);
					bundle.putString("user_type", serviceProvider);
					UtilityMethods.replaceFragment(new ChooseSelection(), getActivity(),
							R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), bundle);
				} else {
					ConstantsZuma.errorSuccessAlert(getActivity(), "Please Select Service Provider");
				}
			}
		});

		// Cancel, the bottom back image and the hardware back key all replace this screen with
		// CrimeCategoryFragment and pass no arguments.
		imgCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new CrimeCategoryFragment(), getActivity(),
						R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		ImageAdVieww.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ConstantsZuma.isNetworkAvailable(getActivity())) {
					if (forAdClick) {
					}
				}
			}
		});

		txt_bottomback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new CrimeCategoryFragment(), getActivity(),
						R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		img_findme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(),
						R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
				ConstantsServerZuma.flag_findme_click = true;
			}
		});

		img_eagleeye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new MainMenu(), getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		// ////////////////////// NOTIFICATION/////////////////////////////////
		imgnotification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new NotificationList(), getActivity(), R.id.home_frame, true,
						false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});
		img_eagleeye_report.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				UtilityMethods.replaceFragment(new IncidentReports(), getActivity(), R.id.home_frame, true,
						false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});
		img_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ConstantsServerZuma.flag_main_menu = true;
				UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true,
						false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		// The root view must be focusable in touch mode and hold focus, or key events would not
		// reach the listener below.
		view.getRootView().setFocusableInTouchMode(true);
		view.getRootView().requestFocus();
		view.getRootView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// The back key is consumed by returning true, so the default back handling does
				// not also run; every other key returns false and keeps its default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					UtilityMethods.replaceFragment(new CrimeCategoryFragment(), getActivity(), R.id.home_frame, true,
							false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

					return true;
				}
				return false;
			}
		});

		
		return view;
	}

	/**
	 * Reads the complaint types for "101" and appends each name and id to st and stId in the same
	 * order. The count ends equal to the list size, for example 3 for three types, and an empty
	 * result gives 0, so no type buttons are created.
	 */
	private void getUtilityTheft() {

		ServiceUtilityDB db = new ServiceUtilityDB(getActivity());
		ArrayList<ServiceComplaintsClass> serviceComplaintsList = db.getServiceComplaint("101");

		int serviceComplaintCount = 0;

		for (int i = 0; i < serviceComplaintsList.size(); i++) {
			ServiceComplaintsClass scc = new ServiceComplaintsClass();
			scc.setU_type_id(serviceComplaintsList.get(i).getU_type_id());
			scc.setU_type_name(serviceComplaintsList.get(i).getU_type_name());

			st.add(serviceComplaintsList.get(i).getU_type_name());
			stId.add(serviceComplaintsList.get(i).getU_type_id());
			serviceComplaintCount = i + 1;
		}

		addRadioHorizontal(serviceComplaintCount);
	}

	/**
	 * The outer loop runs once and builds a single horizontal group. The first button is checked
	 * and serviceProvider is copied from it before its listener is attached, so that initial check
	 * does not trigger a provider reload. For example, ids ["3","5"] give buttons with ids 3 and 5
	 * and set serviceProvider to "3". Each id is parsed with Integer.parseInt, so an id that is
	 * not a number throws NumberFormatException.
	 */
	private void addRadioHorizontal(int sizeServComplntType) {
		for (int j = 0; j < 1; j++) {

			// Creating new instance of radio group
			RadioGroup rgp = new RadioGroup(getActivity());
			rgp.setOrientation(RadioGroup.HORIZONTAL);
			for (int i = 1; i <= sizeServComplntType; i++) {

				RadioButton rbn = new RadioButton(getActivity());
				if (i == 1) {
					rbn.setChecked(true);
					serviceProvider = stId.get(i - 1);
				}
				// Adding id to radio button
				rbn.setId(Integer.parseInt(stId.get(i - 1)));
				// Adding text to radio button
				rbn.setText(st.get(i - 1));
				// Adding created radio button to radio group
				rgp.addView(rbn);
				rbn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

						if (isChecked) {
							// The button id is turned back into a string, for example 5 becomes
							// "5", and the provider list is reloaded for it. The button that loses
							// its check also fires with isChecked false and is ignored.
							serviceProvider = buttonView.getId() + "";
							getAndSetProviderList(serviceProvider);
						}
					}
				});
			}
			// Finding the root layout of your xml
			ViewGroup layout = (ViewGroup) view.findViewById(R.id.radiogroupp);
			// This container is not cleared first; the method is called once, from
			// getUtilityTheft.
			layout.addView(rgp);
		}

		// Must come after the loop, because getAndSetProviderList clears st and stId, which the
		// loop still reads. The lookup uses the serviceProvider field, set from the first type, or
		// "1" when there are no types.
		getAndSetProviderList(serviceProvider);
	}

	/**
	 * The lookup reads the serviceProvider field and not the parameter; every shown caller passes
	 * that same field.
	 */
	protected void getAndSetProviderList(String string) {

		ServiceUtilityDB db = new ServiceUtilityDB(getActivity());
		ArrayList<ServiceProviderClass> serviceProviderList = db.getUtility(serviceProvider, "101");

		// From this point the shared lists hold providers, so the type names and ids are no longer
		// available in them.
		stId.clear();
		st.clear();
		int countServiceProvider = 0;
		// After the alert the method still goes on and rebuilds the vertical list with no buttons,
		// which clears any providers shown earlier.
		if (serviceProviderList.size() == 0) {
			ConstantsZuma.errorSuccessAlert(getActivity(), "No Service Provider Available");
		}
		for (int i = 0; i < serviceProviderList.size(); i++) {
			ServiceProviderClass scc = new ServiceProviderClass();
			scc.setProvider_id(serviceProviderList.get(i).getProvider_id());
			scc.setProvider_name(serviceProviderList.get(i).getProvider_name());

			stId.add(serviceProviderList.get(i).getProvider_id());
			st.add(serviceProviderList.get(i).getProvider_name());
			countServiceProvider = i + 1;
		}

		addRadioButtonVerti(countServiceProvider);
	}

	/**
	 * Removes the earlier provider group and clears the selection before building a new vertical
	 * group from st and stId. No button is pre-checked, and each button's id is the provider id
	 * parsed as an int.
	 */
	protected void addRadioButtonVerti(int sizeServComplntType) {

		ViewGroup layout = (ViewGroup) view.findViewById(R.id.radiogroupVertii);
		layout.removeAllViews();
		serviceProviderId = "";
		for (int i = 0; i < 1; i++) {

			// Creating new instance of radio group
			RadioGroup rgp = new RadioGroup(getActivity());
			rgp.setOrientation(RadioGroup.VERTICAL);
			for (int j = 1; j <= sizeServComplntType; j++) {

				RadioButton rbn = new RadioButton(getActivity());
				// Adding id to radio button
				rbn.setId(Integer.parseInt(stId.get(j - 1)));
				// Adding text to radio button
				rbn.setText(st.get(j - 1));
				// Adding created radio button to radio group
				rgp.addView(rbn);
				rbn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// Stores the checked provider's id as a string, for example 12 becomes
							// "12"; this is what the submit handler checks and sends.
							serviceProviderId = buttonView.getId() + "";
						}
					}
				});
			}
			// Finding the root layout of your xml
			ViewGroup layoutt = (ViewGroup) view
					.findViewById(R.id.radiogroupVertii);
			layoutt.addView(rgp);
		}

	}

	/** Giving GridView */
	public class CustomGrid extends BaseAdapter {
		private Context mContext;
		private final String[] web;
		/**
		 * getCount uses web.length, so Imageid needs at least as many entries as web or getView
		 * throws for the later positions.
		 */
		private final int[] Imageid;

		public CustomGrid(Context c, String[] web, int[] Imageid) {
			mContext = c;
			this.Imageid = Imageid;
			this.web = web;
		}

		@Override
		public int getCount() {
			return web.length;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View grid;
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Text and image are bound for both new and recycled rows.
			if (convertView == null) {

				// A row is inflated with no parent only when there is no recycled view to reuse.
				grid = inflater.inflate(R.layout.service_item_general, null);
				// The fragment's textView and imageView fields are reassigned on every call, so
				// they refer to the row bound most recently.
				textView = (TextView) grid.findViewById(R.id.grid_item_general_txt);
				imageView = (ImageView) grid.findViewById(R.id.grid_item_general_img);
				textView.setText(web[position]);
				imageView.setImageResource(Imageid[position]);

			} else {
				// A recycled row is rebound with the text and image for its new position.
				grid = convertView;
				textView = (TextView) grid.findViewById(R.id.grid_item_general_txt);
				imageView = (ImageView) grid.findViewById(R.id.grid_item_general_img);
				textView.setText(web[position]);
				imageView.setImageResource(Imageid[position]);

			}
			return grid;
		}
	}

	/**
	 * Five-entry drawable arrays that line up with the five labels in web. imageId has no checked
	 * entry, and imageIdN marks index N-1 as checked; for example imageId3 checks index 2,
	 * "Water".
	 */
	int[] imageId = { R.drawable.radiobtn, R.drawable.radiobtn,
			R.drawable.radiobtn, R.drawable.radiobtn, R.drawable.radiobtn, };

	int[] imageId1 = { R.drawable.radiobtn_chacked, R.drawable.radiobtn,
			R.drawable.radiobtn, R.drawable.radiobtn, R.drawable.radiobtn, };

	int[] imageId2 = { R.drawable.radiobtn, R.drawable.radiobtn_chacked,
			R.drawable.radiobtn, R.drawable.radiobtn, R.drawable.radiobtn, };

	int[] imageId3 = { R.drawable.radiobtn, R.drawable.radiobtn,
			R.drawable.radiobtn_chacked, R.drawable.radiobtn,
			R.drawable.radiobtn, };

	int[] imageId4 = { R.drawable.radiobtn, R.drawable.radiobtn,
			R.drawable.radiobtn, R.drawable.radiobtn_chacked,
			R.drawable.radiobtn, };

	int[] imageId5 = { R.drawable.radiobtn, R.drawable.radiobtn,
			R.drawable.radiobtn, R.drawable.radiobtn, R.drawable.radiobtn_chacked };

	String[] web = { "Power", "Gas", "Water", "HealthCare",
			"Filling Station Fraud" };

	/**
	 * Overrides the base-class hook for server responses with an empty body, so responses routed
	 * here are ignored.
	 */
	@Override
	public void getServerValues(String url, int requestFlag, boolean status, String msg) {

	}

	/**
	 * Called from initialization(LayoutInflater) right after inflation; it has no body.
	 */
	protected void initialization() {

	}

	/**
	 * Server errors reported through the base class are ignored here.
	 */
	@Override
	public void setServerError(int requestFlag, String msg) {

	}

	/**
	 * Gets the advertisement image URL from the server
	 */
	public class Async_LoadAd extends AsyncTask<String, String, String> {

		/**
		 * Filled in the background and read in onPostExecute. If the request throws, it stays "",
		 * and parsing it then raises a JSONException that parsecell catches.
		 */
		String responseOffer = "";
		/**
		 * Chooses the first-screen image (true) or the regular image (false).
		 */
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

				// Asks the server for ads for screen 41 and this user. The method returns null, so
				// the response reaches onPostExecute only through the field.
				responseOffer = HTTPUtils
						.doHTTPGetRequest(UrlForRequest.url
								+ "Task=CheckAdsMyWay&screen_id=41&user_id="
								+ AppSettings.getSp_UserID(getActivity()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Parsing is skipped once the fragment is no longer attached, because it needs the
			// activity for the database and the views.
			if (getActivity() != null) {
				parsecell(responseOffer);
			}
		}

		private void parsecell(String response) {
			try {
				JSONObject object = new JSONObject(response);

				// Only this exact message is handled. Its "response" value is itself a JSON string
				// and is parsed a second time; the "AdMedia" branch and any other message leave
				// the ad view unchanged.
				if (object.getString("message").equals("Graphics Ad's availble")) {

					JSONObject resObj = new JSONObject(object.getString("response"));

					campaignID = resObj.getString("campaignID");
					advertise_id = resObj.getString("advertise_id");

					AdImageStoreDb db = new AdImageStoreDb(getActivity());
					// First-screen path: if the database reports a stored first image, the remote
					// URL is shown through ImageLoader; otherwise the image is downloaded into
					// slot 0 under the file name "FirstAd".
					if (flag) {
						forAdClick = true;
						String FirstFlag = resObj.getString("firstScreenImageUrl");
						if (db.checkFirstImageExist() && getActivity() != null) {
							imgLoader.DisplayImage(FirstFlag, ImageAdVieww);
						} else if (getActivity() != null) {
							new DownloadImageTask(FirstFlag, "FirstAd", 0).execute();
						}
					} else {
						// Regular path: a stored second image is shown from its local path;
						// otherwise it is downloaded into slot 1 as "SecondAd".
						forAdClick = false;
						String SecondFlag = resObj.getString("imageUrl");
						if (db.checkSecondImageExist() && getActivity() != null) {
							ImageAdVieww.setImageURI(Uri.parse(db.getSecondImage()));
						} else if (getActivity() != null) {
							new DownloadImageTask(SecondFlag, "SecondAd", 1).execute();
						}
					}
				} else if (object.getString("message").equals("AdMedia")) {
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/** DownloadImageTask For for downloading images */
	private class DownloadImageTask extends AsyncTask<String, String, String> {

		/**
		 * flag 0 selects the first-image slot and any other value the second, in both
		 * DownloadImageFile and onPostExecute.
		 */
		String url = "", fileName = "";
		int flag = 0;

		public DownloadImageTask(String url, String fileName, int flag) {
			this.url = url;
			this.fileName = fileName;
			this.flag = flag;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... urls) {

			// Runs the blocking download off the main thread; the result is always null.
			DownloadImageFile(url, fileName, flag);

			return null;
		}

		protected void onPostExecute(String result) {

			// Reads back whatever path the database holds for the slot, which DownloadImageFile
			// records only after a full copy.
			AdImageStoreDb db = new AdImageStoreDb(getActivity());

			if (flag == 0 && getActivity()!=null) {
				ImageAdVieww.setImageURI(Uri.parse(db.getFirstImage()));

			} else if(getActivity()!=null){

				ImageAdVieww.setImageURI(Uri.parse(db.getSecondImage()));
			}

		}

	}

	/** downloading the image into particular folder */

	public void DownloadImageFile(String ImageUrl, String fileName, int flag) {

		try {
			// Images go into an "Imagee" folder under external storage; mkdir's result is ignored,
			// so a folder that already exists is reused.
			String PATH = Environment.getExternalStorageDirectory()
					+ File.separator + "Imagee";
			File directory_path = new File(PATH);
			directory_path.mkdir();
			URL url = new URL(ImageUrl);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();

			FileOutputStream fos = null;
			InputStream in = null;

			// Each slot uses a fixed file name, so a new download overwrites the previous file for
			// that slot.
			File file = new File(directory_path, fileName);
			try {
				fos = new FileOutputStream(new File(
						directory_path, fileName));
				in = c.getInputStream();
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = in.read(buffer)) > 0) {
					fos.write(buffer, 0, len1);
				}
			} finally {
				// The nested finally blocks let each close run even if an earlier one throws, and
				// disconnect always runs last.
				try {
					if (fos != null) {
						fos.close();
					}
				} finally {
					try {
						if (in != null) {
							in.close();
						}
					} finally {
						c.disconnect();
					}
				}
			}
			// The path is recorded only after the copy finishes; any exception jumps to the catch
			// and records nothing.
			AdImageStoreDb db = new AdImageStoreDb(getActivity());
			if (flag == 0) {

				db.addFirstImage(file.getAbsolutePath());
			} else {

				db.addSecondImage(file.getAbsolutePath());
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * this is method calls when user click on add
	 */
	public class Async_adClick extends AsyncTask<String, String, String> {

		/**
		 * Stores the click response, which is never read after the request.
		 */
		String responseOffer = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... params) {

			try {

				// Reports a click using the campaignID and advertise_id from the last parsed ad,
				// which are still "" if no ad has been parsed.
				responseOffer = HTTPUtils
						.doHTTPGetRequest(UrlForRequest.url + "Task=addClick&userID="
								+ AppSettings.getSp_UserID(getActivity())
								+ "&campaignID=" + campaignID + "&adID=" + advertise_id);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Nothing is done with the result after the click is reported.
			super.onPostExecute(result);

		}

	}
}
