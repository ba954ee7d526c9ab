/*
 * Builds a screen that lists the phone's contacts, lets the user tick some, and opens an SMS
 * composer with a fixed invitation to their numbers, plus a bottom bar that swaps in other
 * fragments. initialization applies the chosen language, inflates the layout and calls findViews,
 * which wires every control and fills modelListConatct from the contacts provider before
 * GetConatcts rescans it; both lists and every checkable adapter share that one list object.
 * Numbers from ContactCache and from the server are merged into the static allContactNumber by
 * Async_getAllContacts, which then rebuilds the checkable adapter. Async_GetCellNumber separately
 * collects server cell numbers into Cellnumber. Back navigation is coordinated through static
 * flags on TrackAppPath, BackPathManage, BackPressedConst and ConstantsServerZuma.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.ContactCache;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.adapter.NamesAdaptercheck;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.CellNumber_Model;
import elrenor.hawk.security.crimealert.model.ContactModel;
import elrenor.hawk.security.crimealert.model.GroupModel;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;
import elrenor.hawk.security.utility.UtilityMethods;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the inflate calls below that pass a null parent.
 */
@SuppressLint("InflateParams")
public class FriendGroups extends BaseFragmentAbstract {
	private TextView tvnewGrp, txtFriend ,txtFriendinvite;
	private LinearLayout relMainContainer;
	private Button btnCreateGrp;
	ArrayList<GroupModel> GroupList;

	private EditText searchFrnds, edtGrpname;
	private ImageView imgViewGroup, img_friend , imgupdateList , txt_bottomback , img_eagleeye, img_eagleeye_report, img_findme;
	private ListView listviewContact;
	/**
	 * Phone contacts, one per display name, kept in name order; the same list object is handed to
	 * ContactAdapter and to every NamesAdaptercheck, so a removal in one shows up in the others
	 * and in what btnsend reads.
	 */
	ArrayList<ContactModel> modelListConatct;
	private String ConatctnamePhone;
	private String ContactNumberPhone;
	/**
	 * Static, so it outlives this fragment; it is replaced wholesale by ContactCache reads and
	 * extended in place by Async_getAllContacts on its background thread.
	 */
	public  static List<String> allContactNumber ;
	private NamesAdaptercheck adaptercheck;
	public static  ArrayList<String> arrayList_item = new ArrayList<>();
	public static ArrayList<String> arrayList_item_number = new ArrayList<>();
	Button btncheckall;
	/**
	 * Click counter for btncheckall whose parity picks check or uncheck mode; GetConatcts resets
	 * it to 0, so the first click after loading is odd.
	 */
	int cnt = 0;
	int chk= 0;
	Button btnsend;
	private ListView listData;
	String[] arr = new String[100000];
	/**
	 * Set to 1 by the first tap on imgupdateList and never reset in this class, so the reload
	 * there runs only once per fragment instance.
	 */
	int flag = 0;
	ImageView imgnotification;
	String message;
	public static boolean isAvai = false;
	/**
	 * Filled by Async_GetCellNumber from the server reply.
	 */
	private ArrayList<CellNumber_Model> Cellnumber ;
	Button notificationcountbutton;
	String phone;
	private boolean boolIsChecked = false;

	@Override
	public View initialization(LayoutInflater inflater) {
		// This first inflation is replaced by the one in whichever language branch runs below,
		// after the locale has been applied.
		View rootView = inflater.inflate(R.layout.friendgroup_screen, null);


		// Each branch makes the chosen language the default locale and pushes it into the
		// activity's base resources before inflating again, so the layout's strings come from that
		// locale; any unmatched setting falls through to English.
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
			Locale locale = new Locale("ig");
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
			rootView = inflater.inflate(R.layout.friendgroup_screen, null);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
			Locale locale = new Locale("ha");
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
			rootView = inflater.inflate(R.layout.friendgroup_screen, null);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
			Locale locale = new Locale("yo");
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
			rootView = inflater.inflate(R.layout.friendgroup_screen, null);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
			Locale locale = new Locale("fr");
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
			rootView = inflater.inflate(R.layout.friendgroup_screen, null);
		} else {
			Locale locale = new Locale("en");
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
			rootView = inflater.inflate(R.layout.friendgroup_screen, null);
		}
		imgnotification = (ImageView) rootView.findViewById(R.id.imgnotification);
		notificationcountbutton = (Button) rootView.findViewById(R.id.notificationcountbutton);
		// findViews must run before GetConatcts, which clears modelListConatct and would fail if
		// findViews had not created it yet.
		findViews(rootView);

	  // Created before GetConatcts, which may start Async_GetCellNumber that adds to this list.
	  Cellnumber = new ArrayList<>();
		AppSettings.setFlagFlag(getActivity(), "0");
		// The back handlers below set backManage; when arriving that way it is consumed here and
		// no new path entry is pushed, otherwise this screen records its own entry.
		if (BackPathManage.backManage) {
			BackPathManage.backManage = false;

		} else {
			TrackAppPath.addPath("B");
		}
		// If count total count of notification is less than 1 than button will invisible
		if(NotificationCount.getTotalNotification(getActivity())<=0) {
			// Set invisible if notification not available
			notificationcountbutton.setVisibility(View.INVISIBLE);
		}else {
			// Set visible if notification available
			notificationcountbutton.setVisibility(View.VISIBLE);
			// Concatenating with an empty string passes text; setText with a bare int would be
			// read as a string resource id.
			notificationcountbutton.setText(""+NotificationCount.getTotalNotification(getActivity()));
		}
		GetConatcts();

		// The root view takes focus so the key listener below receives the back key.
		rootView.getRootView().setFocusableInTouchMode(true);
		rootView.getRootView().requestFocus();
		rootView.getRootView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// A back press reaches this listener as a down event and an up event; after
				// navigating, backPressedFlag is set, so the following event only clears it and
				// one press navigates once.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (BackPressedConst.backPressedFlag) {
						BackPressedConst.backPressedFlag = false;
					} else {
						if (ConstantsServerZuma.flag_main_menu) {
							TrackAppPath.removeLastOnePath();
							BackPathManage.backManage = true;

							BackPressedConst.backPressedFlag = true;
							TrackAppPath.changePath(getActivity(), null);
						} else if(ConstantsServerZuma.flag_frnd_grp){
							ConstantsServerZuma.flag_frnd_grp = false;
						} else {
							TrackAppPath.removeLastOnePath();
							BackPathManage.backManage = true;
							BackPressedConst.backPressedFlag = true;
							TrackAppPath.changePath(getActivity(), null);
						}

					}
					// Every back event is consumed so the activity's own back handling does not
					// also run.
					return true;
				}
				return false;
			}
		});

		imgnotification.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				UtilityMethods.replaceFragment(new NotificationList(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

			}
		});

		return rootView;
	}


	private void findViews(View view) {
		searchFrnds = (EditText) view.findViewById(R.id.searchFrnds);
		relMainContainer = (LinearLayout) view.findViewById(R.id.relMainContainer);
		imgViewGroup = (ImageView) view.findViewById(R.id.imgViewGroup);
		txtFriend = (TextView) view.findViewById(R.id.txtFriend);
		img_friend = (ImageView) view.findViewById(R.id.img_friend);
		imgupdateList = (ImageView) view.findViewById(R.id.imgupdateList);
		listData = (ListView) view.findViewById(R.id.listData);
		txt_bottomback = (ImageView) view.findViewById(R.id.txt_bottomback);
		img_eagleeye = (ImageView) view.findViewById(R.id.img_eagleeye);
		img_eagleeye_report = (ImageView) view.findViewById(R.id.img_eagleeye_report);
		img_findme = (ImageView) view.findViewById(R.id.img_findme);
		img_eagleeye_report = (ImageView) view.findViewById(R.id.img_eagleeye_report);
		txtFriendinvite = (TextView) view.findViewById(R.id.txtFriendinvite);
		listviewContact = (ListView) view.findViewById(R.id.listviewContact);
		btncheckall = (Button) view.findViewById(R.id.buttonCheckall);
		btnsend = (Button) view.findViewById(R.id.buttonSend);
		// Both buttons are hidden here and shown again a few lines down, so they end up visible.
		btnsend.setVisibility(View.GONE);
		btncheckall.setVisibility(View.GONE);
		GroupList = new ArrayList<>();
		btncheckall.setText("CHECK ALL");
		searchFrnds.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence searchQuery, int start, int before, int count) {
				try {
					// The query is lowercased before filtering; any exception is swallowed and
					// leaves the list unfiltered.
					String text = searchQuery.toString().toLowerCase();
					Log.e("query", "" + text);
					adaptercheck.getFilter().filter(text);
				} catch (Exception e) {
				}
			}
		});
		// The checkable list is the one shown; listData stays invisible although GetConatcts still
		// gives it an adapter.
		listviewContact.setVisibility(View.VISIBLE);
		listData.setVisibility(View.INVISIBLE);
		btnsend.setVisibility(View.VISIBLE);
		btncheckall.setVisibility(View.VISIBLE);

		modelListConatct = new ArrayList<>();
		allContactNumber = new ArrayList<>();


		// Button images are chosen with the same language names as the locale branches in
		// initialization; unmatched settings use the default images.
		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {

			img_friend.setImageResource(R.drawable.btn_friend_igbo);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
			img_findme.setImageResource(R.drawable.btn_findme_igbo);
			imgViewGroup.setImageResource(R.drawable.btn_view_groups_igbo);
			imgupdateList.setImageResource(R.drawable.btn_update_list_igbo);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {

			img_friend.setImageResource(R.drawable.btn_friend_hausa);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
			img_findme.setImageResource(R.drawable.btn_findme_hausa);
			imgViewGroup.setImageResource(R.drawable.btn_view_groups_hausa);
			imgupdateList.setImageResource(R.drawable.btn_update_list_hausa);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
			img_friend.setImageResource(R.drawable.btn_friend_yoruba);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
			img_findme.setImageResource(R.drawable.btn_findme_yoruba);
			imgViewGroup.setImageResource(R.drawable.btn_view_groups_yoruba);
			imgupdateList.setImageResource(R.drawable.btn_update_list_yoruba);
		} else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
			img_friend.setImageResource(R.drawable.btn_friend_pidgin);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
			img_findme.setImageResource(R.drawable.btn_findme_pidgin);
			imgViewGroup.setImageResource(R.drawable.btn_view_groups_pidgin);
			imgupdateList.setImageResource(R.drawable.btn_update_list_pidgin);

		} else {
			img_friend.setImageResource(R.drawable.btn_friend);
			img_eagleeye_report.setImageResource(R.drawable.btn_report);
			img_findme.setImageResource(R.drawable.btn_findme);
			imgViewGroup.setImageResource(R.drawable.btn_view_groups);
			imgupdateList.setImageResource(R.drawable.btn_update_list);
		}

		btncheckall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// First click: cnt becomes 1, odd, so the label turns to UNCHECK ALL and the
				// adapter is built in "UNcheck" mode; second click: cnt 2, even, back to CHECK ALL
				// with "checkall" mode.
				cnt++;
				Log.e("CNTTT===", ""+cnt);

				// Each click toggles between checking and unchecking all contacts
				if(cnt%2==0){
					btncheckall.setText("CHECK ALL");

					try {
						// Cached numbers are reread before each rebuild; if the read throws,
						// allContactNumber keeps its previous list.
						allContactNumber = new ContactCache(getActivity()).getAllContacts();
					} catch (Exception e) {
						e.printStackTrace();
					}
					allContactNumber = allContactNumber;
					adaptercheck = new NamesAdaptercheck(getActivity(), modelListConatct, 0, allContactNumber, "checkall");
					listviewContact.setAdapter(adaptercheck);

				} else {
					btncheckall.setText("UNCHECK ALL");

					try {
						allContactNumber = new ContactCache(getActivity()).getAllContacts();
					} catch (Exception e) {
						e.printStackTrace();
					}
					allContactNumber = allContactNumber;
					adaptercheck = new NamesAdaptercheck(getActivity(), modelListConatct, 0, allContactNumber, "UNcheck");
					listviewContact.setAdapter(adaptercheck);


				}
			}
		});

		txt_bottomback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pop-and-navigate step as the back key, but backPressedFlag is left
				// untouched.
				TrackAppPath.removeLastOnePath();
				BackPathManage.backManage = true;
				TrackAppPath.changePath(getActivity(), null);

			}
		});
		// Both lists are emptied before loading; if the cache read below throws, allContactNumber
		// stays this empty list.
		modelListConatct.clear();
		allContactNumber.clear();

		// Online, the adapter is first built from cached numbers and rebuilt by
		// Async_getAllContacts once server numbers are merged; offline, only cached numbers are
		// used.
		if (ConstantsZuma.isNetworkAvailable(getActivity())) {
			try {
				allContactNumber = new ContactCache(getActivity()).getAllContacts();
			} catch (Exception e) {
				e.printStackTrace();
			}
			allContactNumber = allContactNumber;

			adaptercheck = new NamesAdaptercheck(getActivity(), modelListConatct, 0, allContactNumber, "checkall");
			listviewContact.setAdapter(adaptercheck);


			Async_getAllContacts getAllContacts = new Async_getAllContacts();
			getAllContacts.execute();
		} else {
			try {
				allContactNumber = new ContactCache(getActivity()).getAllContacts();
			} catch (Exception e) {
				e.printStackTrace();
			}
			allContactNumber = allContactNumber;
			adaptercheck = new NamesAdaptercheck(getActivity(), modelListConatct, 0, allContactNumber, "checkall");
			listviewContact.setAdapter(adaptercheck);

		}

		btnsend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("CLICK==","CLICK");
				StringBuffer sbNNames = new StringBuffer();
				StringBuffer sbNumber = new StringBuffer();

				// This is the count of phone contacts, not of selected ones; an empty selection is
				// handled in the catch below.
				if(modelListConatct.size() == 0){

					ConstantsZuma.errorSuccessAlert(getActivity(),"Please select contacts");
				} else {
				try {
					// Selected names and numbers are each joined with a trailing comma and space;
					// only the numbers go into the intent.
					for (ContactModel cn : modelListConatct) {
						if (cn.isSelected()) {
							sbNNames.append(cn.getC_name());
							sbNNames.append(", ");

							sbNumber.append(cn.getC_number());
							sbNumber.append(", ");
						}

					}
					// subSequence drops the final separator: selections 111 and 222 build "111,
					// 222, " and give the URI smsto:111, 222.
					Uri uri = Uri.parse("smsto:" + sbNumber.subSequence(0,sbNumber.length()-2));
					Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
					intent.putExtra("sms_body","I have downloaded Hawk Eye to Report crimes and other incidents to the Police Together we can make our country safer." +
							"\nDownload android app here: https://play.google.com/store/apps/details?id=elrenor.hawk.security&hl=en" +
							"\nDownload iOS app here: https://itunes.apple.com/us/app/hawk-eye-global-crime-reporter/id1180337836?mt=8");
					// If no app handles the smsto intent, startActivity throws and the catch shows
					// that exception's message.
					startActivity(intent);


				} catch (Exception e){
					Log.e("dgvz","sdf"+e);
					// An empty selection ends with the prompt; any other failure shows its own
					// message.
					if(e instanceof StringIndexOutOfBoundsException){
						ConstantsZuma.errorSuccessAlert(getActivity(),"Please select contacts");
					} else {
						ConstantsZuma.errorSuccessAlert(getActivity(),""+e.getMessage());
					}
				}
			  }
			}
		});

		// The contacts provider returns one row per phone number; only the first row for each
		// display name is kept, so a contact's further numbers are dropped.
		Cursor cur = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
		ArrayList<String> conatctName = new ArrayList<>();
		ArrayList<String> conatctNumber = new ArrayList<>();
		while (cur.moveToNext()) {
			// These fields act as scratch for the current row and end up holding the last row
			// read.
			ConatctnamePhone = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			ContactNumberPhone = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			if (!conatctName.contains(ConatctnamePhone)) {
				conatctNumber.add(ContactNumberPhone);
				conatctName.add(ConatctnamePhone);
				ContactModel cm = new ContactModel();
				cm.setC_name(ConatctnamePhone);
				cm.setC_number(ContactNumberPhone);
				modelListConatct.add(cm);

				// The list is re-sorted after every addition, so it stays in name order; compareTo
				// is case-sensitive, so "Zed" sorts before "bob".
				Collections.sort(modelListConatct, new Comparator<ContactModel>() {
					@Override
					public int compare(ContactModel result1, ContactModel result2) {
						return  result1.getC_name().compareTo(result2.getC_name());
					}
				});

			}


		}
		cur.close();
		// Store all phone numbers as one comma-separated string
		String checkbox = conatctNumber.toString();
		// toString gives "[111, 222]"; stripping the brackets and the spaces after commas leaves
		// "111,222", and an empty list gives an empty string.
		String FinalStra = checkbox.substring(1, checkbox.length() - 1).replace(", ", ",");
		Log.e("COOOOOO===" , ""+FinalStra);
		// The stored string holds only the first number of each named contact, in provider order
		// rather than name order.
		AppSettings.setCONTACT(getActivity(),""+FinalStra.toString().trim());


		img_findme.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			// img_findme and imgViewGroup open the same fragment and differ only in the flags they
			// set; flag_frnd_grp also changes what the back key does on this screen.
			ConstantsServerZuma.flag_frnd_grp = true;
			UtilityMethods.replaceFragment(new ViewGroupFragment(),
					getActivity(), R.id.home_frame, true, false,
					FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);

				ConstantsServerZuma.flag_findme_click = true;

			}
		});

		img_eagleeye_report.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new IncidentReports(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});
		img_eagleeye.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilityMethods.replaceFragment(new MainMenu(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
			}
		});

		imgupdateList.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {


				if(flag  == 0) {
					btncheckall.setText("CHECK ALL");
					flag = 1;
					// Same online/offline reload as in findViews, with the label reset to CHECK
					// ALL first.
					if (ConstantsZuma.isNetworkAvailable(getActivity())) {
						try {
							allContactNumber = new ContactCache(getActivity()).getAllContacts();
						} catch (Exception e) {
							e.printStackTrace();
						}
						allContactNumber = allContactNumber;

						adaptercheck = new NamesAdaptercheck(getActivity(), modelListConatct, 0, allContactNumber, "checkall");
						listviewContact.setAdapter(adaptercheck);


						Async_getAllContacts getAllContacts = new Async_getAllContacts();
						getAllContacts.execute();



					} else {
						try {
							allContactNumber = new ContactCache(getActivity()).getAllContacts();
						} catch (Exception e) {
							e.printStackTrace();
						}
						allContactNumber = allContactNumber;
						adaptercheck = new NamesAdaptercheck(getActivity(), modelListConatct, 0, allContactNumber, "checkall");
						listviewContact.setAdapter(adaptercheck);

					}
				}
			}
		});


		imgViewGroup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {


				UtilityMethods.replaceFragment(new ViewGroupFragment(),
						getActivity(), R.id.home_frame, true, false,
						FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);


				ConstantsServerZuma.flag_findme_click = false;


			}
		});
	}

	/**
	 * Rescans the contacts provider with the same first-name-wins rule as findViews, resets the
	 * click counters, binds the result to listData and, when online, starts Async_GetCellNumber.
	 */
	private void GetConatcts() {
		// Clearing first stops the rows added by findViews from being listed twice.
		modelListConatct.clear();
		Cursor cur = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
		cnt = 0;
		chk = 0;
		ArrayList<String> conatctName = new ArrayList<>();

		while (cur.moveToNext()) {
			ConatctnamePhone = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			ContactNumberPhone = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			if (!conatctName.contains(ConatctnamePhone)) {
				conatctName.add(ConatctnamePhone);
				ContactModel cm = new ContactModel();
				cm.setC_name(ConatctnamePhone);
				cm.setC_number(ContactNumberPhone);
				modelListConatct.add(cm);

				// sort by name
				Collections.sort(modelListConatct, new Comparator<ContactModel>() {
					@Override
					public int compare(ContactModel result1, ContactModel result2) {
						return result1.getC_name().compareTo(result2.getC_name());
					}
				});

			}
		}
		cur.close();
		// ContactAdapter keeps this same list object, so its delete icon removes contacts from
		// modelListConatct itself.
		ContactAdapter adapter = new ContactAdapter(getActivity(), modelListConatct);
		listData.setAdapter(adapter);
		if(ConstantsZuma.isNetworkAvailable(getActivity())) {
			new Async_GetCellNumber().execute();
		}

	}

	public  void sortdata(){



	}

	/**
	 * Empty implementations of the base class callbacks; responses and errors passed to them are
	 * ignored.
	 */
	@Override
	public void getServerValues(String response, int responseurl, boolean ResponseFlag, String okHttpProblem) {

	}

	@Override
	public void setServerError(int errorCode, String errorMessage) {

	}


	/**
	 * List adapter showing each contact's name with a delete icon; it removes entries from the
	 * list object it was given.
	 */
	public class ContactAdapter extends BaseAdapter {
		private LayoutInflater layoutInflater;
		private ArrayList<ContactModel> contactList;
		private Context c;

		public ContactAdapter(Context c, ArrayList<ContactModel> contactList) {
			this.contactList = contactList;
			this.c = c;
		}

		@Override
		public int getCount() {
			return contactList.size();
		}

		@Override
		public Object getItem(int position) {
			return contactList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			ViewHolder holder;
			// The inflater is fetched from the context once, when the first row is bound.
			if (layoutInflater == null)
				layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (view == null) {
				holder = new ViewHolder();
				view = layoutInflater.inflate(R.layout.row_contact, arg2, false);

				view.setTag(holder);


			} else {
				holder = (ViewHolder) view.getTag();

			}

			// Views are looked up on every bind, not only when the row is created, so the holder
			// is refreshed each time.
			holder.tvContactName = (TextView) view.findViewById(R.id.tvContactName);
			holder.imgCross = (ImageView) view.findViewById(R.id.imgCross);
			holder.img_app_icon = (ImageView) view.findViewById(R.id.img_app_icon);

			holder.tvContactName.setText(contactList.get(position).getC_name());


			// position is captured at bind time; after a removal notifyDataSetChanged rebinds the
			// rows, so later taps use the updated positions.
			holder.imgCross.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					contactList.remove(position);
					notifyDataSetChanged();

					ConstantsZuma.errorSuccessAlert(getActivity(),"Contact Deleted");

				}
			});
			return view;
		}

		class ViewHolder {
			private TextView tvContactName;
			public ImageView imgCross, img_app_icon;
		}

	}



	/**
	 * Fetches the user's server-side cell numbers while a progress dialog is shown and parses them
	 * on the main thread into Cellnumber.
	 */
	public class Async_GetCellNumber extends AsyncTask<String, String, String> {
		String responseOffer = "";


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				// The reply is kept in a field rather than returned; if the request throws, it
				// stays an empty string.
				responseOffer = HTTPUtils.doHTTPGetRequest(UrlForRequest.url+ "Task=getallcellnumberofuser&screen_id=15&user_id=" +AppSettings.getSp_UserID(getActivity()));

			} catch (Exception e) {
				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// Parsing runs before the dialog is stopped; an empty or malformed reply throws
			// JSONException inside parsecell and leaves Cellnumber unchanged.
			parsecell(responseOffer);
			DialogProgressCustom.getInstance().stopProgressDialog();

		}

		private void parsecell(String responseOffer) {
			try {
				JSONObject jsonObject = new JSONObject(responseOffer);
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// Entries are added one at a time, so a bad entry stops parsing but keeps those
				// already added.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonChildNode = jsonArray.getJSONObject(i);
					CellNumber_Model deMo= new CellNumber_Model();
					deMo.setCell_number("" +jsonChildNode.getString("cell_number") );
					deMo.setEst_user_id("" +jsonChildNode.getString("est_user_id") );
					deMo.setUser_name("" +jsonChildNode.getString("user_name") );
					Cellnumber.add(deMo);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Merges server cell numbers into allContactNumber on the background thread and saves the
	 * merged list, or reloads the cached list when the request fails; the checkable adapter is
	 * rebuilt afterwards.
	 */
	public class Async_getAllContacts extends AsyncTask<Integer, Integer, Integer> {
		String getContactsStr = "";
		boolean offlineFlag = false;
		@Override
		@SuppressLint("NewApi")
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Integer doInBackground(Integer... integers) {

			try {
				getContactsStr = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=getallcellnumberofuser&screen_id=17&user_id="+ AppSettings.getSp_UserID(getActivity()));
			} catch (Exception e) {
				e.printStackTrace();
				// A failed request skips the merge and the save, so the cache is left as it was.
				offlineFlag = true;
			}

			if(!offlineFlag) {
				try{
					JSONObject jsonObject = new JSONObject(getContactsStr);
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonChild = new JSONObject(jsonArray.getString(i));
						// Server numbers not already in allContactNumber are appended to it,
						// and that combined list is what gets saved.
						String cellNumber = "" + jsonChild.getString("cell_number");
						// A number already present, from the cache or from earlier in this reply,
						// is not added twice.
						if (!allContactNumber.contains(cellNumber)) {
							allContactNumber.add(cellNumber);
						}
					}

					try {
						// If parsing fails partway, the numbers already merged stay in the list
						// but nothing is saved.
						new ContactCache(getActivity()).saveAllContacts(allContactNumber);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			} else {

				try {
					allContactNumber = new ContactCache(getActivity()).getAllContacts();
				} catch (Exception e) {
					e.printStackTrace();
				}
				allContactNumber = allContactNumber;
			}
			return null;
		}

		@Override
		@SuppressLint("NewApi")
		protected void onPostExecute(Integer integer) {
			super.onPostExecute(integer);


			// The task can finish after the fragment has left its activity; with no activity the
			// adapter is not rebuilt.
			if(getActivity()!=null) {
				adaptercheck = new NamesAdaptercheck(getActivity(), modelListConatct, 0, allContactNumber, "checkall");
				listviewContact.setAdapter(adaptercheck);
				Log.e("Adapterrr", "Adapterrrr");
				// The new adapter is in checkall mode, so the label is reset to match.
				btncheckall.setText("CHECK ALL");
			}

		}
	}
}
