/*
 * Feeds a list of StateModel items to a spinner, one text row per item showing the model's
 * getS_name value. Counts and items come straight from the list passed in, and item ids are just
 * positions. BaseAdapter's default drop-down view calls getView, so the open list uses the same
 * row layout.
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
import elrenor.hawk.security.crimealert.model.StateModel;

import java.util.ArrayList;

public class StateAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Holds the caller's list itself, so changes the caller makes to it show up on the next
     * redraw.
     */
    private ArrayList<StateModel> CityList;
    private Context context;

    public StateAdapter(Context context, ArrayList<StateModel> state) {
        this.CityList = state;
        this.context = context;
    }

    @Override
    public int getCount() {
        return CityList.size();
    }

    @Override
    public Object getItem(int position) {
        return CityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // No stable id exists in StateModel here, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only the text is rewritten below, which is enough
        // because the row holds nothing else that varies.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_spinner, parent,
                    false);
        }
        TextView nameTV = convertView.findViewById(R.id.textViewSpinner);
        nameTV.setText(CityList.get(position).getS_name());

        return convertView;
    }

}
