/*
 * A progress dialog is optionally shown before the work and stopped afterwards. The callback
 * writes location and source on whatever thread delivers the result, and onPostExecute reads them
 * after the latch is released. Unlike GetCurrentLocation, a non-null fix is broadcast whatever
 * isNeedToUploadToServer holds. If getLocation returns false there is no wait, and listener
 * receives nulls.
 */
package elrenor.hawk.security.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import elrenor.hawk.security.dialog.DialogProgressCustom;

/**
 * Starts itself on construction. It registers location listeners on a background thread, waits
 * for the first result and reports it to listener in onPostExecute.
 */
public class GetCurrentLocationAsync extends AsyncTask<Void, Void, Void> {
	private Context context;
	private Location location;
	private OnLocationProcessListener listener;
	private int processId;
	private boolean isProgressDialog;
	private boolean isNeedToUploadToServer;
	private boolean isNeedToCloseListener;
	private String source;
	/**
	 * Count 1, so only the first gotLocation releases await; later callbacks count down an already
	 * open latch, which has no effect, but they still overwrite location and source.
	 */
	private final CountDownLatch firstResult = new CountDownLatch(1);

	public GetCurrentLocationAsync(Context context,boolean isNeedToUploadToServer, OnLocationProcessListener listener,int processId, boolean isNeedToCloseListener, boolean isProgressDialog) {
		try {
			Log.d(getClass().getSimpleName(), "Location service");
			this.context = context;
			this.isNeedToCloseListener = isNeedToCloseListener;
			this.isNeedToUploadToServer = isNeedToUploadToServer;
			this.isProgressDialog = isProgressDialog;
			this.processId = processId;
			this.listener = listener;
			// On SDK 11 and up, the thread pool lets this task run alongside other AsyncTasks
			// instead of queueing behind them.
			if (Build.VERSION.SDK_INT >= 11)
				executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,(Void[]) null);
			else
				execute((Void[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// location and source hold the first result; both are null when no fix is known.
		if(listener != null)
			listener.onLocation(processId,location,source);
		if(location != null)
		{
			sendLocationBroadcast(context, location);
		}
		// Called whether or not isProgressDialog started a dialog.
		DialogProgressCustom.getInstance().stopProgressDialog();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (isProgressDialog) {
			DialogProgressCustom.getInstance().startProgressDialog(context, true);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			CurrentLocation.LocationResult locationResult = new CurrentLocation.LocationResult() {
				@Override
				public void gotLocation(Location location,String source) {
					try {
						if(location != null)
							Log.d("LOCATION_RESULT_ABSTRACT",  "Source: "+ source+ " Lat: "+ location.getLatitude() + " Lon:"+ location.getLongitude());
						GetCurrentLocationAsync.this.location = location;
						GetCurrentLocationAsync.this.source = source;
						firstResult.countDown();
						if(location != null)
						{
							boolean uploadToServer = isNeedToUploadToServer;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// requestLocationUpdates needs a Looper on this pool thread; the check matters because
			// pool threads are reused and a second Looper.prepare throws.
			if (Looper.myLooper() == null)
				Looper.prepare();
			CurrentLocation myLocation = new CurrentLocation();
			// The timer reports at delay 0, so the latch opens quickly: with no last-known fix
			// from either provider, it reports null, await returns and listener gets nulls.
			if (myLocation.getLocation(context, locationResult, isNeedToCloseListener))
				firstResult.await();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same package-limited broadcast as GetCurrentLocation, read by BroadcastLocation.
	 */
	private void sendLocationBroadcast(Context context, Location location) {
		if(location != null)
		{
			context.sendBroadcast(new Intent("zuma.crimealert.LocationBroadcast").setPackage(context.getPackageName()).putExtra("Latitude", ""+location.getLatitude()).putExtra("Longitude", ""+location.getLongitude()));
		}		
	}
}
