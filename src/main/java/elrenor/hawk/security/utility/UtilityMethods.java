/*
 * Static helpers for an Android app. They cover fragment swapping and back navigation,
 * connectivity and location-service checks, reverse geocoding to a city or address string, and
 * dp/px/sp conversions. They also validate emails, build JSON from parallel key and value arrays,
 * and create timestamped files for images, audio and video. The only shared state is the compiled
 * email pattern. getCityNameWithLatLon passes its result through matchStateName, the location
 * alert method relies on isLocationServiceEnabled, and the three file creators place their files
 * through getDirectory, which checks storage permission. Many methods catch exceptions, print the
 * trace and return a default such as null or false.
 */
package elrenor.hawk.security.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.DoubleOptionAlertWithoutTitle;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.service.IntentServiceCurrentLocation;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Contains certain utility method used throughout the application.
 */
public class UtilityMethods {

    private static Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("[a-zA-Z0-9+._%-+]{1,256}@[a-zA-Z0-9][a-zA-Z0-9-]{0,64}"
                    + "(\\.[a-zA-Z0-9][a-zA-Z0-9-]{0,25})+");


    /**
     * Method to replace fragment to container with default animation for add/remove fragment to
     * the container.
     *
     * @param fragmentToBeAdded -- Contains new fragment that to be added to the activity.
     * @param activity          --activity in-which operation to be performed.
     * @param containerId       --Integer id of the container in which fragment to be
     *                          added.
     */

    public static synchronized void replaceFragment(Fragment fragmentToBeAdded,
                                                    FragmentActivity activity, int containerId, boolean shouldAnimate, boolean shouldAddToBackStack, String tag, Bundle arguments) {
        // Nothing happens when the fragment or activity is null or the container id is not
        // positive; generated resource ids are positive, so 0 means no container.
        if (fragmentToBeAdded != null && activity != null && containerId > 0) {
            try {
                FragmentTransaction transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                // Animations must be set before replace() so they apply to it; the last two play
                // when this back-stack entry is popped.
                if (shouldAnimate)
                    transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out);
                if (arguments != null)
                    fragmentToBeAdded.setArguments(arguments);
                // A tag that is empty or the literal text "null" in any case, as produced by
                // concatenating a null reference, is treated as no tag.
                if (tag != null && !tag.equals("") && !tag.equalsIgnoreCase("null")) {
                    transaction.replace(containerId, fragmentToBeAdded, tag);
                } else {
                    transaction.replace(containerId, fragmentToBeAdded);
                }
                // Without this entry, closeCurrentScreen would finish the activity instead of
                // restoring the fragment this call replaced.
                if (shouldAddToBackStack)
                    transaction.addToBackStack(null);
                // commit() runs the transaction later on the main thread; it throws
                // IllegalStateException after the activity has saved its state, which the catch
                // below swallows.
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Method to finish current screen if there is nothing in currently active
     * fragment stack.
     */
    public static void closeCurrentScreen(FragmentActivity activity) {
        // Pops a single entry per call, so with two stacked fragments two calls are needed before
        // the activity finishes; the activity must not be null.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }

    }


    /**
     * Checks whether the user is connected to internet.
     */
    public static boolean isInternetConnected(Context context) {
        boolean isWifiConnected = false;
        boolean isMobileConnected = false;
        try {
            ConnectivityManager conMan = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only WIFI and MOBILE type names count, so a device connected only through another
            // network type reports false; a failed service lookup also yields false.
            NetworkInfo[] netInfoArray = conMan.getAllNetworkInfo();
            for (NetworkInfo netInfo : netInfoArray) {
                if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                    if (netInfo.isConnected())
                        isWifiConnected = true;
                if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (netInfo.isConnected())
                        isMobileConnected = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWifiConnected || isMobileConnected;
    }


    /**
     * Method to convert pixels to SP.
     */
    public static float convertPixelsToSp(Context context, Float pixels) {
        // Scaled density includes the user's font scale, e.g. 30 px at scaledDensity 3.0 gives 10
        // sp; a null Float throws when unboxed.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return pixels / scaledDensity;
    }

    /**
     * Method to perform pixel conversion.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline density; at 480 dpi, 10 dp gives 10 * 3.0 = 30 px, and the 160f
        // keeps 240 dpi at 1.5 rather than integer 1.
        float px = dp * (metrics.densityDpi / 160f);
        return px;

    }

    /**
     * Method to convert pixels to dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: 30 px at 480 dpi gives 30 / 3.0 = 10 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Is the current version of Android running GINGERBREAD OR ABOVE.
     */
    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Is the current version of Android running HONEYCOMB OR ABOVE.
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Is the current version of Android running HONEYCOMB MR1 OR ABOVE.
     */
    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * Is the current version of Android running ICE CREAM SANDWICH OR ABOVE.
     */
    public static boolean hasICS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Method to get city name with latitude and longitude.
     */
    public static String getCityNameWithLatLon(Context context, double latitdue, double longitude) {
        String cityName = null;
        try {
            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            // Asks for at most one result; an IOException when the geocoder backend is unavailable
            // is caught and leaves the result null.
            List<Address> addresses = gcd.getFromLocation(latitdue, longitude, 1);
            if (addresses.size() > 0)
                cityName = addresses.get(0).getLocality();
            // Runs even when no address was found, in which case null passes through unchanged;
            // the returned value is the locality, possibly replaced by a stored state string.
            cityName = matchStateName(context, cityName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityName;

    }


    /**
     * Method to match state name with state name stored.
     */
    @SuppressLint("DefaultLocale")
    private static String matchStateName(Context context, String strState) {
        // Null or empty input is returned as is.
        if (!TextUtils.isEmpty(strState)) {
            // Upper-casing uses the default locale, which the lint suppression above permits, and
            // stored strings are compared case-sensitively, so only upper-case entries can match.
            strState = strState.toUpperCase();
            if (ConstantsZuma.STATES_INT_ARRAY != null && ConstantsZuma.STATES_INT_ARRAY.length > 0)
                for (int i = 0; i < ConstantsZuma.STATES_INT_ARRAY.length; i++) {
                    // Substring match with the first hit winning: input "Abc" becomes "ABC" and
                    // would match a stored "ABC STATE"; with no hit the upper-cased input is
                    // returned.
                    if (context.getResources().getString(ConstantsZuma.STATES_INT_ARRAY[i]).contains(strState)) {
                        strState = context.getResources().getString(ConstantsZuma.STATES_INT_ARRAY[i]);
                        break;
                    }
                }
        }
        return strState;
    }


    /**
     * Method to get formatted Address with latitude and longitude.
     */
    public static String getGeoAddress(Context context, double latitdue, double longitude) {
        // Stays null only on IOException; when no address is found the result is an empty string,
        // and other exceptions, such as an out-of-range latitude, propagate to the caller.
        String address = null;
        try {
            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = gcd.getFromLocation(latitdue, longitude, 1);
            StringBuilder strBuilderAddr = new StringBuilder();
            if (addresses.size() > 0) {
                Address addr = addresses.get(0);
                // Parts are appended in order sub-locality, thoroughfare, admin area, premises,
                // locality and postal code, each followed by a space only when non-empty.
                String subLocality = addr.getSubLocality();
                String completeAddress = addr.getThoroughfare();
                String city = addr.getAdminArea();
                String state = addr.getPremises();
                String country = addr.getLocality();
                String zipcode = addr.getPostalCode();
                if (!TextUtils.isEmpty(subLocality))
                    strBuilderAddr.append(subLocality).append(" ");
                if (!TextUtils.isEmpty(completeAddress))
                    strBuilderAddr.append(completeAddress).append(" ");
                if (!TextUtils.isEmpty(city))
                    strBuilderAddr.append(city).append(" ");
                if (!TextUtils.isEmpty(state))
                    strBuilderAddr.append(state).append(" ");
                if (!TextUtils.isEmpty(country))
                    strBuilderAddr.append(country).append(" ");
                if (!TextUtils.isEmpty(zipcode))
                    strBuilderAddr.append(zipcode).append(" ");
                // The country name is appended unconditionally without a trailing space, so a null
                // name becomes the text "null".
                strBuilderAddr.append(addr.getCountryName());
            }
            address = strBuilderAddr.toString();
            Log.e("Address from lat,long ;", address);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;

    }

    /**
     * Method to check whether GPS or network location service is enabled.
     */
    public static boolean isLocationServiceEnabled(Context context) {
        boolean isLocationServiceEnabled = false;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Either provider counts; when GPS is enabled the network provider is not queried.
            isLocationServiceEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isLocationServiceEnabled;

    }


    /**
     * Method to open device setting for the location which redirects user to
     * location setting of his device.
     */
    public static void openDeviceSettingOfLocationService(
            FragmentActivity activity) {
        // Starts without awaiting a result, so the new state is known only by calling
        // isLocationServiceEnabled again.
        activity.startActivity(new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS));

    }


    /**
     * Checks whether location service is enabled; if it is not, displays an
     * alert asking the user to enable it.
     */
    public static boolean isLocationServiceEnabledAndAlertNotDisplayed(
            FragmentActivity activity) {
        // Returns true when location is enabled and no alert was shown, and false once the service
        // is found disabled and the alert is built.
        boolean isServiceEnabledAndAlertDisplayed = true;
        try {
            // check service is enabled on device or not
            if (!isLocationServiceEnabled(activity.getApplicationContext())) {
                // if service not enabled then
                isServiceEnabledAndAlertDisplayed = false;
                // display alert to enable location services on device.
                new DoubleOptionAlertWithoutTitle(activity, null, activity
                        .getString(R.string.location_service_dialog_msg),
                        activity.getString(R.string.enable_now),
                        activity.getString(R.string.later),
                        111, null,
                        0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isServiceEnabledAndAlertDisplayed;
    }

    public static boolean checkForValidEmail(String email) {

        // A null email throws NullPointerException from matcher(); it is not caught here.
        Matcher matcher = EMAIL_ADDRESS_PATTERN.matcher(email);
        return matcher.matches();

    }


    /**
     * Method to do some task on application start-up.
     */
    public static void doTaskOnAppStart(Context context) {
        try {
            // Each call starts the location IntentService again; a failure to start is printed and
            // ignored.
            Intent intentService = new Intent(context, IntentServiceCurrentLocation.class);
            context.startService(intentService);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Method to generate json for sign in
     */
    public static JSONObject createLoginJson(String strKeys[], String strValues[]) {
        JSONObject jsonObjectField = new JSONObject();
        try {
            // The loop is bounded by the key count: with 3 keys and 2 values the third index
            // throws, and the catch returns the object holding the first two pairs, while extra
            // values are ignored; a null value removes its key rather than storing null.
            if (strKeys != null && strKeys.length > 0 && strValues != null && strValues.length > 0) {
                for (int i = 0; i < strKeys.length; i++) {
                    jsonObjectField.put(strKeys[i], strValues[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectField;
    }


    /**
     * Method to generate json for submit detail
     */

    public static JSONObject createsubmitdetailJson(String strKeys[], String strValues[]) {
        JSONObject jsonObjectField = new JSONObject();
        try {
            // Same pairing rules as createLoginJson, and the result is also printed to standard
            // error.
            if (strKeys != null && strKeys.length > 0 && strValues != null && strValues.length > 0) {
                for (int i = 0; i < strKeys.length; i++) {
                    jsonObjectField.put(strKeys[i], strValues[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.err.println("json>>>>" + jsonObjectField);
        return jsonObjectField;
    }

    public static File createImageFilePath(Context context) {
        File image = null;
        try {
            // Create an image file name
            String timeStamp = new SimpleDateFormat("dd-MM-yyyy_kk-mm-ss", Locale.getDefault()).format(new Date());
            // "kk" is hour 1 to 24, so just after midnight reads "24"; names have one-second
            // resolution.
            String picture_name = "Zuma_Crime_Picture_" + timeStamp;
            // createTempFile inserts generated digits before the suffix and creates the empty
            // file, so two calls within the same second still get distinct files.
            image = File.createTempFile(picture_name, ".png", getDirectory(context));
            Log.d(context.getClass().getSimpleName(), "file path = " + image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    public static File createAudioFilePath(Context context) {
        File audio = null;
        try {
            // Create an audio file name
            String timeStamp = new SimpleDateFormat("dd-MM-yyyy_kk-mm-ss", Locale.getDefault()).format(new Date());
            String audio_name = "Zuma_Crime_Audio_" + timeStamp;
            // Same naming and creation rules as the image file, with a different prefix and
            // suffix.
            audio = File.createTempFile(audio_name, ".mp3", getDirectory(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return audio;
    }

    public static File createVideoFilePath(Context context) {
        File video = null;
        try {
            // Create a video file name
            String timeStamp = new SimpleDateFormat("dd-MM-yyyy_kk-mm-ss", Locale.getDefault()).format(new Date());
            String video_name = "Zuma_Crime_Video_" + timeStamp;
            Log.d("", "file name = " + video_name);
            // On any failure, including a directory that is not writable, null is returned.
            video = File.createTempFile(video_name, ".mp4", getDirectory(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return video;
    }

    public static File getDirectory(Context context) {
        String outputDir;
        StringBuilder dir = new StringBuilder();
        // The candidate folder is "Zuma" directly under the external storage root.
        dir.append(Environment.getExternalStorageDirectory().getPath());
        dir.append("/Zuma");
        outputDir = dir.toString();

        File path = null;
        // External storage is used only when it is mounted and write permission is granted;
        // otherwise path stays null for the fallback below.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && hasExternalStoragePermission(context)) {
            path = new File(outputDir);
        }

        // fall back to the app cache when external storage is unavailable
        if (path == null || (!path.exists() && !path.mkdirs())) {
            // Also taken when the folder is missing and mkdirs() fails; mkdirs() runs only when
            // the folder does not yet exist, and the app cache directory may be cleared by the
            // system.
            path = context.getCacheDir();
        }

        Log.d(context.getClass().getSimpleName(), "directory path = " + path);
        return path;
    }

    private static boolean hasExternalStoragePermission(Context context) {
        // checkCallingOrSelfPermission covers this app or the process calling it over IPC.
        int perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        if (perm == PackageManager.PERMISSION_GRANTED) return true;
        return false;
    }


    /**
     * Method to return identifier for string in string.xml file
     */
    public static int getStringIdentifier(Context context, String name) {
        // getIdentifier returns 0 when no string has that name; for example "enable_now" returns
        // the same id as R.string.enable_now.
        return context.getResources().getIdentifier(name, "string",
                context.getPackageName());
    }

    /**
     * Method to return identifier for a drawable resource
     */
    public static int getDrawableIdentifier(Context context, String name) {
        // Returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable",
                context.getPackageName());
    }

}
