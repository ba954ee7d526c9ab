/*
 * Binds ContactModel rows, each with name, number, checkbox and icon, to the row_contact_invite
 * layout, and supplies a ContactFIlter for filtering. The first constructor can apply a bulk
 * selection to every model up front. getView shows each model's stored selection, lights the icon
 * when the normalized number matches an entry of allContactNumber, and ticks rows whose name
 * equals a group member's. The checkbox listener and group matching both write the selection back
 * into list, the object handed to the superclass. The whole bind sits in a try block, so any
 * exception returns the view as it stands instead of propagating.
 */
package elrenor.hawk.security.crimealert.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.ContactModel;
import elrenor.hawk.security.crimealert.model.GroupConatctModel;
import elrenor.hawk.security.filter.ContactFIlter;
import elrenor.hawk.security.utility.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class NamesAdaptercheck extends ArrayAdapter<ContactModel> implements Filterable {
    /**
     * Read by position in getView and the listener, and passed to each new filter.
     */
    public ArrayList<ContactModel> list;
    /**
     * Same object as list in the first constructor and null in the second; it is passed to the
     * filter alongside list.
     */
    public ArrayList<ContactModel> itemstemp;
    private LayoutInflater inflator;
    private List<GroupConatctModel> groupContactList;
    private List<String> allContactNumber;
    private String chek = "";
    int cnt = 0;
    /**
     * Replaced by a fresh filter each time getFilter is called.
     */
    private ContactFIlter messageFilter;


    static class ViewHolder {
        protected TextView title;
        protected CheckBox chk;
        protected ImageView img;
        protected TextView contctnumber;

    }

    /**
     * mchk applies a bulk selection to every model once: "checkall" unticks every row and
     * "UNcheck" ticks every row.
     */
    public NamesAdaptercheck(Activity activity, ArrayList<ContactModel> listse, int check, List<String> allContactNumber, String mchk) {
        super(activity, R.layout.row_contact_invite, listse);
        this.list = listse;
        if ("checkall".equals(mchk) || "UNcheck".equals(mchk)) {
            for (ContactModel model : listse) {
                model.setSelected("UNcheck".equals(mchk));
            }
        }
        // Assigned the same reference as list, so both fields see the same models, including the
        // bulk selection applied above.
        this.itemstemp = listse;
        inflator = activity.getLayoutInflater();
        groupContactList = null;
        this.allContactNumber = allContactNumber;
    }

    /**
     * itemstemp stays null on this path, so a filter built from this adapter receives null for it.
     */
    public NamesAdaptercheck(Activity activity, ArrayList<ContactModel> list, ArrayList<GroupConatctModel> groupContactList, List<String> allContactNumber) {
        super(activity, R.layout.row_contact_invite, list);
        this.groupContactList = groupContactList;
        this.list = list;
        inflator = activity.getLayoutInflater();
        this.allContactNumber = allContactNumber;
    }

    @Override
    public Filter getFilter() {
        // A new ContactFIlter is built on every call, from the adapter and the current list and
        // itemstemp references.
        messageFilter = new ContactFIlter(NamesAdaptercheck.this, list, itemstemp);

        return messageFilter;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Any exception in the bind, such as an out-of-range position or a null name, reaches the
        // outer catch, which returns the view in whatever state it had reached.
        try {
            if (view == null) {
                view = inflator.inflate(R.layout.row_contact_invite, null);
                // configure view holder
                holder = new ViewHolder();
                holder.title = (TextView) view.findViewById(R.id.textInterest);
                holder.chk = (CheckBox) view.findViewById(R.id.imageviewclothing);
                holder.img = (ImageView) view.findViewById(R.id.imageeagle);
                holder.contctnumber = (TextView) view.findViewById(R.id.textView2);

                Log.e("listcheckkkkkkkkkk","");
                // Looks up its model through the checkbox tag, which getView resets at every bind,
                // so this listener, added once per new row, stays correct after recycling.
                holder.chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int getPosition = (Integer) buttonView.getTag();
                        list.get(getPosition).setSelected(buttonView.isChecked());
                        Log.e("checkboxxxxx", "" + list);
                    }
                });
                view.setTag(holder);
                view.setTag(R.id.textInterest, holder.title);
                view.setTag(R.id.imageviewclothing, holder.chk);
                view.setTag(R.id.imageeagle, holder.img);
                view.setTag(R.id.textView2, holder.contctnumber);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Set before setChecked, because setChecked fires the listener, which uses the tag to
            // choose the model to update.
            holder.chk.setTag(position);
            holder.title.setText(list.get(position).getC_name());
            holder.contctnumber.setText(list.get(position).getC_number());
            holder.chk.setChecked(list.get(position).isSelected());
            holder.chk.setTag(position);

            if (list.get(position).isHide()) {
                holder.img.setVisibility(View.VISIBLE);

            } else {
                holder.img.setVisibility(View.INVISIBLE);

            }
            holder.img.setTag(position);

            // Trims, then removes spaces, "+91" and "-"; for example "+91 98-765" becomes "98765".
            String numtrim = list.get(position).getC_number().trim().replace(" ", "").replace("+91", "").replace("-", "");
            Log.e("DOOOOOOcheeeeevvviviv==", "" + AppSettings.getCONTACT(getContext()));


            // The bulk selection is applied to the models in the constructor, so chek stays empty
            // and this block leaves the stored selection alone. Group matches below can still
            // re-tick a row.
            if (chek.equals("checkall")) {
                holder.chk.setChecked(false);
            } else if (chek.equals("UNcheck")) {
                holder.chk.setChecked(true);
            }


            // An exception in the matching loop, such as a null allContactNumber or a null entry,
            // sets the icon to GONE rather than leaving it INVISIBLE.
            try {
                for (int i = 0; i < allContactNumber.size(); i++) {
                    // The stored number is normalized like the row number, with parentheses also
                    // stripped.
                    String tempnum = allContactNumber.get(i).trim().replace(" ", "").replace("+91", "").replace("-", "").replace("(", "").replace(")", "").trim();
                    if (tempnum.trim().equals(numtrim.trim())) {

                        list.get(position).setImageHide(true);
                        holder.img.setVisibility(View.VISIBLE);
                        holder.img.setTag(position);
                    }
                }

            } catch (Exception e) {
                holder.img.setVisibility(View.GONE);
            }
            // Runs last, so a name match overrides both the stored selection and any bulk state
            // and saves selected=true into the model.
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

        } catch (Exception e) {
            return view;
        }
    }
}
