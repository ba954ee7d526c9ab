/*
 * Saves and reads string values in the default SharedPreferences file under the keys gid, lat,
 * lon, flag, helpflag and group_id. Each setter loads the preferences into the static mPrefs, puts
 * one value and commits it at once. Each getter returns "" when its key is unset. The setters are
 * not synchronized, unlike those in AppSettings. Both classes write the same default file, so a
 * key added here must not reuse an AppSettings key, or the two would overwrite each other.
 */
package elrenor.hawk.security.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BroadcastFindMePref {

    public static SharedPreferences mPrefs;
    public static SharedPreferences.Editor prefsEditor;

    /**
     * "gid" is a different key from "group_id". Setting one does not change the other.
     */
    public static void setGid(Context context, String gid) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("gid", gid);
        prefsEditor.commit();
    }

    public static String getGid(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String gid = mPrefs.getString("gid", "");
        return gid;
    }

    /**
     * Latitude is stored as text, not as a number. For example, setLat(ctx, "12.5") stores "12.5",
     * and the caller must parse it back.
     */
    public static void setLat(Context context, String lat) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("lat", lat);
        prefsEditor.commit();
    }

    public static String getLat(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" when unset. Double.parseDouble("") throws NumberFormatException, so callers
        // must check for the empty string before parsing.
        String lat = mPrefs.getString("lat", "");
        return lat;
    }


    public static void setLon(Context context, String lon) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("lon", lon);
        prefsEditor.commit();
    }

    public static String getLon(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String lon = mPrefs.getString("lon", "");
        return lon;
    }


    /**
     * "flag" and "helpflag" are two separate keys, each written only by its own setter.
     */
    public static void setFlag(Context context, String flag) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("flag", flag);
        prefsEditor.commit();
    }

    public static String getFlag(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String flag = mPrefs.getString("flag", "");
        return flag;
    }


    public static void setHelpFlag(Context context, String helpflag) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("helpflag", helpflag);
        prefsEditor.commit();
    }

    public static String getHelpFlag(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String helpflag = mPrefs.getString("helpflag", "");
        return helpflag;
    }

    public static void setGroupId(Context context, String group_id) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("group_id", group_id);
        prefsEditor.commit();
    }

    public static String getGroupId(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String group_id = mPrefs.getString("group_id", "");
        return group_id;
    }


}
