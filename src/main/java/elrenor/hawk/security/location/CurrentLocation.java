/*
 * Registers GPS and network listeners for whichever providers are enabled and starts a timer that
 * reports the newest last-known fix at once and then hourly. Both listeners and the timer deliver
 * through one LocationResult callback with a source label. The first live fix from either listener
 * cancels the timer, and with isNeedToCloseListener set it also unregisters both listeners. The
 * LocationManager sits in a static field shared by every instance, so closeListeners depends on
 * some earlier getLocation call having set it.
 */
package elrenor.hawk.security.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/* Obtains the location from the GPS and network providers */
public class CurrentLocation {
	/**
	 * Repeating last-known-fix task; cancelled by either listener's first fix or by
	 * closeListeners.
	 */
	Timer timer1;
	/**
	 * Fetched from the first context passed in and reused by all later instances.
	 */
	static LocationManager lm;

	LocationResult locationResult;
	/**
	 * Provider states snapshotted by getLocation; the timer task reads them to decide which
	 * last-known fixes to query.
	 */
	boolean gps_enabled = false;
	boolean network_enabled = false;
	private boolean isNeedToCloseListener;
	Context ctx = null;
	/**
	 * Passed as the minimum distance in metres between updates, and the 0 ms minimum time means
	 * updates are not throttled by time.
	 */
	private final int MIN_DISTANCE_FOR_LOCATION_UODATE = 15;
	private final int MIN_TIME_FOR_LOCATION_UODATE = 0;
	/**
	 * 3600000 ms, so the timer repeats once an hour.
	 */
	public final static int UPDAT_LOCATION_TIMER_INTERVAL_TIME = 3600000;
	public static final String SOURCE_GPS = "Gps";
	public static final String SOURCE_NETWORK = "Mobile Network";

	/**
	 * Returns false when neither provider is enabled or any step throws, and true once listeners
	 * and the timer are started. requestLocationUpdates needs a Looper on the calling thread.
	 */
	public boolean getLocation(Context ctx, LocationResult locationResult, boolean isNeedToCloseListener) {
		boolean isLocationAccessed = false;
		try {
			this.ctx = ctx;
			this.locationResult = locationResult;
			// the LocationResult callback passes the location on to the caller
			this.isNeedToCloseListener = isNeedToCloseListener;
			if (lm == null) {
				lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
			}

			// If a provider check throws, the flag keeps its earlier value, which is false on a
			// fresh instance.
			try {
				gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// don't start listeners if no provider is enabled
			if (!gps_enabled && !network_enabled)
				return false;

			if (gps_enabled)
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_FOR_LOCATION_UODATE, MIN_DISTANCE_FOR_LOCATION_UODATE, locationListenerGps);

			if (network_enabled)
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_FOR_LOCATION_UODATE, MIN_DISTANCE_FOR_LOCATION_UODATE, locationListenerNetwork);

			// Delay 0 runs the first report immediately on the Timer's own thread, so the callback
			// may arrive off the main thread.
			timer1 = new Timer();
			timer1.schedule(new GetLastLocation(), 0, UPDAT_LOCATION_TIMER_INTERVAL_TIME);
			isLocationAccessed = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isLocationAccessed;
	}

	/**
	 * Cancels the timer before reporting so last-known reports stop once a live fix arrives;
	 * without closing, it keeps reporting each move of 15 m or more.
	 */
	public LocationListener locationListenerGps = new LocationListener() {
		public void onLocationChanged(Location location) {
			try {
				if(timer1 != null)
					timer1.cancel();
				if(location != null)
				{	
					Log.d("UPDATE_LOCATION_ONCHANGED", "GPS lat "+location.getLatitude() + "-"+ location.getLongitude());

					if (locationResult != null) {
						locationResult.gotLocation(location,SOURCE_GPS);
					}
				}
				if(isNeedToCloseListener)
				{
					lm.removeUpdates(this);
					lm.removeUpdates(locationListenerNetwork);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public void onProviderDisabled(String provider) {}
		public void onProviderEnabled(String provider) {}
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	};

	/**
	 * Mirrors the GPS listener with the network label; either listener's fix stops the timer and,
	 * when closing, removes both listeners.
	 */
	public LocationListener locationListenerNetwork = new LocationListener() {
		public void onLocationChanged(Location location) {
			try {
				if(timer1 != null)
					timer1.cancel();
				if(location != null)
				{ 
					Log.d("UPDATE_LOCATION_ONCHANGED", "Network lat "+location.getLatitude() + "-"+ location.getLongitude());
					if (locationResult != null) {
						locationResult.gotLocation(location,SOURCE_NETWORK);
					}
				}
				if(isNeedToCloseListener)
				{
					lm.removeUpdates(this);
					lm.removeUpdates(locationListenerGps);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public void onProviderDisabled(String provider) {}
		public void onProviderEnabled(String provider) {}
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	};

	/**
	 * When both fixes exist, the newer one by getTime wins: GPS at 1000 and network at 2000
	 * reports network, and a tie also goes to network because the test is strict. With no fix at
	 * all, it reports null so a waiting caller still gets a result.
	 */
	class GetLastLocation extends TimerTask {
		@Override
		public void run() {
			try {
				Log.d("UPDATE_LOCATION", "location timer start");
				Location net_loc = null, gps_loc = null;
				if (gps_enabled)
					gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (network_enabled)
					net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

				// if there are both values use the latest one
				if (gps_loc != null && net_loc != null) {
					if (gps_loc.getTime() > net_loc.getTime())
					{
						locationResult.gotLocation(gps_loc,SOURCE_GPS);
					}
					else
					{
						locationResult.gotLocation(net_loc,SOURCE_NETWORK);
					}
					return;
				}

				if (gps_loc != null) {
					locationResult.gotLocation(gps_loc,SOURCE_GPS);
					return;
				}
				if (net_loc != null) {
					locationResult.gotLocation(net_loc, SOURCE_NETWORK);
					return;
				}
				locationResult.gotLocation(null,null);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Implementations may be called on the Timer thread or on the thread whose Looper registered
	 * the listeners.
	 */
	public static abstract class LocationResult {
		public abstract void gotLocation(Location location,String source);
	}

	/**
	 * Removes both listeners and cancels the timer.
	 */
	public void closeListeners() {
		try {
			if (timer1 != null)
				timer1.cancel();
			lm.removeUpdates(locationListenerGps);
			lm.removeUpdates(locationListenerNetwork);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
