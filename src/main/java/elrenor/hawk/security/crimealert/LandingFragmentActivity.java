/*
 * Hosts one screen in R.id.home_frame, chosen once in initialization from the AppSettings
 * notiReplay flag. When the flag is true it is reset to false, and IncidentReports is shown.
 * Otherwise CrimeCategoryFragment is shown. Resetting first makes the report list a one-shot: the
 * next launch shows the categories unless the flag is set again. The listener methods do nothing.
 * The lifecycle hooks write marker strings through AppSettings.setFlagFlag.
 */
package elrenor.hawk.security.crimealert;

import android.util.Log;
import android.view.View;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentActivityAbstract;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.fragment.CrimeCategoryFragment;
import elrenor.hawk.security.crimealert.fragment.IncidentReports;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.UtilityMethods;

public class LandingFragmentActivity extends BaseFragmentActivityAbstract implements OnListItemClickProcess {


	@Override
	protected void initialization() {
		setContentView(R.layout.activity_frag_landing);
		if(AppSettings.getnotiReplay(LandingFragmentActivity.this)){
			Log.e("replay_kayo", ""+ AppSettings.getnotiReplay(LandingFragmentActivity.this));
			// Reset before the fragment is shown so a relaunch or recreation does not open the
			// report list again.
			AppSettings.setnotiReplay(LandingFragmentActivity.this, false);
			Log.e("replay_kayo", ""+ AppSettings.getnotiReplay(LandingFragmentActivity.this));
			openReportList();

		}
		else{
			Log.e("replay_kayo", ""+ AppSettings.getnotiReplay(LandingFragmentActivity.this));
			openScreen();

		}
	}

	private void openScreen() {
		Log.e("S1", "First");
		UtilityMethods.replaceFragment(new CrimeCategoryFragment(), LandingFragmentActivity.this, R.id.home_frame, true, false, FragmentTag.CRIME_TYPES.name(), null);
	}
	private void openReportList() {
		Log.e("S2", "Second");

		// IncidentReports is placed under the CRIME_PHONE_FOR_CALL tag name, so any lookup by tag
		// must use that name.
		UtilityMethods.replaceFragment(new IncidentReports(), LandingFragmentActivity.this, R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
	}

	@Override
	public void getServerValues(String response, int webServiceId, boolean isSuccess, String errorString) {

	}

	@Override
	public <T> void onItemClick(View view, int position, int flagForWhichDialogue, T list) {

	}

	@Override
	public void setServerError(int id, String error) {

	}


	@Override
	protected void onResume() {
		// onStart and onResume write "4444" and onStop writes "22222fds". onDestroy writes "1fds"
		// last, so once this activity is destroyed the stored value is "1fds".
		AppSettings.setFlagFlag(getApplicationContext(),"4444");
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		AppSettings.setFlagFlag(getApplicationContext(),"1fds");
		super.onDestroy();
	}
	@Override
	protected void onStop() {

		super.onStop();
		AppSettings.setFlagFlag(getApplicationContext(),"22222fds");
	}
	@Override
	protected void onStart() {

		super.onStart();
		AppSettings.setFlagFlag(getApplicationContext(),"4444");
	}
}
