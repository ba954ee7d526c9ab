package elrenor.hawk.security.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The offline count is kept as a string that defaults to "0", and the image flag defaults to "".
 * Changing the count takes separate read, parse and write calls.
 */
public class NotificationCount {

    // Shared Preferences
    public static SharedPreferences mPrefs;
    // Editor for Shared preferences
    public static SharedPreferences.Editor prefsEditor;

    /* This function is used to store the value of offline count */
    public static void setOfflineCount(Context ctx, String count) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("offlinecount", count);
        // commit() writes synchronously, and its result is ignored.
        prefsEditor.commit();
    }

    public static String getOfflineCount(Context ctx) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return mPrefs.getString("offlinecount", "0");
    }

    /* This function is used to store the value of Image Flag */
    public static void setImageFlag(Context ctx, String flag) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("imageflag", flag);
        prefsEditor.commit();
    }

    public static String getImageFlag(Context ctx) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return mPrefs.getString("imageflag", "");
    }


}
