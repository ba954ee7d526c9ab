/*
 * Saves and reads one string under the key "Token" in the app's default SharedPreferences. The
 * static fields hold the last preferences and editor used.
 */
package elrenor.hawk.security.crimealert;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DeviceToken {
	public static SharedPreferences mPrefs;
	public static SharedPreferences.Editor prefsEditor;

	// Setting
	public static void setDeviceToken(Context context,String token) {
		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefsEditor = mPrefs.edit();
		prefsEditor.putString("Token", token);
		// commit writes synchronously before returning.
		prefsEditor.commit();
	}

	// Getting
	public static String getDeviceToken(Context context) {
		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns an empty string when no token was ever saved.
		String str = mPrefs.getString("Token", "");
		return str;
	}
}
