package elrenor.hawk.security.alert;

import android.os.Bundle;
import android.view.View;

/**
 * This interface is used for dialog process
 * 
 */
public interface OnDialogProcess {

	/**
	 * call when something click in dialog
	 * 
	 * @param taskID
	 * @param extras
	 * @param object
	 */
	public void onRightButton(int taskID, Bundle extras, Object object);

	/**
	 * Same arguments as onRightButton; taskID tells the implementer which dialog was clicked.
	 */
	public void onMiddleButton(int taskID, Bundle extras, Object object);

	public void onLeftButton(int taskID, Bundle extras, Object object);

	/**
	 * on set data in view
	 * 
	 * @param taskId
	 * @param extras
	 * @param object
	 * @param contentView
	 */
	public void onView(int taskId, Bundle extras, Object object,
			View contentView);
}
