/*
 * Lets the user name a new group, tick contacts from the device address book and send the group to
 * the server. initialization applies the saved language and inflates the layout, then findViews
 * wires the controls, reads phone contacts into modelListConatct and shows them through
 * NamesAdapter with numbers from ContactCache; when online, Async_getAllContacts then replaces
 * those numbers from the server and rebuilds the adapter. The create button validates input and
 * runs Async_CreateGrpTask, which posts the ticked contacts and, on success, moves to
 * ViewGroupFragment. Navigation history lives in TrackAppPath with the BackPathManage.backManage
 * flag, and backFlowFlag decides whether onDestroy redirects.
 */
package elrenor.hawk.security.crimealert.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.alert.ContactCache;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.LandingFragmentForFriend;
import elrenor.hawk.security.crimealert.adapter.NamesAdapter;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.crimealert.model.BackPressedConst;
import elrenor.hawk.security.crimealert.model.ContactModel;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class CreateGroupFragment extends BaseFragmentAbstract {
	/**
	 * Phone numbers handed to every NamesAdapter built here. It is filled from ContactCache first
	 * and, when online, replaced by the server list in Async_getAllContacts; being static, it is
	 * shared beyond this instance.
	 */
	public static List<String> allContactNumber;
	private TextView tvnewGrp;
	private ListView listviewContact;
	private ImageView txt_bottomback;
	private EditText edtGrpname;
	private Button btnCreateGrp;
	private ImageView img_eagleeye,img_eagleeye_report, img_findme, img_friend;
	ImageView imgnotification;
	
	public static ArrayList<String> arrayList_item = new ArrayList<String>();
	public static ArrayList<String> arrayList_item_number = new ArrayList<String>();
	public static boolean isAvai;
	private String ConatctnamePhone,ContactNumberPhone;
	/**
	 * Device contacts, one per display name, sorted by name. The selected state on each model is
	 * what the create button checks and what Async_CreateGrpTask sends.
	 */
	public static List<ContactModel> modelListConatct;
	private boolean boolIsChecked = false;
	/**
	 * Stays true until the user leaves through one of this screen's own controls or the success
	 * dialog; onDestroy redirects to LandingFragmentForFriend only while it is still true.
	 */
	private boolean backFlowFlag = true;
	private Button notificationcountbutton;
	@Override
	public View initialization(LayoutInflater inflater) {
		// The view returned here is not kept; the returned view is inflated below after the locale
		// change, so its text resources resolve in the selected language.
		inflater.inflate(R.layout.activity_create_group, null);
		View rootview = null;
		// Each branch sets the default Locale and updates the base context's resources before
		// inflating; any language not matched falls through to English.
		if (AppSettings.getLanguage(getActivity())
				.equalsIgnoreCase("Igbo")) {
			Locale locale = new Locale("ig");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());

			rootview = inflater.inflate(R.layout.activity_create_group, null);

		}
		else if (AppSettings.getLanguage(getActivity())
				.equalsIgnoreCase("Hausa")) {
			Locale locale = new Locale("ha");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());

			rootview = inflater.inflate(R.layout.activity_create_group, null);

		}
		else if (AppSettings.getLanguage(getActivity())
				.equalsIgnoreCase("Yoruba")) {
			Locale locale = new Locale("yo");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());

			rootview = inflater.inflate(R.layout.activity_create_group, null);}

		else if (AppSettings.getLanguage(getActivity())
				.equalsIgnoreCase("Pidgin English")) {
			Locale locale = new Locale("fr");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());

			rootview = inflater.inflate(R.layout.activity_create_group, null);

		} else {
			Locale locale = new Locale("en");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getBaseContext().getResources()
					.updateConfiguration(config,
							getActivity().getBaseContext().getResources()
									.getDisplayMetrics());

			rootview = inflater.inflate(R.layout.activity_create_group, null);

		}
		AppSettings.setFlagFlag(getActivity(), "0");
		findViews(rootview);
		return rootview;
	}

	@Override
	public void getServerValues(String Response, int responseCode, boolean error,
			String resMEssage) {

	}

	@Override
	public void setServerError(int errorCode, String errorMEssage) {

	}
	/**
	 * Runs the redirect only when no in-screen navigation cleared backFlowFlag. It pops the last
	 * two path entries and sets backManage, so a screen that checks the flag, as findViews does,
	 * clears it instead of pushing its own code again.
	 */
	@Override
	public void onDestroy() {
		if(backFlowFlag) {
			TrackAppPath.removeLastOnePath();
			TrackAppPath.removeLastOnePath();
			BackPathManage.backManage = true;
			startActivity(new Intent(getActivity(), LandingFragmentForFriend.class));
		}
		super.onDestroy();
	}

	private void findViews(View rootview) {

		tvnewGrp = (TextView) rootview.findViewById(R.id.tvnewGrp);
		listviewContact = (ListView) rootview.findViewById(R.id.listviewContact);
		edtGrpname = (EditText) rootview.findViewById(R.id.edtGrpname);
		btnCreateGrp = (Button) rootview.findViewById(R.id.btnCreateGrp);
		txt_bottomback = (ImageView) rootview.findViewById(R.id.txt_bottomback);
		img_eagleeye_report = (ImageView) rootview.findViewById(R.id.img_eagleeye_report);
		img_eagleeye = (ImageView) rootview.findViewById(R.id.img_eagleeye);
		img_friend = (ImageView) rootview.findViewById(R.id.img_friend);
		imgnotification = (ImageView) rootview.findViewById(R.id.imgnotification);
		img_findme = (ImageView)rootview.findViewById(R.id.img_findme);
		notificationcountbutton=(Button)rootview.findViewById(R.id.notificationcountbutton);
		// Fresh lists on each view creation drop entries from a previous visit; other code reading
		// these statics sees the new instances.
		modelListConatct = new ArrayList<ContactModel>();
		allContactNumber=new ArrayList<String>();


		btnCreateGrp.setText("Create Group");

		if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Igbo")) {
			img_friend.setImageResource(R.drawable.btn_friend_igbo);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_igbo);
			img_findme.setImageResource(R.drawable.btn_findme_igbo);


		}else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Hausa")) {
			img_friend.setImageResource(R.drawable.btn_friend_hausa);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_hausa);
			img_findme.setImageResource(R.drawable.btn_findme_hausa);


		}else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Yoruba")) {
			img_friend.setImageResource(R.drawable.btn_friend_yoruba);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_yoruba);
			img_findme.setImageResource(R.drawable.btn_findme_yoruba);


		}else if (AppSettings.getLanguage(getActivity()).equalsIgnoreCase("Pidgin English")) {
			img_friend.setImageResource(R.drawable.btn_friend_pidgin);
			img_eagleeye_report.setImageResource(R.drawable.btn_report_pidgin);
			img_findme.setImageResource(R.drawable.btn_findme_pidgin);


		}else{
			img_friend.setImageResource(R.drawable.btn_friend);
			img_eagleeye_report.setImageResource(R.drawable.btn_report);
			img_findme.setImageResource(R.drawable.btn_findme);

		}

		// Arriving through a back step consumes the flag and pushes nothing; any other arrival
		// records this screen as "B01" on the path.
		if (BackPathManage.backManage) {
			BackPathManage.backManage = false;
		}else{
			TrackAppPath.addPath("B01");
		}

		//Notification count
		if(NotificationCount.getTotalNotification(getActivity())<=0){
			notificationcountbutton.setVisibility(View.INVISIBLE);
		}else{
			notificationcountbutton.setVisibility(View.VISIBLE);
			notificationcountbutton.setText(""+NotificationCount.getTotalNotification(getActivity()));
		}
		modelListConatct.clear();
		allContactNumber.clear();
		// Each navigation listener clears backFlowFlag first, so onDestroy does not also start
		// LandingFragmentForFriend when this fragment is replaced.
		img_eagleeye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backFlowFlag = false;
				UtilityMethods.replaceFragment(new MainMenu(), getActivity(), R.id.home_frame
						, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(),
						null);
			}
		});

		img_eagleeye_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backFlowFlag = false;
				UtilityMethods.replaceFragment(new IncidentReports(), getActivity(), R.id.home_frame
						, true, false, FragmentTag.CRIME_PHONE_FOR_CALL
								.name(),
						null);
			}
		});

		img_findme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backFlowFlag = false;
				UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(),
						R.id.home_frame
						, true, false,FragmentTag.CRIME_PHONE_FOR_CALL.name(),
						null);
				ConstantsServerZuma.flag_findme_click = true;
			}
		});

		// Pops the same two entries as onDestroy, then lets TrackAppPath.changePath choose the
		// destination from what remains on the path.
		txt_bottomback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backFlowFlag = false;
				TrackAppPath.removeLastOnePath();
				TrackAppPath.removeLastOnePath();
				BackPathManage.backManage = true;
				TrackAppPath.changePath(getActivity(), null);
			}
		});

		img_friend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backFlowFlag = false;
				UtilityMethods.replaceFragment(new FriendGroups(), getActivity(),
						R.id.home_frame
						, true, false, FragmentTag.CRIME_PHONE_FOR_CALL
								.name(),
						null);
			}
		});
		imgnotification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backFlowFlag = false;
				UtilityMethods.replaceFragment(new NotificationList(), getActivity(),
						R.id.home_frame
						, true, false, FragmentTag.CRIME_PHONE_FOR_CALL
								.name(),
						null);
			}
		});


		// The root view must be focusable and hold focus to receive key events for the back-key
		// listener below.
		rootview.getRootView().setFocusableInTouchMode(true);
		rootview.getRootView().requestFocus();
		rootview.getRootView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// onKey is called for both the down and up events of a press and the action is not
				// checked, so the static flag makes the pair act once: the first event navigates
				// and sets the flag, the next one only clears it. Returning true consumes both
				// events.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (BackPressedConst.backPressedFlag) {
						BackPressedConst.backPressedFlag = false;
					} else {
						TrackAppPath.removeLastOnePath();
						TrackAppPath.removeLastOnePath();
						BackPathManage.backManage = true;
						BackPressedConst.backPressedFlag = true;
						TrackAppPath.changePath(getActivity(), null);
						backFlowFlag = false;
					}
					return true;
				}
				return false;
			}
		});

		btnCreateGrp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: group name, then at least one ticked contact, then network.
				// Only the first failing check is reported.
				boolean selected = false;
				// An empty contact list leaves selected false, so the "select contacts" alert is
				// shown.
				for (ContactModel contact : modelListConatct) selected |= contact.isSelected();
				if(edtGrpname.getText().toString().trim().length()==0){
					ConstantsZuma.errorSuccessAlert(getActivity(),"Please enter Group name");
				} else if(!selected){
					ConstantsZuma.errorSuccessAlert(getActivity(),"Please select contacts");
				}
				else{
					if(ConstantsZuma.isNetworkAvailable(getActivity())){
						Async_CreateGrpTask create = new Async_CreateGrpTask();
						create.execute();
					}else{
						ConstantsZuma.errorSuccessAlert(getActivity(), getResources().getText(R.string.internet_error)+"");
					}
				}
			}

		});

		// Returns one row per phone number, so a contact with several numbers appears in several
		// rows.
		Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				null, null, null, null);

		ArrayList<String> tempList = new ArrayList<String>();
		while (phones.moveToNext()) {
			ConatctnamePhone=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			ContactNumberPhone=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

			// Rows are deduplicated by display name: for a name seen twice, only the number on the
			// first row read is kept. Two different contacts with the same name also collapse into
			// one entry.
			if (tempList.contains(ConatctnamePhone)) {
				continue;
			}
			tempList.add(ConatctnamePhone);

			ContactModel contactModel = new ContactModel();
			contactModel.setC_name(ConatctnamePhone);
			contactModel.setC_number(ContactNumberPhone);
			modelListConatct.add(contactModel);

			// The list is re-sorted after each insertion, so it is sorted when the loop ends.
			// String.compareTo is case-sensitive, so "Zed" sorts before "adam".
			Collections.sort(modelListConatct, new Comparator<ContactModel>() {

						@Override
						public int compare(ContactModel lhs, ContactModel rhs) {
							return lhs.getC_name().compareTo(rhs.getC_name());
						}
					});

		}
		phones.close();
		// Both branches show the cached numbers at once; only the online branch starts a server
		// refresh that rebuilds the adapter later. If the cache read throws, allContactNumber
		// stays the empty list created above.
		if(ConstantsZuma.isNetworkAvailable(getActivity())) {
			try {
				ContactCache cache = new ContactCache(getActivity());
				allContactNumber = cache.getAllContacts();
			} catch (Exception e) {
				e.printStackTrace();
			}
			NamesAdapter adapter = new NamesAdapter(getActivity(), modelListConatct,0,allContactNumber);
			listviewContact.setAdapter(adapter);

			Async_getAllContacts get=new Async_getAllContacts();
			get.execute();
		}else{
			try {
				ContactCache cache = new ContactCache(getActivity());
				allContactNumber = cache.getAllContacts();
			} catch (Exception e) {
				e.printStackTrace();
			}
			NamesAdapter adapter = new NamesAdapter(getActivity(), modelListConatct,0,allContactNumber);
			listviewContact.setAdapter(adapter);

		}
	}

	/**
	 * Posts the new group and reports the result; the progress dialog shown in onPreExecute is
	 * stopped first thing in onPostExecute.
	 */
	public class Async_CreateGrpTask extends AsyncTask<Integer, Integer, Integer> {
		/**
		 * Raw server reply; stays empty if the request throws.
		 */
		String strRegisterResp = "";
		/**
		 * Set when anything in doInBackground throws, which onPostExecute reports as the generic
		 * internet error without parsing.
		 */
		boolean offlineFlag = false;

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DialogProgressCustom.getInstance().startProgressDialog(getActivity(), true);
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			try {
				List<NameValuePair> inputData = new ArrayList<NameValuePair>();
				inputData.add(new BasicNameValuePair("Task", "Create_New_Group"));
				inputData.add(new BasicNameValuePair("group_name", ""+edtGrpname.getText().toString().trim()));
				inputData.add(new BasicNameValuePair("user_id", ""+AppSettings.getSp_UserID(getActivity())));
				// Names and numbers are appended in list order with a ", " after each, so the two
				// strings stay aligned entry by entry.
				StringBuffer stringBufferSelected_c_Name=new StringBuffer();
				StringBuffer stringBufferSelected_c_Number=new StringBuffer();
				for(ContactModel contactModel:modelListConatct){
					if(contactModel.isSelected()){
						stringBufferSelected_c_Name.append(contactModel.getC_name());
						stringBufferSelected_c_Name.append(", ");

						stringBufferSelected_c_Number.append(contactModel.getC_number());
						stringBufferSelected_c_Number.append(", ");
					}
				}
				// subSequence drops the trailing separator: "Ann, Bob, " becomes "Ann, Bob". With
				// nothing selected the end index is -2 and subSequence throws, which sets
				// offlineFlag; the click handler rules that case out before starting the task.
				inputData.add(new BasicNameValuePair("cont_name", ""+stringBufferSelected_c_Name.subSequence(0, stringBufferSelected_c_Name.length()-2)));
				inputData.add(new BasicNameValuePair("cont_num", ""+stringBufferSelected_c_Number.subSequence(0, stringBufferSelected_c_Number.length()-2)));

				// The whole form, including the "Task" name, is posted to the single
				// UrlForRequest.url endpoint; an exception here also sets offlineFlag.
				strRegisterResp = HTTPUtils.doHTTPPostRequest(UrlForRequest.url, inputData);
			} catch (Exception e) {
				e.printStackTrace();
				offlineFlag = true;
			}
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			DialogProgressCustom.getInstance().stopProgressDialog();
			if (!offlineFlag) {
				// The name field is cleared as soon as a JSON reply arrives, including a server-side
				// error.
				try {
					JSONObject object = new JSONObject(strRegisterResp);
					edtGrpname.setText("");
					// Success is the string "0" in "error"; the text shown comes from
					// "response"."message" in both outcomes.
					if (object.getString("error").equalsIgnoreCase("0")) {

						JSONObject jsObjectRespnse=object.getJSONObject("response");
						String message=jsObjectRespnse.getString("message");

						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setMessage(message);
						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// After confirming, the user goes back to the group list: "B01" is
								// popped and the list, whose "D" is still on the path, does not push
								// it again. The cleared flag keeps onDestroy from also redirecting.
								backFlowFlag = false;
								TrackAppPath.removeLastOnePath();
								BackPathManage.backManage = true;
								UtilityMethods.replaceFragment(new ViewGroupFragment(), getActivity(), 
										R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), 
										null);
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
					}else{
						JSONObject jsObjectRespnse=object.getJSONObject("response");
						String message=jsObjectRespnse.getString("message");
						ConstantsZuma.errorSuccessAlert(getActivity(), ""+message);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ConstantsZuma.errorSuccessAlert(getActivity(), ""+getResources().getText(R.string.internet_error));
				}
			}else {
				ConstantsZuma.errorSuccessAlert(getActivity(), ""+getResources().getText(R.string.internet_error));
			}
		}
	}
	/**
	 * Fetches the numbers the server holds for this user, stores them in ContactCache and rebuilds
	 * the adapter, falling back to the cache when the request fails.
	 */
	public class Async_getAllContacts extends AsyncTask<Integer, Integer, Integer> {
		String getContactsStr = "";
		boolean offlineFlag = false;

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			try {
				// The query parameters are appended to UrlForRequest.url as is, with no separator
				// added here.
				getContactsStr = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=getallcellnumberofuser&screen_id=17&user_id=" + AppSettings.getSp_UserID(getActivity()));


			} catch (Exception e) {
				e.printStackTrace();
				offlineFlag = true;
			}
			if (!offlineFlag) {
				try {

					JSONObject object = new JSONObject(getContactsStr);

					// Expects a "data" array; each element is read as a string and parsed again,
					// so elements may be objects or strings holding JSON, each needing a
					// "cell_number".
					JSONArray contactArray=object.getJSONArray("data");
					List<String> serverNumbers = new ArrayList<String>();
					for(int i=0;i<contactArray.length();i++){
						JSONObject jsonObject1 = new JSONObject(contactArray.getString(i));
						// Server numbers are collected into a new list, which then replaces
						// allContactNumber and is written back to the cache.
						serverNumbers.add(""+jsonObject1.getString("cell_number"));
					}
					// If parsing throws partway, this assignment never runs and allContactNumber
					// keeps the cached list; the cache is rewritten only after a full parse.
					allContactNumber = serverNumbers;

					try {
						ContactCache cache = new ContactCache(getActivity());
						cache.saveAllContacts(allContactNumber);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				// A failed request reloads the cache, so the adapter rebuilt afterwards still
				// shows the last saved numbers.
				try {
					ContactCache cache = new ContactCache(getActivity());
					allContactNumber = cache.getAllContacts();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(final Integer result) {
			super.onPostExecute(result);
			// The fragment may have detached while the request ran; with no activity the adapter
			// is not rebuilt.
			if(getActivity()!=null) {
				NamesAdapter adapter = new NamesAdapter(getActivity(), modelListConatct, 0, allContactNumber);
				listviewContact.setAdapter(adapter);
				Log.e("Adapterrr","Adapterrrr");
			}
		}
	}


}
