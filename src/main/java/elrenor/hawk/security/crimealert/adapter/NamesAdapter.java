/*
 * Renders one row per ContactModel in the row_create_grp layout, each with a name, a checkbox and
 * an icon, and writes checkbox changes back into the model list. For each row, getView reuses or
 * builds a ViewHolder and shows the model's stored selection and hide flag. It then compares a
 * normalized form of the row's number with each entry of allContactNumber and shows the icon on a
 * match. When a group list was supplied, a row whose trimmed name equals a member's trimmed name
 * is forced to selected. The checkbox listener and getView both update the same list object the
 * superclass was given.
 */
package elrenor.hawk.security.crimealert.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.ContactModel;
import elrenor.hawk.security.crimealert.model.GroupConatctModel;

import java.util.List;

@SuppressLint("ViewTag")
public class NamesAdapter extends ArrayAdapter<ContactModel> {
    /**
     * Same object handed to the superclass, so selection changes from the listener and from group
     * matching land on the models the caller holds.
     */
    private List<ContactModel> list;
    private LayoutInflater inflator;
    /**
     * Null when built with the first constructor, which turns off the group-name matching at the
     * end of getView.
     */
    private List<GroupConatctModel> groupContactList;
    /**
     * Must not be null, because getView calls size() on it for every row.
     */
    private List<String> allContactNumber;

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        protected TextView title;
        protected CheckBox chk;
        protected ImageView img;
        public TextView contctnumber;
    }

    /**
     * groupContactList stays null here, so getView never ticks rows by group name.
     */
    public NamesAdapter(Activity activity, List<ContactModel> listse, int check, List<String> allContactNumber) {
        super(activity, R.layout.row_create_grp, listse);
        this.list = listse;
        inflator = activity.getLayoutInflater();
        groupContactList = null;
        this.allContactNumber = allContactNumber;
    }

    /**
     * Any row whose trimmed name equals a group member's trimmed name is ticked, and its model is
     * marked selected, each time it is bound.
     */
    public NamesAdapter(Activity activity, List<ContactModel> list, List<GroupConatctModel> groupContactList, List<String> allContactNumber) {
        super(activity, R.layout.row_create_grp, list);
        this.groupContactList = groupContactList;
        this.list = list;
        inflator = activity.getLayoutInflater();
        this.allContactNumber = allContactNumber;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflator.inflate(R.layout.row_create_grp, null);
            // configure view holder
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.textInterest);
            holder.chk = (CheckBox) view.findViewById(R.id.imageviewclothing);
            holder.img = (ImageView) view.findViewById(R.id.imageeagle);

            // Added once per new row; it finds its model through the tag that each bind resets, so
            // it stays correct after the row is recycled for another position.
            holder.chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int getPosition = (Integer) buttonView.getTag();
                    list.get(getPosition).setSelected(buttonView.isChecked());
                }
            });
            view.setTag(holder);
            view.setTag(R.id.textInterest, holder.title);
            view.setTag(R.id.imageviewclothing, holder.chk);
            view.setTag(R.id.imageeagle, holder.img);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The tag must be current before setChecked, because setChecked fires the listener, which
        // reads the tag to pick the model to update; a stale tag would write this row's state into
        // the previous position's model.
        holder.chk.setTag(position);
        holder.title.setText(list.get(position).getC_name());
        holder.chk.setChecked(list.get(position).isSelected());
        holder.chk.setTag(position);

        // Starts from the stored flag; the number match below can only turn the icon on.
        if (list.get(position).isHide()) {
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.img.setVisibility(View.INVISIBLE);
        }
        holder.img.setTag(position);


        // Trims, then removes spaces, "+91" and "-"; for example "+91 98-765" becomes "+9198-765",
        // then "98-765", then "98765".
        String numtrim = list.get(position).getC_number().trim().replace(" ", "").replace("+91", "").replace("-", "");
        for (int i = 0; i < allContactNumber.size(); i++) {
            // The stored side also loses "+234", "(" and ")", so a stored "(98) 765" becomes
            // "98765" and matches the row above.
            String tempnum = allContactNumber.get(i).trim().replace(" ", "").replace("-", "").replace("+91", "").replace("+234", "").replace("(", "").replace(")", "").trim();
            if (tempnum.equals(numtrim.trim())) {
                list.get(position).setImageHide(true);
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setTag(position);
            }
        }

        // Runs after the stored selection is shown, so a name match overrides an unticked model
        // and also saves selected=true into it.
        if (groupContactList != null) {
            for (int ij = 0; ij < groupContactList.size(); ij++) {
                {
                    if (groupContactList.get(ij).getContact_name().trim().equals(list.get(position).getC_name().trim())) {
                        list.get(position).setSelected(true);
                        holder.chk.setChecked(list.get(position).isSelected());
                        holder.chk.setTag(position);
                    }
                }
            }
        }

        return view;
    }
}
