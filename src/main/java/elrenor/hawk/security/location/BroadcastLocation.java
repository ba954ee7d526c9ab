/*
 * Receives broadcasts carrying latitude and longitude as string extras, such as those sent by
 * GetCurrentLocation. It copies the extras into static fields of ConstantsServerZuma, resolves a
 * city name and saves a non-empty name in shared preferences under the current-state key. Intents
 * missing either extra are ignored.
 */
package elrenor.hawk.security.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.utility.UtilityMethods;

public class BroadcastLocation extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
		if(intent.hasExtra("Latitude") && intent.hasExtra("Longitude"))
			{
			String latitude = intent.getStringExtra("Latitude");
			String longitude = intent.getStringExtra("Longitude");
			Log.d(getClass().getSimpleName(), "Latitude = "+ latitude +" longitude = "+ longitude);
			// The statics are assigned before parsing, so a non-numeric extra still updates them
			// before parseDouble throws and the exception is swallowed.
			ConstantsServerZuma.longitudevalue = longitude;
			ConstantsServerZuma.latitudevalue = latitude;
			System.err.println(">>>"+ConstantsServerZuma.longitudevalue+">>>>>>"+ConstantsServerZuma.latitudevalue);
			String currentCityName = UtilityMethods.getCityNameWithLatLon(context, Double.parseDouble(latitude), Double.parseDouble(longitude));
			// A null or empty city name leaves the previously stored value unchanged.
			if(!TextUtils.isEmpty(currentCityName))
				SharedDataModel.getInstance().getPreferences(context).edit().putString(ConstantsZuma.SHARED_PREFERENCES_KEY_CURRENT_STATE, currentCityName).commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

}
