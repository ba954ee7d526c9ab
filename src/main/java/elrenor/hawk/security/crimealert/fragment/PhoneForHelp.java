/*
 * Fetches help phone numbers from a server and shows each number as its own row in a list.
 * initialization inflates the layout, sets the notification badge, reads the stored user id and
 * calls hitServer, which posts a request tagged RESPONSE_ID_PHONENO with this fragment as the
 * callback. getServerValues sends a successful, non-empty reply with that id to
 * parseLoginServerResponse. That method rebuilds customList and attaches a new adapter. Header and
 * footer icons replace this fragment with other screens in home_frame.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.DisplayToast;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.communication.WebServiceHttpPostAsync;
import elrenor.hawk.security.crimealert.adapter.PhoneForHelpAdapter;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.model.PhoneForHelpModel;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.utility.UtilityMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneForHelp extends BaseFragmentAbstract
{


    List<PhoneForHelpModel> rowItemsCountry;
    View view;
    ListView list;
    private RelativeLayout relative_header_bottom;
    PhoneForHelpAdapter adapter11;
    private ImageView img_eagleeye, txt_bottomback;
    ImageView imgnotification;
    Button notificationcountbutton;
    /**
     * Rows behind the list view; each parse empties and refills it, so a repeated response
     * replaces the rows rather than adding to them.
     */
    public ArrayList<PhoneForHelpModel> customList = new ArrayList<PhoneForHelpModel>();
    /**
     * Tags the request in hitServer so getServerValues can tell its reply apart from others.
     */
    private final int RESPONSE_ID_PHONENO=101;

    //check for response of service called
    @Override
    public void getServerValues(String response, int serviceID, boolean isSuccess, String errorMessageFromServer)
    {
        // On failure the server's own message is shown if it has one; otherwise a generic
        // webservice error is shown.
        if (isSuccess)
        {
            // Successful replies carrying any other service id are ignored without feedback.
            if (serviceID == RESPONSE_ID_PHONENO) {
                if (!TextUtils.isEmpty(response)) {
                    parseLoginServerResponse(response);
                } else {
                    new DisplayToast(getActivity(), getString(R.string.error_server_response_null));
                }
            }

        } else {
            if (!TextUtils.isEmpty(errorMessageFromServer)) {
                new DisplayToast(getActivity(), errorMessageFromServer);
            } else {
                new DisplayToast(getActivity(), getString(R.string.error_webservice_response));
            }
        }
    }

    @Override
    public void setServerError(int errorCode, String erroeMessage) {

    }

    private void parseLoginServerResponse(String response)
    {
        try {
            if (customList.size() != 0) {
                customList.clear();
            }
            JSONObject object = new JSONObject(response);
            // The status is compared case-insensitively. Any other status shows a no-data toast,
            // but the adapter below is still rebuilt with the emptied list.
            if (object.getString("status").equalsIgnoreCase("Success")) {
                JSONArray jsonArray = object.getJSONArray("Data");
                System.out.println(">>>>>LENGHT OF outer JSON ARRAY>>>>" + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject_notification = jsonArray.getJSONObject(i);
                    String id = jsonObject_notification.getString("id");
                    String state_id = jsonObject_notification.getString("state_id");
                    String phone = jsonObject_notification.getString("phone");
                    String is_active = jsonObject_notification.getString("is_active");
                    // one list row per comma-separated phone number
                    List<String> items = Arrays.asList(phone.split("\\s*,\\s*"));

                    // Spaces around each comma are trimmed by the split. For example, phone "111 ,
                    // 222,333" gives three rows that share one id, state_id and is_active. An
                    // empty phone string still yields one row with an empty number.
                    for (int k = 0; k < items.size(); k++){
                        customList.add(new PhoneForHelpModel(id, state_id, items.get(k), is_active));
                    }


                }
            } else {
                new DisplayToast(getActivity(), getString(R.string.no_data_available));
            }
        }catch (Exception ex){
            // A missing key or malformed JSON ends the loop early; rows added before the error
            // stay in customList and are still displayed.
            new DisplayToast(getActivity(), getString(R.string.error_webservice_response));
        }

        // The adapter runs whatever the parse outcome, so the list always reflects customList,
        // even when it is empty; errors while binding are swallowed.
        try {
            adapter11 = new PhoneForHelpAdapter(getActivity(), R.layout.phone_for_help_item, customList);
            list.setAdapter(adapter11);
            adapter11.notifyDataSetChanged();
        }catch (Exception ex){

        }
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);

        view.getId();
    }

    @SuppressLint("InflateParams")
    @Override
    public View initialization(LayoutInflater layoutInflater)
    {
        // The layout is inflated without a parent, which is why the InflateParams lint warning is
        // suppressed.
        view = layoutInflater.inflate(R.layout.phone_for_help, null);
        list=(ListView)view.findViewById(R.id.listView1Phone);
        relative_header_bottom = (RelativeLayout) view.findViewById(R.id.relative_header_bottom);
        img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);
        imgnotification = (ImageView) view.findViewById(R.id.imgnotification);
        notificationcountbutton = (Button) view.findViewById(R.id.notificationcountbutton);
        txt_bottomback = (ImageView) view.findViewById(R.id.txt_bottomback);
        relative_header_bottom.setBackgroundColor(getResources().getColor(R.color.white));

        // The badge is hidden when the count is zero or negative. When it is shown, the count is
        // read a second time to set the text.
        if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);
        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText("" + NotificationCount.getTotalNotification(getActivity()));
        }

        // If preferences are null or hold no user id, userId stays an empty string and the request
        // is still sent.
        SharedPreferences preferences = SharedDataModel.getInstance().getPreferences(getActivity());
        String userId = "";
        if (null != preferences && preferences.contains(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID)) {
            userId = preferences.getString(ConstantsZuma.SHARED_PREFERENCES_KEY_USERID, "");
        }

        // The coordinates are whatever the static fields in ConstantsServerZuma hold when the view
        // is created; this fragment never sets them.
        hitServer(userId, ConstantsServerZuma.longitudevalue, ConstantsServerZuma.latitudevalue);


        img_eagleeye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This icon opens MainMenu with the fifth flag set to true, unlike the back and
                // notification icons; all three pass the same fragment tag.
                UtilityMethods.replaceFragment(new MainMenu(),
                        getActivity(), R.id.home_frame, true, true,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        txt_bottomback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new ChooseSelection(),
                        getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });

        imgnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new NotificationList(),
                        getActivity(), R.id.home_frame, true, false,
                        FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });

        return view;

    }

    /**
     * Sends one form field, query_string, holding a JSON object built from parallel key and value
     * arrays. For example, the keys service and user_id pair with get_state_phone and the stored
     * id.
     */
    private void hitServer(String userId, String longitude, String latitude)
    {
        new WebServiceHttpPostAsync(getActivity(),
                "https://api.backend.example",
                RESPONSE_ID_PHONENO,
                this,
                new String[] {"query_string"},
                new String[] {
                        UtilityMethods.createLoginJson(
                                new String[] {"service", "user_id", "longitude", "latitude"},
                                new String[] {"get_state_phone", userId, longitude, latitude}).toString()},
                true,
                false);
    }
}
