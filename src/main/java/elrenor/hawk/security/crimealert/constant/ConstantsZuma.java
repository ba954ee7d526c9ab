/*
 * Gathers app-wide keys, file-name prefixes and resource ids, together with static helpers that
 * show alert dialogs and check connectivity. The three alert variants build a dialog from an
 * HTML-formatted message with a single Ok button. They differ only in whether Ok also swaps a
 * CrimeCategoryFragment into the home frame, and under which tag. Extending Activity lets the code
 * use Context constants such as CONNECTIVITY_SERVICE unqualified; openNetworkSetting is the only
 * instance method.
 */
package elrenor.hawk.security.crimealert.constant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.text.Html;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.fragment.CrimeCategoryFragment;
import elrenor.hawk.security.utility.UtilityMethods;

/**
 * This class contains all the constants which are being used all over the application.
 * 
 */
public class ConstantsZuma extends Activity
{
	// Location path broadcast
	public static final String BROADCAST_KEY_LOCATION = "zuma.crimealert.LocationBroadcast";
	
	// Shared Preferences key
	public static String SHARED_PREFERENCES_KEY = "Zuma shared preference";
	/**
	 * These preference keys are not final, so code can reassign them at runtime and change which
	 * entry later reads and writes use.
	 */
	public static String SHARED_PREFERENCES_KEY_CURRENT_STATE = "current state string shared preference";
	public static String SHARED_PREFERENCES_KEY_STATE_JSON = "state json string shared preference";
	public static String SHARED_PREFERENCES_KEY_USERID = "user id shared preference";
	public static String SHARED_PREFERENCES_KEY_DISCLAIMER_ACCEPTED = "disclaimer accept shared preference";
	
	// Bundle keys
	public static final String BUNDLE_KEY_CRIME_ID = "Crime ID";
	public static final String BUNDLE_KEY_CRIME_CATEGORY = "Crime category";
	public static final String BUNDLE_KEY_LATITUDE = "Latitude";
	public static final String BUNDLE_KEY_LONGITUDE = "Longitude";
	
	public static final String EXTERNAL_STORAGE_PERMISSION =  android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
	
	public static final int IMAGE_SIZE = 700;
	
	/**
	 * Holds 37 string resource ids in a fixed order; code that picks an entry by index depends on
	 * that order, so inserting or reordering shifts every later index.
	 */
	public static final int[] STATES_INT_ARRAY = new int[] 
			{
		R.string.abia_capital,
		R.string.adamawa_capital,
		R.string.aakwa_ibom_capital,
		R.string.anambra_capital,
		R.string.bauchi_capital,
		R.string.bayelsa_capital,
		R.string.benue_capital,
		R.string.borno_capital,
		R.string.cross_river_capital,
		R.string.delta_capital,
		R.string.ebonyi_capital,
		R.string.edo_capital,
		R.string.ekiti_capital,
		R.string.enugu_capital,
		R.string.fct_abuja_capital,
		R.string.gombe_capital,
		R.string.imo_capital,
		R.string.jigawa_capital,
		R.string.kaduna_capital,
		R.string.kano_capital,
		R.string.katsina_capital,
		R.string.kebbi_capital,
		R.string.kogi_capital,
		R.string.kwara_capital,
		R.string.lagos_capital,
		R.string.nasarawa_capital,
		R.string.niger_capital,
		R.string.ogun_capital,
		R.string.ondo_capital,
		R.string.osun_capital,
		R.string.oyo_capital,
		R.string.plateau_capital,
		R.string.rivers_capital,
		R.string.sokoto_capital,
		R.string.taraba_capital,
		R.string.yobe_capital,
		R.string.zamfara_capital
			};
	
	// File names
	public static final String FILE_NAME_IMAGE = "Zuma_Crime_Picture_";
	public static final String FILE_NAME_AUDIO = "Zuma_Crime_Audio_";
	public static final String FILE_NAME_VIDEO = "Zuma_Crime_Video_";
	
	/**
	 * Request code 1, visible only within this package.
	 */
	static final int REQUEST_IMAGE_CAPTURE = 1;

	public static void errorSuccessAlert(final Context context, String message) 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		// Html.fromHtml turns markup in the message into styled text, so callers can pass tags
		// such as bold; a literal angle bracket in plain text may be read as markup.
		alertDialogBuilder.setMessage(Html.fromHtml(message));

		alertDialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				dialog.dismiss();
			}
		});
		
		final AlertDialog alert = alertDialogBuilder.create();

		alert.show();
	}
	
	
	public static void errorSuccessAlertt(final FragmentActivity context, String message) 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setMessage(Html.fromHtml(message));

		alertDialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				// Before dismissing, Ok replaces whatever is in R.id.home_frame with a new
				// CrimeCategoryFragment under the CRIME_PHONE_FOR_CALL tag; this swap is why the
				// caller must be a FragmentActivity.
				UtilityMethods.replaceFragment(new CrimeCategoryFragment(), context, R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
				dialog.dismiss();
			}
		});
		
		final AlertDialog alert = alertDialogBuilder.create();

		alert.show();
	}
	
	public static void errorSuccessAlert123(final FragmentActivity context, String message) 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setMessage(Html.fromHtml(message));

		alertDialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				// Same swap as errorSuccessAlertt but tagged CRIME_TYPES, so tag-based lookups
				// find the fragment under a different name.
				UtilityMethods.replaceFragment(new CrimeCategoryFragment(), context, R.id.home_frame, true, false, FragmentTag.CRIME_TYPES.name(), null);
				
				dialog.dismiss();
			}
		});
		
		final AlertDialog alert = alertDialogBuilder.create();

		alert.show();
	}
	
	public static boolean isNetworkAvailable(Context context) 
	{
	    try 
	    {
	        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

	        // True only when an active network exists and reports itself connected; with no active
	        // network getActiveNetworkInfo returns null and the result is false.
	        return networkInfo != null && networkInfo.isConnected();
	    } 
	    catch (Exception e) 
	    {
	        // Any failure, such as a null context or a missing service, is printed and then falls
	        // through to false.
	        e.printStackTrace();
	    }
	    
	    return false;
	}
	
	public void openNetworkSetting(final Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Internet");
		builder.setMessage("You are currently not connected to any network.");

		builder.setPositiveButton("Settings Network", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				// Opens the general system settings screen; FLAG_ACTIVITY_NEW_TASK lets the start
				// succeed even when context is not an Activity.
				Intent intent = new Intent("android.settings.SETTINGS");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				
			}
		});

		// Cancel casts context to Activity and finishes it, so this method needs an Activity
		// context whenever the user may press Cancel.
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				((Activity)context).finish();
			}
		});

		builder.create().show(); 
	}
}
