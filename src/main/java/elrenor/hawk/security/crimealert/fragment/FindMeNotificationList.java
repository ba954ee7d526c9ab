/*
 * Shows the user's find-me notifications as a list that pairs a cached list of notification
 * records with per-notification read/unread statuses from a local database. initialization builds
 * the layout in the language chosen in AppSettings, wires the header and bottom-bar navigation and
 * back handling, and shows cached rows at once; when a network is available it also starts a
 * server fetch. That fetch rebuilds the status table and the cache, then installs a new adapter.
 * The adapter colors each row by the status at the same index, opens a map screen on tap, and
 * deletes through a nested task that recounts unread totals and starts a new fetch. The scroll
 * position travels between screens through ListViewPosition and the listposition field.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import elrenor.hawk.security.MapsActivityNoti;
import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.NotificationCache;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.FindMeNotificationModel;
import elrenor.hawk.security.crimealert.model.FindMeNotificationModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.GPSTracker;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.IncidentNotiFindMe;
import elrenor.hawk.security.utility.ListViewPosition;
import elrenor.hawk.security.utility.UtilityMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewTag")
public class FindMeNotificationList extends BaseFragmentAbstract {
	
	
	private ListView listFindmeNotification;
	/**
	 * Statuses from FindMeNotificationReadUnreadDb; the adapter matches them to notifications by
	 * list index, not by id.
	 */
	private ArrayList<FindMeNotificationModel_ReadUnread> FmNotificationListReadUnread;
	/**
	 * Rows shown from NotificationCache; the cache read assigns a new list here, so an adapter
	 * built earlier keeps the list it was given.
	 */
	private ArrayList<FindMeNotificationModel> FmNotificationlist;
	private ImageView img_eagleeye, img_friend, img_eagleeye_report, img_findme;
	private TextView txtFinemeNotification;
	private RelativeLayout relative_header_bottom;
	private ImageView imgnotification,txt_bottomback;
	private Button notificationcountbutton;
	
	/**
	 * These doubled-letter lists are built by the server fetch on its background thread and given
	 * to a fresh adapter in onPostExecute, so the lists shown from the cache are not changed while
	 * the request runs.
	 */
	private ArrayList<FindMeNotificationModel> FmNotificationlistt;
	private ArrayList<FindMeNotificationModel_ReadUnread> FmNotificationListReadUnreadd;
	/**
	 * onResume reloads through abcd only when this is 1, and initialization loads only when it is
	 * 0.
	 */
	int flag = 0;
	/**
	 * Holds the server's message text from the last fetch that returned error "0".
	 */
	private String message = "";
	/**
	 * Device position as text, read once from GPSTracker when the view is built.
	 */
	String strlat="", strlon="";
	/**
	 * Set to 1 when the device is online but the cache held no rows and a progress dialog was
	 * started; a failed fetch then shows "No notification found." once and resets it to 0.
	 */
	int netAvalFlag = 0;
	/**
	 * True after arriving through back navigation or after a delete; the next adapter setup then
	 * scrolls to the saved row index.
	 */
	private boolean listposition = false;
	
	@Override
	public void onResume() {
		
		// abcd sets flag to 1 itself, so this reload depends on flag having become 1 before the
		// fragment resumes.
		if(flag==1){
			abcd();
			Log.e("Abcd====", "Start====");
		}
		
		super.onResume();
	}

	@SuppressLint("InflateParams")
	@Override
	public View initialization(LayoutInflater inflater) {
		

		View view = null;
		// Inflated first only to reach the header text view before the locale is switched; the
		// view that is returned comes from the second inflation in the matching branch below.
		View viewfind = inflater.inflate(R.layout.findme_notification_layout, null);
		txtFinemeNotification = (TextView) viewfind.findViewById(R.id.txtFinemeNotification);
		
		// Each language branch sets the process default locale, updates the base context's
		// resources with it, and then inflates the layout so its string resources resolve in that
		// language. An unset or unknown language falls through to English.
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
			
			Resources rs = getActivity().getBaseContext().getResources();
			Locale locale = new Locale("ig");
			Locale.setDefault(locale);
			Configuration config = new Configuration();

			config.locale = locale;
			rs.updateConfiguration(config, rs.getDisplayMetrics());
			view = inflater.inflate(R.layout.findme_notification_layout, null);
			txtFinemeNotification.setText(R.string.findmynotification);
		}else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
			
			Resources rs = getActivity().getBaseContext().getResources();
			Locale locale = new Locale("ha");
			Locale.setDefault(locale);
			Configuration config = new Configuration();

			config.locale = locale;
			rs.updateConfiguration(config, rs.getDisplayMetrics());
			view = inflater.inflate(R.layout.findme_notification_layout, null);
			txtFinemeNotification.setText(R.string.findmynotification);
			
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
			
			Resources rs = getActivity().getBaseContext().getResources();
			Locale locale = new Locale("yo");
			Locale.setDefault(locale);
			Configuration config = new Configuration();

			config.locale = locale;
			rs.updateConfiguration(config, rs.getDisplayMetrics());
			view = inflater.inflate(R.layout.findme_notification_layout, null);
			txtFinemeNotification.setText(R.string.findmynotification);
			
		} else if(AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")){
			
			// Pidgin English resources are stored under the "fr" locale
			Resources rs = getActivity().getBaseContext().getResources();
			Locale locale = new Locale("fr");
			Locale.setDefault(locale);
			Configuration config = new Configuration();

			config.locale = locale;
			rs.updateConfiguration(config, rs.getDisplayMetrics());
			view = inflater.inflate(R.layout.findme_notification_layout, null);
			txtFinemeNotification.setText(R.string.findmynotification);
			
		}else{
			
			Resources rs = getActivity().getBaseContext().getResources();
			Locale locale = new Locale("en");
			Locale.setDefault(locale);
			Configuration config = new Configuration();

			config.locale = locale;
			rs.updateConfiguration(config, rs.getDisplayMetrics());
			view = inflater.inflate(R.layout.findme_notification_layout, null);
			txtFinemeNotification.setText(R.string.findmynotification);
		}
		
		// Binds to the header inside the returned view; the setText calls in the branches above
		// went to the first inflated view.
		txtFinemeNotification = (TextView) view.findViewById(R.id.txtFinemeNotification);
		relative_header_bottom = (RelativeLayout) view.findViewById(R.id.relative_header_bottom);
		listFindmeNotification = (ListView) view.findViewById(R.id.listFindmeNotification);
		img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);
		txt_bottomback = (ImageView) view.findViewById(R.id.txt_bottomback);
        img_friend = (ImageView) view.findViewById(R.id.img_friend);
        img_eagleeye_report = (ImageView) view.findViewById(R.id.img_eagleeye_report);
        img_findme = (ImageView) view.findViewById(R.id.img_findme);
		imgnotification = (ImageView) view.findViewById(R.id.imgnotification);
		notificationcountbutton = (Button) view.findViewById(R.id.notificationcountbutton);
		// Uses the Resources.getColor overload that takes only an id, resolved against the
		// configuration updated above.
		relative_header_bottom.setBackgroundColor(getResources()
				.getColor(R.color.white));
		
		FmNotificationlist =  new ArrayList<FindMeNotificationModel>();
		FmNotificationListReadUnread = new ArrayList<FindMeNotificationModel_ReadUnread>();
		FmNotificationlistt =  new ArrayList<FindMeNotificationModel>();
		FmNotificationListReadUnreadd = new ArrayList<FindMeNotificationModel_ReadUnread>();
		  
		// Sets a fixed English literal, so the header shows this text whatever locale was applied
		// above.
		txtFinemeNotification.setText("Findme Notification");
		
		// Bottom-bar images follow the same language checks as the locale setup, with the plain
		// images as the fallback.
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
			img_friend.setImageResource(R.drawable.btn_friend_igbo);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
			img_findme.setImageResource(R.drawable.btn_findme_igbo);
		}else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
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
        
		
		
		AppSettings.setFlagFlag(getActivity(), "0");
		// The position is read only once, when the view is built.
		GPSTracker gps = new GPSTracker(getActivity());
		Double lati = gps.getLatitude();
		Double longi = gps.getLongitude();
		strlat = String.valueOf(lati);
		strlon = String.valueOf(longi);
		
		ImagePath.setReportContext(getActivity());	
		
		// backManage is a one-shot flag: consuming it here marks this as a return trip, so the
		// saved scroll position is restored instead of this screen being pushed onto TrackAppPath
		// a second time.
		if(BackPathManage.backManage){
			BackPathManage.backManage = false;
			listposition = true;
		}else{
			TrackAppPath.addPath("A5");
		}
		
		
		// The badge is hidden for a total of zero or less; otherwise it shows the number as text,
		// for example 3 shows "3".
		if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
			notificationcountbutton.setVisibility(View.INVISIBLE);
		} else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(NotificationCount
					.getTotalNotification(getActivity())
					+ "");
		}
		
		if(flag==0){
			
			
			// Online: cached rows are shown at once and a server refresh always follows. With an
			// empty cache a progress dialog is shown and netAvalFlag is set, so a failed fetch can
			// report that nothing was found.
			if (ConstantsZuma.isNetworkAvailable(getActivity())) {
				
				FindMeNotificationReadUnreadDb readobj = new FindMeNotificationReadUnreadDb(
						getActivity());
				// A cache read failure is only logged, and the list keeps its previous value, the
				// empty list created above.
				try {
					FmNotificationlist = new NotificationCache(getActivity()).getFmNotifications();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				List<FindMeNotificationModel_ReadUnread> abc = new ArrayList<FindMeNotificationModel_ReadUnread>();
				// The new ArrayList is replaced by getAllReport's result right away; its rows are
				// then copied into the field list so the list object held by any adapter stays the
				// same.
				abc = readobj.getAllReport();
				FmNotificationListReadUnread.clear();
				
				for (FindMeNotificationModel_ReadUnread model : abc) {
					FindMeNotificationModel_ReadUnread model1 = model;
					FmNotificationListReadUnread.add(model1);
				}
				
				
				if (FmNotificationlist.size() > 0) {
					
					listFindmeNotification.setAdapter(new FineMeNotificationAdapter(
							getActivity(), FmNotificationlist,FmNotificationListReadUnread));
					
					// The saved position is stored as text and parsed here. In the online branch
					// it is not reset, because the fetch's onPostExecute scrolls again and then
					// resets it to "0".
					if(listposition){
						listFindmeNotification.setSelection(Integer.parseInt(ListViewPosition.getNotificationPosition(getActivity())));
					}
				} else {
					netAvalFlag = 1;
					DialogProgressCustom.getInstance().startProgressDialog(
							getActivity(), true);
				}
				// The fetch's onPreExecute starts the progress dialog again, and its onPostExecute
				// stops it.
				new Async_FineMeNotificationList().execute();
				
				// Records a screen impression on the server; the response is not read.
				new Async_ScreenRegister().execute();
				
			}	else {
					
					// Offline: the same cache and status load runs with no server call, so the
					// position is reset here because no later fetch will do it. An empty cache
					// shows no rows and no dialog.
					FindMeNotificationReadUnreadDb readobj = new FindMeNotificationReadUnreadDb(
							getActivity());
					
					try {
						FmNotificationlist = new NotificationCache(getActivity()).getFmNotifications();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					List<FindMeNotificationModel_ReadUnread> abc = new ArrayList<FindMeNotificationModel_ReadUnread>();
					abc = readobj.getAllReport();
					FmNotificationListReadUnread.clear();
					
					for (FindMeNotificationModel_ReadUnread model : abc) {
						FindMeNotificationModel_ReadUnread model1 = model;
						FmNotificationListReadUnread.add(model1);
					}

					if (FmNotificationlist.size() > 0) {
						listFindmeNotification.setAdapter(new FineMeNotificationAdapter(
								getActivity(), FmNotificationlist,FmNotificationListReadUnread));
						
						if(listposition){
							listFindmeNotification.setSelection(Integer.parseInt(ListViewPosition.getNotificationPosition(getActivity())));
							ListViewPosition.setNotificationPosition(getActivity(), "0");
							listposition = false;
						}
					}
				}
		
		}
		
		// Each header and bottom-bar button swaps a different fragment into home_frame through
		// UtilityMethods.replaceFragment.
		imgnotification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				UtilityMethods.replaceFragment(new NotificationList(), getActivity(), R.id.home_frame,
						true, false, FragmentTag.CRIME_MESSAGE.name(), null);
				
			}
		});
		
		img_eagleeye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new MainMenu(), getActivity(), R.id.home_frame,
						true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			

			}
		});
		
		img_findme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(), R.id.home_frame,
						true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
				// Set after the fragment swap is requested; the flag is read outside this class.
				ConstantsServerZuma.flag_findme_click = true;
			
			}
		});
		
		img_friend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame,
						true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			
			
			}
		});
		
		
		//For Back button
				view.getRootView().setFocusableInTouchMode(true);
				// The root view must hold focus for its key listener to receive the back key.
				view.getRootView().requestFocus();
				view.getRootView().setOnKeyListener( new View.OnKeyListener()
		        {
		            @Override
		            public boolean onKey( View v, int keyCode, KeyEvent event )
		            {
		                // The listener sees both the down and the up event of one back press. With
		                // both flags clear, the down event navigates back and sets flag_main_menu,
		                // so the up event only clears it; one press therefore navigates once.
		                // backPressedFlag, when set, swallows one event in the same way.
		                if( keyCode == KeyEvent.KEYCODE_BACK )
		                {
		                	if(ConstantsServerZuma.flag_main_menu){
		                		ConstantsServerZuma.flag_main_menu = false;
		                	}else if(BackPressedConst.backPressedFlag){
		                		BackPressedConst.backPressedFlag = false;
		                	}else{
		                		
		                		// backManage tells the previous screen to restore its scroll, and
		                		// removeLastOnePath pops this screen before changePath moves to
		                		// the path now on top.
		                		ConstantsServerZuma.flag_main_menu = true;
								TrackAppPath.removeLastOnePath();
								BackPathManage.backManage = true;
								TrackAppPath.changePath(getActivity(), null);
		                	}
		                    
		                	
		                    return true;
		                }
		                return false;
		            }
		        } );
				
				txt_bottomback.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						
						// Runs the same steps as the hardware back branch, including setting
						// flag_main_menu.
						ConstantsServerZuma.flag_main_menu = true;
						TrackAppPath.removeLastOnePath();
						BackPathManage.backManage = true;
						TrackAppPath.changePath(getActivity(), null);	
					
					}
				});
				
				img_eagleeye_report.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						UtilityMethods.replaceFragment(new IncidentReports(), getActivity(), R.id.home_frame,
								true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
						
					
					}
				});
				
				
		
		return view;
	}

	// Reloads the list from cache and the read/unread database, refreshing from the server when online
	private void abcd() {
		// Setting flag here keeps onResume calling this method on later resumes; the body repeats
		// initialization's online and offline loads.
		flag = 1;
		if (ConstantsZuma.isNetworkAvailable(getActivity())) {
			
			try {
				FmNotificationlist = new NotificationCache(getActivity()).getFmNotifications();
			} catch (Exception e) {
				e.printStackTrace();
			}
			FindMeNotificationReadUnreadDb readobj = new FindMeNotificationReadUnreadDb(
					getActivity());
			
			List<FindMeNotificationModel_ReadUnread> abc = new ArrayList<FindMeNotificationModel_ReadUnread>();
			abc = readobj.getAllReport();
			FmNotificationListReadUnread.clear();
			
			for (FindMeNotificationModel_ReadUnread model : abc) {
				FmNotificationListReadUnread.add(model);
			}
			
			if (FmNotificationlist.size() > 0) {
				listFindmeNotification.setAdapter(new FineMeNotificationAdapter(
						getActivity(), FmNotificationlist,FmNotificationListReadUnread));
				
				// Not reset here, because the fetch started below scrolls again and resets the
				// saved position.
				if(listposition){
					listFindmeNotification.setSelection(Integer.parseInt(ListViewPosition.getNotificationPosition(getActivity())));
				}
			} else {
				netAvalFlag = 1;
				DialogProgressCustom.getInstance().startProgressDialog(
						getActivity(), true);
			}
			new Async_FineMeNotificationList().execute();
			
			new Async_ScreenRegister().execute();
			
		} else {
			
			try {
				FmNotificationlist = new NotificationCache(getActivity()).getFmNotifications();
			} catch (Exception e) {
				e.printStackTrace();
			}
			FindMeNotificationReadUnreadDb readobj = new FindMeNotificationReadUnreadDb(
					getActivity());
			
			List<FindMeNotificationModel_ReadUnread> abc = new ArrayList<FindMeNotificationModel_ReadUnread>();
			abc = readobj.getAllReport();
			FmNotificationListReadUnread.clear();
			
			for (FindMeNotificationModel_ReadUnread model : abc) {
				FmNotificationListReadUnread.add(model);
			}
			
			if (FmNotificationlist.size() > 0) {
				listFindmeNotification.setAdapter(new FineMeNotificationAdapter(
						getActivity(), FmNotificationlist,FmNotificationListReadUnread));
				
				// Offline there is no later fetch, so the saved position is cleared here after
				// scrolling.
				if(listposition){
					listFindmeNotification.setSelection(Integer.parseInt(ListViewPosition.getNotificationPosition(getActivity())));
					ListViewPosition.setNotificationPosition(getActivity(), "0");
					listposition = false;
				}
			}
		}
	}
	
	//Notification Screen Impression
		public class Async_ScreenRegister extends AsyncTask<Void, Void, Void> {

			/**
			 * Neither the response nor offlineFlag is read after the request; onPostExecute only
			 * calls super.
			 */
			String response = "";
			boolean offlineFlag = false;

			@Override
			protected void onPreExecute() {

				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					
					
					// The screen id is fixed in the query and the user id comes from AppSettings.
					response = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + 
							"Task=Add_ScreenImpression_New&screen_id=23&u_id="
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
				
			}
		}

	/**
	 * The base-class server callbacks are left empty; this screen makes its own requests through
	 * HTTPUtils in the tasks below.
	 */
	@Override
	public void getServerValues(String jsonData, int jsonCode, boolean isHTTPautharizedError, String Url) {
	}

	@Override
	public void setServerError(int type, String Url) {
		
	}

	/**
	 * Holds a row's views; its private fields are reachable from the adapter because both are
	 * nested in the same outer class.
	 */
	public static class ViewHolder {
		private TextView tvName, tvDelete;
		private TextView tvdate;
		private LinearLayout read_unread;
	}
	
	public class FineMeNotificationAdapter extends BaseAdapter implements SpinnerAdapter {

		private Context c;
		/**
		 * This field hides the fragment's list of the same name, so code inside the adapter and
		 * its delete task works on the list passed to this adapter.
		 */
		private ArrayList<FindMeNotificationModel> FmNotificationlist;
		private ArrayList<FindMeNotificationModel_ReadUnread> FmNotificationListReadUnreadd;

		private LayoutInflater layoutInflater;
		private LinearLayout row_linear;
		

		public FineMeNotificationAdapter(Context context,
				ArrayList<FindMeNotificationModel> falmonitorList, ArrayList<FindMeNotificationModel_ReadUnread> FmNotificationListReadUnreadd2) {
			// Keeps references to the given lists rather than copies, so clearing them elsewhere
			// changes what the adapter reports.
			this.FmNotificationlist = falmonitorList;
			this.c = context;
			this.FmNotificationListReadUnreadd = FmNotificationListReadUnreadd2;
		}

		@Override
		public int getCount() {
			return FmNotificationlist.size();
		}

		@Override
		public Object getItem(int arg0) {
			return FmNotificationlist.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;

            // The inflater is fetched on the first getView call and reused after that.
            if (layoutInflater == null) {
                layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            if (convertView == null) {
                holder = new ViewHolder();
                v = layoutInflater.inflate(R.layout.row_crime_report, parent, false);
                v.setTag(holder);
                v.setTag(R.id.row_linear, holder.read_unread);
            } else {
                holder = (ViewHolder) v.getTag();
            }
			
			// The row views are looked up again on every call, so reusing a row saves only the
			// inflation.
			holder.tvName = (TextView) v.findViewById(R.id.tvName);
			holder.read_unread = (LinearLayout) v.findViewById(R.id.row_linear);
			holder.tvdate = (TextView) v.findViewById(R.id.tvdate);
		    holder.tvDelete = (TextView) v.findViewById(R.id.tvDelete);

			
			holder.tvdate.setText(FmNotificationlist.get(position).getDate());
			holder.tvName.setText(FmNotificationlist.get(position).getMessage());

			// The tag is set again after the lookups so it carries the holder now filled for this
			// row.
			v.setTag(holder);
			v.setTag(R.id.row_linear, holder.read_unread);
			holder.read_unread.setTag(position);
			holder.tvdate.setTag(position);
			
			 // Walks the status list while counting to find the entry at this row's index. For
			 // example, at position 2 with statuses "1","1","0", the third entry is "0" (unread)
			 // and the row gets the solid color; any other value makes it transparent. If the list
			 // is shorter than position, the background is left as it was on the recycled row.
			 int i = 0;

	           if (FmNotificationListReadUnreadd.size() > 0) {
	               for (FindMeNotificationModel_ReadUnread plist : FmNotificationListReadUnreadd) {

	                   if (i == position) {

	                       if (plist.getStatus().equals("0")) {

	                           holder.read_unread.setBackgroundColor(Color.parseColor("#007280"));

	                       } else {

	                           holder.read_unread.setBackgroundColor(Color.TRANSPARENT);

	                       }
	                   }
	                   
	                   
	                   i++;

	               }
	               holder.read_unread.setTag(position);
	           
	           }
			
			
	           // position is captured by the listener, so a tap deletes the record at the index
	           // this row had when it was last bound.
	           holder.tvDelete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if (ConstantsZuma.isNetworkAvailable(c)) {
							
							new Async_DeleteCrime(position).execute();
							
						} else {
							Toast.makeText(c, c.getResources().getString(R.string.internet_error),
									Toast.LENGTH_SHORT).show();
						}
					}
				});


			
			 holder.read_unread.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// The saved index lets this screen scroll back to the row when the user
						// returns.
						ListViewPosition.setNotificationPosition(getActivity(), position+"");
						
						Bundle bundle = new Bundle();
						bundle.putString("fmnotiid", FmNotificationlist.get(position).getId());
						bundle.putString("message", FmNotificationlist.get(position).getMessage());
						bundle.putString("group", FmNotificationlist.get(position).getGroup());
						bundle.putString("date", FmNotificationlist.get(position).getDate());
						bundle.putString("time", FmNotificationlist.get(position).getTime());
						bundle.putString("lat", FmNotificationlist.get(position).getLatitude());
						bundle.putString("long", FmNotificationlist.get(position).getLongitude());
						
						// The map activity gets the id, coordinates, message and read flag as
						// string extras; the appended "" turns them into text.
						Intent intentone = new Intent(getActivity(), MapsActivityNoti.class);
						intentone.putExtra("fmnotiid",FmNotificationlist.get(position).getId());
						intentone.putExtra("lat",FmNotificationlist.get(position).getLatitude() + "");
						intentone.putExtra("long",FmNotificationlist.get(position).getLongitude() + "");
						intentone.putExtra("message",FmNotificationlist.get(position).getMessage() + "");
						intentone.putExtra("read_unread",FmNotificationlist.get(position).getRead_unread() + "");
						startActivity(intentone);
						// Finishing the host activity leaves the map screen in its place, so
						// leaving the map does not return to this instance.
						getActivity().finish();
					
						
					}
				});
			
			
			return v;
		}

		// Delete FindMe notification
				public class Async_DeleteCrime extends AsyncTask<String, String, String> {

					String responseOffer = "";
					boolean offlineFlag = false;
					private int position ;
					

					public Async_DeleteCrime(int position) {
						this.position = position;
					}
					
					@Override
					protected void onPreExecute() {
						// The fetch started from onPostExecute stops this dialog when it finishes.
						DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
						super.onPreExecute();
					}

					@Override
					protected String doInBackground(String... params) {

						try {
							
							responseOffer = HTTPUtils
									.doHTTPGetRequest(UrlForRequest.url
											+ "Task=deteleFindMeNotification&request="+ FmNotificationlist.get(position).getId());

						} catch (Exception e) {
							e.printStackTrace();
							offlineFlag = true;
						}
						return null;
					}

					@Override
					protected void onPostExecute(String result) {

						super.onPostExecute(result);

						// Local deletion depends only on the request completing without an
						// exception; the server's error field does not gate it.
						if (offlineFlag == false) {
							
							FindMeNotificationReadUnreadDb readobj = new FindMeNotificationReadUnreadDb(
									getActivity());

							String getstatus = readobj.getStatus(FmNotificationlist.get(position).getId());

							// Status "0" marks an unread record whose system notification may
							// still be showing, so that notification is cancelled.
							if(getstatus.equals("0"))
							{
								// Unread notifications were posted with id "2" + notification id
								String newid= 2+FmNotificationlist.get(position).getId();
								// The id is the text "2" joined with the notification id and then
								// parsed, for example id "45" gives "245" and notification 245.
								NotificationManager notificationmanager=(NotificationManager) getActivity().getSystemService(Context. NOTIFICATION_SERVICE );
						    	notificationmanager.cancel(Integer.parseInt(newid.trim()));
							}
						    
							// Removes the record's status row from the local table before the
							// lists are emptied.
							readobj.deleteReport(FmNotificationlist.get(position).getId());
							
							// Both lists are emptied so notifyDataSetChanged shows no rows until
							// the fetch below installs a new adapter.
							FmNotificationlist.remove(position);
							FmNotificationlist.clear();
							FmNotificationListReadUnread.clear();
							
							FindMeNotificationReadUnreadDb notificationobj = new FindMeNotificationReadUnreadDb(
									getActivity());
							NotificationReadUnreadDb notificationobjone = new NotificationReadUnreadDb(
									getActivity());
							IncidentReportsReadUnreadDb crimeotificationobj = new IncidentReportsReadUnreadDb(
									getActivity());
							
							// The badge total is the sum of unread counts from three tables, for
							// example 1 + 2 + 0 gives "3".
							int fmnotification = notificationobj.getTotalUnreadNotification();
							int notification = notificationobjone.getTotalUnreadNotification();
							int incidentnotification = crimeotificationobj.getTotalUnreadNotification();
							int totalnotification = fmnotification + notification + incidentnotification;
							if (totalnotification <= 0) {
								notificationcountbutton
										.setVisibility(View.INVISIBLE);
							} else {
								notificationcountbutton.setVisibility(View.VISIBLE);
								notificationcountbutton.setText(totalnotification
										+ "");
							}
							
							// Saving the deleted row's index with listposition set makes the
							// refreshed list scroll back to about where the row was.
							ListViewPosition.setNotificationPosition(getActivity(), position+"");
							listposition = true;
							new Async_FineMeNotificationList().execute();
							
			
							notifyDataSetChanged();
							
							try {

								// The server's message is shown whether error is "0" or not; a
								// response that is not JSON is only logged.
								JSONObject jsonObj = new JSONObject(responseOffer);
								String error = jsonObj.getString("error");

								if (error.equalsIgnoreCase("0")) {
									String message = jsonObj.getString("message");
									ConstantsZuma.errorSuccessAlert(getActivity(), message + "");
								} else {
									String message = jsonObj.getString("message");
									ConstantsZuma.errorSuccessAlert(getActivity(), message + "");
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
							

						} else {
							// Shown when the request threw, in which case nothing is deleted
							// locally.
							Toast.makeText(c, c.getResources().getString(R.string.internet_error),
									Toast.LENGTH_SHORT).show();
		

						}
					}
				}
		

	}
	
	// AsyncTask FineMeNotificaiton List Start
		
		public class Async_FineMeNotificationList extends
				AsyncTask<String, String, String> {

			String responseOffer = "";
			boolean offlineFlag = false;

			@Override
			protected void onPreExecute() {

				super.onPreExecute();
				// The dialog is stopped in onPostExecute on both the success and the failure
				// paths.
				DialogProgressCustom.getInstance().startProgressDialog(
						getActivity(), true);
				
			}

			@Override
			protected String doInBackground(String... params) {

				try {
					
					// Runs on the background thread; getActivity is read here to build the request
					// and the database helpers.
					responseOffer = HTTPUtils
							.doHTTPGetRequest(UrlForRequest.url + 
									"Task=GetFindMeNotification&user_id="+
											AppSettings.getSp_UserID(getActivity()));
				
					Log.e("RESPONSE======", "======="+responseOffer);

					// Fresh lists on every run, so the lists held by an adapter already on screen
					// are not changed during the fetch.
					FmNotificationlistt = new ArrayList<FindMeNotificationModel>();
					FmNotificationListReadUnreadd = new ArrayList<FindMeNotificationModel_ReadUnread>();
					
					FindMeNotificationReadUnreadDb readobj = new FindMeNotificationReadUnreadDb(getActivity());
		
					try {

						JSONObject jsonObj = new JSONObject(responseOffer);
						String error = jsonObj.getString("error");

						// error "1": the message alert must run on the UI thread, and the activity
						// is checked because the fragment may have been detached by the time the
						// response arrives.
						if (error.equalsIgnoreCase("1")) {

							final String message = jsonObj.getString("message");
							final Activity activity = getActivity();
							if (activity != null) {
								activity.runOnUiThread(new Runnable() {
									public void run() {
										ConstantsZuma.errorSuccessAlert(activity, message + "");
									}
								});
							}

						} else if (error.equalsIgnoreCase("0")) {
						

							// error "0": the status table is cleared and rebuilt from the
							// response. A record missing any key throws a JSONException that stops
							// the loop, leaving the table rebuilt only up to that record.
							message = jsonObj.getString("message");

							JSONArray jsonArray = jsonObj.getJSONArray("data");
						
							readobj.clearAllReports();
							
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObjectone = jsonArray.getJSONObject(i);

								FindMeNotificationModel model = new FindMeNotificationModel();
								FindMeNotificationModel_ReadUnread modelobj = new FindMeNotificationModel_ReadUnread();
								model.setId(jsonObjectone.getString("ID") + "");
								model.setMessage(jsonObjectone.getString("message") + "");
								model.setGroup(jsonObjectone.getString("group") + "");
								model.setDate(jsonObjectone.getString("date") + "");
								model.setTime(jsonObjectone.getString("time") + "");
								model.setLatitude(jsonObjectone.getString("lat") + "");
								model.setLongitude(jsonObjectone.getString("long") + "");
								model.setRead_unread(jsonObjectone.getString("read_flag") + "");
								FmNotificationlistt.add(model);	
								
								modelobj.setFN_id(jsonObjectone.getString("ID") + "");
								modelobj.setStatus(jsonObjectone.getString("read_flag") + "");
								FmNotificationListReadUnreadd.add(modelobj);
								
								// The table was cleared just above, so this check only stops a
								// repeated ID within the same response from being added twice; the
								// first entry wins.
								boolean checkExits = readobj.checkExist(jsonObjectone.getString("ID") + "");
								if (!checkExits) {
									
									readobj.addReport(modelobj);
									
						}
							}
							
							try {
								
								NotificationCache notificatonObj = new NotificationCache(getActivity());
								// A cache write failure is only logged; the new rows are still
								// shown from memory.
								notificatonObj.saveFmNotifications(FmNotificationlistt);
							
							} catch (Exception e) {
								 e.printStackTrace();
							}
							
							// Set only after a response with error "0" has been parsed and cached.
							IncidentNotiFindMe.setFindmeFlag(getActivity(), "1");

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// The status list given to the new adapter is reloaded from the table, so rows
					// are colored by the stored rows rather than by the entries built from the
					// response. This reload also runs when the response was error "1" or not JSON.
					FindMeNotificationReadUnreadDb readobjone = new FindMeNotificationReadUnreadDb(
							getActivity());

					List<FindMeNotificationModel_ReadUnread> aObject = new ArrayList<FindMeNotificationModel_ReadUnread>();
					aObject = readobjone.getAllReport();
					FmNotificationListReadUnreadd.clear();
					
					for (FindMeNotificationModel_ReadUnread model : aObject) {
						FindMeNotificationModel_ReadUnread modelaobj = model;
						FmNotificationListReadUnreadd.add(modelaobj);
					}

					
				} catch (Exception e) {
					// Any other exception, such as a failed request, marks the run as offline for
					// onPostExecute.
					e.printStackTrace();
					offlineFlag = true;
				}

				return null;
			}

			@Override
			protected void onPostExecute(String result) {

				super.onPostExecute(result);

				if (offlineFlag == false) {

					
					// A new adapter is installed only when the response held at least one record;
					// an empty result leaves the previous rows on screen.
					if (FmNotificationlistt.size() > 0) {
						if (getActivity() != null) {
							listFindmeNotification.setAdapter(new FineMeNotificationAdapter(
									getActivity(), FmNotificationlistt,FmNotificationListReadUnreadd));
							
							// After scrolling, the saved position is reset to "0" and the flag
							// cleared, so later loads start at the top.
							if(listposition){
								listFindmeNotification.setSelection(Integer.parseInt(ListViewPosition.getNotificationPosition(getActivity())));
								ListViewPosition.setNotificationPosition(getActivity(), "0");
								listposition = false;
							}
						}
					}
					

				} else {

					// The alert appears only when the empty-cache dialog was started for this
					// load, and netAvalFlag is reset so it shows once.
					if (netAvalFlag == 1) {
						netAvalFlag = 0;
						ConstantsZuma.errorSuccessAlert(getActivity(),
								"No notification found.");
					}
				}

				DialogProgressCustom.getInstance().stopProgressDialog();
			}

		}
	

}
