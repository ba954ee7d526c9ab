package elrenor.hawk.security.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app-wide progress dialog: one instance, at most one dialog on screen. Starting while a
 * dialog is shown keeps that dialog; stopping when none is shown does nothing.
 */
public class DialogProgressCustom {

	private static DialogProgressCustom instance;

	private ProgressDialog progressDialog;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private DialogProgressCustom() {
	}

	public static synchronized DialogProgressCustom getInstance() {
		if (instance == null) {
			instance = new DialogProgressCustom();
		}
		return instance;
	}

	/**
	 * Shows the dialog over the given activity. A context that is not a running activity (such
	 * as the application context) cannot hold a dialog, so nothing is shown for it.
	 */
	public void startProgressDialog(final Context context, final boolean isCancelable) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					startProgressDialog(context, isCancelable);
				}
			});
			return;
		}
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			return;
		}
		try {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Please wait...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(isCancelable);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		} catch (Exception e) {
			// The activity's window is already gone.
			e.printStackTrace();
			progressDialog = null;
		}
	}

	public void stopProgressDialog() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					stopProgressDialog();
				}
			});
			return;
		}
		if (progressDialog == null) {
			return;
		}
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			// The dialog's window was removed with its activity.
			e.printStackTrace();
		}
		progressDialog = null;
	}
}
