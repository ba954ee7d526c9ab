/*
 * Builds grid cells for crime categories, reading its items from the shared singleton data model
 * rather than from a list passed in. Each category stores its label and icon as resource-name
 * strings such as "R.string.xxx", and these are resolved to resource ids at bind time. A tap on a
 * cell is forwarded to the OnListItemClickProcess listener with the cell's position. The adapter's
 * count and contents follow whatever list the singleton holds at the moment the grid asks.
 */
package elrenor.hawk.security.crimealert.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.CrimeCategoryDataModel;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.interfaces.OnListItemClickProcess;
import elrenor.hawk.security.utility.UtilityMethods;

public class CrimeCategoryAdapter extends BaseAdapter {

    private Context context;
    private OnListItemClickProcess listener;
    /**
     * Shared field that is replaced with a fresh holder on every getView call; each cell keeps its
     * own holder through setTag.
     */
    ViewHolder holder = null;

    public CrimeCategoryAdapter(Context context, OnListItemClickProcess listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        System.err.println("count in category>>>" + SharedDataModel.getInstance().getCrimeCategoryList().size());
        return SharedDataModel.getInstance().getCrimeCategoryList().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the model, so callers must look the model up in
        // SharedDataModel by index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // The recycled view argument is ignored: a new cell is inflated and wired on every call,
        // so no stale state from another position can leak in.
        LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        holder = new ViewHolder();
        View convertView = layoutInflator.inflate(R.layout.grid_item_general, null);
        holder.rootRelative = (LinearLayout) convertView.findViewById(R.id.grid_item_general_root_relative);
        holder.imageFrameLayout = (FrameLayout) convertView.findViewById(R.id.grid_item_general_img_framlayout);
        holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_general_img);
        holder.contentTextView = (TextView) convertView.findViewById(R.id.grid_item_general_txt);
        holder.imageProgressBar = (ProgressBar) convertView.findViewById(R.id.grid_item_general_imgprogressBar);

        convertView.setTag(holder);

        try {
            // An empty list position or a non-CrimeCategoryDataModel element ends up in the catch
            // below, leaving the cell blank.
            CrimeCategoryDataModel crimeCategoryDataModel = (CrimeCategoryDataModel) SharedDataModel.getInstance().getCrimeCategoryList().get(position);

            if (crimeCategoryDataModel != null) {

                // Names and images are stored as "R.string.xxx" / "R.drawable.xxx" and resolved at runtime
                String crimeName = context.getResources().getString(UtilityMethods.getStringIdentifier(context, crimeCategoryDataModel.getName().split("R.string.")[1]));

                if (!TextUtils.isEmpty(crimeName)) {
                    holder.contentTextView.setText(crimeName);
                } else {
                    holder.contentTextView.setText("");
                }

                // Same prefix stripping for the icon; only a positive resource id is applied,
                // otherwise the cell keeps the image from the layout.
                int image_Resource_id = UtilityMethods.getDrawableIdentifier(context, crimeCategoryDataModel.getImageUrl().split("R.drawable.")[1]);
                if (image_Resource_id > 0) {
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(image_Resource_id));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The click goes on the root layout so the whole cell is tappable; the layout id lets the
        // listener tell grid cells apart from other callers, and no data object is passed.
        holder.rootRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position, R.layout.grid_item_general, null);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        LinearLayout rootRelative;
        FrameLayout imageFrameLayout;
        ImageView imageView;
        TextView contentTextView;
        ProgressBar imageProgressBar;
    }
}
