/*
 * Logs the battery state from each broadcast it receives: status, whether charging or full,
 * whether plugged into USB or AC, then the level from the sticky battery broadcast.
 */
package elrenor.hawk.security.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

public class BatteryPower extends BroadcastReceiver{

	 @Override
	    public void onReceive(Context context, Intent intent) {
	        // A missing extra gives -1, which matches none of the constants, so the flags come out
	        // false.
	        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
	        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
	                             status == BatteryManager.BATTERY_STATUS_FULL;

	        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
	        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
	        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
	        
	        Log.e("status", status+"");
	        Log.e("isCharging", isCharging+"");
	        Log.e("chargePlug", chargePlug+"");
	        Log.e("usbCharge", usbCharge+"");
	        Log.e("acCharge", acCharge+"");
	        
	        // A null receiver registers nothing and returns the last sticky battery intent.
	        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			Log.e("level", level+"");
			Log.e("scale", scale+"");
			// For level 45 and scale 100 this logs 0.45.
			Log.e("batteryPct", level / (float)scale+"");
	    }
}
