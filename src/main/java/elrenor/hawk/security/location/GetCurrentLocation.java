/*
 * Constructing starts a CurrentLocation lookup whose every result, null included, is forwarded to
 * listener with processId and the source label. When isNeedToUploadToServer is false, each
 * non-null fix is also broadcast as string latitude and longitude extras. The CurrentLocation
 * object is held only in a local, so its listeners can stop only through isNeedToCloseListener.
 */
package elrenor.hawk.security.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

public class GetCurrentLocation {
	public GetCurrentLocation(final Context context, final boolean isNeedToUploadToServer, final OnLocationProcessListener listener,final int processId, boolean isNeedToCloseListener) {
		try {
			Log.d(getClass().getSimpleName(), "Location service");
			CurrentLocation.LocationResult locationResult = new CurrentLocation.LocationResult() {
				@Override
				public void gotLocation(Location location,String source) {
					try {
						if(location != null)
							Log.d("LOCATION_RESULT_ABSTRACT",  "Source: "+ source+ " Lat: "+ location.getLatitude() + " Lon:"+ location.getLongitude());
						if(listener != null)
							listener.onLocation(processId,location,source);
						// A null result from the timer still reaches listener but is never
						// broadcast.
						if(location != null && !isNeedToUploadToServer)
						{
							sendLocationBroadcast(context,location);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			CurrentLocation myLocation = new CurrentLocation();
			myLocation.getLocation(context, locationResult, isNeedToCloseListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendLocationBroadcast(Context context, Location location) {
		if(location != null)
		{
			// setPackage limits delivery to receivers in this app; the coordinates become strings
			// through concatenation.
			context.sendBroadcast(new Intent("zuma.crimealert.LocationBroadcast").setPackage(context.getPackageName()).putExtra("Latitude", ""+location.getLatitude()).putExtra("Longitude", ""+location.getLongitude()));
		}		
	}
}
