/*
 * Callback receiving a location result with the caller's process id and a source label, both of
 * which may be null.
 */
package elrenor.hawk.security.location;

import android.location.Location;

public interface OnLocationProcessListener {
	public void onLocation(int processId,Location location,String source);
}
