/*
 * Takes the Bundle from the "bundle" extra of the starting Intent and passes it as-is to a new
 * NotificationList fragment, which fills the home_frame of activity_frag_landing. Only that one
 * extra is read, so any list options must travel inside it. The OnListItemClickProcess callbacks
 * have empty bodies and discard server data, server errors and item clicks.
 */
package elrenor.hawk.security.crimealert.landing_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentActivityAbstract;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.fragment.NotificationList;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;
import elrenor.hawk.security.utility.UtilityMethods;

public class NotificationList_LandingFragment extends BaseFragmentActivityAbstract implements OnListItemClickProcess {
	@Override
	protected void initialization() {
	
		setContentView(R.layout.activity_frag_landing);
		Intent intent=getIntent();
		
		// A null Intent or an absent "bundle" extra leaves bundle_data null, so the list fragment
		// starts with no arguments.
		Bundle bundle_data=intent!=null?intent.getBundleExtra("bundle"):null;
		UtilityMethods.replaceFragment(new NotificationList(), this, R.id.home_frame, true, false,FragmentTag.CRIME_TYPES.name(), bundle_data);
	}

	@Override
	public void getServerValues(String value, int requestCode,boolean is_success, String exception) {
		
	}

	@Override
	public <T> void onItemClick(View view, int position, int requestCode,
			T item) {
		
	}

	@Override
	public void setServerError(int request_code, String exception) {
	
		
	}

}
