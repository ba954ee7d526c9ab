/*
 * Hosts the MainMenu fragment in R.id.home_frame under the CRIME_TYPES tag name. It records
 * lifecycle marker strings through AppSettings.setFlagFlag; its server and list callbacks do
 * nothing.
 */
package elrenor.hawk.security.crimealert;

import android.view.View;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentActivityAbstract;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.fragment.MainMenu;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.UtilityMethods;

public class LandingFragmentForRegistration extends BaseFragmentActivityAbstract implements OnListItemClickProcess {


	@Override
	protected void initialization() {
		setContentView(R.layout.activity_frag_landing);
		openScreen();
	}

	private void openScreen() {
		// Uses the same CRIME_TYPES tag as the other landing activities, so a lookup by that tag
		// here finds MainMenu.
		UtilityMethods.replaceFragment(new MainMenu(), LandingFragmentForRegistration.this, R.id.home_frame, true, false, FragmentTag.CRIME_TYPES.name(), null);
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
		// Writes "4444" on start and resume, "22222fds" on stop and "1fds" on destroy, matching
		// the other landing activities.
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
