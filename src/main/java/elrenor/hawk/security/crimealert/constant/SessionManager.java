/*
 * Saves and reads one string under "ad_type" in the default SharedPreferences; reading an unset
 * key returns an empty string.
 */
package elrenor.hawk.security.crimealert.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionManager {

	public static String getAdType(Context ctx) {
		String type = PreferenceManager.getDefaultSharedPreferences(ctx)
				.getString("ad_type", "");
		return type;
	}

	public static void setAdType(Context ctx, String fontName) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx)
				.edit();
		// The value stored under ad_type is whatever fontName holds.
		editor.putString("ad_type", fontName);
		editor.commit();

	}

}
