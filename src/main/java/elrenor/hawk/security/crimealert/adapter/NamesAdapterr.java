/*
 * Binds ContactModel rows, each showing name, number, checkbox and icon, to row_contact_invite,
 * with a mode string that can force every bound row to unticked. getView restores the model's
 * selection and, if chek is "checkall", unticks the box. That change fires the listener, so the
 * unticked state is also written into the model. It then lights the icon for numbers found in
 * allContactNumber and, when a group list was supplied, ticks rows whose name equals a group
 * member's. The model list is shared with the superclass and updated in place.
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
import android.widget.ImageView;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.ContactModel;
import elrenor.hawk.security.crimealert.model.GroupConatctModel;
import elrenor.hawk.security.utility.AppSettings;

import java.util.List;

public class NamesAdapterr extends ArrayAdapter<ContactModel> {
    /**
     * Same object passed to the superclass; the listener and group matching update its models in
     * place.
     */
    private List<ContactModel> list;
    private LayoutInflater inflator;
    private List<GroupConatctModel> groupContactList;
    private List<String> allContactNumber;
    /**
     * Must not be null, since every bind calls chek.equals.
     */
    private String chek;

    static class ViewHolder {
        protected TextView title;
        protected CheckBox chk;
        protected ImageView img;
        protected TextView contctnumber;
    }
    int cnt=0;

    /**
     * Leaves groupContactList null, which turns off group-name ticking in getView.
     */
    public NamesAdapterr(Activity activity, List<ContactModel> listse, int check, List<String> allContactNumber, String mchk) {
        super(activity, R.layout.row_contact_invite, listse);
        this.list = listse;
        inflator = activity.getLayoutInflater();
        groupContactList = null;
        this.allContactNumber = allContactNumber;
        this.chek = mchk;
    }

    /**
     * ichek plays the same role as mchk in the other constructor.
     */
    public NamesAdapterr(Activity activity, List<ContactModel> list, List<GroupConatctModel> groupContactList, List<String> allContactNumber, String ichek) {
        super(activity, R.layout.row_contact_invite, list);
        this.groupContactList = groupContactList;
        this.list = list;
        inflator = activity.getLayoutInflater();
        this.allContactNumber = allContactNumber;
        chek = ichek;


    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflator.inflate(R.layout.row_contact_invite, null);
            // configure view holder
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.textInterest);
            holder.chk = (CheckBox) view.findViewById(R.id.imageviewclothing);
            holder.img = (ImageView) view.findViewById(R.id.imageeagle);
            holder.contctnumber = (TextView) view.findViewById(R.id.textView2);

            Log.e("listcheckkkkkkkkkk","");
            // Added once per new row; it finds its model through the checkbox tag that each bind
            // resets, so it stays correct after the row is recycled.
            holder.chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int getPosition = (Integer) buttonView.getTag();
                    list.get(getPosition).setSelected(buttonView.isChecked());
                    Log.e("checkboxxxxx",""+list);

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

        // Trims, then removes spaces, "+91" and "-"; other characters such as parentheses are
        // kept, so "(98) 76" becomes "(98)76".
        String numtrim = list.get(position).getC_number().trim().replace(" ", "").replace("+91", "").replace("-", "");

        Log.e("DOOOOOO==", "" + AppSettings.getCONTACT(getContext()));
        // Runs after the stored selection is shown: a selected row is unticked, the listener fires
        // and saves false to its model, and so the cleared state persists when the row is bound
        // again.
        if (chek.equals("checkall")) {
            holder.chk.setChecked(false);

        }

        for (int i = 0; i < allContactNumber.size(); i++) {
            // Spaces, parentheses, "+91" and "-" are removed here, as on the row number.
            // For example, stored "(98) 76" matches row "+91 98-76" ("9876").
            String tempnum = allContactNumber.get(i).trim().replace(" ", "").replace("(", "").replace(")", "").replace("+91", "").replace("-", "").trim();
            if (tempnum.equals(numtrim.trim())) {
                list.get(position).setImageHide(true);
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setTag(position);


            }
        }
        // Runs last, so a name match re-ticks a row even in "checkall" mode and saves
        // selected=true into the model.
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
