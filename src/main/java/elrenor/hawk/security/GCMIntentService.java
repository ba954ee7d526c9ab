package elrenor.hawk.security;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import elrenor.hawk.security.crimealert.DeviceToken;
import elrenor.hawk.security.crimealert.SplashFragmentActivity;
import elrenor.hawk.security.crimealert.landing_fragment.IncidentReportDetails_LandingFragment;
import elrenor.hawk.security.crimealert.landing_fragment.NotificationDetails_LandingFragment;
import elrenor.hawk.security.crimealert.model.FindMeNotificationModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.NotificationModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.ReportModel_ReadUnread;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.BroadcastOpenBack;

import java.util.Date;
import java.util.List;

/**
 * GCM receiver. It saves the registration id, copies push fields into static fields and
 * AppSettings, and holds builders that post a status-bar notification.
 */
public class GCMIntentService extends GCMBaseIntentService
{
	/**
	 * These are static, so the last message received overwrites them. The notification builders
	 * read these values after onMessage.
	 */
	static String Got_Help="";
	String notiid,c_id,fmnotiid,lat,longg,msg;
	String notificationBarID="";
	static Bundle bundle;
	static String share_flag="";
	static String is_MW="";

	public GCMIntentService()
	{
		// Must be the same sender id the app registered with.
		super("YOUR_GCM_SENDER_ID");

	}

	@Override
	protected void onRegistered(Context context, String registrationId)
	{
		// Stored under "GCM_APP_ID" before the server call, so the id is kept even if server
		// registration fails.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GCMIntentService.this);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("GCM_APP_ID", registrationId);
		editor.commit();

		CommonUtilities.displayMessage(context, getString(R.string.gcm_registered));
		ServerUtilities.register(context, registrationId);
		DeviceToken.setDeviceToken(this, registrationId);

	}

	@Override
	protected void onUnregistered(Context context, String registrationId)
	{
		CommonUtilities.displayMessage(context, getString(R.string.gcm_unregistered));
		// The unregistered id is still written as the device token.
		DeviceToken.setDeviceToken(this, registrationId);
		// "GCM_APP_ID" is cleared only when the server had this device registered.
		if (GCMRegistrar.isRegisteredOnServer(context)) {
			ServerUtilities.unregister(context, registrationId);
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GCMIntentService.this);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("GCM_APP_ID", "");
			editor.commit();
		}
	}

	@Override
	protected void onMessage(Context context, Intent intent)
	{
		// "" + getString(...) gives the text "null" for a missing key, so later checks see "null",
		// not "".
		String msg = "", is_mw = "", weight = "", url = "", id = "", skin = "", collapse_key = "", age = "", hair = "", height = "";
		String mag = "";
		Bundle extras = intent.getExtras();

		msg = getString(R.string.gcm_message);

		if (extras != null) {

			System.out.println("RESPONSE :" + extras.toString());
			Log.e("Notification_Response123", "" + extras.toString());

			// The msg default from gcm_message survives only when the intent has no extras.
			msg = "" + extras.get("message");
			mag = "" + extras.get("message");
			is_mw = "" + extras.getString("is_MW");
			weight = "" + extras.getString("weight");
			url = "" + extras.getString("url");
			id = "" + extras.getString("id");
			skin = "" + extras.getString("skin");
			collapse_key = "" + extras.getString("collapse_key");
			age = "" + extras.getString("age");
			hair = "" + extras.getString("hair");
			height = "" + extras.getString("height");
			share_flag = "" + extras.getString("share_flag");
			is_MW = "" + extras.getString("is_MW");
			Got_Help = "" + extras.getString("Got_Help");

			// There are three message kinds. is_MW "0" is a general notification. A Got_Help other
			// than "0"/"1" is an incident share, handled only when share_flag is "1". Otherwise,
			// with Got_Help "0" or "1", it is a find-me location.
			if (is_MW.equals("0")) {
				bundle = new Bundle();
				notiid="" + extras.getString("noti_id");
				// Raw extras go into the bundle, so a missing key is stored as null here, unlike
				// notiid.
				bundle.putString("notiid", extras.getString("noti_id"));
				bundle.putString("notitype", extras.getString("message"));

				// These descriptive fields are blanked for general notifications.
				bundle.putString("age","");
				bundle.putString("height", "");
				bundle.putString("weight", "");
				bundle.putString("hair", "");
				bundle.putString("skin", "");
				bundle.putString("image", "");
				bundle.putString("date", extras.getString("date_added"));
				bundle.putString("notif_user_id", extras.getString("noti_user_id"));
				bundle.putString("message", extras.getString("description"));
			} else if (!Got_Help.equals("0") && !Got_Help.equals("1")) {


				if (share_flag.equals("1")) {
					bundle = new Bundle();
					c_id = "" + extras.getString("c_id");
					bundle.putString("c_id", ""+ extras.getString("c_id"));
					bundle.putSerializable("audio", ""+ extras.getString("audio"));
					bundle.putString("desc", ""+ extras.getString("description"));
					bundle.putString("image", ""+ extras.getString("image"));
					bundle.putString("postedon", ""+ extras.getString("posted_on"));
					bundle.putString("title", "" + extras.getString("title"));
					bundle.putString("type", "" + extras.getString("type"));
					bundle.putSerializable("video", "" + extras.getString("video"));

				}
			} else  {

				// These fields keep null for missing keys because they are read without the ""
				// prefix.
				fmnotiid = extras.getString("find_me_id");

				lat = extras.getString("lat");
				longg = extras.getString("long");
				this.msg = extras.getString("message");
			}

			// mag and msg both hold the "message" extra; each is saved under its own setting.
			AppSettings.setmessgae_noti(getApplicationContext(),mag);

			AppSettings.setmessage(getApplicationContext(),msg);
			AppSettings.setmw(getApplicationContext(),is_mw);
			AppSettings.setweight(getApplicationContext(),weight);
			AppSettings.seturl(getApplicationContext(),url);
			AppSettings.setid(getApplicationContext(),id);
			AppSettings.setskin(getApplicationContext(),skin);
			AppSettings.setage(getApplicationContext(),age);
			AppSettings.sethair(getApplicationContext(),hair);
			AppSettings.setheight(getApplicationContext(),height);

		}
		CommonUtilities.displayMessage(context, msg);

		// The broadcast carries no extras; receivers must read the values saved in AppSettings
		// above.
		Intent updateIntent = new Intent("com.google.android.gcm.demo.app.DISPLAY_MESSAGE");
		context.sendBroadcast(updateIntent);

		Log.e("UseriD ", "UserId :- " + AppSettings.getSp_UserID(this));
		Log.e("Server Userid ", "Server user id :- " + id);
		Log.e("Devices_Tockennnnnnnn","" + DeviceToken.getDeviceToken(this));

		// The pushed "id" is compared with the logged-in user id. A push for this user, while a
		// screen of the app is up (not stopped "22222fds" nor destroyed "1fds"), records the unread
		// item, posts and opens its screen; once the app is stopped it only posts. Any other push
		// posts the splash notification.
		if(AppSettings.getSp_UserID(this).equals(id))
		{
			// The != tests compare references; the equalsIgnoreCase tests compare content.
			if(!AppSettings.getFlagFlag(this).equalsIgnoreCase("22222fds") && AppSettings.getFlagFlag(this)!="1fds" && !AppSettings.getFlagFlag(this).equalsIgnoreCase("1fds") && AppSettings.getFlagFlag(this)!="22222fds")
			{

				Log.e("okokok22220000===","" + AppSettings.getFlagFlag(this));
				Log.e("okokok===","" + AppSettings.getFlagFlag(this));
				generateNotification(context, msg);
			}
			else generateNotification123(context, msg);
		}
		else
		{
			Log.e("Notttttttttttttttttttttt_____Matchhhhhhh", "..............");
			generateNotification456(context, msg);
		}

	}

	@Override
	protected void onDeletedMessages(Context context, int arg1)
	{
		CommonUtilities.displayMessage(context,
				getString(R.string.gcm_deleted, arg1));

	}

	@Override
	public void onError(Context context, String errorId)
	{
		CommonUtilities.displayMessage(context, getString(R.string.gcm_error, errorId));

	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId)
	{
		CommonUtilities.displayMessage(context,
				getString(R.string.gcm_recoverable_error, errorId));
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Records the item as unread in its local table and posts the notification. If the app is in
	 * the foreground, it also opens the matching screen.
	 */
	private void generateNotification(Context context, String message)
	{
		BitmapFactory.decodeResource(context.getResources(),
				R.drawable.hawklogo);

		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		@SuppressWarnings("deprecation")
		Notification notification = new Notification(R.drawable.hawklogo,
				message, when);
		String title = context.getString(R.string.app_name);
		Date date=new Date();
		long a=date.getTime();
		date.getTime();
		Intent notificationIntent = null;

		if (is_MW.equals("0")) {
			NotificationReadUnreadDb db=new NotificationReadUnreadDb(this);
			NotificationModel_ReadUnread newContact = new NotificationModel_ReadUnread();
			newContact.setN_id(""  + notiid);
			db.addReport(newContact);
			// The first digit of notificationBarID encodes the kind: "1" general, "0" incident,
			// "2" find-me, "555" splash. For example, notiid "42" gives "142" and id 142.
			notificationBarID="1" + notiid;
			notificationIntent=new Intent(context,NotificationDetails_LandingFragment.class);
			notificationIntent.putExtra("bundle",bundle);
		} else if (!Got_Help.equals("0") && !Got_Help.equals("1")) {

			if (share_flag.equals("1")) {

				IncidentReportsReadUnreadDb db=new IncidentReportsReadUnreadDb(this);
				ReportModel_ReadUnread newContact = new ReportModel_ReadUnread();
				newContact.setC_id(""+c_id);
				db.addReport(newContact);
				notificationBarID="0"+c_id;
				notificationIntent=new Intent(context,IncidentReportDetails_LandingFragment.class);
				notificationIntent.putExtra("bundle",bundle);
			} else  {

				notificationIntent=new Intent(context,SplashFragmentActivity.class);
				notificationBarID="555";
			}


		} else  {

			FindMeNotificationReadUnreadDb db=new FindMeNotificationReadUnreadDb(this);
			FindMeNotificationModel_ReadUnread newContact = new FindMeNotificationModel_ReadUnread();
			newContact.setFN_id(""+fmnotiid);
			db.addReport(newContact);
			notificationBarID="2" + fmnotiid;

			notificationIntent= new Intent(this, MapsActivityNoti.class);
			notificationIntent.putExtra("fmnotiid", "" + fmnotiid);
			notificationIntent.putExtra("lat","" + lat);
			notificationIntent.putExtra("long", "" + longg);
			notificationIntent.putExtra("message", "" + msg);
			// Any flag added here is replaced by the setFlags call below.
			notificationIntent.addFlags(0x00008000);
		}
		// The "My pref" file keeps the last message and a received flag for the app to read later.
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				"My pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("NotificationMsg", message);
		editor.putBoolean("isNotificationRecieved", true);
		editor.commit();

		// setFlags replaces every flag set earlier on this intent.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The time-stamped action makes each PendingIntent distinct. With request code 0 and no
		// flags, a matching earlier one would be reused with its old extras.
		notificationIntent.setAction("com.zaptech.norpadel" + a);

		Uri uri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.hawklogo)
				.setContentTitle(title).setContentText(message)
				.setAutoCancel(true)
				.setLights(0xffFF0000, 3000, 3000)
				.setSound(uri)
				.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
				.setColor(context.getResources().getColor(R.color.green)).setContentIntent(intent)
				.setWhen(when);


		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;



		builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;


		// The suffix must be numeric. "1null" or a value beyond int range throws
		// NumberFormatException, and nothing is posted. Equal ids replace the earlier
		// notification.
		notificationManager.notify(Integer.parseInt(notificationBarID.trim()), builder.build());


		// Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK. setFlags also drops
		// the clear-top and single-top flags. The first digit picks which back-navigation key is
		// stored.
		if ((isAppInForeground(this) && notificationBarID.charAt(0)=='0')) {
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BroadcastOpenBack.setNotificationBack(this, "incident_notification_open_intent");
			startActivity(notificationIntent);

		}
		else if ((isAppInForeground(this) && notificationBarID.charAt(0)=='1')) {
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BroadcastOpenBack.setNotificationBack(this, "notification_open_intent");
			startActivity(notificationIntent);
		}
		else if ((isAppInForeground(this) && notificationBarID.charAt(0)=='2')) {
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BroadcastOpenBack.setNotificationBack(this, "findme_notification_open_intent");
			startActivity(notificationIntent);
		} else if (isAppInForeground(this)) {

			// The splash kind ("555") opens nothing while the app is in the foreground.
			if (notificationBarID.equals("555")) {
			}
		}



	}



	/**
	 * Same flow as generateNotification but without writing unread records.
	 */
	@SuppressLint("NewApi")
	private void generateNotification123(Context context, String message)
	{
		BitmapFactory.decodeResource(context.getResources(),
				R.drawable.hawklogo);

		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		@SuppressWarnings("deprecation")
		Notification notification = new Notification(R.drawable.hawklogo,
				message, when);
		String title = context.getString(R.string.app_name);
		Date date=new Date();
		long a=date.getTime();
		date.getTime();
		Intent notificationIntent = null;

		if (is_MW.equals("0")) {

			notificationBarID="1" + notiid;
			notificationIntent=new Intent(context,NotificationDetails_LandingFragment.class);
			notificationIntent.putExtra("bundle",bundle);
		} else if (!Got_Help.equals("0") && !Got_Help.equals("1")) {

			if (share_flag.equals("1")) {

				notificationBarID="0"+c_id;
				notificationIntent=new Intent(context,IncidentReportDetails_LandingFragment.class);
				notificationIntent.putExtra("bundle",bundle);
			} else  {

				notificationIntent=new Intent(context,SplashFragmentActivity.class);
				notificationBarID="555";
			}


		} else  {

			notificationBarID="2" + fmnotiid;

			notificationIntent= new Intent(this, MapsActivityNoti.class);
			notificationIntent.putExtra("fmnotiid", "" + fmnotiid);
			notificationIntent.putExtra("lat","" + lat);
			notificationIntent.putExtra("long", "" + longg);
			notificationIntent.putExtra("message", "" + msg);
			notificationIntent.addFlags(0x00008000);
		}
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				"My pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("NotificationMsg", message);
		editor.putBoolean("isNotificationRecieved", true);
		editor.commit();

		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.setAction("com.zaptech.norpadel" + a);

		Uri uri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.hawklogo)
				.setContentTitle(title).setContentText(message)
				.setAutoCancel(true)
				.setLights(0xffFF0000, 3000, 3000)
				.setSound(uri)
				.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
				.setColor(context.getResources().getColor(R.color.green)).setContentIntent(intent)
				.setWhen(when);


		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;



		builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;


		notificationManager.notify(Integer.parseInt(notificationBarID.trim()), builder.build());


		if ((isAppInForeground(this) && notificationBarID.charAt(0)=='0')) {
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BroadcastOpenBack.setNotificationBack(this, "incident_notification_open_intent");
			startActivity(notificationIntent);

		}
		else if ((isAppInForeground(this) && notificationBarID.charAt(0)=='1')) {
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BroadcastOpenBack.setNotificationBack(this, "notification_open_intent");
			startActivity(notificationIntent);
		}
		else if ((isAppInForeground(this) && notificationBarID.charAt(0)=='2')) {
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BroadcastOpenBack.setNotificationBack(this, "findme_notification_open_intent");
			startActivity(notificationIntent);
		} else if (isAppInForeground(this)) {

			if (notificationBarID.equals("555")) {
			}
		}



	}

	/**
	 * Always targets the splash screen with id 555, so each call replaces the previous
	 * notification from this method.
	 */
	private void generateNotification456(Context context, String message)
	{
		BitmapFactory.decodeResource(context.getResources(),
				R.drawable.hawklogo);

		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		@SuppressWarnings("deprecation")
		Notification notification = new Notification(R.drawable.hawklogo,
				message, when);
		String title = context.getString(R.string.app_name);
		Date date=new Date();
		long a=date.getTime();
		date.getTime();
		Intent notificationIntent = null;


		notificationIntent=new Intent(context,SplashFragmentActivity.class);
		notificationBarID="555";




		SharedPreferences sharedpreferences = context.getSharedPreferences(
				"My pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("NotificationMsg", message);
		editor.putBoolean("isNotificationRecieved", true);
		editor.commit();

		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.setAction("com.zaptech.norpadel" + a);

		Uri uri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.hawklogo)
				.setContentTitle(title).setContentText(message)
				.setAutoCancel(true)
				.setLights(0xffFF0000, 3000, 3000)
				.setSound(uri)
				.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
				.setColor(context.getResources().getColor(R.color.green)).setContentIntent(intent)
				.setWhen(when);



		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;



		builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;


		notificationManager.notify(Integer.parseInt(notificationBarID.trim()), builder.build());


		if ((isAppInForeground(this) && notificationBarID.charAt(0)=='0')) {
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BroadcastOpenBack.setNotificationBack(this, "incident_notification_open_intent");
			startActivity(notificationIntent);

		}
		else if ((isAppInForeground(this) && notificationBarID.charAt(0)=='1')) {
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BroadcastOpenBack.setNotificationBack(this, "notification_open_intent");
			startActivity(notificationIntent);
		}
		else if ((isAppInForeground(this) && notificationBarID.charAt(0)=='2')) {
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BroadcastOpenBack.setNotificationBack(this, "findme_notification_open_intent");
			startActivity(notificationIntent);
		} else if (isAppInForeground(this)) {

			if (notificationBarID.equals("555")) {
			}
		}



	}


	/**
	 * Removes every notification this app has posted.
	 */
	public static void clearNotifications(Context context)
	{
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}


	/**
	 * Checks whether the most recent task's top activity belongs to this package. From Android
	 * 5.0, getRunningTasks returns only the caller's own tasks.
	 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
		// No task info counts as background.
		if (task.isEmpty()) {
			return false;
		}
		return task.get(0).topActivity.getPackageName().equalsIgnoreCase(context.getPackageName());
	}


}
