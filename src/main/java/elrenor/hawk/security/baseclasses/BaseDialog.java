/*
 * Base for dialogs that handle their own clicks and have no title bar; requesting it in the
 * constructor keeps it ahead of any setContentView.
 */
package elrenor.hawk.security.baseclasses;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

	public BaseDialog(Context context) {
		super(context);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	}
}
