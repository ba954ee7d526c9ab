/*
 * Shows a list of PhoneForHelpModel entries as "Call : " rows and places a call when a row is
 * tapped. The constructor copies the caller's list into its own ArrayList, so later changes to the
 * caller's list do not appear in this adapter. On a tap, the number goes into a static field of
 * ConstantsServerZuma and IntentServiceCallerInfo is started, both before any call is attempted.
 * The number is then dialed directly, with the plain dialer as a fallback and a toast if both
 * fail.
 */
package elrenor.hawk.security.crimealert.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.model.PhoneForHelpModel;
import elrenor.hawk.security.crimealert.service.IntentServiceCallerInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class PhoneForHelpAdapter extends BaseAdapter {

    /**
     * Private copy fixed at construction; getCount, getItem and getView all index into it.
     */
    private final List<PhoneForHelpModel> list;
    private Context context;

    /**
     * Throws NullPointerException if list is null, because the ArrayList copy constructor reads
     * it.
     */
    public PhoneForHelpAdapter(Context context, int resource, List<PhoneForHelpModel> list) {
        super();
        this.context = context;
        this.list = new ArrayList<>(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PhoneForHelpModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return Integer.valueOf(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a fresh row on each call rather than reusing the view argument; the ViewHolder
        // is local and is not stored as a tag.
        View renderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_for_help_item, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.name = (TextView) renderView.findViewById(R.id.tv_phone_number);
        viewHolder.mainframe = (LinearLayout) renderView.findViewById(R.id.phone_mainframe);
        // Final so the click listener can capture this row's model.
        final PhoneForHelpModel newsObj = list.get(position);

        try {
            viewHolder.name.setText("Call : " + newsObj.getPhoneNumber());
            viewHolder.mainframe.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onClick(View view) {
                    try {
                        String phoneNumber = newsObj.getPhoneNumber();
                        // Written before the service starts, even when the number is empty, in
                        // which case no call is attempted.
                        ConstantsServerZuma.clickedNumberonemergencyscreen = phoneNumber;
                        context.startService((new Intent(context, IntentServiceCallerInfo.class)));
                        // TextUtils.isEmpty also treats null as empty, so a null or empty number
                        // skips the call and only the field write and the service start happen.
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            Uri phoneIntentUri = Uri.parse("tel:" + phoneNumber);
                            // ACTION_CALL dials without confirmation and needs the CALL_PHONE
                            // permission. Without it, startActivity throws SecurityException,
                            // and the catch below opens the dialer with the number instead.
                            Intent phoneIntent = new Intent(Intent.ACTION_CALL, phoneIntentUri);
                            // NEW_TASK lets a non-Activity context start the call screen; combined
                            // with it, CLEAR_TASK clears any existing task the call activity would
                            // join.
                            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(phoneIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached on any exception above, including one from startService;
                        // ACTION_DIAL only fills in the number and does not need the CALL_PHONE
                        // permission.
                        try {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + newsObj.getPhoneNumber()));
                            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(dialIntent);
                        } catch (Exception dialError) {
                            dialError.printStackTrace();
                            // Shown only when neither the direct call nor the dialer could be
                            // started.
                            Toast.makeText(context, "Unable to place the call", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return renderView;
    }

    class ViewHolder {
        TextView name;
        LinearLayout mainframe;

    }
}
