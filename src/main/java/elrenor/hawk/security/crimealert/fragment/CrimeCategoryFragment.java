package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import elrenor.hawk.security.GCMIntentService;
import elrenor.hawk.security.MyClasSS;
import elrenor.hawk.security.MyClass;
import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.FileCache;
import elrenor.hawk.security.alert.ImageLoader;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.adapter.CustomAdapter_offlinecategriy;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.Category_model;
import elrenor.hawk.security.crimealert.model.Category_offlinemodel;
import elrenor.hawk.security.crimealert.model.FindMeNotificationModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.InterestModel;
import elrenor.hawk.security.crimealert.model.NotificationModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.ReportModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.crimealert.model.StateDataModel;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;
import elrenor.hawk.security.location.OnLocationProcessListener;
import me.leolin.shortcutbadger.ShortcutBadger;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.GPSTracker;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.IncidentNotiFindMe;
import elrenor.hawk.security.utility.UtilityMethods;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the home grid of crime categories. It loads categories from the server or the file
 * cache, keeps the unread badge in step with three local read/unread databases, and routes taps to
 * the per-category fragments.
 */
@SuppressLint("InflateParams")
public class CrimeCategoryFragment extends BaseFragmentAbstract implements
		OnListItemClickProcess,

		OnLocationProcessListener {

	/**
	 * This list is static, so it outlives fragment instances. A non-empty list skips the network
	 * fetch in initialization. User_ProfilePhoto clears and refills this same object.
	 * readCategoryList replaces it with a new object.
	 */
	public static ArrayList<Category_model> categorylist = new ArrayList<>();
	public static ArrayList<InterestModel> InterestListCurrent;
	private CustomAdapter_offlinecategriy categoryoffline;
	int widthh, hightt;
	private ImageView img_eagleeye, img_friend, imgnotification;
	private ImageView img_eagleeye_report, img_findme;
	private LinearLayout lv_offfline, lv_onlineline;
	private ImageAdapter adapter;
	/**
	 * This field is static. It always holds the button from the most recently created view, and
	 * every badge update writes to that one.
	 */
	public static Button notificationcountbutton;
	SharedPreferences sharedpreferences;
	private GridView grid_general_gridview, grid_general_gridviewoffline;
	ImageView grid_item_general_img;
	ProgressBar grid_item_general_imgprogressBar;
	TextView grid_item_general_txt;
	/**
	 * flaggg is 0 until a first-use popup has been shown by this instance, and then 1.
	 */
	int flaggg = 0;
	AlertDialog.Builder alert;
	GPSTracker gps;
	String strlat, strlon;
	ImageLoader imageloader;
	FileCache fc;
	private ImageView txt_bottomback;
	private RelativeLayout relative_header_bottom;
	private ImageView interstialad;
	TextView txtpatnership;
	ImageView imghuawie;
	private ImageView closepopup;
	ArrayList<Category_offlinemodel> categoryoffline_show = new ArrayList<>();
	int flag = 0;
	static SharedPreferences sp;
	static SharedPreferences.Editor editor;
	/**
	 * showagain holds either "SHOWNO" or "SHOWYES". Only "SHOWNO" is checked explicitly when the
	 * notice popup closes.
	 */
	String showagain = "SHOWNO";
	ArrayList<InterestModel> InterestList;
	private String result_photolist = "";
	LocationManager locationManager;
	String country="";
	/**
	 * Is_Country is "1" when a country name was found, otherwise "0". It is sent as has_country.
	 */
	String Is_Country="0";
	String countryRegtime;
	private final int RESPONSE_ID_LOGIN = 101;
	boolean adapterFlag = false;
	String token_fcm;
	/**
	 * gridArray is filled in initialization; the list order is the order of the adds.
	 */
	ArrayList<Category_offlinemodel> gridArray = new ArrayList<>();

	/**
	 * initialization builds the view, starts the background services, sets the locale from the
	 * stored language, and chooses between an online fetch and the cached category list. The order
	 * matters: InterestList is created before the interest thread starts, and the locale is set
	 * before the final inflate.
	 */
	@Override
	@SuppressLint("InflateParams")
	public View initialization(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.grid_general, null);

		Log.e("DEVICE NAME+=========", "DDD======" + Build.MANUFACTURER);
		// All icons are decoded whichever country branch runs. jxyz and kxyz are added only in the
		// "566" branch.
		Bitmap abc = BitmapFactory.decodeResource(getResources(),
				R.drawable.cattle_rustling);
		Bitmap xyz = BitmapFactory.decodeResource(getResources(),
				R.drawable.mob_action);
		Bitmap babc = BitmapFactory.decodeResource(getResources(),
				R.drawable.murder);
		Bitmap bxyz = BitmapFactory.decodeResource(getResources(),
				R.drawable.sudden_and_unnatural_death);
		Bitmap cabc = BitmapFactory.decodeResource(getResources(),
				R.drawable.rape);
		Bitmap cxyz = BitmapFactory.decodeResource(getResources(),
				R.drawable.icn_fireservice);

		Bitmap dabc = BitmapFactory.decodeResource(getResources(),
				R.drawable.icn_kidnapping);
		Bitmap dxyz = BitmapFactory.decodeResource(getResources(),
				R.drawable.icn_wanted);

		Bitmap eabc = BitmapFactory.decodeResource(getResources(),
				R.drawable.icn_terrorism);
		Bitmap exyz = BitmapFactory.decodeResource(getResources(),
				R.drawable.armed_robbery);

		Bitmap fabc = BitmapFactory.decodeResource(getResources(),
				R.drawable.car_accident);
		Bitmap fxyz = BitmapFactory.decodeResource(getResources(),
				R.drawable.bank_robbery);

		Bitmap gabc = BitmapFactory.decodeResource(getResources(),
				R.drawable.corruption_and_bribery);
		Bitmap gxyz = BitmapFactory.decodeResource(getResources(),
				R.drawable.assault_or_aight);

		Bitmap habc = BitmapFactory.decodeResource(getResources(),
				R.drawable.fire_emergency);
		Bitmap hxyz = BitmapFactory.decodeResource(getResources(),
				R.drawable.icn_pipeline);

		Bitmap iabc = BitmapFactory.decodeResource(getResources(),
				R.drawable.missing_person);
		Bitmap ixyz = BitmapFactory.decodeResource(getResources(),
				R.drawable.human_trafficking);
		Bitmap illegalDrugs = BitmapFactory.decodeResource(getResources(),
				R.drawable.icn_illegaldrugs);

		Bitmap jxyz = BitmapFactory.decodeResource(getResources(),
				R.drawable.police_complaint);
		Bitmap kxyz = BitmapFactory.decodeResource(getResources(),
				R.drawable.give_info);

		countryRegtime = AppSettings.getcuntriy(getActivity());

		// The "566" branch adds the same 19 entries as every other branch, plus "121" and "183",
		// for 21 in total. The "842", "841" and "834" branches and the default branch are
		// identical.
		if (countryRegtime.equalsIgnoreCase("566")) {
			gridArray.add(new Category_offlinemodel("30", exyz, "Armed Robbery"));
			gridArray.add(new Category_offlinemodel("20", fabc, "Car Accident"));
			gridArray.add(new Category_offlinemodel("22", fxyz,
					"Bank Robbery"));
			gridArray.add(new Category_offlinemodel("23", gabc,
					"Bribery and Corruption"));
			gridArray.add(new Category_offlinemodel("24", gxyz, "Assault"));
			gridArray.add(new Category_offlinemodel("25", habc, "Fire emergency"));
			gridArray.add(new Category_offlinemodel("28", hxyz, "Pipeline/Utility Theft"));
			gridArray.add(new Category_offlinemodel("181", iabc, "Missing_Person"));
			gridArray.add(new Category_offlinemodel("182", ixyz,
					"Human_Trafficking"));
			gridArray.add(new Category_offlinemodel("261", illegalDrugs,
					"Drug_Trafficking"));
			gridArray.add(new Category_offlinemodel("221", abc,
					"Cattle_Rustling"));
			gridArray.add(new Category_offlinemodel("164", cxyz, "Illegal Fire Arm"));
			gridArray.add(new Category_offlinemodel("27", dabc, "Kidnapping"));
			gridArray.add(new Category_offlinemodel("142", xyz, "MobAction"));
			gridArray.add(new Category_offlinemodel("161", babc, "murder"));
			gridArray.add(new Category_offlinemodel("31", dxyz, "Most Wanted"));
			gridArray.add(new Category_offlinemodel("162", bxyz,
					"sudden_and_unnatural_death"));
			gridArray.add(new Category_offlinemodel("163", cabc, "rape"));
			gridArray.add(new Category_offlinemodel("29", eabc, "Terrorism"));
			gridArray.add(new Category_offlinemodel("121", jxyz, "Police Complaint"));
			gridArray.add(new Category_offlinemodel("183", kxyz, "Give_Info"));
		} else if (countryRegtime.equalsIgnoreCase("842")) {
			gridArray.add(new Category_offlinemodel("30", exyz, "Armed Robbery"));
			gridArray.add(new Category_offlinemodel("20", fabc, "Car Accident"));
			gridArray.add(new Category_offlinemodel("22", fxyz,
					"Bank Robbery"));
			gridArray.add(new Category_offlinemodel("23", gabc,
					"Bribery and Corruption"));
			gridArray.add(new Category_offlinemodel("24", gxyz, "Assault"));
			gridArray.add(new Category_offlinemodel("25", habc, "Fire emergency"));
			gridArray.add(new Category_offlinemodel("28", hxyz, "Pipeline/Utility Theft"));
			gridArray.add(new Category_offlinemodel("181", iabc, "Missing_Person"));
			gridArray.add(new Category_offlinemodel("182", ixyz,
					"Human_Trafficking"));
			gridArray.add(new Category_offlinemodel("261", illegalDrugs,
					"Drug_Trafficking"));
			gridArray.add(new Category_offlinemodel("221", abc,
					"Cattle_Rustling"));
			gridArray.add(new Category_offlinemodel("164", cxyz, "Illegal Fire Arm"));
			gridArray.add(new Category_offlinemodel("27", dabc, "Kidnapping"));
			gridArray.add(new Category_offlinemodel("142", xyz, "MobAction"));
			gridArray.add(new Category_offlinemodel("161", babc, "murder"));
			gridArray.add(new Category_offlinemodel("31", dxyz, "Most Wanted"));
			gridArray.add(new Category_offlinemodel("162", bxyz,
					"sudden_and_unnatural_death"));
			gridArray.add(new Category_offlinemodel("163", cabc, "rape"));
			gridArray.add(new Category_offlinemodel("29", eabc, "Terrorism"));
		}

		else if (countryRegtime.equalsIgnoreCase("841")) {
			gridArray.add(new Category_offlinemodel("30", exyz, "Armed Robbery"));
			gridArray.add(new Category_offlinemodel("20", fabc, "Car Accident"));
			gridArray.add(new Category_offlinemodel("22", fxyz,
					"Bank Robbery"));
			gridArray.add(new Category_offlinemodel("23", gabc,
					"Bribery and Corruption"));
			gridArray.add(new Category_offlinemodel("24", gxyz, "Assault"));
			gridArray.add(new Category_offlinemodel("25", habc, "Fire emergency"));
			gridArray.add(new Category_offlinemodel("28", hxyz, "Pipeline/Utility Theft"));
			gridArray.add(new Category_offlinemodel("181", iabc, "Missing_Person"));
			gridArray.add(new Category_offlinemodel("182", ixyz,
					"Human_Trafficking"));
			gridArray.add(new Category_offlinemodel("261", illegalDrugs,
					"Drug_Trafficking"));
			gridArray.add(new Category_offlinemodel("221", abc,
					"Cattle_Rustling"));
			gridArray.add(new Category_offlinemodel("164", cxyz, "Illegal Fire Arm"));
			gridArray.add(new Category_offlinemodel("27", dabc, "Kidnapping"));
			gridArray.add(new Category_offlinemodel("142", xyz, "MobAction"));
			gridArray.add(new Category_offlinemodel("161", babc, "murder"));
			gridArray.add(new Category_offlinemodel("31", dxyz, "Most Wanted"));
			gridArray.add(new Category_offlinemodel("162", bxyz,
					"sudden_and_unnatural_death"));
			gridArray.add(new Category_offlinemodel("163", cabc, "rape"));
			gridArray.add(new Category_offlinemodel("29", eabc, "Terrorism"));
		}

        else if (countryRegtime.equalsIgnoreCase("834")) {
            gridArray.add(new Category_offlinemodel("30", exyz, "Armed Robbery"));
            gridArray.add(new Category_offlinemodel("20", fabc, "Car Accident"));
            gridArray.add(new Category_offlinemodel("22", fxyz,
                    "Bank Robbery"));
            gridArray.add(new Category_offlinemodel("23", gabc,
                    "Bribery and Corruption"));
            gridArray.add(new Category_offlinemodel("24", gxyz, "Assault"));
            gridArray.add(new Category_offlinemodel("25", habc, "Fire emergency"));
            gridArray.add(new Category_offlinemodel("28", hxyz, "Pipeline/Utility Theft"));
            gridArray.add(new Category_offlinemodel("181", iabc, "Missing_Person"));
            gridArray.add(new Category_offlinemodel("182", ixyz,
                    "Human_Trafficking"));
            gridArray.add(new Category_offlinemodel("261", illegalDrugs,
                    "Drug_Trafficking"));
            gridArray.add(new Category_offlinemodel("221", abc,
                    "Cattle_Rustling"));
            gridArray.add(new Category_offlinemodel("164", cxyz, "Illegal Fire Arm"));
            gridArray.add(new Category_offlinemodel("27", dabc, "Kidnapping"));
            gridArray.add(new Category_offlinemodel("142", xyz, "MobAction"));
            gridArray.add(new Category_offlinemodel("161", babc, "murder"));
            gridArray.add(new Category_offlinemodel("31", dxyz, "Most Wanted"));
            gridArray.add(new Category_offlinemodel("162", bxyz,
                    "sudden_and_unnatural_death"));
            gridArray.add(new Category_offlinemodel("163", cabc, "rape"));
            gridArray.add(new Category_offlinemodel("29", eabc, "Terrorism"));
        }

		else {
			gridArray.add(new Category_offlinemodel("30", exyz, "Armed Robbery"));
			gridArray.add(new Category_offlinemodel("20", fabc, "Car Accident"));
			gridArray.add(new Category_offlinemodel("22", fxyz,
					"Bank Robbery"));
			gridArray.add(new Category_offlinemodel("23", gabc,
					"Bribery and Corruption"));
			gridArray.add(new Category_offlinemodel("24", gxyz, "Assault"));
			gridArray.add(new Category_offlinemodel("25", habc, "Fire emergency"));
			gridArray.add(new Category_offlinemodel("28", hxyz, "Pipeline/Utility Theft"));
			gridArray.add(new Category_offlinemodel("181", iabc, "Missing_Person"));
			gridArray.add(new Category_offlinemodel("182", ixyz,
					"Human_Trafficking"));
			gridArray.add(new Category_offlinemodel("261", illegalDrugs,
					"Drug_Trafficking"));
			gridArray.add(new Category_offlinemodel("221", abc,
					"Cattle_Rustling"));
			gridArray.add(new Category_offlinemodel("164", cxyz, "Illegal Fire Arm"));
			gridArray.add(new Category_offlinemodel("27", dabc, "Kidnapping"));
			gridArray.add(new Category_offlinemodel("142", xyz, "MobAction"));
			gridArray.add(new Category_offlinemodel("161", babc, "murder"));
			gridArray.add(new Category_offlinemodel("31", dxyz, "Most Wanted"));
			gridArray.add(new Category_offlinemodel("162", bxyz,
					"sudden_and_unnatural_death"));
			gridArray.add(new Category_offlinemodel("163", cabc, "rape"));
			gridArray.add(new Category_offlinemodel("29", eabc, "Terrorism"));
		}

		// These are the pixel dimensions of the default display, read once. ImageAdapter uses
		// hightt for icon sizing.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		widthh = display.getWidth();
		hightt = display.getHeight();
		Log.e("with====++", "" + widthh);
		Log.e("hight====++", "" + hightt);

		grid_general_gridviewoffline = (GridView) v
				.findViewById(R.id.grid_general_gridviewoffline);
		lv_offfline = (LinearLayout) v.findViewById(R.id.lv_offfline);
		lv_onlineline = (LinearLayout) v.findViewById(R.id.lv_onlineline);
		// This switch only logs. Densities not listed here, such as in-between buckets, log
		// nothing beyond the raw value.
		int density = getResources().getDisplayMetrics().densityDpi;
		Log.e("DENSE=======", "DD======" + density);
		switch (density) {
		case DisplayMetrics.DENSITY_LOW:
			Log.e("DENSE=========", "LDPI");
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			Log.e("DENSE=========", "MDPI");
			break;
		case DisplayMetrics.DENSITY_HIGH:
			Log.e("DENSE=========", "HDPI");
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			Log.e("DENSE=========", "XHDPI");
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			Log.e("DENSE=========", "XXHDPI");
			break;
		case DisplayMetrics.DENSITY_XXXHIGH:
			Log.e("DENSE=========", "XXXHDPI");
			break;
		}
		// Calling startService on a service that is already running creates no second instance. It
		// delivers another start request. The lifecycle methods below rely on this.
		Intent service = new Intent(getActivity(), MyClass.class);
		getActivity().startService(service);
		Intent service1 = new Intent(getActivity(), MyClasSS.class);
		getActivity().startService(service1);
		// A null receiver makes registerReceiver return the current sticky battery intent without
		// registering anything.
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		Intent batteryStatus = getActivity().registerReceiver(null, ifilter);
//////////////////////////////////FCM TOKEN SSET///////////////////////////////////////////
		Log.e("FCM_Token",AppSettings.getFCM_Token(getActivity()));
		// The token read here is stored as the new FCM token. The log line above shows the
		// previously stored one.
		token_fcm = FirebaseInstanceId.getInstance().getToken();
		AppSettings.setFCM_Token(getActivity(),token_fcm);

		// -1 is the value when the intent carries no level extra.
		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

		gps =new GPSTracker(getActivity());
		Double latitude = gps.getLatitude();
		Double longitude = gps.getLongitude();

		// The country is looked up before the language branch below calls Locale.setDefault. The
		// geocoder therefore names the country in whatever default locale was in effect before,
		// for example one left by an earlier run of this fragment.
		country = getCountryName(getActivity(),latitude, longitude);
		Log.e("Desh", ""+country);
		// When the country is empty or null, it is sent as an empty country_name with
		// has_country=0. When it is present, has_country is 1. Both values go into the
		// getAllCrimeCategories request.
		if(!TextUtils.isEmpty(country)){
			Is_Country = "1";
		}else {
			country = "";
			Is_Country = "0";
		}

		// Both lists must exist before the thread below starts, because addInterest adds to
		// InterestList and saves InterestListCurrent.
		InterestList = new ArrayList<>();
		InterestListCurrent = new ArrayList<>();

		// The 500 ms sleep is interrupt-tolerant: addInterest runs in finally even if sleep
		// throws. It runs on this worker thread, not the main thread.
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					addInterest();
				}
			}
		};
		t.start();

		// Each language branch sets the process-wide default locale and updates the base context
		// configuration, then inflates grid_general again so its strings resolve in that locale.
		// The flag values are: Igbo 1, Hausa 2, Yoruba 3, Pidgin English 4, anything else 5.
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
			flag = 1;

			Locale locale = new Locale("ig");
			Locale.setDefault(locale);

			Configuration config = new Configuration();

			config.locale = locale;

			getActivity().getBaseContext().getResources().updateConfiguration(
					config,
					getActivity().getBaseContext().getResources()
							.getDisplayMetrics());

			// v now refers to the newly inflated layout. Views looked up earlier from the first
			// layout belong to a view that this method does not return.
			v = inflater.inflate(R.layout.grid_general, null);

		} else if (AppSettings.getLanguage(getActivity())
				.equalsIgnoreCase("Hausa")) {
			flag = 2;
			Locale locale = new Locale(
					"ha");
			Locale.setDefault(locale);

			Configuration config = new Configuration();

			config.locale = locale;

			getActivity().getBaseContext().getResources().updateConfiguration(
					config,
					getActivity().getBaseContext().getResources()
							.getDisplayMetrics());

			v = inflater.inflate(R.layout.grid_general, null);
		} else if (AppSettings.getLanguage(getActivity())
				.equalsIgnoreCase("Yoruba")) {
			flag = 3;
			Locale locale = new Locale("yo");
			Locale.setDefault(locale);

			Configuration config = new Configuration();

			config.locale = locale;

			getActivity().getBaseContext().getResources().updateConfiguration(
					config,
					getActivity().getBaseContext().getResources()
							.getDisplayMetrics());

			v = inflater.inflate(R.layout.grid_general, null);
		}

		else if (AppSettings.getLanguage(getActivity())
				.equalsIgnoreCase("Pidgin English")) {
			flag = 4;
			// Pidgin English resources are looked up under the "fr" locale qualifier, so its
			// strings must live in the "fr" resource folders.
			Locale locale = new Locale("fr");
			Locale.setDefault(locale);

			Configuration config = new Configuration();

			config.locale = locale;

			getActivity().getBaseContext().getResources().updateConfiguration(
					config,
					getActivity().getBaseContext().getResources()
							.getDisplayMetrics());

			v = inflater.inflate(R.layout.grid_general, null);
		}

		else {

			flag = 5;
			Locale locale = new Locale("en");
			Locale.setDefault(locale);

			Configuration config = new Configuration();

			config.locale = locale;

			getActivity().getBaseContext().getResources().updateConfiguration(
					config,
					getActivity().getBaseContext().getResources()
							.getDisplayMetrics());

			v = inflater.inflate(R.layout.grid_general, null);
		}

		// All views from here on are looked up on the re-inflated layout, which is the one
		// returned and shown.
		grid_general_gridview = (GridView) v
				.findViewById(R.id.grid_general_gridview);

		relative_header_bottom = (RelativeLayout) v
				.findViewById(R.id.relative_header_bottom);
		txt_bottomback = (ImageView) v.findViewById(R.id.txt_bottomback);
		txtpatnership = (TextView) v.findViewById(R.id.txtpatnership);
		imghuawie = (ImageView) v.findViewById(R.id.imghuawei);

		/*********** Used for to hide the Text Partnership *****/
		imghuawie.setVisibility(View.GONE);
		txtpatnership.setVisibility(View.GONE);
		txt_bottomback.setVisibility(View.GONE);
		relative_header_bottom.setBackgroundColor(getResources().getColor(
				R.color.white));

		img_eagleeye = (ImageView) v.findViewById(R.id.img_eagleeye);
		img_friend = (ImageView) v.findViewById(R.id.img_friend);
		imgnotification = (ImageView) v.findViewById(R.id.imgnotification);
		img_eagleeye_report = (ImageView) v
				.findViewById(R.id.img_eagleeye_report);
		img_findme = (ImageView) v.findViewById(R.id.img_findme);
		notificationcountbutton = (Button) v
				.findViewById(R.id.notificationcountbutton);

		// The button image sets follow the same language names as the locale branch above.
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

		AppSettings.setFlagFlag(getActivity(), "0");

		//Start location
		locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		// The alert only prompts the user. latitude and longitude were already read from
		// GPSTracker above, whatever the provider state.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			showGPSDisabledAlertToUser();
		}
		//End Location
		strlat = String.valueOf(latitude);
		strlon = String.valueOf(longitude);

		ImagePath.setReportContext(getActivity());
		fc = new FileCache(getActivity());
		imageloader = new ImageLoader(getActivity());
		sharedpreferences = getActivity().getSharedPreferences("NotiCountPref",
				0);
		// permitAll applies from API 18 upward, because the check is SDK_INT > 17. It stops
		// StrictMode from rejecting disk or network calls made on the main thread, such as
		// readCategoryList in the offline branch and the synchronous request in getGalleryImages.
		if (android.os.Build.VERSION.SDK_INT > 17) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// backManage is consumed once. When it is set, it is cleared and no path is recorded.
		// Otherwise "0" is appended to TrackAppPath.
		if(BackPathManage.backManage) {
			BackPathManage.backManage = false;
		}else {
			TrackAppPath.addPath("0");
		}
		// The screen impression is sent on every online initialization, and its response is
		// ignored.
		if (ConstantsZuma.isNetworkAvailable(getActivity())) {
			new Async_ScreenRegister().execute();
		}

		// A fresh category fetch happens only when the shared list is empty and the network is up.
		// Otherwise the cached list, or the one already in memory, is shown, and the badge is
		// computed from the three local read/unread databases.
		if ((categorylist.isEmpty())
				&& (ConstantsZuma.isNetworkAvailable(getActivity()))) {

			new User_ProfilePhoto().execute();
			// This starts the read/unread sync chain only while one of the three
			// IncidentNotiFindMe flags is still empty.
			if(IncidentNotiFindMe.getIncidentFlag(getActivity()).equalsIgnoreCase("") ||
					IncidentNotiFindMe.getNotificationFlag(getActivity()).equalsIgnoreCase("") ||
					IncidentNotiFindMe.getFindmeFlag(getActivity()).equalsIgnoreCase("")) {
				new Async_GetCrimeList().execute();
			}

			// The online path shows NotificationCount's total. The offline path sums the three
			// read/unread databases instead.
			if (NotificationCount.getTotalNotification(getActivity()) <= 0)
				notificationcountbutton.setVisibility(View.INVISIBLE);
			else {
				notificationcountbutton.setVisibility(View.VISIBLE);
				notificationcountbutton.setText(""
						+ NotificationCount.getTotalNotification(getActivity()));
				ShortcutBadger.applyCount(getActivity(),
						NotificationCount.getTotalNotification(getActivity()));
			}

		} else {
			// The dialog is shown and dismissed within this same main-thread call. finally
			// dismisses it even if reading the cache throws.
			if (categorylist.isEmpty()) {
				final ProgressDialog myPd_ring = new ProgressDialog(
						getActivity());
				myPd_ring.setCancelable(true);
				myPd_ring.setIcon(R.drawable.loading);
				myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				myPd_ring.setIndeterminate(true);
				myPd_ring.show();
				try {
					categorylist = fc.readCategoryList();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (myPd_ring.isShowing())
						myPd_ring.dismiss();
				}
			}

			lv_onlineline.setVisibility(View.VISIBLE);
			adapter = new ImageAdapter(categorylist);
			if (adapter != null) {
				grid_general_gridview.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}

			FindMeNotificationReadUnreadDb findMeNotificationReadUnreadDb = new FindMeNotificationReadUnreadDb(getActivity());
			NotificationReadUnreadDb notificationReadUnreadDb = new NotificationReadUnreadDb(getActivity());
			IncidentReportsReadUnreadDb incidentReportsReadUnreadDb = new IncidentReportsReadUnreadDb(getActivity());
			int totalCount = findMeNotificationReadUnreadDb.getTotalUnreadNotification()+
					notificationReadUnreadDb.getTotalUnreadNotification()+
					incidentReportsReadUnreadDb.getTotalUnreadNotification();

			if (totalCount <= 0)
				notificationcountbutton.setVisibility(View.INVISIBLE);
			else {
				notificationcountbutton.setVisibility(View.VISIBLE);
				notificationcountbutton.setText(""
						+totalCount);
				ShortcutBadger.applyCount(getActivity(),
						totalCount);
			}
		}

		// The nested if/else below is the whole body of this unbraced if, so nothing happens when
		// getmw is null or empty.
		if (AppSettings.getmw(getActivity()) != null
				&& !AppSettings.getmw(getActivity()).equalsIgnoreCase(""))

			if (AppSettings.getmw(getActivity()).equalsIgnoreCase("1")) {
				imgnotification.setVisibility(View.VISIBLE);
				imgnotification.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
			} else if (AppSettings.getmw(getActivity()).equalsIgnoreCase("0")) {
				// A value of "0" clears every stored message field at once.
				AppSettings.setmessgae_noti(getActivity(), null);
				AppSettings.setmessage(getActivity(), null);
				AppSettings.setmw(getActivity(), null);
				AppSettings.setweight(getActivity(), null);
				AppSettings.seturl(getActivity(), null);
				AppSettings.setid(getActivity(), null);
				AppSettings.setskin(getActivity(), null);
				AppSettings.setage(getActivity(), null);
				AppSettings.sethair(getActivity(), null);
				AppSettings.setheight(getActivity(), null);
			}

		// This listener replaces the empty one set above, so the icon always opens
		// NotificationList.
		imgnotification.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new NotificationList(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_MESSAGE.name(), null);
			}
		});

		img_eagleeye.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				UtilityMethods.replaceFragment(new MainMenu(), getActivity(),
						R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		img_friend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				UtilityMethods.replaceFragment(new FriendGroups(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		img_eagleeye_report.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				UtilityMethods.replaceFragment(new IncidentReports(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		img_findme.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				UtilityMethods.replaceFragment(new ViewGroupFragment(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
				// The flag is set on every Find Me tap, and this class never resets it.
				ConstantsServerZuma.flag_findme_click = true;

			}
		});

		return v;
	}

	/**
	 * This reads the cached list if memory is empty, refreshes the badge, and refetches when
	 * online. Note that User_ProfilePhoto clears whatever was just loaded.
	 */
	private void abcd() {
		if (categorylist.isEmpty()) {
			final ProgressDialog myPd_ring = new ProgressDialog(getActivity());
			myPd_ring.setCancelable(true);
			myPd_ring.setIcon(R.drawable.loading);
			myPd_ring.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			myPd_ring.setIndeterminate(true);
			myPd_ring.show();
			try {
				categorylist = fc.readCategoryList();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (myPd_ring.isShowing())
					myPd_ring.dismiss();
			}
		}

		FindMeNotificationReadUnreadDb findMeNotificationReadUnreadDb = new FindMeNotificationReadUnreadDb(getActivity());
		NotificationReadUnreadDb notificationReadUnreadDb = new NotificationReadUnreadDb(getActivity());
		IncidentReportsReadUnreadDb incidentReportsReadUnreadDb = new IncidentReportsReadUnreadDb(getActivity());
		int totalCount = findMeNotificationReadUnreadDb.getTotalUnreadNotification()+
				notificationReadUnreadDb.getTotalUnreadNotification()+
				incidentReportsReadUnreadDb.getTotalUnreadNotification();

		if (totalCount <= 0)
			notificationcountbutton.setVisibility(View.INVISIBLE);
		else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(""
					+totalCount);
			ShortcutBadger.applyCount(getActivity(),
					totalCount);
		}

		if (ConstantsZuma.isNetworkAvailable(getActivity())){
			new User_ProfilePhoto().execute();
		}
	}

	/**
	 * startsWith is case-sensitive. Manufacturer "abc" with model "abc-1" gives "Abc-1".
	 * Manufacturer "abc" with model "Q7" gives "Abc Q7". Manufacturer "ABC" with model "abc-1"
	 * gives "ABC abc-1".
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * null or empty input gives "". Only the first character is ever changed.
	 */
	private String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	protected void addInterest() {

		JSONArray interest;
		try {
			// A malformed entry stops the loop. The entries parsed before it are kept and still
			// saved below.
			interest = new JSONArray(UrlForRequest.interest);
			for (int i = 0; i < interest.length(); i++) {

				JSONObject jobj = interest.getJSONObject(i);

				InterestModel interestModel = new InterestModel();

				interestModel.setId("" + jobj.getString("id"));
				interestModel.setName("" + jobj.getString("name"));

				InterestList.add(interestModel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A new FileCache is used for each save. A failure in the first save skips the second.
		try {
			new FileCache(getActivity()).saveInterestList(InterestList);
			new FileCache(getActivity()).saveCurrentInterestList(InterestListCurrent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This returns null when the geocoder finds no address or throws IOException. Geocoder rejects
	 * latitude outside -90..90 and longitude outside -180..180 with IllegalArgumentException,
	 * which is not caught here.
	 */
	public static String getCountryName(Context context, double latitude, double longitude) {
		Geocoder gcd = new Geocoder(context, Locale.getDefault());
		String countryName = null;
		try {
			// Only the first match is requested.
			List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
			if(addresses != null && !addresses.isEmpty()) {
				countryName = addresses.get(0).getCountryName();
			}
		} catch (IOException ignored) {}

		return countryName;
	}

	public class ImageAdapter extends BaseAdapter {

		ArrayList<Category_model> categorylist;

		public ImageAdapter() {
		}

		/**
		 * The adapter keeps the list reference it was given. When categorylist is later reassigned
		 * from the file cache, an existing adapter still points at the old object. For this reason
		 * a new ImageAdapter is built every time the list source changes.
		 */
		public ImageAdapter(ArrayList<Category_model> categorylist) {

			this.categorylist = categorylist;

		}

		@Override
		public int getCount() {
			return categorylist.size();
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
		@SuppressLint("ViewHolder")
		public View getView(final int position, View arg1, ViewGroup arg2) {

			View itemView = LayoutInflater.from(getActivity()).inflate(
					R.layout.grid_item_general, null);
			// The row views are written into fragment fields, so after the grid lays out those
			// fields point at the last row built. Every call inflates a new row without reusing
			// convertView.
			grid_item_general_imgprogressBar = (ProgressBar) itemView
					.findViewById(R.id.grid_item_general_imgprogressBar);
			grid_item_general_img = (ImageView) itemView
					.findViewById(R.id.grid_item_general_img);
			grid_item_general_txt = (TextView) itemView
					.findViewById(R.id.grid_item_general_txt);

			// Icon size and spacing depend on the screen height
			if (hightt >= 1200) {
				// Sizes are raw pixels, because FrameLayout.LayoutParams takes px, and text is 9sp
				// in every band. hightt is the display height in pixels: 1200 or more gives 130;
				// 1000–1199 gives 115; 900–999 gives 95; 850–899 gives 88; 800–849 gives 80;
				// anything lower gives 70. For example, a 1280 px tall display gets 130x130 icons.
				// Vertical spacing of 35 is set only in the two largest bands.
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						130, 130);
				grid_item_general_img.setLayoutParams(layoutParams);
				grid_item_general_img.setScaleType(ScaleType.FIT_XY);
				grid_item_general_txt.setTextSize(9);
				grid_general_gridview.setVerticalSpacing(35);

				Log.e("1000000000", "=================");
			}

			else if (hightt >= 1000 && hightt < 1200) {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						115, 115);
				grid_item_general_img.setLayoutParams(layoutParams);
				grid_item_general_img.setScaleType(ScaleType.FIT_XY);
				grid_item_general_txt.setTextSize(9);
				grid_general_gridview.setVerticalSpacing(35);
				Log.e("1000000000", "=================");
			}

			else if (hightt >= 900 && hightt < 1000) {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						95, 95);
				grid_item_general_img.setLayoutParams(layoutParams);
				grid_item_general_img.setScaleType(ScaleType.FIT_XY);
				grid_item_general_txt.setTextSize(9);

				Log.e("9000000000---100000", "=================");
			}

			else if (hightt >= 850 && hightt < 900) {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						88, 88);
				grid_item_general_img.setLayoutParams(layoutParams);
				grid_item_general_img.setScaleType(ScaleType.FIT_XY);
				grid_item_general_txt.setTextSize(9);
				Log.e("85000----9000000000", "=================");
			}

			else if (hightt >= 800 && hightt < 850) {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						80, 80);
				grid_item_general_img.setLayoutParams(layoutParams);
				grid_item_general_img.setScaleType(ScaleType.FIT_XY);
				grid_item_general_txt.setTextSize(9);
				Log.e("800000----85000", "=================");
			}

			else {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						70, 70);
				grid_item_general_img.setLayoutParams(layoutParams);
				grid_item_general_img.setScaleType(ScaleType.FIT_XY);
				grid_item_general_txt.setTextSize(9);

			}

			/**
			 * POPUP For All Category
			 */

			if (0 == flaggg) { // ////*** Only ONCE = SAVE POPUP ******///////

					// Both popups are decided once per fragment instance, because flaggg is an
					// instance field starting at 0. PopupShowMessage and PopupInvite persist in
					// AppSettings. While either is null, its popup can appear again on a later
					// visit.
					if (AppSettings.getPopupShowMessage(getActivity())==null){

						flaggg = 1;
						LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
						final View popupView = layoutInflater.inflate(R.layout.popup_all_categories, null);
						final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT, true);
						popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

						TextView timing = (TextView) popupView.findViewById(R.id.timing);
						TextView closepopup = (TextView)popupView.findViewById(R.id.timingggg);
						final CheckBox closeshowagain = (CheckBox)popupView.findViewById(R.id.checkshowagain);
						TextView txtpopup = (TextView)popupView.findViewById(R.id.txtpopup);
						// The notice popup is dismissed right after it is shown. Its listeners
						// below are still attached to its views.
						popupWindow.dismiss();
				//	------------------------------------------------------------------------------------------//
						if (AppSettings.getPopupInvite(getActivity()) == null) {
							LayoutInflater layoutInflaterr = (LayoutInflater) getActivity().getSystemService(
									Context.LAYOUT_INFLATER_SERVICE);
							final View popupViewww = layoutInflaterr.inflate(R.layout.popup_friends, null);
							final PopupWindow friends_popupwindow = new PopupWindow(popupViewww,
									ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
							friends_popupwindow.showAtLocation(popupViewww, Gravity.CENTER, 0, 0);

							LinearLayout popuplinear = (LinearLayout) popupViewww.findViewById(R.id.popupFriends);
							CheckBox invitecheckbox = (CheckBox) popupViewww.findViewById(R.id.popupinvitecheckbox);
							TextView popupinviteclose = (TextView) popupViewww.findViewById(R.id.popupinviteclose);

							popuplinear.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									friends_popupwindow.dismiss();
									UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true,
											false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
								}
							});

							popupinviteclose.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									friends_popupwindow.dismiss();
								}
							});

							// Only checking the invite box stores PopupInvite as "true" and opens
							// FriendGroups. Closing the popup or tapping its body leaves the
							// setting null, so the invite can appear again.
							invitecheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
									if (isChecked) {
										friends_popupwindow.dismiss();
										AppSettings.setPopupInvite(getActivity(), "true");
										UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true,
												false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

									}
								}
							});
						}
						//----------------------------------------------------------------------------------------//

						if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
							Locale locale = new Locale("ig");
							Locale.setDefault(locale);

							Configuration config = new Configuration();
							config.locale = locale;
							getActivity().getBaseContext().getResources().updateConfiguration(config,
									getActivity().getBaseContext().getResources().getDisplayMetrics());

							txtpopup.setText(R.string.notice_popup);
						} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
							Locale locale = new Locale("ha");
							Locale.setDefault(locale);

							Configuration config = new Configuration();
							config.locale = locale;
							getActivity().getBaseContext().getResources().updateConfiguration(config,
									getActivity().getBaseContext().getResources().getDisplayMetrics());
							txtpopup.setText(R.string.notice_popup);
						} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
							Locale locale = new Locale("yo");
							Locale.setDefault(locale);

							Configuration config = new Configuration();
							config.locale = locale;
							getActivity().getBaseContext().getResources().updateConfiguration(config,
									getActivity().getBaseContext().getResources().getDisplayMetrics());
							txtpopup.setText(R.string.notice_popup);
						} else if (AppSettings.getLanguage(getActivity())
								.equalsIgnoreCase("Pidgin English")) {
							Locale locale = new Locale(
									"fr");
							Locale.setDefault(locale);
							Configuration config = new Configuration();
							config.locale = locale;
							getActivity().getBaseContext().getResources().updateConfiguration(config,
									getActivity().getBaseContext().getResources().getDisplayMetrics());
							txtpopup.setText(R.string.notice_popup);
						}
						else {
							Locale locale = new Locale("en");
								Locale.setDefault(locale);

								Configuration config = new Configuration();
								config.locale = locale;
								getActivity().getBaseContext()
										.getResources().updateConfiguration(
												config,
												getActivity().getBaseContext()
												.getResources()
												.getDisplayMetrics());

							txtpopup.setText(R.string.notice_popup);
						}
						// showagain records only the checkbox state. It is stored as
						// PopupShowMessage only when the close text is tapped while the box is
						// checked.
						closeshowagain.setOnCheckedChangeListener(new OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								if (isChecked) {
									showagain = "SHOWYES";
									Log.e("YES====", "====" + showagain);
								} else {
									showagain = "SHOWNO";
									Log.e("No====", "====" + showagain);
								}
							}
						});

						timing.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								popupWindow.dismiss();
							}
						});

						closepopup.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// "SHOWNO" closes without storing anything, so the notice is
								// considered again next time. Any other value stores
								// PopupShowMessage as "true", which skips the first branch on
								// later runs. Both paths then offer the invite popup if
								// PopupInvite is still null.
								if(showagain.equalsIgnoreCase("SHOWNO")){
									popupWindow.dismiss();
										//-----------------------------------//
									if (AppSettings.getPopupInvite(getActivity()) == null) {
										LayoutInflater layoutInflaterr = (LayoutInflater) getActivity().getSystemService(
												Context.LAYOUT_INFLATER_SERVICE);
										final View popupViewww = layoutInflaterr.inflate(R.layout.popup_friends, null);
										final PopupWindow friends_popupwindow = new PopupWindow(popupViewww,
												ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
										friends_popupwindow.showAtLocation(popupViewww, Gravity.CENTER, 0, 0);

										LinearLayout popuplinear = (LinearLayout) popupViewww.findViewById(R.id.popupFriends);
										CheckBox invitecheckbox = (CheckBox) popupViewww.findViewById(R.id.popupinvitecheckbox);
										TextView popupinviteclose = (TextView) popupViewww.findViewById(R.id.popupinviteclose);

										popuplinear.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												friends_popupwindow.dismiss();
												UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true,
														false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
											}
										});

										popupinviteclose.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												friends_popupwindow.dismiss();
											}
										});

										invitecheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
											@Override
											public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
												if (isChecked) {
													friends_popupwindow.dismiss();
													AppSettings.setPopupInvite(getActivity(), "true");
													UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true,
															false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

												}
											}
										});
									}
									//-----------------------------------//
								}else{
									AppSettings.setPopupShowMessage(getActivity(), "true");
									popupWindow.dismiss();
									//-----------------------------------//

									if (AppSettings.getPopupInvite(getActivity()) == null) {
										LayoutInflater layoutInflaterr = (LayoutInflater) getActivity().getSystemService(
												Context.LAYOUT_INFLATER_SERVICE);
										final View popupViewww = layoutInflaterr.inflate(R.layout.popup_friends, null);
										final PopupWindow friends_popupwindow = new PopupWindow(popupViewww,
												ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
										friends_popupwindow.showAtLocation(popupViewww, Gravity.CENTER, 0, 0);

										LinearLayout popuplinear = (LinearLayout) popupViewww.findViewById(R.id.popupFriends);
										CheckBox invitecheckbox = (CheckBox) popupViewww.findViewById(R.id.popupinvitecheckbox);
										TextView popupinviteclose = (TextView) popupViewww.findViewById(R.id.popupinviteclose);

										popuplinear.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												friends_popupwindow.dismiss();
												UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true,
														false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
											}
										});

										popupinviteclose.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												friends_popupwindow.dismiss();
											}
										});

										invitecheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
											@Override
											public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
												if (isChecked) {
													friends_popupwindow.dismiss();
													AppSettings.setPopupInvite(getActivity(), "true");
													UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true,
															false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

												}
											}
										});
									}

									//-----------------------------------//

								}
							}
						});
				} else if (AppSettings.getPopupInvite(getActivity()) == null) {
							// This branch handles a stored notice setting combined with an invite
							// that has never been accepted. It shows only the invite popup.
							flaggg = 1;
							LayoutInflater layoutInflaterr = (LayoutInflater) getActivity().getSystemService(
									Context.LAYOUT_INFLATER_SERVICE);
							final View popupView = layoutInflaterr.inflate(R.layout.popup_friends, null);
							final PopupWindow friends_popupwindow = new PopupWindow(popupView,
									ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
							friends_popupwindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

							LinearLayout popuplinear = (LinearLayout) popupView.findViewById(R.id.popupFriends);
							CheckBox invitecheckbox = (CheckBox) popupView.findViewById(R.id.popupinvitecheckbox);
							TextView popupinviteclose = (TextView) popupView.findViewById(R.id.popupinviteclose);

							popuplinear.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									friends_popupwindow.dismiss();
									UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true,
											false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
								}
							});

							popupinviteclose.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									friends_popupwindow.dismiss();
								}
							});
							invitecheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
									if (isChecked) {
										friends_popupwindow.dismiss();
										AppSettings.setPopupInvite(getActivity(), "true");
										UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame, true,
												false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

									}
								}
							});
						}
					//-----------------------------------------------------------------------//



				}

			grid_item_general_imgprogressBar.setVisibility(View.VISIBLE);
			// Only spaces in the image name are escaped. For example, "fire service.png" becomes
			// "fire%20service.png" after sortUrl. Other characters are passed through unchanged.
			imageloader.DisplayImage(UrlForRequest.sortUrl
					+ categorylist.get(position).getImage()
							.replace(" ", "%20"), R.drawable.blank,
					grid_item_general_img, grid_item_general_imgprogressBar);

			// A label is set only for the five listed language names, compared ignoring case. Any
			// other stored language leaves the row text as the layout default.
			if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
				grid_item_general_txt.setText(
						categorylist.get(position).getCrime_name_igbo());
			}

			else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
					"Hausa")) {
				grid_item_general_txt.setText(
						categorylist.get(position).getCrime_name_hausa());

			}

			else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
					"Yoruba")) {
				grid_item_general_txt.setText(
						categorylist.get(position).getCrime_name_yoruba());

			}

			else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
					"Pidgin English")) {

				grid_item_general_txt.setText(
						categorylist.get(position)
								.getCrime_name_pidgin_english());
			}

			else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase(
					"English")) {
				grid_item_general_txt.setText(categorylist.get(position)
						.getCrime_name());

			}

			 Log.e("CAT NAME+++==","==="+categorylist.get(position).getCrime_name_igbo());

			itemView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Names are compared after trim and ignoring case. Only these three exact
					// names route to dedicated fragments. Every other category goes to
					// ChooseSelection.
					if(categorylist.get(position).getCrime_name().trim().equalsIgnoreCase("Service Complaint")){
						// enable_icon "1" shows the notice popup instead of navigating. Any other
						// value opens the target fragment.
						if(categorylist.get(position).getEnabled_icon().equalsIgnoreCase("1")){

							LayoutInflater layoutInflater
									= (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							final View popupView = layoutInflater.inflate(R.layout.popup_for_notice, null);
							final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT, true);
							popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

							TextView timing = (TextView) popupView.findViewById(R.id.timing);
							TextView closepopup = (TextView)popupView.findViewById(R.id.txtclosepop);

							closepopup.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {

									popupWindow.dismiss();
								}
							});
							// The popup closes itself after 12 s. Tapping close dismisses it
							// early, but the timer keeps running until onFinish.
							CountDownTimer newtimer = new CountDownTimer(12000, 1000) {

								public void onTick(long millisUntilFinished) {
									// Integer division truncates, and one is subtracted before
									// display. For example, 5400 ms remaining gives 5, and "4" is
									// shown.
									long remainedSecs = millisUntilFinished/1000;
									String abcd = ""+(remainedSecs -1);
									Log.e("seconds remaining: ", "seconds remaining: " + (remainedSecs));
									timing.setText(""+abcd);
								}
								public void onFinish() {
									popupWindow.dismiss();
									Log.e("DONE==", "DONE");
								}
							}.start();
						}else{
							// Every branch passes the same five keys: crimeid, crimename,
							// file_report, request_response and call_for_help.
							Bundle bundle = new Bundle();

							bundle.putString("crimeid", categorylist.get(position).getId());
							bundle.putString("crimename",categorylist.get(position).getCrime_name());
							bundle.putString("file_report",categorylist.get(position).getFile_report());
							bundle.putString("request_response",categorylist.get(position).getRequest_response());
							bundle.putString("call_for_help",categorylist.get(position).getCall_help());

							UtilityMethods.replaceFragment(new ServiceComplaints(), getActivity(),
									R.id.home_frame, true, false,
									FragmentTag.CRIME_PHONE_FOR_CALL.name(),bundle);
						}
					}else if(categorylist.get(position).getCrime_name().trim().equalsIgnoreCase("Utility Accidents And Repairs")){
						if(categorylist.get(position).getEnabled_icon().equalsIgnoreCase("1")){

							LayoutInflater layoutInflater
									= (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							final View popupView = layoutInflater.inflate(R.layout.popup_for_notice, null);
							final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT, true);
							popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

							TextView timing = (TextView) popupView.findViewById(R.id.timing);
							TextView closepopup = (TextView)popupView.findViewById(R.id.txtclosepop);

							closepopup.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									popupWindow.dismiss();
								}
							});
							CountDownTimer newtimer = new CountDownTimer(12000, 1000) {

								public void onTick(long millisUntilFinished) {
									long remainedSecs = millisUntilFinished/1000;
									String abcd = ""+(remainedSecs -1);
									Log.e("seconds remaining: ", "seconds remaining: " + (remainedSecs));
									timing.setText(""+abcd);
								}
								public void onFinish() {
									popupWindow.dismiss();
									Log.e("DONE==", "DONE");
								}
							}.start();
						}else{
							Bundle bundle = new Bundle();

							bundle.putString("crimeid", categorylist.get(position).getId());
							bundle.putString("crimename",categorylist.get(position).getCrime_name());
							bundle.putString("file_report",categorylist.get(position).getFile_report());
							bundle.putString("request_response",categorylist.get(position).getRequest_response());
							bundle.putString("call_for_help",categorylist.get(position).getCall_help());

							UtilityMethods.replaceFragment(new UtilityAccidentRepair(), getActivity(),
									R.id.home_frame, true, false,
									FragmentTag.CRIME_PHONE_FOR_CALL.name(),bundle);
						}
					}else if(categorylist.get(position).getCrime_name().trim().equalsIgnoreCase("Utility Theft & Vandalism")){
						if(categorylist.get(position).getEnabled_icon().equalsIgnoreCase("1")){

							LayoutInflater layoutInflater
									= (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							final View popupView = layoutInflater.inflate(R.layout.popup_for_notice, null);
							final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT, true);
							popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

							TextView timing = (TextView) popupView.findViewById(R.id.timing);
							TextView closepopup = (TextView)popupView.findViewById(R.id.txtclosepop);

							closepopup.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									popupWindow.dismiss();
								}
							});
							CountDownTimer newtimer = new CountDownTimer(12000, 1000) {

								public void onTick(long millisUntilFinished) {
									long remainedSecs = millisUntilFinished/1000;
									String abcd = ""+(remainedSecs -1);
									Log.e("seconds remaining: ", "seconds remaining: " + (remainedSecs));
									timing.setText(""+abcd);
								}
								public void onFinish() {
									popupWindow.dismiss();
									Log.e("DONE==", "DONE");
								}
							}.start();
						}else{
							Bundle bundle = new Bundle();

							bundle.putString("crimeid", categorylist.get(position).getId());
							bundle.putString("crimename",categorylist.get(position).getCrime_name());
							bundle.putString("file_report",categorylist.get(position).getFile_report());
							bundle.putString("request_response",categorylist.get(position).getRequest_response());
							bundle.putString("call_for_help",categorylist.get(position).getCall_help());

							UtilityMethods.replaceFragment(new UtilityTheft(), getActivity(),
									R.id.home_frame, true, false,
									FragmentTag.CRIME_PHONE_FOR_CALL.name(),bundle);
						}
					}else{
						if(categorylist.get(position).getEnabled_icon().equalsIgnoreCase("1")){

							LayoutInflater layoutInflater
									= (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							final View popupView = layoutInflater.inflate(R.layout.popup_for_notice, null);
							final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT, true);
							popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

							TextView timing = (TextView) popupView.findViewById(R.id.timing);
							TextView closepopup = (TextView)popupView.findViewById(R.id.txtclosepop);
							closepopup.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									popupWindow.dismiss();
								}
							});

							CountDownTimer newtimer = new CountDownTimer(12000, 1000) {

								public void onTick(long millisUntilFinished) {
									long remainedSecs = millisUntilFinished/1000;
									String abcd = ""+(remainedSecs -1);
									Log.e("seconds remaining: ", "seconds remaining: " + (remainedSecs));
									timing.setText(""+abcd);
								}
								public void onFinish() {
									popupWindow.dismiss();
									Log.e("DONE==", "DONE");
								}
							}.start();
						}else{
							Bundle bundle = new Bundle();

							bundle.putString("crimeid", categorylist.get(position).getId());
							bundle.putString("crimename",categorylist.get(position).getCrime_name());
							bundle.putString("file_report",categorylist.get(position).getFile_report());
							bundle.putString("request_response",categorylist.get(position).getRequest_response());
							bundle.putString("call_for_help",categorylist.get(position).getCall_help());

							Log.e("iddd_int",""+categorylist.get(position).getId());
							Log.e("crimenam_int",""+categorylist.get(position).getCrime_name());
							Log.e("filereport_int",""+categorylist.get(position).getFile_report());
							Log.e("rqusetrespone_int",""+categorylist.get(position).getRequest_response());
							Log.e("callhelp_int",""+categorylist.get(position).getCall_help());

							UtilityMethods.replaceFragment(new ChooseSelection(), getActivity(),
									R.id.home_frame, true, false,
									FragmentTag.CRIME_PHONE_FOR_CALL.name(),bundle);
						}
					}
				}
			});
			return itemView;
		}
	}

	public class User_ProfilePhoto extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The static list is cleared on the main thread before the background fill.
			// doInBackground then appends into the same object, and the grid is given a new
			// adapter only in onPostExecute.
			categorylist.clear();

			DialogProgressCustom.getInstance().startProgressDialog(
					getActivity(), true);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {

				Log.e("chekkkkk", " user_id "
						+ AppSettings.getSp_UserID(getActivity())
						+ " screen_id 3");
				Log.e("latitude_1", "" + strlat);
				Log.e("longitude_1", "" + strlon);

				// has_country and country_name reflect the lookup made in initialization, not a
				// fresh one.
				result_photolist = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=getAllCrimeCategories&screen_id=3&user_id="
						+ AppSettings.getSp_UserID(getActivity()) + "&lat="
						+ strlat + "&long=" + strlon + "&has_country="+Is_Country+"&country_name="+ country);

				Log.e("URL_CAT", UrlForRequest.url
						+ "Task=getAllCrimeCategories&screen_id=3&user_id="
						+ AppSettings.getSp_UserID(getActivity()) + "&lat="
						+ strlat + "&long=" + strlon + "&has_country="+Is_Country+"&country_name="+ country);

				Log.e("====RESPONSECRIMECATEGORY===","CROME==="+result_photolist);

				Log.e("Screen impression added.", "Screen Impression added.");

				JSONObject root = new JSONObject(result_photolist);
				JSONArray jarr_photolist = root.getJSONArray("data");
				Log.e("Data_Array",""+jarr_photolist);

				for (int i = 0; i < jarr_photolist.length(); i++) {

					JSONObject job = jarr_photolist.getJSONObject(i);

					Category_model category_model = new Category_model();
					 Log.e("name_categriy",""+job.getString("crime_name"));
					category_model.setId(job.getString("id"));
					category_model.setCrime_name(job.getString("crime_name"));
					category_model.setCrime_name_igbo(job
							.getString("crime_name_igbo"));
					category_model.setCrime_name_hausa(job
							.getString("crime_name_hausa"));
					category_model.setCrime_name_yoruba(job
							.getString("crime_name_yoruba"));
					category_model.setCrime_name_pidgin_english(job
							.getString("crime_name_pidgin"));

					Log.e("iconnnnnameeeeeeee",""+job.getString("crime_name_igbo"));

					category_model.setImage(job.getString("image"));
					Log.e("imageeeeeee",""+job.getString("image"));
					category_model.setFile_report(job.getString("file_report"));
					category_model.setRequest_response(job.getString("request_response"));
					category_model.setCall_help(job.getString("call_help"));
					category_model.setEnabled_icon(job.getString("enable_icon"));
					category_model.setDisabledimage(job.getString("disabled_icon_img"));

					categorylist.add(category_model);

				}
				// The list is saved only after the whole array has parsed.
				fc.saveCategoryList(categorylist);

			} catch (Exception e) {
				e.printStackTrace();
				// Any failure sets adapterFlag, including a missing JSON key part way through the
				// array. Items added before the failure stay in categorylist and are not saved.
				// continueOffline reads the file cache only when the list is still empty.
				adapterFlag = true;
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void response) {
			super.onPostExecute(response);

			DialogProgressCustom.getInstance().stopProgressDialog();

			// Success shows the fresh list in a new adapter. Failure keeps the grid as it is and
			// only refreshes from the cache and the badge.
			if (!adapterFlag) {
				lv_onlineline.setVisibility(View.VISIBLE);

				adapter = new ImageAdapter(categorylist);
				if (adapter != null) {
					grid_general_gridview.setAdapter(adapter);
					adapter.notifyDataSetChanged();

				}
			} else {

				continueOffline();

			}
			// adapterFlag is shared with getGalleryImages. It is reset here so the next fetch
			// starts from false.
			adapterFlag = false;

		}

	}

	private void continueOffline() {

		// The cache is read only when nothing is in memory. This path never sets an adapter, so
		// the grid keeps whatever adapter it had and only the badge is refreshed.
		if (categorylist.isEmpty()) {
			try {
				categorylist = fc.readCategoryList();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		FindMeNotificationReadUnreadDb findMeNotificationReadUnreadDb = new FindMeNotificationReadUnreadDb(getActivity());
		NotificationReadUnreadDb notificationReadUnreadDb = new NotificationReadUnreadDb(getActivity());
		IncidentReportsReadUnreadDb incidentReportsReadUnreadDb = new IncidentReportsReadUnreadDb(getActivity());
		int totalCount = findMeNotificationReadUnreadDb.getTotalUnreadNotification()+
				notificationReadUnreadDb.getTotalUnreadNotification()+
				incidentReportsReadUnreadDb.getTotalUnreadNotification();

		if (totalCount <= 0) {
			notificationcountbutton.setVisibility(View.INVISIBLE);
		} else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(""
					+totalCount);
			ShortcutBadger.applyCount(getActivity(),
					totalCount);
		}

	}

	/**
	 * The response is used only as a success signal, and the badge comes from the local databases.
	 */
	public class Async_NotificationList extends
			AsyncTask<String, String, String> {

		String responseOffer = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=CountOfAllNoti&user_id="
						+ AppSettings.getSp_UserID(getActivity())
						);

			} catch (Exception e) {
				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);

			parseStatus(responseOffer);
		}

		@SuppressWarnings("static-access")
		@SuppressLint("CommitPrefEdits")
		private void parseStatus(String json) {
			try {
				JSONObject jObject = new JSONObject(json);

				// Only error "0" triggers a badge refresh, and the count again comes from the
				// local databases. If the request failed, responseOffer is still "" and the
				// JSONException is caught below.
				if (jObject.getString("error").equalsIgnoreCase("1")) {

				}
				else if (jObject.getString("error").equalsIgnoreCase("0")) {

					FindMeNotificationReadUnreadDb findMeNotificationReadUnreadDb = new FindMeNotificationReadUnreadDb(getActivity());
					NotificationReadUnreadDb notificationReadUnreadDb = new NotificationReadUnreadDb(getActivity());
					IncidentReportsReadUnreadDb incidentReportsReadUnreadDb = new IncidentReportsReadUnreadDb(getActivity());
					int totalCount = findMeNotificationReadUnreadDb.getTotalUnreadNotification()+
							notificationReadUnreadDb.getTotalUnreadNotification()+
							incidentReportsReadUnreadDb.getTotalUnreadNotification();

					if (totalCount <= 0) {
						notificationcountbutton.setVisibility(View.INVISIBLE);
					} else {
						notificationcountbutton.setVisibility(View.VISIBLE);
						notificationcountbutton.setText(""
								+totalCount);
						ShortcutBadger.applyCount(getActivity(),
								totalCount);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void getServerValues(String status, int responseCode,
			boolean success, String message) {
		switch (responseCode) {

		case RESPONSE_ID_LOGIN:

			break;

		default:
			break;
		}

	}

	@Override
	public void setServerError(int responseCode, String message) {
		switch (responseCode) {

		case RESPONSE_ID_LOGIN:

			break;

		default:
			break;
		}
	}

	/**
	 * This is fire-and-forget: the response is stored but has no effect on the screen.
	 */
	public class Async_ScreenRegister extends AsyncTask<Void, Void, Void> {

		String response = "";
		boolean offlineFlag = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				response = HTTPUtils
						.doHTTPGetRequest(UrlForRequest.url
								+ "Task=Add_ScreenImpression_New&screen_id=3&u_id="
								+ AppSettings.getSp_UserID(getActivity()));

			} catch (Exception e) {
				e.printStackTrace();
				offlineFlag = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void response) {
			super.onPostExecute(response);

			if (!offlineFlag) {

			}

		}

	}

    /**
     * Notifications are cleared each time the fragment resumes. Both services are restarted in
     * every lifecycle callback below.
     */
    @Override
    public void onResume() {
        super.onResume();
    	GCMIntentService.clearNotifications(getActivity());
		Intent bindIntent = new Intent(getActivity(), MyClass.class);
		getActivity().startService(bindIntent);

		Intent bindIntent1 = new Intent(getActivity(), MyClasSS.class);
		getActivity().startService(bindIntent1);

    }

	@Override
	public void onPause() {
        super.onPause();
		Intent bindIntent2 = new Intent(getActivity(), MyClass.class);
		getActivity().startService(bindIntent2);

		Intent bindIntent3 = new Intent(getActivity(), MyClasSS.class);
		getActivity().startService(bindIntent3);

	}

	@Override
	public void onStop() {
		super.onStop();
		Intent bindIntent11 = new Intent(getActivity(), MyClass.class);
		getActivity().startService(bindIntent11);

		Intent bindIntent12 = new Intent(getActivity(), MyClasSS.class);
		getActivity().startService(bindIntent12);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Intent bindIntent14 = new Intent(getActivity(), MyClass.class);
		getActivity().startService(bindIntent14);

		Intent bindIntent13 = new Intent(getActivity(), MyClasSS.class);
		getActivity().startService(bindIntent13);

	}

	@Override
	public void onStart() {
		super.onStart();
		Intent bindIntent15 = new Intent(getActivity(), MyClass.class);
		getActivity().startService(bindIntent15);

		Intent bindIntent16 = new Intent(getActivity(), MyClasSS.class);
		getActivity().startService(bindIntent16);
	}

	@Override
	public <T> void onItemClick(View view, int position, int flag, T ob) {

	}

private void showGPSDisabledAlertToUser(){

		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(),R.style.dialog);
		alert.setTitle("GPS Alert");
		// The dialog is not cancelable, so it closes only through one of its two buttons.
		alert.setCancelable(false);
		alert.setMessage("Activate location service to use this app");
		alert.setPositiveButton("Enable GPS",
				new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
						Intent callGPSSettingIntent = new Intent(
								android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(callGPSSettingIntent);
						dialog.cancel();
					}
				});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
						dialog.cancel();
					}
				});
		alert.show();
	}

	/**
	 * A null location is ignored.
	 */
	@Override
	public void onLocation(int reqCode, Location location, String msg) {

		if (location != null) {
			String cityname = UtilityMethods.getCityNameWithLatLon(getActivity(), location.getLatitude(), location.getLongitude());

			// The toast shows even when the city name is empty.
			Toast.makeText(getActivity(), cityname, Toast.LENGTH_LONG).show();

			// The city is stored in preferences only when non-empty. commit writes synchronously
			// on this thread.
			if (!TextUtils.isEmpty(cityname))
				SharedDataModel.getInstance().getPreferences(getActivity()).edit().putString(ConstantsZuma.SHARED_PREFERENCES_KEY_CURRENT_STATE, cityname).commit();

			// The selected state is replaced even when the city name is empty.
			StateDataModel stateDataModel = new StateDataModel();
			stateDataModel.setName(cityname);

			SharedDataModel.getInstance().setSelectedStateData(stateDataModel);



		}
	}
	public void getGalleryImages() {

		try {
			// This request is synchronous and makes no thread switch. It relies on the caller's
			// thread or on the relaxed StrictMode policy.
			result_photolist = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
					+ "Task=getAllCrimeCategories&screen_id=3&user_id="+AppSettings.getSp_UserID(getActivity()));

			Log.e("Screen impression added.", "Screen Impression added.");

			JSONObject root = new JSONObject(result_photolist);
			JSONArray jarr_photolist = root.getJSONArray("data");

			for (int i = 0; i < jarr_photolist.length(); i++) {

				JSONObject job = jarr_photolist.getJSONObject(i);

				// Items built here carry no translated names, enable_icon or disabled image,
				// unlike those from User_ProfilePhoto. They are appended to categorylist without
				// clearing it first.
				Category_model category_model = new Category_model();

				category_model.setId(job.getString("id"));
				category_model.setCrime_name(job.getString("crime_name"));
				category_model.setImage(job.getString("image"));
				category_model.setFile_report(job.getString("file_report"));
				category_model.setRequest_response(job.getString("request_response"));
				category_model.setCall_help(job.getString("call_help"));
				categorylist.add(category_model);
			}
			fc.saveCategoryList(categorylist);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Continue", "Continue method");
			adapterFlag = true;

			// A failure here falls back to the cached list and refreshes the badge, as in
			// User_ProfilePhoto's failure path.
			continueOffline();
		}
	}

	/**
	 * Fetches the user's complaints and records any new ones as read/unread entries, then starts
	 * the notification step.
	 */
	public class Async_GetCrimeList extends
			AsyncTask<String, String, String> {

		String responseOffer = "";

		boolean offlineflag = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The progress dialog started here is stopped only at the end of the Find Me step's
			// parseStatus. That happens after Async_NotificationListt and
			// Async_FineMeNotificationList have both run, so the dialog covers all three requests
			// of the chain.
			DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				responseOffer = HTTPUtils
						.doHTTPGetRequest(UrlForRequest.url+"Task=get_my_compaints&uid="+AppSettings.getSp_UserID(getActivity()));

			} catch (Exception e) {
				e.printStackTrace();
				offlineflag=true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			// The chain runs one step at a time: complaints, then notifications, then Find Me
			// notifications. Each step starts the next only from onPostExecute and only if its own
			// request did not throw. An offline failure at any step stops the rest of the chain.
			if(!offlineflag) {
				parseStatus(responseOffer);
                new Async_NotificationListt().execute();
			}
		}

		private void parseStatus(String json) {
			try {
				JSONObject jObject = new JSONObject(json);
				// Any error value other than "1" is treated as success here. The other
				// notification parsers require "0".
				if(jObject.getString("error").equalsIgnoreCase("1")){
				}else{
					IncidentReportsReadUnreadDb incidentReportsReadUnreadDb = new IncidentReportsReadUnreadDb(getActivity());
					JSONArray result = jObject.getJSONArray("data");
					for (int i = 0; i < result.length(); i++) {
						JSONObject jobj = result.getJSONObject(i);

						ReportModel_ReadUnread reportModel_readUnread = new ReportModel_ReadUnread();
						reportModel_readUnread.setC_id("" + jobj.getString("c_id"));
						reportModel_readUnread.setStatus("" + jobj.getString("status"));

						// A report is inserted only when its c_id is not stored yet. A later
						// status change for a known report is not written by this loop.
						if (!incidentReportsReadUnreadDb.checkExist("" + jobj.getString("c_id")))
							incidentReportsReadUnreadDb.addReport(reportModel_readUnread);

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Fetches notifications and records new ones, then starts the Find Me step.
	 */
	public class Async_NotificationListt extends
			AsyncTask<String, String, String> {

		String responseOffer = "";
        boolean offlineFlag = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				responseOffer = HTTPUtils
						.doHTTPGetRequest(UrlForRequest.url+"Task=getAllNotifications&screen_id"+19+"&user_id="+AppSettings.getSp_UserID(getActivity()));


			} catch (Exception e) {
				e.printStackTrace();
                offlineFlag = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);

            if(!offlineFlag) {
                parseStatus(responseOffer);
                new Async_FineMeNotificationList().execute();
            }
		}

		private void parseStatus(String json) {
			try {
				JSONObject jObject = new JSONObject(json);
				NotificationReadUnreadDb notificationReadUnreadDb = new NotificationReadUnreadDb(getActivity());
				if (jObject.getString("error").equalsIgnoreCase("1")) {
				} else if (jObject.getString("error").equalsIgnoreCase("0")) {
					JSONArray result = jObject.getJSONArray("data");
					for (int i = 0; i < result.length(); i++) {
						JSONObject jobj = result.getJSONObject(i);

						NotificationModel_ReadUnread notificationModel_readUnread = new NotificationModel_ReadUnread();
						notificationModel_readUnread.setN_id("" + jobj.getString("NOTIFICATION_ID"));
						notificationModel_readUnread.setStatus("" + jobj.getString("VIEWED"));

						// Notifications are deduplicated by NOTIFICATION_ID. VIEWED is stored only
						// on first insert.
						if (!notificationReadUnreadDb.checkExist("" + jobj.getString("NOTIFICATION_ID")))
							notificationReadUnreadDb.addReport(notificationModel_readUnread);

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Fetches Find Me notifications, records new ones, refreshes the badge, and marks the chain
	 * complete.
	 */
	public class Async_FineMeNotificationList extends
			AsyncTask<String, String, String> {

		String responseOffer = "";

		boolean offlineFlag = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				responseOffer = HTTPUtils
						.doHTTPGetRequest(UrlForRequest.url+"Task=GetFindMeNotification"+"&user_id="+AppSettings.getSp_UserID(getActivity()));

			} catch (Exception e) {
				e.printStackTrace();

				offlineFlag = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);

			// The badge is always recomputed from the three local databases, not from the
			// response. This keeps it consistent with the offline path.
			if(!offlineFlag) {
				parseStatus(responseOffer);

				FindMeNotificationReadUnreadDb findMeNotificationReadUnreadDb = new FindMeNotificationReadUnreadDb(getActivity());
				NotificationReadUnreadDb notificationReadUnreadDb = new NotificationReadUnreadDb(getActivity());
				IncidentReportsReadUnreadDb incidentReportsReadUnreadDb = new IncidentReportsReadUnreadDb(getActivity());
				int totalCount = findMeNotificationReadUnreadDb.getTotalUnreadNotification()+
						notificationReadUnreadDb.getTotalUnreadNotification()+
						incidentReportsReadUnreadDb.getTotalUnreadNotification();

				if (totalCount <= 0) {
					notificationcountbutton.setVisibility(View.INVISIBLE);
				} else {
					notificationcountbutton.setVisibility(View.VISIBLE);
					notificationcountbutton.setText(""
							+totalCount);
					ShortcutBadger.applyCount(getActivity(),
							totalCount);
				}
			}
		}

		private void parseStatus(String json) {
			FindMeNotificationReadUnreadDb findMeNotificationReadUnreadDb = new FindMeNotificationReadUnreadDb(getActivity());

			try {
				JSONObject jObject = new JSONObject(json);
				if (jObject.getString("error").equalsIgnoreCase("1")) {
				} else if (jObject.getString("error").equalsIgnoreCase("0")) {
					JSONArray result = jObject.getJSONArray("data");
					for (int i = 0; i < result.length(); i++) {
						JSONObject jobj = result.getJSONObject(i);

						FindMeNotificationModel_ReadUnread findMeNotificationModel_readUnread = new FindMeNotificationModel_ReadUnread();
						findMeNotificationModel_readUnread.setFN_id("" + jobj.getString("ID"));
						findMeNotificationModel_readUnread.setStatus("" + jobj.getString("read_flag"));

						// Find Me entries are deduplicated by ID. read_flag is stored only on
						// first insert.
						if (!findMeNotificationReadUnreadDb.checkExist("" + jobj.getString("ID")))
							findMeNotificationReadUnreadDb.addReport(findMeNotificationModel_readUnread);

					}
				}
				// These three flags are set to "1" whenever the response parses as JSON, even when
				// error is "1". Once all three are non-empty, initialization no longer starts
				// Async_GetCrimeList. If any step of the chain fails, the flags stay empty and the
				// whole chain runs again the next time the grid is built online.
				IncidentNotiFindMe.setIncidentFlag(getActivity(), "1");
				IncidentNotiFindMe.setNotificationFlag(getActivity(), "1");
				IncidentNotiFindMe.setFindmeFlag(getActivity(), "1");
				// This is the only place the chain's progress dialog is stopped, and it is reached
				// only when the response parses.
				DialogProgressCustom.getInstance().stopProgressDialog();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
