/*
 * Passes the Bundle stored under the "bundle" extra of the launching Intent to a new
 * IncidentReportDetails fragment, placed in the home_frame of the landing layout. The code reads
 * no other extras, so any data for the details screen has to be put inside that one Bundle. The
 * OnListItemClickProcess methods are empty and discard what they receive.
 */
package elrenor.hawk.security.crimealert.landing_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentActivityAbstract;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.fragment.IncidentReportDetails;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;
import elrenor.hawk.security.utility.UtilityMethods;

public class IncidentReportDetails_LandingFragment extends BaseFragmentActivityAbstract implements OnListItemClickProcess {
	@Override
	protected void initialization() {
	
		setContentView(R.layout.activity_frag_landing);
		Intent intent=getIntent();
		
		// If the Intent is null or has no "bundle" extra, bundle_data is null and the fragment is
		// added without arguments rather than failing here.
		Bundle bundle_data=intent!=null?intent.getBundleExtra("bundle"):null;
		UtilityMethods.replaceFragment(new IncidentReportDetails(), this, R.id.home_frame, true, false,FragmentTag.CRIME_TYPES.name(), bundle_data);
		
		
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
