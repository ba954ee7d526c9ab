/*
 * Base activity that locks portrait orientation, stores the screen's display metrics in the
 * SharedDataModel singleton and then calls the subclass's initialization(). Because the metrics
 * are stored first, subclass setup can already read them. Clicks do nothing by default, and
 * activity results only go to the superclass.
 */
package elrenor.hawk.security.baseclasses;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;

import elrenor.hawk.security.communication.OnWebServiceProcess;
import elrenor.hawk.security.crimealert.model.SharedDataModel;

@SuppressWarnings("deprecation")
public abstract class BaseFragmentActivityAbstract extends FragmentActivity
		implements View.OnClickListener, OnWebServiceProcess {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		SharedDataModel.getInstance().setDisplayMetrics(display);
		initialization();
	}

	protected abstract void initialization();

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dat) {
		super.onActivityResult(requestCode, resultCode, dat);
	}

}
