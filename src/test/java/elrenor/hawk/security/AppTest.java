package elrenor.hawk.security;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.crimealert.SplashFragmentActivity;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.sqlitedatabase.ServiceUtilityDB;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;

/**
 * Base of the app's Robolectric tests: grants the permissions the launcher asks for, lets the
 * app's AsyncTasks reach the server replacement and finish, and follows the activities it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
        setOnline(true);
    }

    /** Puts the device on a connected Wi-Fi network, named as the system names it, or on none. */
    protected void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI", online);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    protected static void waitFor(Callable<Boolean> condition) {
        waitFor(condition, 20000);
    }

    /** As waitFor(condition), with a longer bound for work the app delays on purpose (its Timer tasks). */
    protected static void waitFor(Callable<Boolean> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets running background work settle for a moment. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits until the app's AsyncTasks have finished and handed over their results, as a user waits for a screen to load. */
    protected static void waitForTasks() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};  // idle on a few checks in a row: a task may be between the queue and its thread
        waitFor(() -> (pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle() ? ++quiet[0] : (quiet[0] = 0)) >= 3);
    }

    protected <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Waits for the next activity the app starts, checks its class and starts it. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (!found[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + found[0].getComponent().getClassName() + ", expected " + type.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, found[0]);
        return controller.setup().get();
    }

    /** A mobile number no other test uses. */
    protected static String newCellNumber() {
        return "080" + (10000000 + new Random().nextInt(90000000));
    }

    /** Posts a Task form (name, value, name, value, ...) to the server as the app's screens do; returns its answer. */
    protected static JSONObject post(String... fields) {
        List<NameValuePair> form = new ArrayList<>();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(new BasicNameValuePair(fields[i], fields[i + 1]));
        }
        try {
            return new JSONObject(HTTPUtils.doHTTPPostRequest(UrlForRequest.url, form));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers an account on the server as the registration screen does (insert_user, req=new); returns its id. */
    protected static String registerUser(String firstName, String cellNumber) {
        try {
            return post("Task", "insert_user", "req", "new", "f_name", firstName, "l_name", "Test", "state_id", "1",
                    "city_id", "1", "lga_id", "1", "age", "18,65", "gender", "Male", "married", "No", "children", "No",
                    "interested", "1", "device_type", "Android", "cell_number", cellNumber, "mob_imei", "imei" + cellNumber)
                    .getJSONObject("response").getString("userID");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the launcher with this registered user stored (as registration leaves it) and returns the landing screen. */
    protected LandingFragmentActivity landAs(String userId) {
        AppSettings.setSp_UserID(app, userId);
        AppSettings.setLanguage(app, "English");
        AppSettings.setSpinnerID(app, "0");
        start(SplashFragmentActivity.class);
        return next(LandingFragmentActivity.class);
    }

    /** Puts these contacts (name, number, name, number, ...) in the phone's contacts provider. */
    protected static void putContacts(String... nameNumber) {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER});
                for (int i = 0; i < nameNumber.length; i += 2) {
                    cursor.addRow(new Object[]{i, nameNumber[i], nameNumber[i + 1]});
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Turns GPS on with a fix at this position, as the location service hands it to the app. */
    protected void locateAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Keeps the server's service types and providers in ServiceUtilityDB, as registration stores its user_type_list. */
    protected void keepServiceLists(String userId) throws Exception {
        JSONObject lists = post("Task", "update_user", "user_id", userId).getJSONObject("response").getJSONObject("user_type_list");
        ServiceUtilityDB db = new ServiceUtilityDB(app);
        for (int i = 0; i < lists.getJSONArray("user_types").length(); i++) {
            JSONObject type = lists.getJSONArray("user_types").getJSONObject(i);
            db.addServiceComplaint(type.getString("utype_id"), type.getString("utype_name"), type.getString("comp_id"));
        }
        for (int i = 0; i < lists.getJSONArray("service_provider").length(); i++) {
            JSONObject provider = lists.getJSONArray("service_provider").getJSONObject(i);
            db.addUtility(provider.getString("provider_id"), provider.getString("provider_name"), provider.getString("comp_id"), provider.getString("utype_id"));
        }
    }
}
