package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.TextView;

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
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.NotificationModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.Notification_List_Model;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;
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

/**
 * Fragment that lists the user's notifications (path "A3"). The cached list and the read/unread
 * marks of NotificationReadUnreadDb are shown at once; when a network is available both are
 * refreshed from getAllNotifications. A tap opens NotificationDetails.
 */
public class NotificationList extends BaseFragmentAbstract {

	private ListView listNotification;
	private TextView txtNotification;
	private RelativeLayout relative_header_bottom;
	private ImageView img_eagleeye, img_friend, img_eagleeye_report, img_findme, txt_bottomback;
	private Button notificationcountbutton;

	private ArrayList<Notification_List_Model> notificationList = new ArrayList<Notification_List_Model>();
	private ArrayList<NotificationModel_ReadUnread> notificationListReadUnread = new ArrayList<NotificationModel_ReadUnread>();

	// netAvalFlag is 1 while the screen waits on the server with nothing cached to show.
	int netAvalFlag = 0;
	private boolean listposition = false;

	@SuppressLint("InflateParams")
	@Override
	public View initialization(LayoutInflater inflater) {

		// The locale is set before the layout is inflated, so its strings come in the chosen
		// language. Any language not matched below falls back to "en"; Pidgin English resources
		// are stored under "fr".
		String language = "" + AppSettings.getLanguage(getActivity());
		String code = "en";
		if (language.equalsIgnoreCase("Igbo")) {
			code = "ig";
		} else if (language.equalsIgnoreCase("Hausa")) {
			code = "ha";
		} else if (language.equalsIgnoreCase("Yoruba")) {
			code = "yo";
		} else if (language.equalsIgnoreCase("Pidgin English")) {
			code = "fr";
		}
		Resources rs = getActivity().getBaseContext().getResources();
		Locale locale = new Locale(code);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		rs.updateConfiguration(config, rs.getDisplayMetrics());

		View view = inflater.inflate(R.layout.findme_notification_layout, null);

		txtNotification = (TextView) view.findViewById(R.id.txtFinemeNotification);
		relative_header_bottom = (RelativeLayout) view.findViewById(R.id.relative_header_bottom);
		listNotification = (ListView) view.findViewById(R.id.listFindmeNotification);
		img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);
		txt_bottomback = (ImageView) view.findViewById(R.id.txt_bottomback);
		img_friend = (ImageView) view.findViewById(R.id.img_friend);
		img_eagleeye_report = (ImageView) view.findViewById(R.id.img_eagleeye_report);
		img_findme = (ImageView) view.findViewById(R.id.img_findme);
		notificationcountbutton = (Button) view.findViewById(R.id.notificationcountbutton);
		relative_header_bottom.setBackgroundColor(getResources().getColor(R.color.white));

		txtNotification.setText(R.string.notification);

		if (language.equalsIgnoreCase("Igbo")) {
			img_friend.setImageResource(R.drawable.btn_friend_igbo);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
			img_findme.setImageResource(R.drawable.btn_findme_igbo);
		} else if (language.equalsIgnoreCase("Hausa")) {
			img_friend.setImageResource(R.drawable.btn_friend_hausa);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
			img_findme.setImageResource(R.drawable.btn_findme_hausa);
		} else if (language.equalsIgnoreCase("Yoruba")) {
			img_friend.setImageResource(R.drawable.btn_friend_yoruba);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
			img_findme.setImageResource(R.drawable.btn_findme_yoruba);
		} else if (language.equalsIgnoreCase("Pidgin English")) {
			img_friend.setImageResource(R.drawable.btn_friend_pidgin);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
			img_findme.setImageResource(R.drawable.btn_findme_pidgin);
		} else {
			img_friend.setImageResource(R.drawable.btn_friend);
			img_eagleeye_report.setImageResource(R.drawable.btn_report);
			img_findme.setImageResource(R.drawable.btn_findme);
		}

		AppSettings.setFlagFlag(getActivity(), "0");

		// NotificationReadUnreadDb opens with this context, so it is set before any access; the
		// screen can be the first one of a process started from a landing activity.
		ImagePath.setReportContext(getActivity());

		// Coming back (backManage) restores the saved list position and pushes nothing. A forward
		// arrival pushes "A3"; from a landing activity the path may be empty, so the home and menu
		// entries are put first to give back a route.
		if (BackPathManage.backManage) {
			BackPathManage.backManage = false;
			listposition = true;
		} else {
			if (TrackAppPath.isEmpty()) {
				TrackAppPath.addPath("0");
				TrackAppPath.addPath("A");
			}
			TrackAppPath.addPath("A3");
		}

		showBadge();

		showCachedList();

		if (ConstantsZuma.isNetworkAvailable(getActivity())) {
			if (notificationList.size() == 0) {
				netAvalFlag = 1;
			}
			new Async_NotificationList().execute();
		} else if (listposition) {
			// No refresh follows offline, so the position is applied once and reset.
			listposition = false;
			ListViewPosition.setNotificationPosition(getActivity(), "0");
		}

		view.getRootView().setFocusableInTouchMode(true);
		view.getRootView().requestFocus();
		view.getRootView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The key listener sees both the down and the up event of one press, so
				// flag_main_menu lets only one of them navigate.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (ConstantsServerZuma.flag_main_menu) {
						ConstantsServerZuma.flag_main_menu = false;
					} else if (BackPressedConst.backPressedFlag) {
						BackPressedConst.backPressedFlag = false;
					} else {
						ConstantsServerZuma.flag_main_menu = true;
						goBack();
					}
					return true;
				}
				return false;
			}
		});

		txt_bottomback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ConstantsServerZuma.flag_main_menu = true;
				goBack();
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
				ConstantsServerZuma.flag_findme_click = true;
			}
		});

		img_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UtilityMethods.replaceFragment(new FriendGroups(), getActivity(), R.id.home_frame,
						true, false, FragmentTag.CRIME_MESSAGE.name(), null);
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

	// Drops this screen's path entry and opens the previous one.
	private void goBack() {
		TrackAppPath.removeLastOnePath();
		BackPathManage.backManage = true;
		TrackAppPath.changePath(getActivity(), null);
	}

	// The badge is hidden for zero and for any negative count.
	private void showBadge() {
		int total = NotificationCount.getTotalNotification(getActivity());
		if (total <= 0) {
			notificationcountbutton.setVisibility(View.INVISIBLE);
		} else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(total + "");
		}
	}

	// Shows the cached list (none cached: nothing shown) with the marks stored locally.
	private void showCachedList() {
		try {
			notificationList = new NotificationCache(getActivity()).getNotifications();
		} catch (Exception e) {
			e.printStackTrace();
			notificationList = new ArrayList<Notification_List_Model>();
		}
		notificationListReadUnread = new ArrayList<NotificationModel_ReadUnread>(
				new NotificationReadUnreadDb(getActivity()).getAllReport());
		if (notificationList.size() > 0) {
			setAdapter();
		}
	}

	private void setAdapter() {
		listNotification.setAdapter(new NotificationAdapter(getActivity(), notificationList,
				notificationListReadUnread));
		if (listposition) {
			try {
				listNotification.setSelection(Integer.parseInt(ListViewPosition
						.getNotificationPosition(getActivity())));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void getServerValues(String jsonData, int jsonCode, boolean isHTTPautharizedError, String Url) {
	}

	@Override
	public void setServerError(int type, String Url) {
	}

	/**
	 * Row views for the adapter.
	 */
	public static class ViewHolder {
		private TextView tvName, tvdate, tvDelete;
		private LinearLayout read_unread;
	}

	/**
	 * A row is unread (teal) when the stored status of its NOTIFICATION_ID is "0"; the marks are
	 * matched by id, not by position.
	 */
	public class NotificationAdapter extends BaseAdapter {

		private Context c;
		private ArrayList<Notification_List_Model> list;
		private ArrayList<NotificationModel_ReadUnread> readUnreadList;
		private LayoutInflater layoutInflater;

		public NotificationAdapter(Context context, ArrayList<Notification_List_Model> list,
				ArrayList<NotificationModel_ReadUnread> readUnreadList) {
			this.c = context;
			this.list = list;
			this.readUnreadList = readUnreadList;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private String statusOf(String id) {
			for (NotificationModel_ReadUnread model : readUnreadList) {
				if (model.getN_id() != null && model.getN_id().equals(id)) {
					return model.getStatus();
				}
			}
			return null;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;

			if (layoutInflater == null) {
				layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			if (v == null) {
				v = layoutInflater.inflate(R.layout.row_crime_report, parent, false);
				holder = new ViewHolder();
				holder.tvName = (TextView) v.findViewById(R.id.tvName);
				holder.tvdate = (TextView) v.findViewById(R.id.tvdate);
				holder.tvDelete = (TextView) v.findViewById(R.id.tvDelete);
				holder.read_unread = (LinearLayout) v.findViewById(R.id.row_linear);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			final Notification_List_Model model = list.get(position);
			holder.tvName.setText(model.getMESSAGE_TYPE());
			holder.tvdate.setText(model.getDATE_ADDED());
			// General notifications have no delete request.
			holder.tvDelete.setVisibility(View.GONE);

			if ("0".equals(statusOf(model.getNOTIFICATION_ID()))) {
				holder.read_unread.setBackgroundColor(Color.parseColor("#007280"));
			} else {
				holder.read_unread.setBackgroundColor(Color.TRANSPARENT);
			}

			holder.read_unread.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The row position is saved so that coming back to this list scrolls to it.
					ListViewPosition.setNotificationPosition(getActivity(), position + "");

					Bundle bundle = new Bundle();
					bundle.putString("notiid", model.getNOTIFICATION_ID());
					bundle.putString("notitype", model.getMESSAGE_TYPE());
					bundle.putString("age", model.getMW_AGE());
					bundle.putString("height", model.getMW_HEIGHT());
					bundle.putString("weight", model.getMW_WEIGHT());
					bundle.putString("hair", model.getMW_HAIR());
					bundle.putString("skin", model.getMW_SKIN());
					bundle.putString("message", model.getMESSAGE_DATA());
					bundle.putString("image", model.getUPLOAD_DATA());
					bundle.putString("date", model.getDATE_ADDED());
					bundle.putString("notif_user_id", model.getNOTIF_USER_ID());
					bundle.putString("viewed", model.getVIEWED());

					UtilityMethods.replaceFragment(new NotificationDetails(), getActivity(),
							R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), bundle);
				}
			});

			return v;
		}
	}

	/**
	 * GET getAllNotifications. On error "0" the list (even an empty one) replaces the cache, the
	 * read/unread table and what is shown; an id marked read here stays read. A failed request
	 * keeps what is shown.
	 */
	public class Async_NotificationList extends AsyncTask<String, String, String> {

		String responseOffer = "";
		boolean offlineFlag = false;
		String errorMessage = null;
		boolean listReceived = false;
		ArrayList<Notification_List_Model> newList = new ArrayList<Notification_List_Model>();
		ArrayList<NotificationModel_ReadUnread> newReadUnread = new ArrayList<NotificationModel_ReadUnread>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (netAvalFlag == 1) {
				DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			Context context = getActivity();
			if (context == null) {
				offlineFlag = true;
				return null;
			}
			try {
				responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
						+ "Task=getAllNotifications&screen_id=19&user_id="
						+ AppSettings.getSp_UserID(context));
				Log.e("RESPONSE======", "=======" + responseOffer);
			} catch (Exception e) {
				e.printStackTrace();
				offlineFlag = true;
				return null;
			}

			try {
				JSONObject jsonObj = new JSONObject(responseOffer);
				String error = jsonObj.getString("error");

				if (error.equalsIgnoreCase("1")) {
					errorMessage = jsonObj.optString("message");
				} else if (error.equalsIgnoreCase("0")) {
					NotificationReadUnreadDb readobj = new NotificationReadUnreadDb(context);
					// getUnreadStatusId returns the ids stored with status "1" (read here).
					List<String> readIds = readobj.getUnreadStatusId();
					readobj.clearAllReports();

					JSONArray jsonArray = jsonObj.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);

						Notification_List_Model model = new Notification_List_Model();
						model.setNOTIFICATION_ID(item.optString("NOTIFICATION_ID"));
						model.setNOTIF_USER_ID(item.optString("NOTIF_USER_ID"));
						model.setMESSAGE_TYPE(item.optString("MESSAGE_TYPE"));
						model.setMESSAGE_TYPE_ID(item.optString("MESSAGE_TYPE_ID"));
						model.setMESSAGE_DATA(item.optString("MESSAGE_DATA"));
						model.setUPLOAD_DATA(item.optString("UPLOAD_DATA"));
						model.setEST_USER_ID(item.optString("EST_USER_ID"));
						model.setDATE_ADDED(item.optString("DATE_ADDED"));
						model.setMW_AGE(item.optString("MW_AGE"));
						model.setMW_WEIGHT(item.optString("MW_WEIGHT"));
						model.setMW_HEIGHT(item.optString("MW_HEIGHT"));
						model.setMW_HAIR(item.optString("MW_HAIR"));
						model.setMW_SKIN(item.optString("MW_SKIN"));
						model.setVIEWED(item.optString("VIEWED"));
						newList.add(model);

						String status = readIds.contains(model.getNOTIFICATION_ID()) ? "1" : model.getVIEWED();
						NotificationModel_ReadUnread modelobj = new NotificationModel_ReadUnread();
						modelobj.setN_id(model.getNOTIFICATION_ID());
						modelobj.setStatus(status);
						// An id repeated within the reply is stored once.
						if (!readobj.checkExist(model.getNOTIFICATION_ID())) {
							readobj.addReport(modelobj);
						}
					}

					try {
						new NotificationCache(context).saveNotifications(newList);
					} catch (Exception e) {
						e.printStackTrace();
					}
					IncidentNotiFindMe.setNotificationFlag(context, "1");
					newReadUnread.addAll(readobj.getAllReport());
					listReceived = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			DialogProgressCustom.getInstance().stopProgressDialog();
			if (getActivity() == null) {
				return;
			}

			if (!offlineFlag) {
				if (errorMessage != null) {
					ConstantsZuma.errorSuccessAlert(getActivity(), errorMessage + "");
				} else if (listReceived) {
					notificationList = newList;
					notificationListReadUnread = newReadUnread;
					setAdapter();
					showBadge();
					if (listposition) {
						listposition = false;
						ListViewPosition.setNotificationPosition(getActivity(), "0");
					}
				}
			} else if (netAvalFlag == 1) {
				// The cache was empty and the request failed: said once.
				ConstantsZuma.errorSuccessAlert(getActivity(), "No notification found.");
			}
			netAvalFlag = 0;
		}
	}
}
