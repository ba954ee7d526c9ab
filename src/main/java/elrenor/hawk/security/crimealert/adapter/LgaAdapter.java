/*
 * Supplies local government area names to a spinner, one text row per Lga_Model in the given list.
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
import elrenor.hawk.security.crimealert.model.Lga_Model;

import java.util.ArrayList;

public class LgaAdapter extends BaseAdapter implements SpinnerAdapter {

	private ArrayList<Lga_Model> lgaList;
	private Context c;

	public LgaAdapter(Context context,
			ArrayList<Lga_Model> lga_Model) {
		this.lgaList = lga_Model;
		c = context;
	}

	@Override
	public int getCount() {
		// The list is kept by reference, so changes made to it elsewhere show up after
		// notifyDataSetChanged.
		return lgaList.size();
	}

	@Override
	public Object getItem(int position) {
		return lgaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only its text is replaced with the name at this
		// position.
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflator.inflate(R.layout.row_spinner, parent, false);
		}
		((TextView) convertView.findViewById(R.id.textViewSpinner))
				.setText(lgaList.get(position).getLga_name());
		return convertView;
	}

}
