/*
 * Builds a two-step picker in which the user first chooses a utility category and then a provider
 * within it, and forwards the choice to ChooseSelectionForService. Categories come from
 * ServiceUtilityDB and become a horizontal radio row. Each category change reloads that category's
 * providers into a vertical radio list. The lists st and stId are shared by both steps, so the
 * category buttons are built before those lists are refilled with providers. Background tasks also
 * fetch advertisement details, cache the ad images as files on external storage and show them in
 * ImageAdView.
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
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmelia.adstest.SquareImageView;
import com.pelmelia.adstest.StandardBanner;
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

@SuppressLint("InflateParams")
public class UtilityAccidentRepair extends BaseFragmentAbstract {

	public static String crimeType = "";
	public static String idclicked = "";
	View view;
	AdView adView;
	List<ServiceProviderClass> serviceProviderList;
	/**
	 * Holds display names, paired by position with the ids in stId. It first holds category names
	 * and then provider names.
	 */
	List<String> st;
	/**
	 * Parallel to st. Every entry is passed to Integer.parseInt as a radio button id, so each must
	 * be a numeric string.
	 */
	List<String> stId;
	RadioGroup radioGrpHori, radiogroupVerti;
	/**
	 * Id of the checked category button, which getAndSetProviderList queries with. It keeps "1"
	 * only if the category list is empty.
	 */
	private String serviceProvider = "1";

	private ImageView img_eagleeye;
	private ImageView img_eagleeye_report;
	private ImageView img_findme;
	private ImageView img_friend;
	private Button AllCategories, btn_friends, notificationcountbutton;
	private Button notifications, updateprofile, terms, managereport;
	private Button btnFindMeLocation;
	private RelativeLayout relative_header_bottom;
	private ImageView txt_bottomback;
	private ImageLoader imgLoader;
	Bundle b;
	public static boolean flag_check_update = false;
	GridView grid;
	ImageView grid_img;
	TextView grid_txt;
	ListView lv;
	TextView textView;
	ImageView imageView = null;
	ImageView imgnotification, imgSubmit, imgCancel;

	String strServiceComplaints = "";
	/**
	 * Labels paired by position with the image arrays below, the form CustomGrid expects.
	 */
	String[] web = { "Power", "Gas", "Water", "Oil Pipelines" };

	int[] imageId = { R.drawable.radiobtn, R.drawable.radiobtn,
			R.drawable.radiobtn, R.drawable.radiobtn };
	/**
	 * In imageId1 through imageId4, only the position matching the number shows the checked
	 * drawable: imageId2 marks position 1, the second label.
	 */
	int[] imageId1 = { R.drawable.radiobtn_chacked, R.drawable.radiobtn,
			R.drawable.radiobtn, R.drawable.radiobtn };
	int[] imageId2 = { R.drawable.radiobtn, R.drawable.radiobtn_chacked,
			R.drawable.radiobtn, R.drawable.radiobtn };
	int[] imageId3 = { R.drawable.radiobtn, R.drawable.radiobtn,
			R.drawable.radiobtn_chacked, R.drawable.radiobtn };
	int[] imageId4 = { R.drawable.radiobtn, R.drawable.radiobtn,
			R.drawable.radiobtn, R.drawable.radiobtn_chacked };
	AdView mAdview;

	/**
	 * Filled by Async_LoadAd's parser and read by Async_adClick, so a click report sends the ids
	 * of the last parsed ad.
	 */
	String campaignID = "", advertise_id = "";
	ImageView ImageAdView;
	String forAdStop = "";

	/**
	 * Inflates the layout, localises the header images, copies incoming arguments, builds the
	 * category and provider pickers, and wires navigation. It returns the root view.
	 * getUtilityService must run after the view is inflated, because it inserts buttons into
	 * radiogroupp.
	 */
	@Override
	public View initialization(LayoutInflater inflater) {
		view = (View) inflater.inflate(R.layout.utility_accident_repair_layout,
				null);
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

		imgSubmit = (ImageView) view.findViewById(R.id.imgSubmit);
		imgCancel = (ImageView) view.findViewById(R.id.imgCancel);

		img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);
		ImageAdView = (ImageView) view.findViewById(R.id.ImageAdAcci);
		radioGrpHori = (RadioGroup) view.findViewById(R.id.radiogroupp);
		radiogroupVerti = (RadioGroup) view.findViewById(R.id.radiogroupVertii);

		AppSettings.setFlagFlag(getActivity(), "0");

		// Picks localized drawables for the three header buttons. The match ignores case, and any
		// other language gets the default images.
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

		serviceProviderList = new ArrayList<ServiceProviderClass>();
		st = new ArrayList<String>();
		stId = new ArrayList<String>();
		b = new Bundle();

		// Copies the caller's arguments into b so they travel on to the next fragment with the
		// provider choice. With no arguments, b holds only what the submit handler adds.
		if (getArguments() != null) {
			b.putString("crimeid", getArguments().getString("crimeid"));
			crime_id = getArguments().getString("crimeid");
			b.putString("crimename", getArguments().getString("crimename"));
			b.putString("file_report", getArguments().getString("file_report"));
			b.putString("request_response",
					getArguments().getString("request_response"));
			b.putString("call_for_help",
					getArguments().getString("call_for_help"));
		}

		mAdview = (AdView) view.findViewById(R.id.admob_utilityrepair);
		// The banner is set up only when a network is reported available. Otherwise the ad views
		// stay as inflated.
		if (ConstantsZuma.isNetworkAvailable(getActivity())) {
			SquareImageView icon = (SquareImageView) view
					.findViewById(R.id.sss);
			new StandardBanner(getActivity(), icon, mAdview,
					"Social Icon ANDROID", "Standard Banner Ads", "YOUR_PUBLISHER_ID",
					50, 300, false);
		}

		// Runs synchronously. By the time it returns, the category row is built, the first
		// category is checked and its providers are listed.
		getUtilityService();
		// INVISIBLE rather than GONE keeps the badge's space in the layout when the count is zero
		// or below.
		if (NotificationCount.getTotalNotification(getActivity()) <= 0)
			notificationcountbutton.setVisibility(View.INVISIBLE);
		else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(""
					+ NotificationCount.getTotalNotification(getActivity()));
		}

		imgSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// serviceProviderId is reset to empty on every provider-list rebuild. Submitting
				// therefore needs a provider picked in the list currently shown.
				if (!serviceProviderId.equals("")) {
					b.putString("ProviderId", serviceProviderId);
					// user_type is the id of the category button last checked, which starts as the
					// first category's id, or "1" if there are no categories.
					b.putString("user_type", serviceProvider);
					UtilityMethods.replaceFragment(
							new ChooseSelectionForService(),
							getActivity(),
							R.id.home_frame,
							true,
							false,
							FragmentTag.CRIME_PHONE_FOR_CALL.name(),
							b);
				} else {
					ConstantsZuma.errorSuccessAlert(getActivity(),
							"Please Select Service Provider");
				}
			}
		});
		imgCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new CrimeCategoryFragment(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});
		ImageAdView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ConstantsZuma.isNetworkAvailable(getActivity())) {
					boolean adClickable = forAdClick;
				}
			}
		});
		txt_bottomback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new CrimeCategoryFragment(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		img_findme.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new ViewGroupFragment(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
				ConstantsServerZuma.flag_findme_click = true;
			}
		});

		img_eagleeye.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				UtilityMethods.replaceFragment(new MainMenu(), getActivity(),
						R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		imgnotification.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new NotificationList(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		img_eagleeye_report.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new IncidentReports(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		img_friend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ConstantsServerZuma.flag_main_menu = true;
				UtilityMethods.replaceFragment(new FriendGroups(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		// The root view must be focusable and focused to receive key events. Otherwise the
		// back-key listener below never fires.
		this.view.getRootView().setFocusableInTouchMode(true);
		this.view.getRootView().requestFocus();
		this.view.getRootView().setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true consumes the back key, so the replacement fragment is shown
				// instead of the default back handling. Other keys pass through.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					UtilityMethods.replaceFragment(new CrimeCategoryFragment(),
							getActivity(), R.id.home_frame, true, false,
							FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
					return true;
				}
				return false;
			}
		});

		return view;
	}

	protected void initialization() {

	}

	/**
	 * Reads the category rows, fills st with names and stId with ids in the same order, and passes
	 * the row count on. For rows with ids "5" and "7", stId becomes ["5","7"] and the count is 2.
	 */
	private void getUtilityService() {
		ServiceUtilityDB serviceUtilityDB = new ServiceUtilityDB(getActivity());
		ArrayList<ServiceComplaintsClass> serviceComplaint = serviceUtilityDB
				.getServiceComplaint("102");
		st.clear();
		stId.clear();
		int index = 0;
		for (index = 0; index < serviceComplaint.size(); index++) {
			ServiceComplaintsClass serviceComplaintsClass = new ServiceComplaintsClass();
			serviceComplaintsClass.setU_type_id(serviceComplaint.get(index)
					.getU_type_id());
			serviceComplaintsClass.setU_type_name(serviceComplaint.get(index)
					.getU_type_name());
			st.add(serviceComplaint.get(index).getU_type_name());
			stId.add(serviceComplaint.get(index).getU_type_id());
		}
		addRadioHorizontal(index);
	}

	/**
	 * index is the number of categories now in st and stId. It builds one horizontal RadioGroup
	 * with a button per category and appends it to radiogroupp.
	 */
	private void addRadioHorizontal(int index) {

		// The outer loop runs exactly once, so one group is added per call.
		for (int i = 0; i < 1; i++) {
			RadioGroup rg = new RadioGroup(getActivity());
			rg.setOrientation(RadioGroup.HORIZONTAL);
			for (int j = 1; j <= index; j++) {
				RadioButton rb = new RadioButton(getActivity());
				// The first button is checked before its listener is attached, so no listener
				// fires here. That is why the provider list is loaded explicitly after the loop.
				if (j == 1) {
					rb.setChecked(true);
					serviceProvider = stId.get(0);
				}
				// Each button's view id is the numeric category id, which the listener turns back
				// into a string: a button with id 7 sets serviceProvider to "7".
				rb.setId(Integer.parseInt(stId.get(j - 1)));
				rb.setText(st.get(j - 1));
				rg.addView(rb);
				// Only the button becoming checked acts. The one being unchecked gets isChecked
				// false and is ignored, so each switch reloads providers once.
				rb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							serviceProvider = "" + buttonView.getId();
							getAndSetProviderList(serviceProvider);
						}
					}

				});

			}
			ViewGroup insertPoint = (ViewGroup) view
					.findViewById(R.id.radiogroupp);
			insertPoint.addView(rg);

		}

		// This loads providers for the current field value, the id of the first button, or "1" if
		// there are no buttons.
		getAndSetProviderList(serviceProvider);
	}

	/**
	 * The query uses the field this.serviceProvider rather than the parameter. Both shown callers
	 * set the field just before calling, so the two hold the same value.
	 */
	protected void getAndSetProviderList(String serviceProvider) {
		ServiceUtilityDB serviceUtilityDB = new ServiceUtilityDB(getActivity());
		ArrayList<ServiceProviderClass> serviceProviderClass = serviceUtilityDB
				.getUtility(this.serviceProvider, "101");
		// Clearing here discards the category names and ids. This is harmless only because the
		// category buttons already exist.
		stId.clear();
		st.clear();
		// With no rows, the user is alerted, but the method still rebuilds the vertical group. An
		// empty list then replaces the previous category's providers.
		if (serviceProviderClass.size() == 0) {
			ConstantsZuma.errorSuccessAlert(getActivity(),
					"No Service Provider Available");
		}
		int index = 0;

		for (index = 0; index < serviceProviderClass.size(); index++) {
			ServiceProviderClass serviceProviderClasss = new ServiceProviderClass();
			serviceProviderClasss.setProvider_id(serviceProviderClass
					.get(index).getProvider_id());
			serviceProviderClasss.setProvider_name(serviceProviderClass.get(
					index).getProvider_name());
			stId.add(serviceProviderClass.get(index).getProvider_id());
			st.add(serviceProviderClass.get(index).getProvider_name());
		}

		addRadioButtonVerti(index);
	}

	/**
	 * Id of the checked provider button as a string. An empty value means none is chosen, which
	 * the submit handler refuses.
	 */
	String serviceProviderId = "";

	/**
	 * Rebuilds the provider list from st and stId, with index giving how many entries to use. No
	 * button starts checked.
	 */
	private void addRadioButtonVerti(int index) {
		ViewGroup insertPoint = (ViewGroup) view
				.findViewById(R.id.radiogroupVertii);
		// Removing the old group first keeps only the current category's providers on screen.
		insertPoint.removeAllViews();
		// Without this reset, a provider picked under the previous category would still pass the
		// submit check after switching.
		serviceProviderId = "";
		for (int i = 0; i < 1; i++) {
			RadioGroup rg = new RadioGroup(getActivity());
			rg.setOrientation(RadioGroup.VERTICAL);
			for (int j = 1; j <= index; j++) {
				RadioButton rb = new RadioButton(getActivity());
				rb.setId(Integer.parseInt(stId.get(j - 1)));
				rb.setText(st.get(j - 1));
				rg.addView(rb);
				rb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							serviceProviderId = "" + buttonView.getId();
						}
					}

				});

			}
			ViewGroup insertPoint1 = (ViewGroup) view
					.findViewById(R.id.radiogroupVertii);
			insertPoint1.addView(rg);

		}
	}

	/**
	 * Grid adapter over parallel arrays of labels and drawable ids. getItem returns null and
	 * getItemId returns 0 for every position.
	 */
	public class CustomGrid extends BaseAdapter {
		private Context mContext;
		private final String[] web;
		private final int[] Imageid;

		public CustomGrid(Context c, String[] web, int[] Imageid) {
			mContext = c;
			this.Imageid = Imageid;
			this.web = web;
		}

		@Override
		public int getCount() {
			// The count comes from the labels alone, so Imageid must be at least as long as web or
			// getView fails on a missing index.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View grid;
			// Reuses a recycled row when one is given and inflates a new one only otherwise.
			if (convertView == null) {

				grid = inflater.inflate(R.layout.service_item_general, null);
			} else {
				grid = convertView;
			}
			// These write into the fragment's textView and imageView fields. Those fields end up
			// pointing at the last row bound.
			textView = (TextView) grid
					.findViewById(R.id.grid_item_general_txt);
			imageView = (ImageView) grid
					.findViewById(R.id.grid_item_general_img);
			textView.setText(web[position]);
			imageView.setImageResource(Imageid[position]);
			return grid;
		}
	}

	@Override
	public void getServerValues(String httpType, int statusCode, boolean status,
			String message) {

	}

	@Override
	public void setServerError(int statusCode, String message) {

	}

	String crime_id = "";
	boolean forAdClick = false;

	/**
	 * Fetches the ad for this screen and shows either the first-screen image or the regular image,
	 * chosen by flag.
	 */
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
		protected String doInBackground(String... arg0) {

			try {
				// The request includes the screen id and the stored user id. On any failure the
				// exception is printed and responseOffer keeps its empty start value.
				responseOffer = HTTPUtils
						.doHTTPGetRequest(UrlForRequest.url
								+ "Task=CheckAdsMyWay&screen_id="
								+ 43
								+ "&user_id="
								+ AppSettings
										.getSp_UserID(getActivity()));

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result travels through the responseOffer field, not the return value.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Parsing touches views and the activity, so it is skipped when the fragment is no
			// longer attached.
			if (getActivity() != null) {
				parsecell(responseOffer);
			}
		}

		/**
		 * Any response that isn't a JSON object with the expected keys throws JSONException. That
		 * exception is caught and printed, and the ad view stays unchanged.
		 */
		private void parsecell(String response) {
			try {
				JSONObject json = new JSONObject(response);
				String message = json.getString("message");

				// The message must match this text exactly, including case and spelling, or no
				// image is loaded.
				if (message.equals("Graphics Ad's availble")) {
					// The "response" value is itself read as a string and parsed as a second JSON
					// object.
					JSONObject jsonresponseOffer = new JSONObject(
							json.getString("response"));
					campaignID = jsonresponseOffer.getString("campaignID");
					advertise_id = jsonresponseOffer.getString("advertise_id");

					AdImageStoreDb adImageStoreDb = new AdImageStoreDb(
							getActivity());
					// With flag true, the first-screen image is used and forAdClick is set. With
					// flag false, the regular image is used and forAdClick is cleared.
					if (flag) {
						forAdClick = true;
						String firstScreenImageUrl = jsonresponseOffer
								.getString("firstScreenImageUrl");
						// When a first image is already recorded, the URL from the response is
						// shown through ImageLoader rather than the cached file. Otherwise the
						// image is downloaded into slot 0.
						if (adImageStoreDb.checkFirstImageExist()
								&& getActivity() != null) {
							imgLoader.DisplayImage(firstScreenImageUrl,
									ImageAdView);
						} else {
							if (getActivity() != null) {
								new DownloadImageTask(firstScreenImageUrl,
										"FirstAd", 0).execute();
							}
						}
					} else {
						forAdClick = false;
						String imageUrl = jsonresponseOffer
								.getString("imageUrl");
						// The second image is shown from its stored file path when one is
						// recorded. Otherwise it is downloaded into slot 1.
						if (adImageStoreDb.checkSecondImageExist()
								&& getActivity() != null) {
							ImageAdView.setImageURI(Uri.parse(adImageStoreDb
									.getSecondImage()));
						} else {
							if (getActivity() != null) {
								new DownloadImageTask(imageUrl, "SecondAd", 1)
										.execute();
							}
						}
					}
				} else if (message.equals("AdMedia")) {
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reports an ad click with the user id and the campaign and ad ids that the last parsed ad
	 * response left in the fragment's fields.
	 */
	public class Async_adClick extends AsyncTask<String, String, String> {
		String responseOffer = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {

			try {
				responseOffer = HTTPUtils
						.doHTTPGetRequest(UrlForRequest.url
								+ "Task=addClick&" + "userID="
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

	/**
	 * Runs on a background thread from DownloadImageTask. It saves the image at imageURL as
	 * fileName in an "Imagee" folder on external storage, then records the path in slot 0 for flag
	 * 0 or in slot 1 otherwise.
	 */
	public void DownloadImageFile(String imageURL, String fileName, int flag) {
		try {
			String extStorageDirectory = Environment
					.getExternalStorageDirectory().toString();
			// mkdir's result is ignored. An existing folder is simply reused.
			File folder = new File(extStorageDirectory + File.separator
					+ "Imagee");
			folder.mkdir();
			URL url = new URL(imageURL);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();

			// The output file is created before any data is read. A failure mid-copy leaves a
			// partial file, but the path is not recorded, since the recording step comes after the
			// copy.
			FileOutputStream fos = new FileOutputStream(new File(folder,
					fileName));
			File getImagePath = new File(folder, fileName);

			InputStream in = null;
			try {
				in = c.getInputStream();

				final int BUFFER_SIZE = 1024;
				byte[] buffer = new byte[BUFFER_SIZE];
				int bufferLength = 0;
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while ((bufferLength = in.read(buffer)) > 0) {
					fos.write(buffer, 0, bufferLength);
				}
			} finally {
				// The stream and connection are closed whether or not the copy succeeded.
				fos.close();
				if (in != null) {
					in.close();
				}
				c.disconnect();
			}
			AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());
			if (flag == 0) {
				adImageStoreDb.addFirstImage(getImagePath.getAbsolutePath());
			} else {
				adImageStoreDb.addSecondImage(getImagePath.getAbsolutePath());
			}
		} catch (Exception e) {
			// Any failure is only printed, so the caller gets no signal, and the database keeps
			// whatever path it held before.
			e.printStackTrace();
		}
	}

	/**
	 * Runs DownloadImageFile off the main thread, then shows the image recorded for its slot.
	 */
	private class DownloadImageTask extends AsyncTask<String, String, String> {

		String url;
		String fileName;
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
			DownloadImageFile(url, fileName, flag);
			return null;
		}

		/**
		 * This runs whether or not the download succeeded, showing whatever path the database
		 * holds for the slot. Both branches check for an attached activity before touching the
		 * view.
		 */
		protected void onPostExecute(String result) {
			AdImageStoreDb adImageStoreDb = new AdImageStoreDb(getActivity());
			if (flag == 0 && getActivity() != null) {
				ImageAdView.setImageURI(Uri.parse(adImageStoreDb
						.getFirstImage()));
			} else {
				if (getActivity() != null) {
					ImageAdView.setImageURI(Uri.parse(adImageStoreDb
							.getSecondImage()));
				}
			}
		}
	}

}
