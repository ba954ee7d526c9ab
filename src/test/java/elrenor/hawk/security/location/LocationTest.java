package elrenor.hawk.security.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.crimealert.service.IntentServiceCurrentLocation;
import elrenor.hawk.security.utility.UtilityMethods;

/**
 * The location service started at app start takes the fix the system's LocationManager has,
 * broadcasts it, and BroadcastLocation stores the position and the state it lies in.
 */
@Config(shadows = LocationTest.IkejaGeocoder.class)
public class LocationTest extends AppTest {

    /** The platform's geocoder, answering every position with a locality of Lagos State. */
    @Implements(Geocoder.class)
    public static class IkejaGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setLocality("Ikeja");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void startedServiceStoresPositionAndState() {
        ReflectionHelpers.setStaticField(CurrentLocation.class, "lm", null);  // a new process has no LocationManager yet
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(6.6 + new Random().nextInt(1000) / 100000.0);
        fix.setLongitude(3.35);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        UtilityMethods.doTaskOnAppStart(app);  // as the launcher does with GPS on
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(IntentServiceCurrentLocation.class, started).create().handleIntent();

        waitFor(() -> ("" + fix.getLatitude()).equals(ConstantsServerZuma.latitudevalue));
        assertEquals("3.35", ConstantsServerZuma.longitudevalue);
        assertEquals("IKEJA", SharedDataModel.getInstance().getPreferences(app).getString(ConstantsZuma.SHARED_PREFERENCES_KEY_CURRENT_STATE, null));
    }
}
