/*
 * Shows the signed-in user's incident reports in three stacked lists: reports synced from the
 * server, reports saved while offline, and request/response reports saved while offline. onCreate
 * sets the locale from the stored language, loads a banner ad, and fills all three lists from
 * local SQLite stores. When the network is up it then starts Async_GetCrimeList, which refetches
 * the server list, rewrites the local report tables and swaps in a fresh adapter, and
 * Async_LoadAd, which fetches a graphic ad and shows it from cache or downloads it. Each list's
 * height is fixed to its row count times a per-row pixel height chosen from the screen width.
 * Deleting a row posts to the server, removes the local records, cancels the matching notification
 * and refetches the list.
 */
package elrenor.hawk.security.crimealert;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.ReportModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.Report_Model;
import elrenor.hawk.security.crimealert.model.SavingReportModel;
import elrenor.hawk.security.crimealert.model.SavingReportReqResModel;
import elrenor.hawk.security.crimealert.model.SavingReportServiceModel;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.alert.ImageLoader;
import elrenor.hawk.security.sqlitedatabase.AdImageStoreDb;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NOInternetSaveReport;
import elrenor.hawk.security.sqlitedatabase.NoInternetSaveReportReqRes;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.IncidentNotiFindMe;
import elrenor.hawk.security.utility.ListViewPosition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Incidentdemo extends Activity {

	/**
	 * Header/footer strip whose background is forced to white in onCreate.
	 */
	private RelativeLayout relative_header_bottom;
	private ImageView img_eagleeye, img_friend, img_eagleeye_report,
			img_findme, txt_bottomback;
	ImageView imgnotification;

	Button notificationcountbutton;
	/**
	 * listMainContainer holds server reports, lvpending holds reports saved offline, and lvreres
	 * holds request/response reports saved offline.
	 */
	private ListView listMainContainer,lvpending,lvreres;
	/**
	 * CrimeList is filled from the local report table at start; CrimeListt is rebuilt off the UI
	 * thread by Async_GetCrimeList and handed to a new adapter, so the visible rows never change
	 * mid-fetch.
	 */
	private ArrayList<Report_Model> CrimeList,CrimeListt;
	private ArrayList<SavingReportServiceModel> CrimeListsaving;
	private ArrayList<SavingReportReqResModel> CrimeListresreq;
	/**
	 * Read/unread status rows. The adapter matches them to reports by list order, not by c_id.
	 */
	private ArrayList<ReportModel_ReadUnread> CrimeListReadUnread,CrimeListReadUnreadd;
	private ImageView imageView;
	LinearLayout lvlayout,pendinglvlayout,reqreslayout;
	Context context;
	Date date;
	/**
	 * Today's date as MM/dd/yy, set once in onCreate and shown as the date of every pending row.
	 */
	CharSequence ssss;
	TextView txtIncedentReport;
	private String message = "";
	/**
	 * True when the last parsed ad took the first-screen image branch, false for the second-image
	 * branch.
	 */
	boolean forAdClick = false;
	/**
	 * Campaign and ad ids from the last ad response, sent back by Async_adClick; empty until an ad
	 * is parsed.
	 */
	String campaignID = "";
	String advertise_id = "";
	/**
	 * Coordinates the progress dialog with the ad task. Async_LoadAd closes the dialog if this
	 * already reads "loadcrime", otherwise it sets it to "loadad".
	 */
	String forAdStop = "";
	/**
	 * Set to 1 when the device is online but no cached reports exist. If the following fetch
	 * fails, Async_GetCrimeList shows "No Incident Report Found." once and resets it to 0.
	 */
	int netAvalFlag = 0;
	/**
	 * Set true when the screen is re-entered through the back path and after a delete.
	 */
	private boolean listposition = false;
	// Interstitial ad

	private InterstitialAd interstitial;
	public static PublisherAdView mAdViewbenuer;

	private AdView adView;
	private AdView mAdMobAdViewnoti;

	/**
	 * Display size in pixels. widthh picks the per-row height used to size the three lists.
	 */
	int widthh, hightt;

	ImageView ImageAdVieww;
	ImageLoader imgLoader;

	InterstitialAd mInterstitialAd;

	/**
	 * Builds the screen in a fixed order: locale, layout and views, ad, lists from local storage,
	 * then the network tasks. The lists must be filled before the tasks start so cached rows
	 * appear at once and the fetch only replaces them later.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incidentreport_layout);

		txtIncedentReport = (TextView) findViewById(R.id.txtIncedentReport);
		// Display.getWidth/getHeight report raw pixels, so the width thresholds below are pixel
		// counts, not dp.
		Display display = getWindowManager().getDefaultDisplay();
		widthh = display.getWidth();
		hightt = display.getHeight();
		Log.e("with====++", "" + widthh);
		Log.e("hight====++", "" + hightt);

		imgLoader = new ImageLoader(this);

		// Each language branch sets the default Locale and the resource configuration, then
		// re-inflates the layout so strings and layouts resolve under the new locale. An unmatched
		// language falls through to English.
		if (AppSettings.getLanguage(this).equalsIgnoreCase("Igbo")) {
			Locale myLocale = new Locale("ig");
			Locale.setDefault(myLocale);
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = myLocale;
			getBaseContext()
					.getResources()
					.updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
			setContentView(R.layout.incidentreport_layout);
			txtIncedentReport.setText(R.string.incident_reports);
		} else if (AppSettings.getLanguage(this).equalsIgnoreCase("Hausa")) {
			Locale myLocale = new Locale("ha");
			Locale.setDefault(myLocale);
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = myLocale;
			getBaseContext()
					.getResources()
					.updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
			setContentView(R.layout.incidentreport_layout);
			txtIncedentReport.setText(R.string.incident_reports);
		} else if (AppSettings.getLanguage(this).equalsIgnoreCase("Yoruba")) {
			Locale myLocale = new Locale("yo");
			Locale.setDefault(myLocale);
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = myLocale;
			getBaseContext()
					.getResources()
					.updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
			setContentView(R.layout.incidentreport_layout);
			txtIncedentReport.setText(R.string.incident_reports);
		} else if (AppSettings.getLanguage(this).equalsIgnoreCase("Pidgin English")) {
			// Pidgin English is mapped to the "fr" locale, so its strings are read from the
			// fr-qualified resources.
			Locale myLocale = new Locale("fr");
			Locale.setDefault(myLocale);
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = myLocale;
			getBaseContext()
					.getResources()
					.updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
			setContentView(R.layout.incidentreport_layout);
			txtIncedentReport.setText(R.string.incident_reports);
		} else {
			Locale myLocale = new Locale("en");
			Locale.setDefault(myLocale);
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
			setContentView(R.layout.incidentreport_layout);
			txtIncedentReport.setText(R.string.incident_reports);
		}

		mAdMobAdViewnoti = (AdView) findViewById(R.id.admob_adviewee);
		// Builds the banner request. addTestDevice makes the listed devices receive test ads
		// instead of live ones.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("ca-app-pub-3940256099942544/5224354917").build();

		mAdMobAdViewnoti.loadAd(adRequest);

		relative_header_bottom = (RelativeLayout) findViewById(R.id.relative_header_bottom);
		listMainContainer = (ListView) findViewById(R.id.listMainContainer);
		img_eagleeye = (ImageView) findViewById(R.id.img_eagleeye);
		txt_bottomback = (ImageView) findViewById(R.id.txt_bottomback);
		img_friend = (ImageView) findViewById(R.id.img_friend);
		imgnotification = (ImageView) findViewById(R.id.imgnotification);
		notificationcountbutton = (Button) findViewById(R.id.notificationcountbutton);
		img_eagleeye_report = (ImageView) findViewById(R.id.img_eagleeye_report);
		img_findme = (ImageView) findViewById(R.id.img_findme);
		ImageAdVieww = (ImageView) findViewById(R.id.ImageAdIncident);
		lvpending = (ListView) findViewById(R.id.lvpending);
		lvreres = (ListView) findViewById(R.id.lvreqres);

		// Resets this stored flag to "0" each time the screen opens.
		AppSettings.setFlagFlag(this, "0");

		// Swaps the bottom-bar button images for the language-specific drawables; any other
		// language keeps the default set.
		if (AppSettings.getLanguage(this).equalsIgnoreCase("Igbo")) {
			img_friend.setImageResource(R.drawable.btn_friend_igbo);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
			img_findme.setImageResource(R.drawable.btn_findme_igbo);
		} else if (AppSettings.getLanguage(this).equalsIgnoreCase("Hausa")) {
			img_friend.setImageResource(R.drawable.btn_friend_hausa);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
			img_findme.setImageResource(R.drawable.btn_findme_hausa);
		} else if (AppSettings.getLanguage(this).equalsIgnoreCase("Yoruba")) {
			img_friend.setImageResource(R.drawable.btn_friend_yoruba);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
			img_findme.setImageResource(R.drawable.btn_findme_yoruba);
		} else if (AppSettings.getLanguage(this).equalsIgnoreCase("Pidgin English")) {
			img_friend.setImageResource(R.drawable.btn_friend_pidgin);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
			img_findme.setImageResource(R.drawable.btn_findme_pidgin);
		} else {
			img_friend.setImageResource(R.drawable.btn_friend);
			img_eagleeye_report.setImageResource(R.drawable.btn_report);
			img_findme.setImageResource(R.drawable.btn_findme);
		}

		relative_header_bottom.setBackgroundColor(getResources().getColor(
				R.color.white));

		// All lists are created empty here because both the online branch and continueOffline only
		// append to them.
		CrimeList = new ArrayList<Report_Model>();
		CrimeListsaving = new ArrayList<SavingReportServiceModel>();
		CrimeListresreq = new ArrayList<SavingReportReqResModel>();
		CrimeListReadUnread = new ArrayList<ReportModel_ReadUnread>();
		CrimeListt = new ArrayList<Report_Model>();
		CrimeListReadUnreadd = new ArrayList<ReportModel_ReadUnread>();
		date =new Date();

		ssss = DateFormat.format("MM/dd/yy",date.getTime());
		Log.e("DATE====", "DD==" + ssss);

		// The back-path marker is consumed once. It is reset so the next fresh open records "A0"
		// in TrackAppPath again instead of being treated as a return.
		if(BackPathManage.backManage){
			BackPathManage.backManage = false;
			listposition =true;
		    }else{
		    TrackAppPath.addPath("A0");
		    }

		// The badge is hidden when the stored total is zero or negative and shows the count
		// otherwise.
		if (NotificationCount.getTotalNotification(this)<=0) {
			notificationcountbutton.setVisibility(View.INVISIBLE);
		} else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(""
					+ NotificationCount.getTotalNotification(Incidentdemo.this));
		}

		// Registers this activity as the shared context. All three adapters take their inflater
		// context from ImagePath rather than their constructor argument, so this must run before
		// any adapter is built.
		ImagePath.setReportContext(this);
		
		
		// The online branch fills the same three lists as continueOffline, then also starts the
		// fetch and ad tasks.
		if (ConstantsZuma.isNetworkAvailable(this)) {
			IncidentReportsDb incidentDb = new IncidentReportsDb();

			List<Report_Model> reportModelList = new ArrayList<Report_Model>();

			reportModelList = incidentDb
					.getAllReport();
			Log.e("LINEEEEEEEE==", "" + incidentDb.getProfilesCount());
			// List height = row count × per-row height: 60 px at width ≥ 750, 41 px for 490–749,
			// 60 px below 490. For example, 5 reports at width 720 gives 5 × 41 = 205 px, and 0
			// reports gives a height of 0.
			if (widthh >= 750) {
				long h = incidentDb.getProfilesCount() * 60L;
				listMainContainer
				.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
			} else if (widthh < 750 && widthh >= 490) {
				long h = incidentDb.getProfilesCount() * 41L;
				listMainContainer
				.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
			} else {
				long h = incidentDb.getProfilesCount() * 60L;
				listMainContainer
				.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
			}
			for (Report_Model pn : reportModelList) {
				CrimeList.add(pn);
			}

			IncidentReportsReadUnreadDb incidentDbreadunread = new IncidentReportsReadUnreadDb(
					Incidentdemo.this);

			List<ReportModel_ReadUnread> reportModelListReadUnread = new ArrayList<ReportModel_ReadUnread>();

			reportModelListReadUnread = incidentDbreadunread
					.getAllReport();

			// Cleared before refilling so repeated calls do not duplicate status rows.
			CrimeListReadUnread.clear();

			for (ReportModel_ReadUnread pn : reportModelListReadUnread) {
				CrimeListReadUnread.add(pn);
			}
			// With no cached reports, the main list gets no adapter. netAvalFlag is raised so a
			// failed fetch can report "no reports", and a progress dialog covers the wait.
			if (CrimeList.size() > 0) {
				listMainContainer.setAdapter(new CrimeReportAdapter(this,
						CrimeList, CrimeListReadUnread));
			} else {

				
				netAvalFlag = 1;
				
				DialogProgressCustom.getInstance().startProgressDialog(Incidentdemo.this, true);
			}
			// Reports saved while offline. Their list uses 60, 41 or 62 px per row by width, so 3
			// pending reports at width 480 gives 186 px.
			NOInternetSaveReport nosave = new NOInternetSaveReport(this);
			Log.e("ABCDEFGHIJKOPPPP=======", "=="+nosave.getAllReport());
			
			if (widthh >= 750) {
				long h = nosave.getProfilesCount() * 60;
				lvpending
				.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
			} else if (widthh < 750 && widthh >= 490) {
				long h = nosave.getProfilesCount() * 41;
				lvpending
				.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
			} else {
				long h = nosave.getProfilesCount() * 62;
				lvpending
				.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
			}
			
			
			List<SavingReportModel> savemodellist = new ArrayList<SavingReportModel>();
			savemodellist = nosave.getAllReport();
			Log.e("alll report", "" + nosave.getAllReport());
			for (SavingReportModel pn : savemodellist) {
				CrimeListsaving.add(pn);
				Log.e("listcriem111", ""+CrimeListsaving.size());
				
			}
			Log.e("listcriem22", ""+CrimeListsaving.size());
			// An adapter is attached only when there are rows; otherwise the list stays empty with
			// zero height.
			if (CrimeListsaving.size() > 0) {
				lvpending.setAdapter(new CrimeReportAdapterSaving(this, CrimeListsaving));
			} 
			
			//Request for OtherReportSave...........
				NoInternetSaveReportReqRes noreqres = new NoInternetSaveReportReqRes(this);
				
				Log.e("RRRRRRRR=", ""+noreqres.getProfilesCount());
				
				// The request/response list uses 41 px per row at any width ≥ 490 and 62 px below.
				if (widthh >= 750) {
					long h = noreqres.getProfilesCount() * 41;
					lvreres
					.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
				} else if (widthh < 750 && widthh >= 490) {
					long h = noreqres.getProfilesCount() * 41;
					lvreres
					.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
				} else {
					long h = noreqres.getProfilesCount() * 62;
					lvreres
					.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
				}
				List<SavingReportReqResModel> Reqmodellist = new ArrayList<SavingReportReqResModel>();
				Reqmodellist = noreqres.getAllReport();
				for (SavingReportReqResModel pn : Reqmodellist) {
					CrimeListresreq.add(pn);
				}
				if (CrimeListresreq.size() > 0) {
					lvreres.setAdapter(new CrimeReportAdapterSavingRR(this, CrimeListresreq));
				} 

			// Both tasks start after the cached rows are on screen. Async_GetCrimeList replaces
			// the main list's adapter when it finishes, and Async_LoadAd fills ImageAdVieww.
			new Async_GetCrimeList().execute();
			new Async_LoadAd(true).execute();

		} else {
			
			// Intrernet offline data Saved in Sqlite Databases For incident module..
			
			continueOffline();
		}

		ImageAdVieww.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		img_eagleeye.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		img_findme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		img_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		imgnotification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		

		txt_bottomback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

	}

	// Invoke displayInterstitial() when you are ready to display an
	// interstitial.
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Fills the three lists from local storage only, without the progress dialog or network tasks.
	 * Below width 490 the main list uses 62 px per row here, against 60 px in the online branch.
	 * With no cached reports the main list simply gets no adapter.
	 */
	private void continueOffline() {
		IncidentReportsDb incidentDb = new IncidentReportsDb();

		List<Report_Model> reportModelList = new ArrayList<Report_Model>();

		reportModelList = incidentDb
				.getAllReport();
		Log.e("LINEEEEEEEE==", "" + incidentDb.getProfilesCount());
		if (widthh >= 750) {
			long h = incidentDb.getProfilesCount() * 60L;
			listMainContainer
			.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
		} else if (widthh < 750 && widthh >= 490) {
			long h = incidentDb.getProfilesCount() * 41L;
			listMainContainer
			.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
		} else {
			long h = incidentDb.getProfilesCount() * 62L;
			listMainContainer
			.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
		}
		for (Report_Model pn : reportModelList) {
			CrimeList.add(pn);
		}

		IncidentReportsReadUnreadDb incidentDbreadunread = new IncidentReportsReadUnreadDb(
				Incidentdemo.this);

		List<ReportModel_ReadUnread> reportModelListReadUnread = new ArrayList<ReportModel_ReadUnread>();

		reportModelListReadUnread = incidentDbreadunread
				.getAllReport();

		CrimeListReadUnread.clear();

		// Status rows are appended in the order the read/unread table returns them; that order is
		// what the adapter matches by position.
		for (ReportModel_ReadUnread pn : reportModelListReadUnread) {
			CrimeListReadUnread.add(pn);
			Log.e("crimelistresddddddddd", "" + CrimeListReadUnread.size());
		}
		Log.e("crime", "" + CrimeList.size());
		if (CrimeList.size() > 0) {
			listMainContainer.setAdapter(new CrimeReportAdapter(this,
					CrimeList, CrimeListReadUnread));

		}

		//Pending Save Reports When No Internet Connection on Device...

		NOInternetSaveReport nosave = new NOInternetSaveReport(this);
		Log.e("ABCDEFGHIJKoppoo=======", "=="+nosave.getProfilesCount());
		
		if (widthh >= 750) {
			long h = nosave.getProfilesCount() * 60;
			lvpending
			.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
		} else if (widthh < 750 && widthh >= 490) {
			long h = nosave.getProfilesCount() * 41;
			lvpending
			.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
		} else {
			long h = nosave.getProfilesCount() * 62;
			lvpending
			.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
		}
		
		
		List<SavingReportModel> savemodellist = new ArrayList<SavingReportModel>();
		savemodellist = nosave.getAllReport();
		Log.e("alll report", "" + nosave.getAllReport());
		for (SavingReportModel pn : savemodellist) {
			CrimeListsaving.add(pn);
			Log.e("listcount00", ""+CrimeListsaving.size());
			
		}

		Log.e("listcount", ""+CrimeListsaving.size());
		if (CrimeListsaving.size() > 0) {
			Log.e("listcount11", ""+CrimeListsaving.size());
			// Same pending-report list as the online branch, shown only when at least one saved
			// report exists.
			lvpending.setAdapter(new CrimeReportAdapterSaving(this, CrimeListsaving));
		} 

		//Request For Save other Report Database...
		
		NoInternetSaveReportReqRes noreqres = new NoInternetSaveReportReqRes(this);
		
		Log.e("RRRRRRRR=", ""+noreqres.getProfilesCount());
		
		if (widthh >= 750) {
			long h = noreqres.getProfilesCount() * 60;
			lvreres
			.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
		} else if (widthh < 750 && widthh >= 490) {
			long h = noreqres.getProfilesCount() * 41;
			lvreres
			.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
		} else {
			long h = noreqres.getProfilesCount() * 62;
			lvreres
			.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
		}
		List<SavingReportReqResModel> Reqmodellist = new ArrayList<SavingReportReqResModel>();
		// Request/response reports saved offline, with widths ≥ 750 using 60 px per row here
		// instead of 41 px.
		Reqmodellist = noreqres.getAllReport();
		for (SavingReportReqResModel pn : Reqmodellist) {
			CrimeListresreq.add(pn);
		}
		if (CrimeListresreq.size() > 0) {
			lvreres.setAdapter(new CrimeReportAdapterSavingRR(this, CrimeListresreq));
		} 
	}
	
	

	
	// Downloads an ad image and stores its path

	public void DownloadImageFile(String UrlString, String filename, int flag) {
		// Runs on a background thread via DownloadImageTask. It streams the image at UrlString
		// into the "Imagee" folder on external storage, then records the file's absolute path as
		// the first stored ad image when flag is 0 or the second otherwise. Any exception is
		// printed and swallowed, so a failed download records no path.
		try {
			File myDir = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "Imagee");
			// mkdir returns false when the folder already exists; the result is not needed because
			// the file is opened either way.
			myDir.mkdir();

			URL url = new URL(UrlString);

			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(true);
			urlConnection.connect();

			FileOutputStream fileOutput = new FileOutputStream(new File(myDir,
					filename));
			File fileImage = new File(myDir, filename);
			InputStream inputStream = urlConnection.getInputStream();

			// create a buffer...
			byte[] buffer = new byte[1024];
			int bufferLength = 0; // used to store a temporary size of the
			// buffer

			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
			}
			fileOutput.close();

			AdImageStoreDb adb = new AdImageStoreDb(Incidentdemo.this);

			// The flag chooses which of the two ad-image slots in AdImageStoreDb receives the
			// path.
			if (flag == 0) {
				adb.addFirstImage(fileImage.getAbsolutePath());
			} else {
				adb.addSecondImage(fileImage.getAbsolutePath());
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	// Downloads an ad image in the background

	private class DownloadImageTask extends AsyncTask<String, String, String> {

		String url;
		String fileName;
		int flag;

		/**
		 * Holds the URL, target file name and slot flag (0 = first image, other = second) for the
		 * background download.
		 */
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
		protected String doInBackground(String... strings) {

			DownloadImageFile(url, fileName, flag);

			return null;
		}

		/**
		 * Back on the UI thread, reads the stored path for the same slot from AdImageStoreDb and
		 * shows it as the ad image.
		 */
		@Override
		protected void onPostExecute(String result) {

			AdImageStoreDb adb = new AdImageStoreDb(Incidentdemo.this);

			if (flag == 0 && Incidentdemo.this != null) {
				ImageAdVieww.setImageURI(Uri.parse(adb.getFirstImage()));
			} else if (Incidentdemo.this != null) {
				ImageAdVieww.setImageURI(Uri.parse(adb.getSecondImage()));
			}
		}
	}

	/**
	 * Fetches the ad for this screen and shows it. The flag chooses between the first-screen image
	 * (true, as passed from onCreate) and the second image (false).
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
		protected String doInBackground(String... params) {
			try {
				// GET request built from Task=CheckAdsMyWay, screen_id and the stored user id. The
				// raw response is kept in responseOffer for onPostExecute.
				responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=CheckAdsMyWay&screen_id=" + 8 + "&user_id="
						+ AppSettings.getSp_UserID(Incidentdemo.this));

				Log.e("UserId====", AppSettings.getSp_UserID(Incidentdemo.this)
						+ "");

				Log.e("Addvertise====", "" + responseOffer);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (Incidentdemo.this != null) {
				parsecell(responseOffer);
			}
		}

		/**
		 * Acts only when message equals "Graphics Ad's availble" exactly. The response field is
		 * itself a JSON string and is parsed a second time. A malformed or empty response, such as
		 * the empty default after a network error, throws JSONException, which is printed; the
		 * dialog handshake below still runs.
		 */
		private void parsecell(String responseOffer2) {
			try {
				JSONObject jobj = new JSONObject(responseOffer2);
				if (jobj.getString("message").equals("Graphics Ad's availble")) {
					Log.e("I am Into the Add====", "Back to goal==");
					JSONObject jobj_resp = new JSONObject(
							jobj.getString("response"));

					campaignID = jobj_resp.getString("campaignID");
					advertise_id = jobj_resp.getString("advertise_id");

					AdImageStoreDb adb = new AdImageStoreDb(Incidentdemo.this);

					// For the first image, an existing stored entry means the image is loaded from
					// its URL through imgLoader. Otherwise it is downloaded into slot 0, and
					// DownloadImageTask shows it afterwards.
					if (flag) {
						forAdClick = true;
						String ImageUrl = jobj_resp
								.getString("firstScreenImageUrl");
						Log.e("111URL==", "===" + ImageUrl);

						if (adb.checkFirstImageExist()
								&& Incidentdemo.this != null) {
							imgLoader.DisplayImage(ImageUrl,
									ImageAdVieww);
						} else if (Incidentdemo.this != null) {
							new DownloadImageTask(ImageUrl, "FirstAd", 0)
									.execute();
						}
					} else {
						// For the second image, an existing stored file is shown straight from its
						// saved path; otherwise it is downloaded into slot 1.
						forAdClick = false;
						String ImageUrl = jobj_resp.getString("imageUrl");

						if (adb.checkSecondImageExist()
								&& Incidentdemo.this != null) {
							ImageAdVieww.setImageURI(Uri.parse(adb
									.getSecondImage()));
						} else if (Incidentdemo.this != null) {
							new DownloadImageTask(ImageUrl, "SecondAd", 1)
									.execute();
						}
					}

				} else if (!jobj.getString("message").equals("AdMedia")) {
					Log.e("I am hre====", "Back to goal==");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Closes the progress dialog if forAdStop already reads "loadcrime"; otherwise records
			// that the ad finished first.
			if (forAdStop.equalsIgnoreCase("loadcrime")) {
				DialogProgressCustom.getInstance().stopProgressDialog();

			} else {
				forAdStop = "loadad";
			}

		}
	}

	/**
	 * Reports an ad click for the current campaignID and advertise_id. Both are empty strings if
	 * no ad has been parsed yet.
	 */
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
						+ "Task=addClick&userID="
						+ AppSettings.getSp_UserID(Incidentdemo.this)
						+ "&campaignID=" + campaignID + "&adID="
						+ advertise_id);

				Log.e("Addvertise Add Click==", "" + responseOffer);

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
	 * Adapter for server-synced reports. It reads report fields from crimeList and row colours
	 * from the status list matched by index, and it inflates with the ImagePath context rather
	 * than the context argument.
	 */
	public class CrimeReportAdapter extends BaseAdapter implements
			SpinnerAdapter {

		private ArrayList<Report_Model> CrimeList;
		private ArrayList<ReportModel_ReadUnread> CrimeListReadUnread;
		private LayoutInflater Inflater;
		private Context reportContext;

		public CrimeReportAdapter(Context context,
				ArrayList<Report_Model> crimeList,
				ArrayList<ReportModel_ReadUnread> CrimeListReadUnread) {
			this.CrimeList = crimeList;
			this.CrimeListReadUnread = CrimeListReadUnread;
			this.reportContext = ImagePath.getReportContext();
		}

		@Override
		public int getCount() {
			return CrimeList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return CrimeList.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Views are re-found on every call, even for recycled rows, so the holder only carries
		 * them within this call.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			if (Inflater == null) {
				Inflater = (LayoutInflater) this.reportContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			final ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = Inflater.inflate(R.layout.row_crime_report,
						parent, false);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvdate = (TextView) convertView.findViewById(R.id.tvdate);
			holder.tvDelete = (TextView) convertView
					.findViewById(R.id.tvDelete);

			Log.e("Postition", "Position :- " + position);

			holder.tvdate.setText(CrimeList.get(position).getPosted_on());
			holder.tvName.setText(CrimeList.get(position).getTitle());

			holder.read_unread = (LinearLayout) convertView
					.findViewById(R.id.row_linear);

			// The kth status entry colours row k, so position 2 uses the third status in list
			// order. Status "0" paints the row teal; any other value makes it transparent. A row
			// with no status entry at its index keeps its previous background.
			int k = 0;

			for (ReportModel_ReadUnread o : CrimeListReadUnread) {
				if (k == position) {
					if (o.getStatus().equals("0")) {
						// Teal Color
						holder.read_unread.setBackgroundColor(Color
								.parseColor("#007280"));

					} else {

						holder.read_unread.setBackgroundColor(Color
								.parseColor("#00000000"));

					}
				}

				k++;
			}

			// Deleting needs the network; offline it only shows the internet error toast.
			holder.tvDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (ConstantsZuma.isNetworkAvailable(reportContext)) {
						new Async_DeleteCrime(position).execute();
					} else {
						Toast.makeText(
								reportContext,
								reportContext.getResources().getString(
										R.string.internet_error),
								Toast.LENGTH_SHORT).show();
					}
				}
			});

			// A row tap stores the tapped position through ListViewPosition and copies every field
			// of that report into a Bundle under short keys such as c_id, lat, long and postedon.
			holder.read_unread.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ListViewPosition.setNotificationPosition(
							Incidentdemo.this, "" + position);
					Bundle mBundle = new Bundle();
					mBundle.putString("c_id", CrimeList.get(position).getC_id());
					mBundle.putSerializable("audio", CrimeList.get(position)
							.getAudio());
					mBundle.putString("desc", CrimeList.get(position)
							.getDescription());
					mBundle.putString("image", CrimeList.get(position)
							.getImage());
					mBundle.putString("lat", CrimeList.get(position)
							.getLatitude());
					mBundle.putString("long", CrimeList.get(position)
							.getLongitude());
					mBundle.putString("postedon", CrimeList.get(position)
							.getPosted_on());
					mBundle.putString("status", CrimeList.get(position)
							.getStatus());
					mBundle.putString("title", CrimeList.get(position)
							.getTitle());
					mBundle.putString("type", CrimeList.get(position).getType());
					mBundle.putSerializable("video", CrimeList.get(position)
							.getVideo());

				}
			});

			return convertView;
		}

		/**
		 * Deletes one report on the server and locally. The position is captured when the delete
		 * control is tapped and indexes CrimeList.
		 */
		public class Async_DeleteCrime extends
				AsyncTask<String, String, String> {
			String responseOffer = "";
			private int position;

			public Async_DeleteCrime(int position) {

				this.position = position;
			}

			@Override
			protected void onPreExecute() {
				// DialogProgressCustom is a single shared instance. The dialog started here is
				// closed by the Async_GetCrimeList this task launches in onPostExecute.
				DialogProgressCustom.getInstance().startProgressDialog(
						Incidentdemo.this, true);

				super.onPreExecute();
			}

			@Override
			protected String doInBackground(String... params) {
				try {
					// POST form fields: Task=delcrimebyid plus the report's c_id, its share_flag
					// and the user id.
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();
					pairs.add(new BasicNameValuePair("Task", "delcrimebyid"));
					pairs.add(new BasicNameValuePair("crime_id", ""
							+ CrimeList.get(position).getC_id()));

					pairs.add(new BasicNameValuePair("share_flag", CrimeList.get(position).getShare_flag()));

					pairs.add(new BasicNameValuePair("user_id", AppSettings
							.getSp_UserID(Incidentdemo.this)));

					responseOffer = HTTPUtils.doHTTPPostRequest(
							UrlForRequest.url, pairs);

					Log.e("RESPIONSE OFFFF+====", "====" + responseOffer);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				CrimeReportAdapter.this.notifyDataSetChanged();

				IncidentReportsReadUnreadDb db = new IncidentReportsReadUnreadDb(
						Incidentdemo.this);

				// Looks up the report's local read status before its records are deleted.
				String k = db.getStatus(CrimeList.get(position).getC_id());

				if (k.equals("0")) {
					// Notification ids of unread reports are "0" + report id
					String notiid = "0" + CrimeList.get(position).getC_id();

					NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					nManager.cancel(Integer.parseInt(notiid.trim()));
				}

				// Local records are removed from both tables before the server response is
				// checked, so they go even when the server reports an error.
				db.deleteReport(CrimeList.get(position).getC_id());

				IncidentReportsDb incidentDb = new IncidentReportsDb();

				incidentDb.deleteReport(CrimeList.get(position).getC_id());

				// Both lists end empty, so the list shows no rows until Async_GetCrimeList
				// installs a new adapter.
				CrimeList.remove(position);
				CrimeList.clear();
				CrimeListReadUnread.clear();
				CrimeReportAdapter.this.notifyDataSetChanged();

				FindMeNotificationReadUnreadDb find = new FindMeNotificationReadUnreadDb(
						Incidentdemo.this);

				NotificationReadUnreadDb staticn = new NotificationReadUnreadDb(
						Incidentdemo.this);

				IncidentReportsReadUnreadDb incident = new IncidentReportsReadUnreadDb(
						Incidentdemo.this);

				// The badge is recomputed as the sum of unread counts from the find-me, general
				// and incident tables, with the same zero-or-less hiding rule as onCreate.
				int countnotification = find.getTotalUnreadNotification()
						+ staticn.getTotalUnreadNotification()
						+ incident.getTotalUnreadNotification();

				if (countnotification <= 0) {
					notificationcountbutton.setVisibility(View.INVISIBLE);
				} else {
					notificationcountbutton.setVisibility(View.VISIBLE);
					notificationcountbutton.setText("" + countnotification);
				}

				ListViewPosition.setNotificationPosition(Incidentdemo.this, ""
						+ position);
				listposition = true;

				new Async_GetCrimeList().execute();

				// The server's message is shown whether error is "0" or not; an unparsable
				// response shows nothing.
				try {
					JSONObject jobj = new JSONObject(responseOffer);
					if (jobj.getString("error").equalsIgnoreCase("0")) {
						String otpSent = jobj.getString("message");
						ConstantsZuma.errorSuccessAlert(Incidentdemo.this, ""
								+ otpSent);

					} else {
						String otpSent = jobj.getString("message");
						ConstantsZuma.errorSuccessAlert(Incidentdemo.this, ""
								+ otpSent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Row view holder shared by all three adapters.
	 */
	public static class ViewHolder {
		private TextView tvdate, tvName, tvDelete;
		private ImageView lvimage;
		private LinearLayout read_unread;
	}

	/**
	 * Adapter for reports saved while offline. Each row shows the saved name and today's date, has
	 * a transparent background, and uses the delete slot as an error icon. A tap opens a
	 * full-screen popup that its close control dismisses.
	 */
	public class CrimeReportAdapterSaving extends BaseAdapter {

		private ArrayList<SavingReportServiceModel> CrimeListsave;
		private LayoutInflater layoutInflater;
		private Context reportContext;

		public CrimeReportAdapterSaving(Context context,
				ArrayList<SavingReportServiceModel> mSavingReportList) {
			this.CrimeListsave = mSavingReportList;
			this.reportContext = ImagePath.getReportContext();
		}

		@Override
		public int getCount() {
			return CrimeListsave.size();
		}

		@Override
		public Object getItem(int arg0) {
			return CrimeListsave.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			if (layoutInflater == null) {
				layoutInflater = (LayoutInflater) this.reportContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			final ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.row_crime_report,
						parent, false);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvdate = (TextView) convertView.findViewById(R.id.tvdate);
			holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
			holder.read_unread = (LinearLayout) convertView.findViewById(R.id.row_linear);
			// Pending rows carry no read state, so the background is reset on each bind.
			holder.read_unread.setBackgroundColor(Color.parseColor("#00000000"));
			
			Log.e("Postitiondfg", "Positiondfgd :- " + position);
			Log.e("name of pandding",":-"+CrimeListsave.get(position).getSName());
			holder.tvName.setText(CrimeListsave.get(position).getSName());
			// The date is today's formatted date, not one stored with the report.
			holder.tvdate.setText(""+ssss);
			
			holder.tvDelete.setGravity(Gravity.CENTER);
			// The delete control is reused as a status icon with its text cleared. No delete
			// listener is attached, so tapping it does nothing on its own.
			holder.tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.saveeroorr,0, 0, 0);
			holder.tvDelete.setTextSize(18.0f);
			holder.tvDelete.setText("");
			holder.tvDelete.setPadding(30, 0, 10, 0);
			holder.tvDelete.setTypeface( null, Typeface.BOLD);
			
			holder.read_unread.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Log.e("Pending report for Network Access","====");
					
					// Popup for Network....
					
					LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);  
					final View popupView = layoutInflater.inflate(R.layout.popup_pendingreport, null);  

					// The popup is focusable and fills the screen; it stays open until the close
					// control is tapped.
					final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);  

					popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
					
					LinearLayout back= (LinearLayout) popupView.findViewById(R.id.popupFriends);

					TextView close= (TextView) popupView.findViewById(R.id.popupinviteclose);
					
					close.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							popupWindow.dismiss();                         
						}

					});
				           
						}
					});

			return convertView;
		}
	}
	
	/**
	 * Adapter for request/response reports saved offline. It binds and shows the popup the same
	 * way as CrimeReportAdapterSaving, with different icon padding and the default text size and
	 * style.
	 */
	public class CrimeReportAdapterSavingRR extends BaseAdapter {

		private ArrayList<SavingReportReqResModel> CrimeListsave;
		private LayoutInflater layoutInflater;
		private Context reportContext;

		public CrimeReportAdapterSavingRR(Context context,
				ArrayList<SavingReportReqResModel> mSavingReportList) {
			this.CrimeListsave = mSavingReportList;
			this.reportContext = ImagePath.getReportContext();
		}

		@Override
		public int getCount() {
			return CrimeListsave.size();
		}

		@Override
		public Object getItem(int arg0) {
			return CrimeListsave.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			if (layoutInflater == null) {
				layoutInflater = (LayoutInflater) this.reportContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			final ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.row_crime_report,
						parent, false);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvdate = (TextView) convertView.findViewById(R.id.tvdate);
			holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
			holder.read_unread = (LinearLayout) convertView.findViewById(R.id.row_linear);
			holder.read_unread.setBackgroundColor(Color.parseColor("#00000000"));
			
			Log.e("Postitiondfg", "Positiondfgd :- " + position);
			holder.tvName.setText(CrimeListsave.get(position).getSName());
			holder.tvdate.setText(""+ssss);
			
			holder.tvDelete.setGravity(Gravity.CENTER);
			holder.tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.saveeroorr,0, 0, 0);
			holder.tvDelete.setText("");
			holder.tvDelete.setPadding(30, 10, 10, 0);
			
			holder.read_unread.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Log.e("Pending report for Network Access","====");
					
					// Popup for Network....
					
					LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);  
					final View popupView = layoutInflater.inflate(R.layout.popup_pendingreport, null);  

					final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);  

					popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
					
					LinearLayout back= (LinearLayout) popupView.findViewById(R.id.popupFriends);

					TextView close= (TextView) popupView.findViewById(R.id.popupinviteclose);
					
					close.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							popupWindow.dismiss();                         
						}

					});
	           
					}
				});

			return convertView;
		}
	}
	
	/**
	 * Refetches the user's reports. It rebuilds the local report and status tables in the
	 * background, then resizes the main list and installs a new adapter over the fresh lists.
	 * offlineflag marks a failure outside JSON parsing, such as the request itself throwing.
	 */
	public class Async_GetCrimeList extends AsyncTask<String, String, String> {

		String responseOffer = "";
		boolean offlineflag = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Shows the shared progress dialog; onPostExecute closes it.
			DialogProgressCustom.getInstance().startProgressDialog(
					Incidentdemo.this, true);

		}

		@Override
		protected String doInBackground(String... params) {
			try {

				// GET request with Task=get_my_compaints and the stored user id as uid.
				responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=get_my_compaints&uid="
						+ AppSettings.getSp_UserID(Incidentdemo.this));

				Log.e("REEEEEEEEEEEE========", "RRRRRR========" + responseOffer);

				// New lists are made before parsing. The on-screen adapter keeps its own lists,
				// so the visible rows are not touched until onPostExecute.
				CrimeListt = new ArrayList<Report_Model>();
				CrimeListReadUnreadd = new ArrayList<ReportModel_ReadUnread>();

				JSONObject jobj;
				JSONArray jarray;
				try {

					jobj = new JSONObject(responseOffer);

					// Any error value other than "1" counts as success. Both local tables are
					// cleared first, then rebuilt from the data array.
					if (!jobj.getString("error").equalsIgnoreCase("1")) {

						message = jobj.getString("message");

						IncidentReportsDb incidentDb = new IncidentReportsDb();

						incidentDb.clearAllReports();

						IncidentReportsReadUnreadDb incidentDbreadunread = new IncidentReportsReadUnreadDb(
								Incidentdemo.this);

						incidentDbreadunread.clearAllReports();

						jarray = jobj.getJSONArray("data");

						// getString throws JSONException when any key is missing in an entry. That
						// ends the loop early, and the entries already added stay in the lists and
						// the database.
						for (int j = 0; j < jarray.length(); j++) {
							JSONObject obj_stack_overflow = jarray
									.getJSONObject(j);
							Report_Model model = new Report_Model();
							ReportModel_ReadUnread model_readunread = new ReportModel_ReadUnread();

							model.setAudio("" + obj_stack_overflow.getString("audio"));
							model.setVideo("" + obj_stack_overflow.getString("video"));
							model.setC_id("" + obj_stack_overflow.getString("c_id"));
							model.setDescription("" + obj_stack_overflow.getString("description"));
							model.setImage("" + obj_stack_overflow.getString("image"));
							model.setLatitude("" + obj_stack_overflow.getString("latitude"));
							model.setLongitude("" +  obj_stack_overflow.getString("longitude"));
							model.setPosted_on("" + obj_stack_overflow.getString("posted_on"));
							model.setStatus("" +  obj_stack_overflow.getString("status"));
							model.setTitle("" + obj_stack_overflow.getString("title"));
							model.setType("" + obj_stack_overflow.getString("type"));
							model.setShare_flag(""+ obj_stack_overflow.getString("share_flag"));

							CrimeListt.add(model);

							model_readunread.setC_id("" + obj_stack_overflow.getString("c_id"));
							model_readunread.setStatus(""+ obj_stack_overflow.getString("status"));

							CrimeListReadUnreadd.add(model_readunread);

							incidentDb.addReport(model);

							// A status row is added only when checkExist finds none for that c_id,
							// so a c_id repeated in data yields one status row.
							if (!incidentDbreadunread.checkExist(""+ obj_stack_overflow.getString("c_id")))
							{
								incidentDbreadunread.addReport(model_readunread);

							}
						}
						
						IncidentNotiFindMe.setIncidentFlag(Incidentdemo.this, "1");

					} else {

						// doInBackground runs off the UI thread, so the error alert is posted
						// through runOnUiThread.
						final String errorMessage = jobj.getString("message");
						if (Incidentdemo.this != null) {
							runOnUiThread(new Runnable() {
								public void run() {
									ConstantsZuma.errorSuccessAlert(Incidentdemo.this, errorMessage);
								}
							});
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}

				// The status list is replaced with what the read/unread table now holds, so the
				// adapter colours rows from the stored statuses.
				if (Incidentdemo.this != null) {
					IncidentReportsReadUnreadDb db = new IncidentReportsReadUnreadDb(
							Incidentdemo.this);

					List<ReportModel_ReadUnread> reportModelListt = new ArrayList<ReportModel_ReadUnread>();

					reportModelListt = db
							.getAllReport();

					CrimeListReadUnreadd.clear();

					for (ReportModel_ReadUnread k : reportModelListt) {
						CrimeListReadUnreadd.add(k);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				offlineflag = true;

			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			IncidentReportsDb incidentDb = new IncidentReportsDb();

			Log.e("LINEEEEEEEEONLINE==", "" + incidentDb.getProfilesCount());
			// Main list height after the fetch: 82 px per row at width ≥ 610, 41 px for 490–609,
			// 62 px below 490. For example, 10 reports at width 720 gives 820 px.
			if (widthh >= 610) {
				long h = incidentDb.getProfilesCount() * 82L;
				listMainContainer
						.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
			} else if (widthh < 610 && widthh >= 490) {
				long h = incidentDb.getProfilesCount() * 41L;
				listMainContainer
						.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
			} else {
				long h = incidentDb.getProfilesCount() * 62L;
				listMainContainer
						.setLayoutParams(new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, (int) h));
			}

			// On success, a new adapter replaces the old one only if at least one report was
			// parsed; an empty result leaves the previous adapter in place.
			if (!offlineflag) {

				if (CrimeListt.size() > 0) {
					if (Incidentdemo.this != null) {
						listMainContainer.setSelection(0);
						listMainContainer.setAdapter(new CrimeReportAdapter(
								Incidentdemo.this, CrimeListt, CrimeListReadUnreadd));
					}
				}
			} else {
				
				// On failure, the "no reports" alert appears only when onCreate found no cached
				// reports, and only once per flag set.
				if(netAvalFlag == 1){
					 netAvalFlag = 0;
					ConstantsZuma.errorSuccessAlert(
							Incidentdemo.this,
							"No Incident Report Found.");	
				}

				

			}
			// The progress dialog is closed whether or not the fetch succeeded.
			DialogProgressCustom.getInstance().stopProgressDialog();

		}

	}

}
