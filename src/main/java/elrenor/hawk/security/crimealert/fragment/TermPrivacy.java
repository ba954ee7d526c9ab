/*
 * Builds a screen fragment from a layout, swaps the bottom-bar button images to match the stored
 * language setting, shows the notification badge and wires each button to a fragment replacement
 * in the home frame. When the network check passes, it also sends a background GET that records a
 * screen impression. Back navigation goes through shared static state: TrackAppPath keeps a stack
 * of visited paths, and BackPathManage.backManage tells the next screen built that it was reached
 * by going back. ConstantsServerZuma.flag_main_menu alternates on each back key event.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;

@SuppressLint("InflateParams")
public class TermPrivacy extends BaseFragmentAbstract {

    ImageView img;
    ImageView audio_file_set, image_set_report;
    ImageView videoset;
    ImageView img_findme, img_friend, imgnotification;
    ImageView img_eagleeye, img_eagleeye_report;
    ImageView txt_bottomback;
    Button notificationcountbutton;

    @Override
    public View initialization(LayoutInflater inflater) {

        // The layout is inflated with no parent, so the root's layout params aren't resolved
        // against a container; the class-level SuppressLint hides the lint warning for this call.
        View v = inflater.inflate(R.layout.frag_term_privacy_policy, null);

        txt_bottomback = (ImageView) v.findViewById(R.id.txt_bottomback);
        img_friend = (ImageView) v.findViewById(R.id.img_friend);
        imgnotification = (ImageView) v.findViewById(R.id.imgnotification);
        img_eagleeye_report = (ImageView) v.findViewById(R.id.img_eagleeye_report);
        img_findme = (ImageView) v.findViewById(R.id.img_findme);
        notificationcountbutton = (Button) v.findViewById(R.id.notificationcountbutton);
        img_eagleeye = (ImageView) v.findViewById(R.id.img_eagleeye);
        // The stored flag is reset to "0" every time this view is built.
        AppSettings.setFlagFlag(getActivity(), "0");
        // The language match ignores case, and any value not listed here, such as an unknown
        // language, falls through to the default images. Only three of the buttons change; the
        // rest keep the layout's images.
        if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
            img_friend.setImageResource(R.drawable.btn_friend_igbo);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
            img_findme.setImageResource(R.drawable.btn_findme_igbo);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {

            img_friend.setImageResource(R.drawable.btn_friend_hausa);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
            img_findme.setImageResource(R.drawable.btn_findme_hausa);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
            img_friend.setImageResource(R.drawable.btn_friend_yoruba);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
            img_findme.setImageResource(R.drawable.btn_findme_yoruba);
        } else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
            img_friend.setImageResource(R.drawable.btn_friend_pidgin);
            img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
            img_findme.setImageResource(R.drawable.btn_findme_pidgin);
        } else {
            img_friend.setImageResource(R.drawable.btn_friend);
            img_eagleeye_report.setImageResource(R.drawable.btn_report);
            img_findme.setImageResource(R.drawable.btn_findme);
        }

        // The impression is only attempted when the network check passes at build time; nothing
        // retries it later.
        if (ConstantsZuma.isNetworkAvailable(getActivity())) {
            new Async_ScreenRegister().execute();
        }

        // A count of zero or less hides the badge with INVISIBLE, so it keeps its layout space; a
        // count of 3 shows the badge with the text "3".
        if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);

        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText(NotificationCount.getTotalNotification(getActivity()) + "");
        }
        // When this screen was reached by going back, the flag is cleared and consumed without
        // pushing a path, so the stack doesn't get the same entry twice. Otherwise "A4" is pushed
        // as this screen's entry.
        if (BackPathManage.backManage) {
            BackPathManage.backManage = false;
        } else {
            TrackAppPath.addPath("A4");
        }


        // Each navigation button calls replaceFragment with the same container, tag and boolean
        // arguments; only the fragment class differs.
        img_eagleeye_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new IncidentReports(), getActivity(),
                        R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        img_findme.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(),
                        R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
                // The flag is set after the replacement is requested, and it stays set for
                // whatever code reads it later.
                ConstantsServerZuma.flag_findme_click = true;
            }
        });
        img_eagleeye.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new MainMenu(), getActivity(),
                        R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
            }
        });

        // The root has to be focusable and hold focus, or the key listener below never gets the
        // back key.
        v.getRootView().setFocusableInTouchMode(true);
        v.getRootView().requestFocus();
        // The listener doesn't check the event action, so a single press delivers both a down and
        // an up event. The toggle lets only one of them navigate: starting from false, the first
        // event pops the path and changes the screen, and the second resets the flag.
        v.getRootView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (ConstantsServerZuma.flag_main_menu) {
                        ConstantsServerZuma.flag_main_menu = false;
                    } else {

                        ConstantsServerZuma.flag_main_menu = true;
                        TrackAppPath.removeLastOnePath();
                        BackPathManage.backManage = true;
                        TrackAppPath.changePath(getActivity(), null);
                    }

                    // Returning true consumes both back events, so the default back handling
                    // doesn't also pop the screen.
                    return true;
                }
                return false;
            }
        });

        // A click fires once per tap, so the on-screen back does the same pop, set and navigate
        // steps as the key listener without the toggle.
        txt_bottomback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TrackAppPath.removeLastOnePath();
                BackPathManage.backManage = true;
                TrackAppPath.changePath(getActivity(), null);
            }
        });
        img_friend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UtilityMethods.replaceFragment(new FriendGroups(), getActivity(),
                        R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

            }
        });
        imgnotification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UtilityMethods.replaceFragment(new NotificationList(), getActivity(),
                        R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);


            }
        });

        return v;
    }

    /**
     * The inner task reads getActivity() from its background thread to get the user ID while it
     * builds the request.
     */
    public class Async_ScreenRegister extends AsyncTask<Void, Void, Void> {

        String response = "";
        boolean offlineFlag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // The request is a plain GET whose query is the base URL joined with the task
                // name, a fixed screen id and the stored user ID.
                response = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=Add_ScreenImpression_New&screen_id=22&u_id=" + AppSettings.getSp_UserID(getActivity()));


            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a network failure, ends with offlineFlag set and
                // response still empty.
                offlineFlag = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Both base-class callbacks are left empty, because the impression request runs through its
     * own task and doesn't report back here.
     */
    @Override
    public void getServerValues(String serviceName, int id, boolean status,
                                String msg) {

    }

    @Override
    public void setServerError(int id, String errMsg) {

    }

}
