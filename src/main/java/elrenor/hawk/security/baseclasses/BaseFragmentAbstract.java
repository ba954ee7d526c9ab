/*
 * Base fragment whose view comes entirely from the subclass's initialization(inflater); container
 * and saved state are not passed on, and clicks do nothing unless overridden.
 */
package elrenor.hawk.security.baseclasses;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import elrenor.hawk.security.communication.OnWebServiceProcess;

public abstract class BaseFragmentAbstract extends Fragment implements
		View.OnClickListener, OnWebServiceProcess {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return initialization(inflater);
	}

	public abstract View initialization(LayoutInflater inflater);

	@Override
	public void onClick(View v) {
	}

}
