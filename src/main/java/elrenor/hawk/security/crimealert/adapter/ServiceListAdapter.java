/*
 * Binds a list of service providers to rows that each show a name and a radio-style image, and
 * lets exactly one row be marked at a time. getView reuses rows through a ViewHolder stored as the
 * view tag, and clicking a row's image stores that position in selectedPosition and refreshes the
 * whole list. On the redraw every visible row compares its position with selectedPosition, so the
 * newly chosen row shows the checked image and the rest fall back to their unchecked one.
 */
package elrenor.hawk.security.crimealert.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.ServiceProviderClass;

import java.util.List;

@SuppressLint("ViewTag")
public class ServiceListAdapter extends ArrayAdapter<ServiceProviderClass> {

    /**
     * The same list handed to the superclass, read directly in getView to fetch each row's
     * provider name.
     */
    private List<ServiceProviderClass> list;
    private LayoutInflater inflator;
    /**
     * Position of the chosen row; -1 matches no position, so no row starts checked.
     */
    private int selectedPosition = -1;

    public ServiceListAdapter(Activity context,
                              List<ServiceProviderClass> list) {
        super(context, R.layout.row_radio_listview, list);
        this.list = list;
        inflator = context.getLayoutInflater();
    }

    @SuppressLint({"ViewTag", "InflateParams"})
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = view;
        final ViewHolder viewHolder;

        if (rowView == null) {
            viewHolder = new ViewHolder();
            rowView = LayoutInflater.from(getContext()).inflate(
                    R.layout.row_radio_listview, parent, false);

            viewHolder.title = rowView.findViewById(R.id.textList);
            viewHolder.img = rowView.findViewById(R.id.radioimg);
            // Captured straight after inflation, before this adapter ever changes the image, so a
            // recycled row that was checked can restore the layout's original unchecked picture.
            viewHolder.uncheckedImg = viewHolder.img.getDrawable();
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        viewHolder.title.setText(list.get(position)
                .getProvider_name());
        viewHolder.title.setTextColor(Color.WHITE);
        // Setting both branches matters because rows are recycled: a view last drawn checked at
        // position 2 and reused for position 5 would otherwise keep the checked image.
        if (position == selectedPosition) {
            viewHolder.img.setImageResource(R.drawable.radiobtn_chacked);
        } else {
            viewHolder.img.setImageDrawable(viewHolder.uncheckedImg);
        }
        // The listener is replaced on every bind so it captures the position the recycled view now
        // shows, not the one it was created for.
        viewHolder.img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        return rowView;
    }

    static class ViewHolder {
        protected TextView title;
        protected ImageView img;
        protected Drawable uncheckedImg;
    }

}
