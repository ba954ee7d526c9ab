package elrenor.hawk.security.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps two ad image values as strings in the default shared preferences under "first_ad_image"
 * and "second_ad_image". Both getters return "" until a value has been stored.
 */
public class FirstAdSecondAdDownloadOrNot {

    // Shared Preferences
    public static SharedPreferences mPrefs;
    // Editor for Shared preferences
    public static SharedPreferences.Editor prefsEditor;

    /* This function is used to store the value image downloading or not */
    public static void setFirstAdImageFlag(Context context, String firstAdImage) {
        // The static fields are replaced on every call. commit() writes to disk on the calling
        // thread, and its boolean result is ignored.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("first_ad_image", firstAdImage);
        prefsEditor.commit();
    }

    public static String getFirstAdImageFlag(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getString("first_ad_image", "");
    }

    /* This function is used to store the second ad image value */
    public static void setSecondAdImage(Context context, String secondAdImage) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("second_ad_image", secondAdImage);
        prefsEditor.commit();
    }

    public static String getSecondAdImage(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getString("second_ad_image", "");
    }

}
