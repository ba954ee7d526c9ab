/*
 * Same flow as IntentServiceCallerInfo for plain SIM registration: it constructs GetSimInfo, reads
 * SIM data from SharedDataModel, adds the stored user ID and the coordinates from
 * ConstantsServerZuma, and posts them with service add_sim_info as one JSON query string. No
 * called number is sent and no shared value is cleared.
 */
package elrenor.hawk.security.crimealert.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import elrenor.hawk.security.communication.WebServiceHttpPostWithoutAsync;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.crimealert.model.SimInfoDataModel;
import elrenor.hawk.security.utility.GetSimInfo;
import elrenor.hawk.security.utility.UtilityMethods;

public class IntentServiceGetSimInfo extends IntentService{
	public IntentServiceGetSimInfo() {
		super("IntentServiceGetSimInfo");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		new GetSimInfo(IntentServiceGetSimInfo.this);

		SimInfoDataModel simInfo = SharedDataModel.getInstance().getSimInfo();

		// Nothing is sent when the SIM data is still null after GetSimInfo is constructed.
		if(simInfo != null) {
			final SharedPreferences preferences = SharedDataModel.getInstance().getPreferences(IntentServiceGetSimInfo.this);

			String userId = "";

			// A missing user ID key leaves userId as an empty string, which is still sent.
			if((preferences != null) && (preferences.contains(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID))){
				userId = preferences.getString(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID, "");
			}

			// Eleven keys matched by index to eleven values; both arrays must change together.
			String[] keyArr = {"service", "uid", "simSerialNumber", "phoneNumber", "deviceId", "deviceSoftwareVersion", "phoneType", "simCountryIso", "simOperator", "longitude", "latitude"};

			String[] valueArr = {"add_sim_info", userId, simInfo.getSimSerialNumber(), simInfo.getPhoneNumber(), simInfo.getDeviceId(),
					simInfo.getDeviceSoftwareVersion(), simInfo.getPhoneType(), simInfo.getSimCountryIso(), simInfo.getSimOperator(),ConstantsServerZuma.longitudevalue, ConstantsServerZuma.latitudevalue};
			new WebServiceHttpPostWithoutAsync(IntentServiceGetSimInfo.this, "https://api.alertdesk.example", 0, null, new String[]{"query_string"}, new String[]{UtilityMethods.createLoginJson(keyArr, valueArr).toString()},false);
		}
	}

}
