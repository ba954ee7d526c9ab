package elrenor.hawk.security.alert;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast from its constructor, so callers don't need to keep the instance.
 */
public class DisplayToast {

	public DisplayToast(Context context, String message) {
		// A fragment that is no longer attached passes a null context; there is nothing to show
		// then.
		if (context == null) {
			return;
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
