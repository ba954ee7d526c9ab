/*
 * Binds offline crime categories to grid cells, each showing a name and an in-memory bitmap. A
 * click on a cell opens the ChooseSelection screen with that category's id and name. The first
 * getView call that finds certain AppSettings values unset may also open full-screen popups: a
 * notice popup, a friends-invite popup, or both. Ticking checkboxes in those popups saves settings
 * that keep them from showing again. The context must be both an Activity and a FragmentActivity,
 * because getView casts it to each.
 */
package elrenor.hawk.security.crimealert.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.fragment.ChooseSelection;
import elrenor.hawk.security.crimealert.fragment.FriendGroups;
import elrenor.hawk.security.crimealert.model.Category_offlinemodel;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.UtilityMethods;

import java.util.ArrayList;
import java.util.Locale;

public class CustomAdapter_offlinecategriy extends ArrayAdapter<Category_offlinemodel> {

	 /**
	  * Cast to Activity to get the inflater and to FragmentActivity for every fragment switch, so
	  * any other context type throws ClassCastException.
	  */
	 Context context;
	 /**
	  * 0 until this adapter takes one of the popup branches, then 1, so later rows skip the popup
	  * checks; it stays 0 when both popup settings are already set, so those reads repeat on every
	  * bound row.
	  */
	 int flaggg=0;
	 int layoutResourceId;
	 
	 /**
	  * Set to "SHOWYES" or "SHOWNO" by the notice popup's checkbox and read when its timingggg
	  * view is clicked; it is an instance field so that the anonymous listeners can change it.
	  */
	 String showagain="SHOWNO";
	 /**
	  * The same list handed to the ArrayAdapter constructor; getView indexes it directly by
	  * position.
	  */
	 ArrayList<Category_offlinemodel> data=new ArrayList<>();
	 
     public CustomAdapter_offlinecategriy(Context context, int layoutResourceId, ArrayList<Category_offlinemodel> data){
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
            }
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled row already carries its RecordHolder in its tag, so findViewById runs only when
      // a new row is inflated.
      View row = convertView;
      RecordHolder holder = null;
      // Final so the row click listener below can capture the item bound at this position.
      final Category_offlinemodel item=data.get(position);
      if(row == null){
    	  LayoutInflater inflater = ((Activity)context).getLayoutInflater();
      row = inflater.inflate(layoutResourceId, parent, false);
      holder = new RecordHolder();
      
      holder.grid_item_general_imgprogressBar = (ProgressBar)row.findViewById(R.id.grid_item_general_imgprogressBar);
      holder.grid_item_general_img = (ImageView)row.findViewById(R.id.grid_item_general_img);
      holder.grid_item_general_txt = (TextView)row.findViewById(R.id.grid_item_general_txt);
      
      
      row.setTag(holder);
      }
      else{
      holder = (RecordHolder)row.getTag();
      }
      
      holder.grid_item_general_txt.setText(item.getCrime_name());
      holder.grid_item_general_img.setImageBitmap(item.getImage());
      // The bitmap comes straight from the model, so the progress bar has no loading to show and
      // is always hidden.
      holder.grid_item_general_imgprogressBar.setVisibility(View.GONE);
      if(flaggg==0){
      // A null value means the notice has not been turned off; it becomes "true" only through the
      // timingggg click with the checkbox ticked.
      if(AppSettings.getPopupShowMessage(context)==null)
      {
    	  flaggg=1;
    	  LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    		View popupView = layoutInflater.inflate(R.layout.popup_all_categories, null);
    			// The popup fills the parent and is focusable, so it takes touches and key events
    			// while it is open.
    			final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
    		popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    		
			final TextView timing=(TextView)popupView.findViewById(R.id.timing);
			final TextView timingggg=(TextView)popupView.findViewById(R.id.timingggg);
			final CheckBox showagain1=(CheckBox)popupView.findViewById(R.id.checkshowagain);
			TextView timingg=(TextView)popupView.findViewById(R.id.txtpopup);
	    		popupWindow.dismiss();	
	    		
	    		// The invite popup is shown only while the invite setting is unread (null); any
	    		// checkbox tick below sets it to "true" and stops it for good.
	    		if(AppSettings.getPopupInvite(context)==null){
	    	    	LayoutInflater layoutInflater1 = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	    			View popupView1 = layoutInflater1.inflate(R.layout.popup_friends, null);
	    			final PopupWindow friendsPopup = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
	    			friendsPopup.showAtLocation(popupView1, Gravity.CENTER, 0, 0);
	    	    	LinearLayout popupFriends=(LinearLayout)popupView1.findViewById(R.id.popupFriends);
	    	    	CheckBox popupinvitecheckbox=(CheckBox)popupView1.findViewById(R.id.popupinvitecheckbox);
	    	    	TextView popupinviteclose=(TextView)popupView1.findViewById(R.id.popupinviteclose);

	    	    	// Tapping the friends area closes the popup and opens FriendGroups without
	    	    	// saving anything, so the invite can appear again later.
	    	    	popupFriends.setOnClickListener(new OnClickListener() {
	    	    	    @Override
	    	    	    public void onClick(View v) {
	    	    	    	friendsPopup.dismiss();
	    	    	    	UtilityMethods.replaceFragment(new FriendGroups(),(FragmentActivity) context,
	    							R.id.home_frame, true, false,
	    							FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);	 
	    	    	    }
	    	    	});
	    	    	
	    	    	// Closing only dismisses; the invite setting stays null.
	    	    	popupinviteclose.setOnClickListener(new OnClickListener() {
	    	    	    @Override
	    	    	    public void onClick(View v) {
	    	    	    	friendsPopup.dismiss();
	    	    	    }
	    	    	});
	    	    	
	    	    	// Ticking both saves the invite setting and goes to FriendGroups; unticking
	    	    	// does nothing.
	    	    	popupinvitecheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
	    	    	       @Override
	    	    	       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    	    	            if(isChecked){
	    	    	            	friendsPopup.dismiss();
	    	    	            	AppSettings.setPopupInvite(context, "true");
	    	    	            	 UtilityMethods.replaceFragment(new FriendGroups(),(FragmentActivity) context,
	    										R.id.home_frame, true, false,
	    										FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
	    	    	            }
	    	    	       }
	    	    	   });
	    	    	}
    		
    		
	    	
    		// Each known language name maps to a locale code, and any other value falls back to
    		// "en". The resource configuration is updated before setText, so R.string.notice_popup
    		// resolves in that locale. Locale.setDefault also changes the default for the whole
    		// process, not just this popup.
    		if(AppSettings.getLanguage(context).equalsIgnoreCase("Igbo"))
    		{
    			Locale locale = new Locale("ig");
    	        Locale.setDefault(locale);
    	        Configuration configg = new Configuration();
    	        configg.locale = locale;
    	        context.getResources().updateConfiguration(configg,
    	                context.getResources().getDisplayMetrics());
    			
    			timingg.setText(R.string.notice_popup);
    		}
    		else if(AppSettings.getLanguage(context).equalsIgnoreCase("Hausa"))
    		{
    			Locale locale = new Locale("ha");
   	        	Locale.setDefault(locale);
   	        	Configuration configg = new Configuration();
   	        	configg.locale = locale;
   	        	context.getResources().updateConfiguration(configg,
   	                context.getResources().getDisplayMetrics());
   	        	
   	        	
   	        	timingg.setText(R.string.notice_popup);
    		}
    		else if(AppSettings.getLanguage(context).equalsIgnoreCase("Yoruba"))
    		{
    			Locale locale = new Locale("yo");
       	        Locale.setDefault(locale);
       	        Configuration configg = new Configuration();
       	         configg.locale = locale;
       	        context.getResources().updateConfiguration(configg,
       	                context.getResources().getDisplayMetrics());
       			
       	        timingg.setText(R.string.notice_popup);
    		}
    		else if(AppSettings.getLanguage(context).equalsIgnoreCase("Pidgin English"))
    		{
    			Locale locale = new Locale("fr");
      	        Locale.setDefault(locale);
      	        Configuration configg = new Configuration();
      	         configg.locale = locale;
      	        context.getResources().updateConfiguration(configg,
      	                context.getResources().getDisplayMetrics());
      			
      	        timingg.setText(R.string.notice_popup);
    		}
    		else
    		{
    			Locale locale = new Locale("en");
      	        Locale.setDefault(locale);
      	        Configuration configg = new Configuration();
      	         configg.locale = locale;
      	        context.getResources().updateConfiguration(configg,
      	                context.getResources().getDisplayMetrics());
      	        timingg.setText(R.string.notice_popup);      			
    		}
	    		
			// Only records the choice; nothing is saved until timingggg is clicked.
			showagain1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
		    			showagain="SHOWYES";
		    			Log.e("YES====", "===="+showagain);
					}else{
		    			showagain="SHOWNO";
		    			Log.e("No====", "===="+showagain);
					}
				}
			});
    		
    		
    		
    		
    		// Dismisses without saving the setting and without opening the invite popup.
    		timing.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) 
    			{
    				popupWindow.dismiss(); 
    			}
    		});
    		
			// Both branches close the notice and may open the invite popup. Only the "SHOWYES"
			// branch also saves the notice setting, so the notice is skipped in later sessions.
			// Example: tick the box, then click, and showagain is "SHOWYES", so
			// setPopupShowMessage stores "true" first.
			timingggg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(showagain.equalsIgnoreCase("SHOWNO"))
					{
						popupWindow.dismiss();
						if(AppSettings.getPopupInvite(context)==null){
				    	    	LayoutInflater layoutInflater1 = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
				    			View popupView1 = layoutInflater1.inflate(R.layout.popup_friends, null);
				    			final PopupWindow friendsPopup = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
				    			friendsPopup.showAtLocation(popupView1, Gravity.CENTER, 0, 0);
				    	    	LinearLayout popupFriends=(LinearLayout)popupView1.findViewById(R.id.popupFriends);
				    	    	CheckBox popupinvitecheckbox=(CheckBox)popupView1.findViewById(R.id.popupinvitecheckbox);
				    	    	TextView popupinviteclose=(TextView)popupView1.findViewById(R.id.popupinviteclose);

				    	    	popupFriends.setOnClickListener(new OnClickListener() {
				    	    	    @Override
				    	    	    public void onClick(View v) {
				    	    	    	friendsPopup.dismiss();
				    	    	    	UtilityMethods.replaceFragment(new FriendGroups(),(FragmentActivity) context,
				    								R.id.home_frame, true, false,
				    								FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);	 
				    	    	    }
				    	    	});
				    	    	
				    	    	popupinviteclose.setOnClickListener(new OnClickListener() {
				    	    	    @Override
				    	    	    public void onClick(View v) {
				    	    	    	friendsPopup.dismiss();
				    	    	    }
				    	    	});
				    	    	
				    	    	popupinvitecheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				    	    	       @Override
				    	    	       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				    	    	            if(isChecked){
				    	    	            	friendsPopup.dismiss();
				    	    	            	AppSettings.setPopupInvite(context, "true");
				    	    	            	 UtilityMethods.replaceFragment(new FriendGroups(),(FragmentActivity) context,
				    										R.id.home_frame, true, false,
				    										FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
				    	    	            }
				    	    	       }
				    	    	   });
				    	    	}
					}
					else
					{
						// Saved before dismiss, so the setting is stored even if the popup is
						// already gone.
						AppSettings.setPopupShowMessage(context, "true");
						popupWindow.dismiss();
						if(AppSettings.getPopupInvite(context)==null){
				    	    	LayoutInflater layoutInflater1 = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
				    			View popupView1 = layoutInflater1.inflate(R.layout.popup_friends, null);
				    			final PopupWindow friendsPopup = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
				    			friendsPopup.showAtLocation(popupView1, Gravity.CENTER, 0, 0);
				    	    	LinearLayout popupFriends=(LinearLayout)popupView1.findViewById(R.id.popupFriends);
				    	    	CheckBox popupinvitecheckbox=(CheckBox)popupView1.findViewById(R.id.popupinvitecheckbox);
				    	    	TextView popupinviteclose=(TextView)popupView1.findViewById(R.id.popupinviteclose);

				    	    	popupFriends.setOnClickListener(new OnClickListener() {
				    	    	    @Override
				    	    	    public void onClick(View v) {
				    	    	    	friendsPopup.dismiss();
				    	    	    	UtilityMethods.replaceFragment(new FriendGroups(),(FragmentActivity) context,
				    								R.id.home_frame, true, false,
				    								FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);	 
				    	    	    }
				    	    	});
				    	    	
				    	    	popupinviteclose.setOnClickListener(new OnClickListener() {
				    	    	    @Override
				    	    	    public void onClick(View v) {
				    	    	    	friendsPopup.dismiss();
				    	    	    }
				    	    	});
				    	    	
				    	    	popupinvitecheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				    	    	       @Override
				    	    	       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				    	    	            if(isChecked){
				    	    	            	friendsPopup.dismiss();
				    	    	            	AppSettings.setPopupInvite(context, "true");
				    	    	            	 UtilityMethods.replaceFragment(new FriendGroups(),(FragmentActivity) context,
				    										R.id.home_frame, true, false,
				    										FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
				    	    	            }
				    	    	       }
				    	    	   });
				    	    	}
					}
				}
			});
    	  }
      else if(AppSettings.getPopupInvite(context)==null)
	{
    	  // Reached when the notice is already turned off but the invite setting is still null;
    	  // the flag stops a second invite popup from this adapter.
    	  flaggg=1;
	    	LayoutInflater layoutInflater1 = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			View popupView1 = layoutInflater1.inflate(R.layout.popup_friends, null);
			final PopupWindow popupWindow1 = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
			popupWindow1.showAtLocation(popupView1, Gravity.CENTER, 0, 0);
	    	LinearLayout popupFriends=(LinearLayout)popupView1.findViewById(R.id.popupFriends);
	    	CheckBox popupinvitecheckbox=(CheckBox)popupView1.findViewById(R.id.popupinvitecheckbox);
	    	TextView popupinviteclose=(TextView)popupView1.findViewById(R.id.popupinviteclose);

	    	popupFriends.setOnClickListener(new OnClickListener() {
	    	    @Override
	    	    public void onClick(View v) {
	    			popupWindow1.dismiss();
	    	    	UtilityMethods.replaceFragment(new FriendGroups(),(FragmentActivity) context,
							R.id.home_frame, true, false,
							FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);	 
	    	    }
	    	});
	    	
	    	popupinviteclose.setOnClickListener(new OnClickListener() {
	    	    @Override
	    	    public void onClick(View v) {
	    			popupWindow1.dismiss();
	    	    }
	    	});
	    	
	    	popupinvitecheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
	    	       @Override
	    	       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    	            if(isChecked){
	    	            	popupWindow1.dismiss();
	    	            	AppSettings.setPopupInvite(context, "true");
	    	            	 UtilityMethods.replaceFragment(new FriendGroups(),(FragmentActivity) context,
									R.id.home_frame, true, false,
									FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
	    	            }
	    	       }
	    	   });
	    	}
      }
					
	      
      // Rebound on every call because recycled rows must point to the item now at this position,
      // not the one they first showed.
      row.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// ChooseSelection receives the category id and name, plus three option keys each set
			// to "1".
			Bundle args=new Bundle();
			args.putString("crimeid", item.getId());
			args.putString("crimename", item.getCrime_name());
			args.putString("file_report", "1");
			args.putString("request_response", "1");
			args.putString("call_for_help", "1");				
			
			// Replaces the content of home_frame with ChooseSelection and passes the bundle built
			// above.
			UtilityMethods.replaceFragment(new ChooseSelection(),
					(FragmentActivity) context, R.id.home_frame,true,false,FragmentTag.CRIME_PHONE_FOR_CALL.name(),args);
			Toast.makeText(context, "You Clicked "+item.getCrime_name() , Toast.LENGTH_SHORT).show();
		}
	});        
      return row;
  }
  
  /**
   * Stored in each row's tag; getView fills and uses only the three grid_item_general fields.
   */
  static class RecordHolder{
	  TextView txtpatnership;
	  ImageView imghuawie;
	  TextView grid_item_general_txt;
      ProgressBar grid_item_general_imgprogressBar;
      ImageView grid_item_general_img;
  }
}
