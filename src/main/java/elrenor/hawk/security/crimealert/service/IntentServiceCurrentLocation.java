/*
 * Handles each started intent on the IntentService worker thread solely by constructing
 * GetCurrentLocation with this service as its context.
 */
package elrenor.hawk.security.crimealert.service;

import android.app.IntentService;
import android.content.Intent;

import elrenor.hawk.security.location.GetCurrentLocation;

public class IntentServiceCurrentLocation extends IntentService{
	public IntentServiceCurrentLocation() {
		super("IntentServiceCurrentLocation");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		new GetCurrentLocation(IntentServiceCurrentLocation.this, false, null, 0, true);
	}
}
