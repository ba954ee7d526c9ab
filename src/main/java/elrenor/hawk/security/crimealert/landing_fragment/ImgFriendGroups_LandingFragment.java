/*
 * Inflates the shared landing layout and loads a new FriendGroups fragment into home_frame with no
 * arguments. Server results, server errors and item clicks that arrive through
 * OnListItemClickProcess are accepted but ignored, because all three method bodies are empty.
 */
package elrenor.hawk.security.crimealert.landing_fragment;

import android.view.View;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentActivityAbstract;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.fragment.FriendGroups;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;
import elrenor.hawk.security.utility.UtilityMethods;

public class ImgFriendGroups_LandingFragment extends BaseFragmentActivityAbstract implements OnListItemClickProcess {


	@Override
	protected void initialization() {
	
		// The layout is set first so that R.id.home_frame exists when the fragment is placed on
		// the next line.
		setContentView(R.layout.activity_frag_landing);
		UtilityMethods.replaceFragment(new FriendGroups(), this, R.id.home_frame, true, false,FragmentTag.CRIME_TYPES.name(), null);
		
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
