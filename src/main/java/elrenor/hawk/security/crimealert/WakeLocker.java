package elrenor.hawk.security.crimealert;

import android.content.Context;
import android.os.PowerManager;

/**
 * Wakes the device when a push message arrives: acquire turns the screen on (replacing any lock
 * still held), release lets it sleep again.
 */
public final class WakeLocker {

	/** The lock ends by itself after this long if release is never called. */
	private static final long TIMEOUT_MS = 10000;

	private static PowerManager.WakeLock wakeLock;

	private WakeLocker() {
	}

	@SuppressWarnings("deprecation")
	public static synchronized void acquire(Context context) {
		release();
		PowerManager pm = (PowerManager) context.getApplicationContext()
				.getSystemService(Context.POWER_SERVICE);
		if (pm == null) {
			return;
		}
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "hawk:WakeLocker");
		wakeLock.acquire(TIMEOUT_MS);
	}

	public static synchronized void release() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = null;
	}
}
