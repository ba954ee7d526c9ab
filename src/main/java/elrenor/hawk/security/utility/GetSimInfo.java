/*
 * Reads SIM and device details from the TelephonyManager when constructed and publishes them as
 * one SimInfoDataModel on the SharedDataModel singleton; the object keeps no state of its own, so
 * constructing it is the whole call. Any exception thrown by a read is printed and swallowed, and
 * the singleton then keeps whatever sim info it held before.
 */
package elrenor.hawk.security.utility;

import android.content.Context;
import android.telephony.TelephonyManager;

import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.crimealert.model.SimInfoDataModel;

public class GetSimInfo {

    public GetSimInfo(Context bContext) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) bContext
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String simSerialNumber = telephonyManager.getSimSerialNumber();
            String SIMOperator = "";

            String phoneNumber = telephonyManager.getLine1Number();

            String deviceId = telephonyManager.getDeviceId();
            String softwareVersion = telephonyManager.getDeviceSoftwareVersion();

            String Type = "";
            int phoneType = telephonyManager.getPhoneType();

            // Phone types other than CDMA, GSM and SIP, such as PHONE_TYPE_NONE on a device
            // without a radio, leave Type as the empty string.
            switch (phoneType) {
                case TelephonyManager.PHONE_TYPE_CDMA:
                    Type = "CDMA";
                    break;
                case TelephonyManager.PHONE_TYPE_GSM:
                    Type = "GSM";
                    break;
                case TelephonyManager.PHONE_TYPE_SIP:
                    Type = "SIP";
                    break;
            }

            String simCountryIso = telephonyManager.getSimCountryIso();

            int simState = telephonyManager.getSimState();

            // the operator is only read when the SIM is ready
            switch (simState) {
                case TelephonyManager.SIM_STATE_READY:
                    SIMOperator = telephonyManager.getSimOperator();
                    break;
            }

            // The model is built only after every read above has succeeded, so a failure part-way
            // stores nothing rather than a half-filled record.
            SimInfoDataModel simInfo = new SimInfoDataModel();
            simInfo.setDeviceId(deviceId);
            simInfo.setDeviceSoftwareVersion(softwareVersion);
            simInfo.setPhoneNumber(phoneNumber);
            simInfo.setPhoneType(Type);
            simInfo.setSimCountryIso(simCountryIso);
            simInfo.setSimOperator(SIMOperator);
            simInfo.setSimSerialNumber(simSerialNumber);

            SharedDataModel.getInstance().setSimInfo(simInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
