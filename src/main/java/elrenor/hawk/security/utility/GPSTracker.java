package elrenor.hawk.security.utility;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * Reads the device position once, when constructed, from the newest last known fix of the
 * LocationManager's providers. Without a fix, or without location permission, both coordinates
 * are 0.0.
 */
public class GPSTracker {

	private double latitude;
	private double longitude;

	public GPSTracker(Context context) {
		Location location = getLastKnownLocation(context);
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	private static Location getLastKnownLocation(Context context) {
		Location best = null;
		if (context == null) {
			return null;
		}
		try {
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager == null) {
				return null;
			}
			for (String provider : locationManager.getProviders(false)) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null
						&& (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			}
		} catch (SecurityException e) {
			// Location permission not granted.
			Log.e("GPSTracker", "" + e);
		}
		return best;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
