/*
 * Sets the shared activity_frag_landing layout, then fills its home_frame container with a new
 * ChooseSelection fragment and no arguments bundle. The OnListItemClickProcess callbacks have
 * empty bodies, so server results, server errors and list clicks reaching this activity are
 * ignored.
 */
package elrenor.hawk.security.crimealert.landing_fragment;

import android.view.View;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentActivityAbstract;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.fragment.ChooseSelection;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;
import elrenor.hawk.security.utility.UtilityMethods;

/**
 * Hosts the ChooseSelection fragment.
 */
public class ChooseSelectionForLandingFragment extends BaseFragmentActivityAbstract implements OnListItemClickProcess {

	@Override
	protected void initialization() {
	
		setContentView(R.layout.activity_frag_landing);
		// This runs after setContentView because the fragment is placed into R.id.home_frame,
		// which exists only once the layout is inflated.
		openScreen();
	}

	private void openScreen() {
		UtilityMethods.replaceFragment(new ChooseSelection(), this, R.id.home_frame, true, false,FragmentTag.CRIME_TYPES.name(), null);
		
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
