/*
 * Lists interests as rows with a checkbox and keeps the user's selected interest ids in a static
 * list that every instance shares. When a user id is stored, a row starts ticked if its id appears
 * in the list of already-chosen interests passed to the constructor. Clicks on a checkbox then add
 * its id to the shared list or remove it.
 */
package elrenor.hawk.security.crimealert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.InterestModel;
import elrenor.hawk.security.utility.AppSettings;

import java.util.ArrayList;

/** Adapter to show Interest List  */
public class InterestAdapter extends BaseAdapter implements SpinnerAdapter {
	/**
	 * Static, so selections made through any InterestAdapter build up in one list until other code
	 * clears it; it holds id strings only.
	 */
	public static ArrayList<String> arrayList_item=new ArrayList<String>();
	private Context c;
	private ArrayList<InterestModel> InterestList;
	/**
	 * One flag reused by every row's click handler; each click sets it again before reading it.
	 */
	private boolean isAvai = false;
	private LayoutInflater layoutInflater;
	private boolean  boolIsChecked = false; 
	public ArrayList<InterestModel> InterestListCurrent;
	int fl=0;
	public InterestAdapter(Context context,ArrayList<InterestModel> InterestlistAll,ArrayList<InterestModel> InterestCheckedlist) {
		
		InterestList = InterestlistAll;
		c = context;
		InterestListCurrent=InterestCheckedlist;
		
			for(InterestModel intervalue:InterestList){
				String getid=intervalue.getId();
				String getname=intervalue.getName();}
	}
	
	@Override
	public int getCount() {
		return InterestList.size();
	}
   
	/* private view holder class */
    public static class ViewHolder {
    	private TextView textInterest;
    	public CheckBox imgChk;
    }
    @Override
	public Object getItem(int position) {
		return InterestList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder ViewHolder = null;
		if(layoutInflater==null)
		{
			layoutInflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		if(convertView==null) {
			ViewHolder = new ViewHolder();
			convertView=layoutInflater.inflate(R.layout.row_interests,parent, false);
			convertView.setTag(ViewHolder);
			
			ViewHolder.textInterest = (TextView) convertView.findViewById(R.id.textInterest);
			ViewHolder.imgChk=(CheckBox)convertView.findViewById(R.id.imageviewclothing);
		} 
		else 
		{
			ViewHolder = (ViewHolder) convertView.getTag();
		}	
		
		// Reset first because a recycled row may still show the tick of the item it held before.
		ViewHolder.imgChk.setChecked(false);
		// Without a stored user id, no row is ever pre-ticked.
		if(AppSettings.getSp_UserID(c)!=null && !AppSettings.getSp_UserID(c).equalsIgnoreCase("")){
		// Ids are trimmed and compared with case ignored. Example: a row id of " 12" matches a
		// current id of "12", so the box is ticked.
		for(int i=0;i<InterestListCurrent.size();i++){
			if(InterestList.get(position).getId().trim().equals(InterestListCurrent.get(i).getId().trim())){
				
				ViewHolder.imgChk.setChecked(true);
			}else if(InterestList.get(position).getId().trim().equalsIgnoreCase(InterestListCurrent.get(i).getId().trim())){
				ViewHolder.imgChk.setChecked(true);
			}
			else if(InterestList.get(position).getId().trim()==InterestListCurrent.get(i).getId().trim()){
				ViewHolder.imgChk.setChecked(true);
			}
		}
		}
		ViewHolder.textInterest.setText(InterestList.get(position).getName());
		
		final ViewHolder holder = ViewHolder;
		// Ticks set by setChecked above do not fire this listener, so pre-selected ids enter
		// arrayList_item only after the user clicks their box.
		holder.imgChk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// If the id is already listed, unchecking removes that entry and checking keeps it.
				// If the id is absent, it is appended only when the box is checked.
				if(arrayList_item.size() > 0){
					// Example: the list is ["3","7"]; unticking row "7" finds it at index 1 and
					// removes it, while ticking row "5" finds no match and appends "5".
					for(int j=0;j<arrayList_item.size();j++){
						if(InterestList.get(position).getId().trim().equals(arrayList_item.get(j).toString().trim())){
							isAvai = true;
							if(!holder.imgChk.isChecked()){
								arrayList_item.remove(j);
							}
							break;
						}else{
							isAvai = false;
						}
					}
					if(!isAvai && holder.imgChk.isChecked()){
						arrayList_item.add(InterestList.get(position).getId());
					}
				}else if(holder.imgChk.isChecked()){
					arrayList_item.add(InterestList.get(position).getId());
				}
				
					
			}
		});
		return convertView;
	}
}
