/*
 * Shows a disclaimer dialog as soon as it is constructed. Accepting dismisses it and stores true
 * under the disclaimer-accepted preference key. Rejecting, tapping the cross image or pressing
 * back dismisses it and finishes the host activity. Errors during setup are printed and swallowed,
 * so a failed inflate leaves no dialog on screen.
 */
package elrenor.hawk.security.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseDialog;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.model.SharedDataModel;

public class DialogDisclaimer extends BaseDialog{
	private FragmentActivity context;

	public DialogDisclaimer(FragmentActivity context, boolean isCancelable) {
		super(context, R.style.DialogCustomStyle);
		try {
			this.context = context;
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_disclaimer, null);
			setContentView(view);
			// isCancelable only governs touches outside the dialog; the back key is handled
			// separately in onKeyDown.
			setCanceledOnTouchOutside(isCancelable);
			
			final ImageView crossImage = (ImageView) view
					.findViewById(R.id.dialog_disclaimer_cross_img);
			TextView disclaimer_text=(TextView) view.findViewById(R.id.dialog_disclaimer_txt);
			disclaimer_text.setText(context.getResources().getString(R.string.disclaimer_msg));
			view.findViewById(R.id.dialog_disclaimer_accept_btn).setOnClickListener(this);
			view.findViewById(R.id.dialog_disclaimer_reject_btn).setOnClickListener(this);
			crossImage.setOnClickListener(this);
			show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_disclaimer_accept_btn:
			acceptButtonFunc();
			break;
		case R.id.dialog_disclaimer_cross_img:
		// The cross image and the reject button share one path, so both close the activity as well
		// as the dialog.
		case R.id.dialog_disclaimer_reject_btn:
			cancelButtonFunc();
			break;
		default:
			break;
		}
	}

	private void cancelButtonFunc() {
		cancel();
		if (context != null) {
			context.finish();
		}
	}
		
		private void acceptButtonFunc() {
			cancel();
			// The flag is written only on accept; commit writes synchronously, so the value is
			// stored before the click handler returns.
			SharedDataModel.getInstance().getPreferences(context).edit().putBoolean(ConstantsZuma.SHARED_PREFERENCES_KEY_DISCLAIMER_ACCEPTED, true).commit();
		}
		

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
					cancelButtonFunc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returns true for every key code, reporting each key event as handled.
		return true;

	}

}
