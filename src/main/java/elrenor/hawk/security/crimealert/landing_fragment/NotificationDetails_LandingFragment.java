/*
 * Forwards the Bundle under the "bundle" extra of the launching Intent to a new
 * NotificationDetails fragment, which is placed in the home_frame of the shared landing layout. No
 * other Intent extras are read, so a caller must pack the notification data inside that Bundle.
 * Server results, errors and item clicks reaching this activity are ignored, because its callbacks
 * are empty.
 */
package elrenor.hawk.security.crimealert.landing_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentActivityAbstract;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.fragment.NotificationDetails;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;
import elrenor.hawk.security.utility.UtilityMethods;

public class NotificationDetails_LandingFragment extends BaseFragmentActivityAbstract implements OnListItemClickProcess {
	@Override
	protected void initialization() {
	
		setContentView(R.layout.activity_frag_landing);
		Intent intent=getIntent();
		
		// When there is no Intent or no "bundle" extra, null is passed on and the fragment is
		// created without an arguments bundle.
		Bundle bundle_data=intent!=null?intent.getBundleExtra("bundle"):null;
		UtilityMethods.replaceFragment(new NotificationDetails(), this, R.id.home_frame, true, false,FragmentTag.CRIME_TYPES.name(), bundle_data);
	}
	@Override
	public void getServerValues(String value, int requestCode,boolean is_success, String exception) {
	
		
	}
	@Override
	public <T> void onItemClick(View view, int position, int requestCode,	T item) {
	}
	@Override
	public void setServerError(int request_code, String exception) {
	
		
	}

}
