/*
 * Builds the header bar shared across screens. It inflates the header layout, picks the friends
 * image for the saved language, and shows or hides the notification badge from the stored total.
 * Taps swap FriendGroups or NotificationList into the home frame. A key listener on the root view
 * handles the hardware back key. It reads the static ConstantsServerZuma.flag_main_menu, which the
 * friends tap sets, to decide whether back only clears that flag or steps back through the
 * TrackAppPath history.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.UtilityMethods;

/**
 * 
 * HEADER IS COMMON FOR ALL SCREEN
 * 
 */

@SuppressLint("InflateParams")
public class Header extends BaseFragmentAbstract {
	private RelativeLayout relative_header_bottom;
	private Button AllCategories, managereport, notifications, terms,
			updateprofile, btnFindMeLocation, btn_friends;
	public static boolean flag_check_update = false;

	public static String idclicked = "";
	public static String crimeType = "";
	/**
	 * Static, so each new header replaces the button reference seen by every instance and static
	 * method.
	 */
	private static Button notificationcountbutton;
	private ImageView txt_bottomback, img_eagleeye_report, img_friend, img_findme;
	ImageView imgnotification;

	@Override
	public View initialization(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.activity_header, null);
		initialization();

		img_friend = (ImageView) view.findViewById(R.id.img_friend);

		imgnotification = (ImageView) view.findViewById(R.id.imgnotification);

		notificationcountbutton = (Button) view.findViewById(R.id.notificationcountbutton);
		
		notificationcountbutton.setText("111");
		AppSettings.setFlagFlag(getActivity(), "0");

		// Names are compared ignoring case; any other language value falls through to the default
		// friend image.
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
			img_friend.setImageResource(R.drawable.btn_friend_igbo);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
			img_friend.setImageResource(R.drawable.btn_friend_hausa);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
			img_friend.setImageResource(R.drawable.btn_friend_yoruba);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
			img_friend.setImageResource(R.drawable.btn_friend_pidgin);
		} else {
			img_friend.setImageResource(R.drawable.btn_friend);
		}

		/********************* SHOW COUNT ************************/
		if (NotificationCount.getTotalNotification(getActivity()) <= 0) {
			notificationcountbutton.setVisibility(View.INVISIBLE);
		} else {
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(""
					+ NotificationCount.getTotalNotification(getActivity()));
		}

		img_friend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Records that the friends screen was opened from the header, so the next back
				// press only clears this flag and leaves the path history alone.
				ConstantsServerZuma.flag_main_menu = true;
				UtilityMethods.replaceFragment(new FriendGroups(), getActivity(),
						R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		imgnotification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				UtilityMethods.replaceFragment(new NotificationList(), getActivity(),
						R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		/*************************
		 * 
		 * BACK PRESSED
		 * 
		 ********************************/
		view.getRootView().setFocusableInTouchMode(true);
		// The root view must be focusable in touch mode and hold focus, or the key listener below
		// receives no key events.
		view.getRootView().requestFocus();

		view.getRootView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int arg1, KeyEvent keyevent) {

				// Both key down and key up events arrive here; only key up runs the back logic.
				if (arg1 == KeyEvent.KEYCODE_BACK) {

					// Consuming the down event stops other handlers from acting on it, so one
					// press gives one back step.
					if (keyevent.getAction() != KeyEvent.ACTION_UP) {
						return true;
					}
					if (ConstantsServerZuma.flag_main_menu == true) {

						ConstantsServerZuma.flag_main_menu = false;

					} else {
						// Drops the latest entry from the tracked path and sets both global back
						// flags before calling changePath, so changePath runs with those flags
						// already set.
						TrackAppPath.removeLastOnePath();
						BackPathManage.backManage = true;
						BackPressedConst.backPressedFlag = true;
						TrackAppPath.changePath(getActivity(), null);
					}

					// Back events are always consumed here; other keys return false and keep their
					// normal handling.
					return true;
				}
				return false;
			}

		});

		return view;// returning the layout file after inflating
		// layout xml.

	}

	/**
	 * Empty hook, called during inflation before any view is looked up.
	 */
	protected void initialization() {

	}

	/**
	 * The header sends no server requests, so this callback and getServerValues below are left
	 * empty.
	 */
	@Override
	public void setServerError(int requestCode, String error) {

	}

	@Override
	public void getServerValues(String serverValue, int requestCode,
			boolean isofflineSync, String jsonParserStorageType) {

	}

	/**
	 * The body is empty, so calling it leaves the badge as it is.
	 */
	public static void setCount(Context context) {

	}

}
