/*
 * Shows a two-step choice for a service complaint: a horizontal row of service types read from the
 * local ServiceUtilityDB, and below it a vertical list of providers for the chosen type. The lists
 * st and stId are shared scratch space: getServiceComplaints fills them with types and
 * addRadioHorizontal turns them into buttons, then getAndSetProviderList clears and refills them
 * with providers for addRadioButtonVerti, so the type buttons must be built before the provider
 * query runs. Picking a provider sets serviceProviderId, which the submit image requires before it
 * forwards the incoming arguments plus the provider and type ids to the next fragment. Header and
 * footer images, the back key and a notification badge lead to other screens. Nested AsyncTasks
 * fetch an ad description, download its image to external storage and record the file path in
 * AdImageStoreDb.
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
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/* *************************************************************
 * 
 * Class Description : Lets the user choose a service type and a service provider for a complaint
 * 
 * ***************************************************************/

@SuppressLint("InflateParams")
public class ServiceComplaints extends BaseFragmentAbstract {
	ListView lv;
	AdView mAdview;
	private ImageView img_friend, img_findme, img_eagleeye_report,img_eagleeye;
	private RelativeLayout relative_header_bottom;
	private ImageView txt_bottomback;
	private Button notifications;
	private Button btn_friends, AllCategories, btnFindMeLocation, notificationcountbutton;
	/**
	 * campaignID and advertise_id are filled by Async_LoadAd.parsecell and read by Async_adClick
	 * when it builds its request, so a click report carries ids only after an ad response was
	 * parsed.
	 */
	String campaignID = "", advertise_id = "", forAdStop = "";
	GridView grid;
	ImageView grid_img;
	TextView grid_txt;
	ImageLoader imgLoader;
	List<ServiceProviderClass> serviceProviderList;
	private Button managereport;
	private Button updateprofile;
	private Button terms;
	/**
	 * serviceProviderId stays empty until a provider button is checked, and it is reset to empty
	 * whenever the provider list is rebuilt; the submit handler refuses to continue while it is
	 * empty.
	 */
	String serviceProviderId = "",crime_id;
	public static String crimeType = "";
	Bundle bundle;
	/**
	 * Set to true by parsecell when it handles the first-screen ad and to false for the regular
	 * ad.
	 */
	boolean forAdClick = false;
	ImageView imgnotification, adView, ImageAdVieww;
	public static String idclicked = "";
	ImageView imageView = null;
	TextView textView;
	ImageView imgSubmit, imgCancel;
	String strServiceComplaints = "";
	/**
	 * st holds display names and stId the matching ids at the same index; both are reused, first
	 * for service types and then for providers.
	 */
	List<String> st;
	List<String> stId;
	public static boolean flag_check_update=false;
	RadioGroup radioGrpHori;
	RadioGroup radiogroupVerti;
	View view;
      /**
       * serviceProvider is the selected service type id as text; it starts at "1", it is what the
       * provider query uses, and it is forwarded as user_type on submit.
       */
      String serviceProvider= "1";
	/**
	 * Five grid labels; each imageIdN array below marks only the Nth entry with the checked
	 * drawable, for example imageId3 checks "Water", while imageId leaves all of them unchecked.
	 */
	String[] web = { "Power", "Gas","Water","HealthCare", "Filling Station Fraud" };
	int[] imageId = { R.drawable.radiobtn, R.drawable.radiobtn,
			R.drawable.radiobtn, R.drawable.radiobtn,R.drawable.radiobtn };

	int[] imageId1 = { R.drawable.radiobtn_chacked, R.drawable.radiobtn,
			R.drawable.radiobtn, R.drawable.radiobtn,R.drawable.radiobtn };
	int[] imageId2 = { R.drawable.radiobtn, R.drawable.radiobtn_chacked,
			R.drawable.radiobtn, R.drawable.radiobtn,R.drawable.radiobtn };
	int[] imageId3 = { R.drawable.radiobtn, R.drawable.radiobtn,
			R.drawable.radiobtn_chacked, R.drawable.radiobtn,R.drawable.radiobtn };
	int[] imageId4 = { R.drawable.radiobtn, R.drawable.radiobtn,
			R.drawable.radiobtn, R.drawable.radiobtn_chacked,R.drawable.radiobtn };
	int[] imageId5 = { R.drawable.radiobtn, R.drawable.radiobtn,
			R.drawable.radiobtn, R.drawable.radiobtn,R.drawable.radiobtn_chacked };
	@Override
	public View initialization(LayoutInflater inflater) {

		// Inflated with a null parent, so the root's layout parameters are not resolved against a
		// container.
		view = inflater.inflate(R.layout.service_complaints_layout, null);
	

		imgLoader = new ImageLoader(getActivity());
		initialization();
		AppSettings.setFlagFlag(getActivity(), "0");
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
		imgSubmit = (ImageView) view.findViewById(R.id.imgSubmitt);
		imgCancel = (ImageView) view.findViewById(R.id.imgCancell);
		img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);
		radioGrpHori = (RadioGroup) view.findViewById(R.id.radiogroup);
		radiogroupVerti = (RadioGroup) view.findViewById(R.id.radiogroupVerti);
		// The language setting picks localized footer images; any value other than the four named
		// languages falls back to the default drawables.
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
			img_friend.setImageResource(R.drawable.btn_friend_igbo);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
			img_findme.setImageResource(R.drawable.btn_findme_igbo);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
				"Hausa")) {
			img_friend.setImageResource(R.drawable.btn_friend_hausa);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
			img_findme.setImageResource(R.drawable.btn_findme_hausa);
		}
		else if(AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba"))
		{
			img_friend.setImageResource(R.drawable.btn_friend_yoruba);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
			img_findme.setImageResource(R.drawable.btn_findme_yoruba);
		}
		else if(AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English"))
		{
			img_friend.setImageResource(R.drawable.btn_friend_pidgin);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
			img_findme.setImageResource(R.drawable.btn_findme_pidgin);
		}
		else {
			img_friend.setImageResource(R.drawable.btn_friend);
			img_eagleeye_report.setImageResource(R.drawable.btn_report);
			img_findme.setImageResource(R.drawable.btn_findme);
		}
		serviceProviderList = new ArrayList<ServiceProviderClass>();
		st = new ArrayList<String>();
		stId = new ArrayList<String>();
		bundle = new Bundle();
		// Copies the incoming crime details into a new bundle so they travel on to the next
		// fragment together with the provider choice; without arguments the bundle starts empty.
		if (getArguments() != null) {

			bundle.putString("crimeid", getArguments().getString("crimeid"));
			crime_id=getArguments().getString("crimeid");
			bundle.putString("crimename",getArguments().getString("crimename"));
			bundle.putString("file_report",getArguments().getString("file_report"));
			bundle.putString("request_response",getArguments().getString("request_response"));
			bundle.putString("call_for_help",getArguments().getString("call_for_help"));

		}

		mAdview = (AdView) view.findViewById(R.id.admob_servicecomplent);
		// The banner is set up only when a network connection is available; offline, the ad views
		// stay as inflated.
		if (ConstantsZuma.isNetworkAvailable(getActivity())) {
			 SquareImageView adView = (SquareImageView) view.findViewById(R.id.sss); 
		        @SuppressWarnings("unused")
				StandardBanner banner = new StandardBanner(
		            getActivity(), 
		            adView, 
		            mAdview,
		             "Social Icon ANDROID" , 
		             "Standard Banner Ads" ,
		            "YOUR_PUBLISHER_ID", 50, 300, false);
		}
		// Must run after st, stId and bundle are created, because it fills the lists and builds
		// both radio groups.
		getServiceComplaints();

		// INVISIBLE rather than GONE keeps the badge's space in the layout when there are no
		// notifications.
		if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
			notificationcountbutton.setVisibility(View.INVISIBLE);
		}else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(NotificationCount
					.getTotalNotification(getActivity()) + "");		}
	

		
		imgSubmit.setOnClickListener(new View.OnClickListener()

		{

			@Override
			public void onClick(View v) {
				// Example: with the provider button of id 7 checked, ProviderId "7" and the
				// current type id are added to the forwarded bundle; before any provider is
				// checked, the alert is shown instead.
				if (!serviceProviderId.equals("")) {
					bundle.putString("ProviderId", serviceProviderId);
					bundle.putString("user_type", serviceProvider);
					UtilityMethods.replaceFragment(
							new ChooseSelectionForService(), getActivity(),
							R.id.home_frame, true, false,
							FragmentTag.CRIME_PHONE_FOR_CALL.name(), bundle);

				} else {
					ConstantsZuma.errorSuccessAlert(getActivity(),
							"Please Select Service Provider");
				}
			}
		});
		imgCancel.setOnClickListener(new View.OnClickListener()

		{

			@Override
			public void onClick(View v) {

				UtilityMethods.replaceFragment(new CrimeCategoryFragment(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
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
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new CrimeCategoryFragment(),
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
				ConstantsServerZuma.flag_findme_click = true;

			}
		});

		img_eagleeye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new MainMenu(), getActivity(),
						R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(),
						null);

			}
		});

		imgnotification.setOnClickListener(new View.OnClickListener()

		{

			@Override
			public void onClick(View arg0) {

				UtilityMethods.replaceFragment(new NotificationList(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});
		img_eagleeye_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new IncidentReports(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});
		img_friend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConstantsServerZuma.flag_main_menu = true;
				UtilityMethods.replaceFragment(new FriendGroups(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		// The root view must be focusable and hold focus for the key listener below to receive the
		// back key.
		view.getRootView().setFocusableInTouchMode(true);
		view.getRootView().requestFocus();

		view.getRootView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true consumes the back key, so back always goes to the crime category
				// screen; other keys return false and pass through.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					UtilityMethods.replaceFragment(new CrimeCategoryFragment(),
							getActivity(), R.id.home_frame, true, false,
							FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
					return true;
				} else {
					return false;
				}

			}
		});

		return view;
	}

	protected void initialization() {

	}

	@Override
	public void getServerValues(String str, int flag, boolean status, String msg) {

	}

	@Override
	public void setServerError(int succesStatus, String status_msg) {
	}

	/**
	 * Grid adapter that pairs each label in web with the drawable at the same index in Imageid;
	 * getItem and getItemId return placeholders, so only the position identifies a cell. Imageid
	 * needs at least as many entries as web, since getCount uses web's length.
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
			return web.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View grid;
			// A new cell is inflated only when there is no convertView; text and image are bound
			// for every cell, new or recycled.
			if (convertView == null) {
				grid = inflater.inflate(R.layout.service_item_general, null);
			} else {
				grid = convertView;
			}
			// The found views are stored in the fragment's textView and imageView fields, which
			// are overwritten for every cell that is bound.
			textView = (TextView) grid.findViewById(R.id.grid_item_general_txt);
			imageView = (ImageView) grid.findViewById(R.id.grid_item_general_img);
			textView.setText(web[position]);
			imageView.setImageResource(Imageid[position]);

			return grid;
		}
	}

	/**
	 * Reports an ad click with a GET request built from the current user id and the campaign and
	 * ad ids stored by parsecell; failures are only printed, and the task result is always null.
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
				responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=addClick&" + "userID="
						+ AppSettings.getSp_UserID(getActivity())
						+ "&campaignID=" + campaignID + "&" + "adID="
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
	 * Asks the server for this screen's ad and parses the reply back on the UI thread; flag
	 * chooses the first-screen image when true and the regular image when false.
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
				responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=CheckAdsMyWay&screen_id=41"
						+ "&user_id="
						+ AppSettings.getSp_UserID(getActivity()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Skips parsing once the fragment is detached, since parsecell needs the activity for
			// the database and the views.
			if (getActivity() != null) {
				parsecell(responseOffer);
			}
		}

		private void parsecell(String jsonString) {
			try {
				JSONObject jsObj = new JSONObject(jsonString);
				// Only this exact message leads to an image; any other message, AdMedia included,
				// leaves the ad view unchanged, and malformed JSON is caught and printed.
				if (jsObj.getString("message").equals(
						"Graphics Ad's availble")) {
					// The response field holds JSON as a string, so it is parsed a second time.
					JSONObject jobj = new JSONObject(jsObj.getString("response"));
					String imageUrl = "";
					campaignID = jobj.getString("campaignID".toString());
					advertise_id = jobj.getString("advertise_id");
					AdImageStoreDb imgDB = new AdImageStoreDb(getActivity());
					if (flag) {
						forAdClick = true;
						imageUrl = jobj.getString("firstScreenImageUrl")
								.toString();
						// The first time, the image is downloaded and stored in slot 0 under the
						// file name FirstAd; once stored, it is loaded from its URL through
						// ImageLoader rather than from the saved file.
						if ( !imgDB.checkFirstImageExist()) {
							if (getActivity() != null) {
								new DownloadImageTask(imageUrl, "FirstAd", 0)
										.execute();
							}

						}  else {if (getActivity() != null) {
							imgLoader.DisplayImage(imageUrl, ImageAdVieww);
							}
						}
					} else {
						forAdClick = false;
						imageUrl = jobj.getString("imageUrl").toString();

						// The regular ad uses slot 1 and the file SecondAd; once stored, it is
						// shown from the saved file path instead of being fetched again.
						if ( !imgDB.checkSecondImageExist() ) {
							if (getActivity() != null) {
								new DownloadImageTask(imageUrl, "SecondAd", 1)
										.execute();
							}

						} else {if (getActivity() != null) {
							ImageAdVieww.setImageURI(Uri.parse(imgDB
									.getSecondImage()));
							}
						}
					}
				} else if (jsObj.getString("message").equals("AdMedia")) {
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Downloads one ad image off the UI thread, then shows it from the path saved in
	 * AdImageStoreDb; flag 0 reads the first slot and any other value the second.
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
		protected String doInBackground(String... urls) {
			DownloadImageFile(url, fileName, flag);
			return null;
		}

		@Override
		protected void onPostExecute(String str) {
			AdImageStoreDb imgDB = new AdImageStoreDb(getActivity());
			if(flag==0) {
				if (getActivity() != null) {
					ImageAdVieww.setImageURI(Uri.parse(imgDB.getFirstImage()));
				}
			} else {
				if (getActivity() != null) {
					ImageAdVieww.setImageURI(Uri.parse(imgDB.getSecondImage()));
				}
			}

		}
	}

	/**
	 * Runs on a background thread. Streams the URL into a file named fileName in an Imagee folder
	 * on external storage, then saves the file's absolute path in the first slot when flag is 0
	 * and in the second otherwise. Any exception, such as a failed connection or write, is printed
	 * and swallowed, and because it escapes before the database step, no path is recorded for a
	 * failed download.
	 */
	public void DownloadImageFile(String ImageUrl, String fileName, int flag) {
		try {
			String extStorageDirectory = Environment.getExternalStorageDirectory()
					.toString();

			File folder = new File(extStorageDirectory, "Imagee");
			// The result of mkdir is ignored; when the folder already exists the call returns
			// false and the download goes on.
			folder.mkdir();

			URL imageUrl = new URL(ImageUrl);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.setRequestMethod("GET");
			conn.connect();

			FileOutputStream fos = null;
			InputStream is = null;
			File file = new File(folder, fileName);
			try {
				fos = new FileOutputStream(file);

				is = conn.getInputStream();
				byte[] buffer = new byte[1024];
				int len1 = 0;
				// Copies in 1024-byte chunks until read returns -1 at end of stream; a 2500-byte
				// image is written as 1024, 1024 and 452 bytes.
				while ((len1 = is.read(buffer)) > 0) {
					fos.write(buffer, 0, len1);
				}
				fos.close();
			} finally {
				if (fos != null) {
					try { fos.close(); } catch (IOException e) { }
				}
				if (is != null) {
					try { is.close(); } catch (IOException e) { }
				}
				conn.disconnect();
			}

			// store the downloaded image path in sqlite
			AdImageStoreDb imgDB = new AdImageStoreDb(getActivity());
			if(flag==0) {
				imgDB.addFirstImage(file.getAbsolutePath());
			} else {
				imgDB.addSecondImage(file.getAbsolutePath());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads service types for the fixed argument "101" into st and stId, then builds the
	 * horizontal buttons; after the loop i equals the number of rows, so an empty result builds an
	 * empty group.
	 */
	private void getServiceComplaints() {
		ServiceUtilityDB cellDb = new ServiceUtilityDB(getActivity());
		ArrayList<ServiceComplaintsClass> city_list = cellDb
				.getServiceComplaint("101");
		int i = 0;
		for (i = 0; i < city_list.size(); i++) {
			ServiceComplaintsClass pcc = new ServiceComplaintsClass();
			pcc.setU_type_id(city_list.get(i).getU_type_id());
			pcc.setU_type_name(city_list.get(i).getU_type_name());
			st.add(city_list.get(i)
					.getU_type_name());
			stId.add(city_list.get(i)
					.getU_type_id());
		}
		addRadioHorizontal(i);
	}
	/**
	 * The outer loop runs exactly once. Each button's view id is the parsed type id, so every
	 * entry in stId must be a decimal integer or parseInt throws. Example: types ("1", "Power")
	 * and ("2", "Gas") give buttons with ids 1 and 2, the first one checked.
	 */
	private void addRadioHorizontal(int count) {
		for (int i = 0; i < 1; i++) {
			RadioGroup rg = new RadioGroup(getActivity()); // create the
															// RadioGroup
			rg.setOrientation(RadioGroup.HORIZONTAL);

			for (int j = 1; j <= count; j++) {

				RadioButton rb = new RadioButton(getActivity());
				// The first button is checked before its listener is attached, so this check does
				// not trigger a provider reload; the explicit call after the loop loads the
				// providers instead.
				if (j == 1) {
					rb.setChecked(true);

				}
					
				rb.setId(Integer.parseInt(stId.get(j - 1)));
				rb.setText(st.get(j - 1));
				rg.addView(rb);
				rb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// The checked button's id becomes the type id as text, so id 2 gives
							// "2", and the provider list is rebuilt for that type.
							serviceProvider = buttonView.getId()+"";
							getAndSetProviderList(serviceProvider);
						}
						
					}
				});	
			}

			// add the whole group to the layout
			((ViewGroup) view.findViewById(R.id.radiogroup)).addView(rg);
		}
		// Loads providers for the current serviceProvider value, which is "1" at this point unless
		// a type listener has already changed it.
		getAndSetProviderList("1");
	}	
	
	
	/**
	 * The provider query is made with the serviceProvider field and the fixed argument "101"; the
	 * type listener sets that field just before calling. Clears the shared lists, refills them
	 * with provider names and ids, and rebuilds the vertical group with that count.
	 */
	protected void getAndSetProviderList(String providerType) {
		ServiceUtilityDB cellDb = new ServiceUtilityDB(getActivity());
		ArrayList<ServiceProviderClass> city_list = cellDb
				.getUtility(serviceProvider,"101");
		stId.clear();
		st.clear();
		// After the alert the method goes on with the empty list, so the vertical group is cleared
		// and left empty.
		if(city_list.size()==0)
		{
			ConstantsZuma.errorSuccessAlert(getActivity(), "No Service Provider Available");
		}
		int i = 0;
		for (i = 0; i < city_list.size(); i++) {
			ServiceProviderClass pcc = new ServiceProviderClass();
			pcc.setProvider_id(city_list.get(i)
					.getProvider_id());
			pcc.setProvider_name(city_list.get(i).getProvider_name());
			stId.add(city_list.get(i)
					.getProvider_id());
			st.add(city_list.get(i)
					.getProvider_name());
		}
		addRadioButtonVerti(i);
	}

	/**
	 * Removes the previous provider group and resets the selection, so a type change always forces
	 * a new provider pick, and no provider starts checked; provider ids, like type ids, become
	 * view ids and must parse as integers.
	 */
	protected void addRadioButtonVerti(int count) {
		((ViewGroup) view.findViewById(R.id.radiogroupVerti)).removeAllViews();
		serviceProviderId = "";

		for (int i = 0; i < 1; i++) {
			RadioGroup rg = new RadioGroup(getActivity()); // create the
															// RadioGroup
			rg.setOrientation(RadioGroup.VERTICAL);

			for (int j = 1; j <= count; j++) {

				RadioButton rb = new RadioButton(getActivity());
				rb.setId(Integer.parseInt(stId.get(j-1)));
				rb.setText(st.get(j-1));
				rg.addView(rb);
				rb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// Holds the checked provider's id for the submit handler.
							serviceProviderId = buttonView.getId()+"";

						}
					}
				});
				
			}
			// add the whole group to the layout
			((ViewGroup) view.findViewById(R.id.radiogroupVerti)).addView(rg);
		}
	}
}
