package elrenor.hawk.security.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Saves a notification list position and a Y offset as strings. Both getters default to "0", so a
 * caller that parses them gets 0 before anything has been stored.
 */
public class ListViewPosition {

    // Shared Preferences
    public static SharedPreferences mPrefs;
    // Editor for Shared preferences
    public static SharedPreferences.Editor prefsEditor;

    /* This function is used to store the notification list position */
    public static void setNotificationPosition(Context ctx, String value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("noti_position", value);
        // commit() writes synchronously on the calling thread.
        prefsEditor.commit();
    }

    public static String getNotificationPosition(Context ctx) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return mPrefs.getString("noti_position", "0");
    }

    /* This function is used to store the value of Y position in listview */
    public static void setYPosition(Context ctx, String value) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("noti_y", value);
        prefsEditor.commit();
    }

    public static String getYPosition(Context ctx) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return mPrefs.getString("noti_y", "0");
    }

}
