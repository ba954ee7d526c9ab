/*
 * Adapts a list of city models for a spinner, showing each city's name in a row_spinner layout.
 * Rows are inflated only when no recycled view is passed in, and the text is rebound on every
 * call.
 */
package elrenor.hawk.security.crimealert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.CityModel;

import java.util.ArrayList;

public class CommonSpinnerListAdapter extends BaseAdapter implements SpinnerAdapter {

	private ArrayList<CityModel> CityList;
	private Context context;

	public CommonSpinnerListAdapter(Context context, ArrayList<CityModel> CityList) {
		this.CityList = CityList;
		this.context = context;
	}

	public int getCount() {
		return CityList.size();
	}

	public Object getItem(int position) {
		return CityList.get(position);
	}

	/**
	 * The row position doubles as the item id, so ids are only stable while the list order stays
	 * the same.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled view is reused as is, so only the name text is reset here.
	 */
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflator.inflate(R.layout.row_spinner, parent, false);
		}

		TextView tvName = (TextView) view.findViewById(R.id.textViewSpinner);
		tvName.setText(CityList.get(position).getCity_name());
		return view;
	}
}
