package elrenor.hawk.security.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import elrenor.hawk.security.crimealert.model.ImagePath;

/**
 * Stores three highlight flags as strings in the default shared preferences under "inci_flag",
 * "noti_flag" and "findme_flag". Each getter returns "" until its flag is set. These keys share
 * one file with the other preference helpers in this package, so key names must stay distinct.
 */
public class IncidentNotiFindMe {

    // Shared Preferences
    public static SharedPreferences mPrefs;
    // Editor for Shared preferences
    public static SharedPreferences.Editor prefsEditor;

    /* This function is used to store the value is incident Highlighted or not */
    public static void setIncidentFlag(Context ctx, String flag) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ImagePath.getReportContext());
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("inci_flag", flag);
        // commit() blocks on the disk write, and its boolean result is ignored.
        prefsEditor.commit();
    }

    public static String getIncidentFlag(Context ctx) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return mPrefs.getString("inci_flag", "");
    }

    /* This function is used to store the value is Notification Highlighted or not */
    public static void setNotificationFlag(Context ctx, String flag) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ImagePath.getReportContext());
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("noti_flag", flag);
        prefsEditor.commit();
    }

    public static String getNotificationFlag(Context ctx) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return mPrefs.getString("noti_flag", "");
    }

    /* This function is used to store the value is find me Highlighted or not */
    public static void setFindmeFlag(Context ctx, String flag) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ImagePath.getReportContext());
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("findme_flag", flag);
        prefsEditor.commit();
    }

    public static String getFindmeFlag(Context ctx) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return mPrefs.getString("findme_flag", "");
    }

}
