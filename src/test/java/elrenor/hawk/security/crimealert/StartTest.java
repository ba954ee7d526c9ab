package elrenor.hawk.security.crimealert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import elrenor.hawk.security.MyService;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.utility.AppSettings;

/** The launcher asks its permissions, stores the push token, arms MyService, registers the device and routes on the stored user. */
public class StartTest extends AccountTest {

    @Test
    public void newUserGoesToLanguageScreen() {
        start(SplashFragmentActivity.class);
        assertNotNull(AppSettings.getFCM_Token(app));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(MyService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        next(ActivityChooseLanguage.class);
        // new_user: the server's id for this device is kept
        waitFor(() -> !SharedDataModel.getInstance().getPreferences(app).getString(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID, "").isEmpty());
        assertTrue(ShadowToast.showedToast("Device registered."));
    }

    @Test
    public void storedUserGoesToLanding() throws Exception {
        AppSettings.setSp_UserID(app, registerOnServer("Uche", "Start" + device));
        AppSettings.setLanguage(app, "English");
        start(SplashFragmentActivity.class);
        next(LandingFragmentActivity.class);
    }

    @Test
    public void routesOnlyOnceAllPermissionsAreGranted() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        SplashFragmentActivity splash = start(SplashFragmentActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(7, asked.requestedPermissions.length);
        int[] answer = new int[7];
        answer[Arrays.asList(asked.requestedPermissions).indexOf(Manifest.permission.CAMERA)] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer);
        assertEquals("Required App permissions are rejected. Cannot proceed.", ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction()); // only the system's permission screen
        }

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[7]);
        next(ActivityChooseLanguage.class);
    }
}
