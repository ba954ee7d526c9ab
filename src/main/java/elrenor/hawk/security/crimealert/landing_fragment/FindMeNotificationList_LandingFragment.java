/*
 * Shows a new FindMeNotificationList fragment inside the shared landing layout, after setting the
 * static BackPathManage.backManage flag to true. Its OnListItemClickProcess callbacks have empty
 * bodies, so server replies, errors and item clicks are dropped here.
 */
package elrenor.hawk.security.crimealert.landing_fragment;

import android.view.View;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentActivityAbstract;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.fragment.FindMeNotificationList;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;
import elrenor.hawk.security.utility.UtilityMethods;

public class FindMeNotificationList_LandingFragment extends BaseFragmentActivityAbstract implements OnListItemClickProcess {

	@Override
	protected void initialization() {
		setContentView(R.layout.activity_frag_landing);
		// The flag is a static field, so the true value set here stays in effect for every later
		// reader until other code changes it.
		BackPathManage.backManage=true;
		UtilityMethods.replaceFragment(new FindMeNotificationList(), this, R.id.home_frame, true, false,FragmentTag.CRIME_TYPES.name(), null);
	}

	@Override
	public void getServerValues(String value, int requestCode,boolean is_success, String exception) {
		  
	}

	@Override
	public <T> void onItemClick(View view, int position, int requestCode,T item) {
	
	}

	@Override
	public void setServerError(int request_code, String exception) {
	
	}
}
