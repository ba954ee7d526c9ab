/*
 * Stores and reads two strings in the default SharedPreferences, under the keys "dash" and
 * "dash_cat"; each getter returns an empty string when its key was never set.
 */
package elrenor.hawk.security.crimealert.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DashTypePreference {

	
	/**
	 * Reassigned on every call, so these statics only hold whatever the most recent call left in
	 * them.
	 */
	public static SharedPreferences mPrefs;
	public static SharedPreferences.Editor prefsEditor;

	public static void setDashType(Context context, String Date) {

		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefsEditor = mPrefs.edit();
		prefsEditor.putString("dash", Date);
		// commit writes synchronously, and its success flag is ignored.
		prefsEditor.commit();

	}

	public static String getDashType(Context context) {

		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefs.getString("dash", "");

	}
	
	public static void setNewCategoryAdd(Context context, String Date) {

		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefsEditor = mPrefs.edit();
		prefsEditor.putString("dash_cat", Date);
		prefsEditor.commit();

	}

	public static String getNewCategoryAdd(Context context) {

		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefs.getString("dash_cat", "");

	}
}
