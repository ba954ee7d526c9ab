/*
 * Keeps one string in the default SharedPreferences file under the key "noti_backk". The setter
 * writes it with a synchronous commit, and the getter returns "" when nothing was stored.
 */
package elrenor.hawk.security.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BroadcastOpenBack {


    public static SharedPreferences mPrefs;
    public static SharedPreferences.Editor prefsEditor;


    public static void setNotificationBack(Context context, String str) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("noti_backk", str);
        prefsEditor.commit();
    }

    public static String getNotificationBack(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String str = mPrefs.getString("noti_backk", "");
        return str;
    }
}
