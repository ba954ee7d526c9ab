/*
 * Inflates the landing layout, sets BackPathManage.backManage to true, removes the last entry
 * tracked by TrackAppPath and then calls TrackAppPath.changePath with this activity and null. It
 * places no fragment itself, and its OnListItemClickProcess methods are empty.
 */
package elrenor.hawk.security.crimealert.landing_fragment;

import android.view.View;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentActivityAbstract;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;

public class Reload_LandingFragment extends BaseFragmentActivityAbstract implements OnListItemClickProcess {

	

	@Override
	protected void initialization() {
		setContentView(R.layout.activity_frag_landing);
		// The flag is set before the two TrackAppPath calls below, so the shared value is already
		// true while they run.
		BackPathManage.backManage=true;
		TrackAppPath.removeLastOnePath();
		 TrackAppPath.changePath(this,null);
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
