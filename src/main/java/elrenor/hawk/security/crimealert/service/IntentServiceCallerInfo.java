/*
 * Uploads SIM and device details plus the number held in
 * ConstantsServerZuma.clickedNumberonemergencyscreen: on the IntentService worker thread it
 * constructs GetSimInfo, reads SIM data from SharedDataModel, adds the stored user ID and the
 * coordinates held in ConstantsServerZuma, and posts them as one JSON query string. It then clears
 * that number so a later run does not send it again.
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

public class IntentServiceCallerInfo extends IntentService{
	public IntentServiceCallerInfo() {
		super("IntentServiceCallerInfo");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		new GetSimInfo(IntentServiceCallerInfo.this);

		SimInfoDataModel simInfo = SharedDataModel.getInstance().getSimInfo();

		// If no SIM data is available nothing is posted and the stored number is left as it is.
		if(simInfo != null) {
			final SharedPreferences preferences = SharedDataModel.getInstance().getPreferences(IntentServiceCallerInfo.this);

			String userId = "";

			// userId stays "" when the preferences lack the user ID key.
			if((preferences != null) && (preferences.contains(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID))){
				userId = preferences.getString(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID, "");
			}

			// keyArr and valueArr are paired by index, 12 entries each, so a new field must go at
			// the same position in both.
			String[] keyArr = {"service", "uid", "simSerialNumber", "phoneNumber", "deviceId", "deviceSoftwareVersion", "phoneType", "simCountryIso", "simOperator", "longitude", "latitude","callednumber"};

			String[] valueArr = {"add_caller_info", userId, simInfo.getSimSerialNumber(), simInfo.getPhoneNumber(), simInfo.getDeviceId(),
					simInfo.getDeviceSoftwareVersion(), simInfo.getPhoneType(), simInfo.getSimCountryIso(), simInfo.getSimOperator(),ConstantsServerZuma.longitudevalue, ConstantsServerZuma.latitudevalue,ConstantsServerZuma.clickedNumberonemergencyscreen};
			new WebServiceHttpPostWithoutAsync(IntentServiceCallerInfo.this, "https://api.alertdesk.example", 0, null, new String[]{"query_string"}, new String[]{UtilityMethods.createLoginJson(keyArr, valueArr).toString()},false);
			ConstantsServerZuma.clickedNumberonemergencyscreen = "";
		}
	}

}
