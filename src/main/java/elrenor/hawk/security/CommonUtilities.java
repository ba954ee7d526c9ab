package elrenor.hawk.security;

import android.content.Context;
import android.content.Intent;

/**
 * Helpers shared by the push classes.
 */
public final class CommonUtilities {

	/** Action of the broadcast the activities' mHandleMessageReceiver listen for. */
	public static final String DISPLAY_MESSAGE_ACTION = "com.google.android.gcm.demo.app.DISPLAY_MESSAGE";

	/** Extra of that broadcast carrying the text. */
	public static final String EXTRA_MESSAGE = "message";

	private CommonUtilities() {
	}

	/** Sends the message to the screens listening, as the "message" extra of the broadcast. */
	public static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
