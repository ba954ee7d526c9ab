package elrenor.hawk.security.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Window;

public class SingleOptionAlertWithoutTitle {


	/**
	 * Constructor singleOptionAlert
	 * 
	 * @param activity
	 *            = Context of calling Activity
	 * @param message
	 *            = message of display
	 * @param buttonText
	 *            = text of the button
	 * @param taskID
	 *            = taskID for identification for click action
	 */
	public SingleOptionAlertWithoutTitle(Activity activity, String message,
			String buttonText, int taskID) {
		// Built and shown from the constructor, so callers don't need to keep the instance.
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// Must be requested before show(), because the window rejects features once its content is
		// set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setMessage(message);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						int tasId = taskID;
					}
				});
		dialog.show();
	}
}
