/*
 * Shows a user's crime reports as rows with a title, a posting date and a delete control. Rows are
 * recycled through a ViewHolder, and the click handlers are re-attached on each bind so they
 * capture the current position. Deleting runs an AsyncTask that calls the server's delcrimebyid
 * task with the report's id under a progress dialog. On a non-null response it removes that
 * position from the shared list and refreshes the adapter. The title click copies every field of
 * the report into a Bundle under fixed string keys.
 */
package elrenor.hawk.security.crimealert.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.Report_Model;
import elrenor.hawk.security.utility.HTTPUtils;

import java.util.ArrayList;

public class CrimeReportAdapter extends BaseAdapter implements SpinnerAdapter {

    private ArrayList<Report_Model> CrimeList;
    private Context context;
    /**
     * Created lazily on the first getView so the constructor needs only the context.
     */
    private LayoutInflater layoutInflater;

    public CrimeReportAdapter(Context context, ArrayList<Report_Model> CrimeList) {
        this.CrimeList = CrimeList;
        this.context = context;
    }

    public int getCount() {
        return CrimeList.size();
    }

    public Object getItem(int position) {
        return CrimeList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (layoutInflater == null)
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // New rows get a holder tagged onto them; recycled rows fetch theirs back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.row_crime_report, parent, false);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The views are looked up again on every bind, even when the holder came from a recycled
        // row.
        holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
        holder.tvdate = (TextView) convertView.findViewById(R.id.tvdate);
        holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);

        holder.tvdate.setText(CrimeList.get(position).getPosted_on());
        holder.tvName.setText(CrimeList.get(position).getTitle());
        // A fresh listener per bind captures this row's position, so a recycled view never deletes
        // the report it showed earlier.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The network check is made before starting the task, so offline taps only show a
                // toast and leave the list unchanged.
                if (ConstantsZuma.isNetworkAvailable(context)) {
                    new Async_DeleteCrime(position).execute();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.tvName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The keys ("c_id", "audio", "desc" and so on) are the field names a receiver of
                // this Bundle would read.
                b.putString("c_id", CrimeList.get(position).getC_id());
                b.putString("audio", CrimeList.get(position).getAudio());
                b.putString("desc", CrimeList.get(position).getDescription());
                b.putString("image", CrimeList.get(position).getImage());
                b.putString("lat", CrimeList.get(position).getLatitude());
                b.putString("long", CrimeList.get(position).getLongitude());
                b.putString("postedon", CrimeList.get(position).getPosted_on());
                b.putString("status", CrimeList.get(position).getStatus());
                b.putString("title", CrimeList.get(position).getTitle());
                b.putString("type", CrimeList.get(position).getType());
                b.putString("video", CrimeList.get(position).getVideo());
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        private TextView tvName;
        private TextView tvDelete;
        private TextView tvdate;
    }

    /**
     * Inner, non-static task so it can reach the adapter's list, context and notifyDataSetChanged;
     * one instance is made per delete tap.
     */
    public class Async_DeleteCrime extends AsyncTask<String, String, String> {
        ProgressDialog prd;
        /**
         * Holds the server reply for onPostExecute; null marks a failed request, while an empty or
         * any other non-null string counts as success.
         */
        String responseOffer = "";
        private int position;

        public Async_DeleteCrime(int pos) {
            this.position = pos;

        }

        protected void onPreExecute() {
            prd = ProgressDialog.show(context, null, "Loading........");
            super.onPreExecute();
        };

        protected String doInBackground(String... params) {
            try {
                // For a report with id 42, the request is UrlForRequest.url followed by
                // "Task=delcrimebyid&crime_id=42".
                responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url
                        + "Task=delcrimebyid&" + "crime_id="
                        + CrimeList.get(position).getC_id());

            } catch (Exception e) {
                e.printStackTrace();
                responseOffer = null;
            }

            // The result is passed through the responseOffer field, not through the return value.
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (responseOffer != null) {
                // The row is removed only after a non-null reply, and notifyDataSetChanged redraws
                // the list without it.
                CrimeList.remove(position);
                CrimeReportAdapter.this.notifyDataSetChanged();
            }
            // The dialog is dismissed on both success and failure so it never stays on screen.
            if (prd.isShowing()) {
                prd.dismiss();
            }

        }
    }

}
