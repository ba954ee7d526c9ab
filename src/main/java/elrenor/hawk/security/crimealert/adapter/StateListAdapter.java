/*
 * Shows one row for each string resource id in ConstantsZuma.STATES_INT_ARRAY, resolving each id
 * to text at bind time. Rows hold their TextView in a ViewHolder tag, and a click on a row
 * forwards the view and its position to the OnListItemClickProcess listener. The item itself is
 * only its position, so the caller maps a clicked position back into the same array.
 */
package elrenor.hawk.security.crimealert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;

public class StateListAdapter extends BaseAdapter {
    private Context context;
    private OnListItemClickProcess listener;

    public StateListAdapter(Context context, OnListItemClickProcess listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows instead of failing, so the list is simply empty until the
        // array is set.
        return ConstantsZuma.STATES_INT_ARRAY != null ? ConstantsZuma.STATES_INT_ARRAY.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed; callers get no model object and must index the array
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_state,
                    null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.stateTextView = view
                    .findViewById(R.id.list_item_state_txt);

            view.setTag(viewHolder);
        }
        // Read from the tag on every bind, for new and recycled views alike; the null check skips
        // the text only if some view without this tag is passed in.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder != null) {
            holder.stateTextView.setText(context.getResources().getString(ConstantsZuma.STATES_INT_ARRAY[position]));
        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes the row's layout id as a marker of which list the click came from,
                    // and null for the extra data argument.
                    listener.onItemClick(view, position, R.layout.list_item_state, null);
                }

            }
        });

        return view;
    }

    class ViewHolder {
        TextView stateTextView;
    }

}
