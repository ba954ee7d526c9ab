/*
 * Inflates activity_frag_landing and places a new ViewGroupFragment into its home_frame container
 * with a null arguments bundle. The three OnListItemClickProcess methods are empty, so any server
 * value, server error or list click delivered to this activity has no effect.
 */
package elrenor.hawk.security.crimealert.landing_fragment;

import android.view.View;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentActivityAbstract;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.fragment.ViewGroupFragment;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;
import elrenor.hawk.security.utility.UtilityMethods;

public class FindMeViewGroupFragment_LandingFragment extends BaseFragmentActivityAbstract implements OnListItemClickProcess {

	@Override
	protected void initialization() {
	
		setContentView(R.layout.activity_frag_landing);
		// The same CRIME_TYPES tag name is passed here as in the other landing activities, so the
		// tag does not tell these fragments apart.
		UtilityMethods.replaceFragment(new ViewGroupFragment(), this, R.id.home_frame, true, false,FragmentTag.CRIME_TYPES.name(), null);
		
		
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
