/*
 * Fills a grid with a fixed set of twelve crime-type images and their captions. The images come
 * from a hard-coded drawable array, and the captions come from the string array R.array.imageText,
 * matched by index.
 */
package elrenor.hawk.security.crimealert.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import elrenor.hawk.security.R;

public class ImageAdapter extends BaseAdapter {
	private String[] imageText;
	private Context context;
	private String selectedCategory = "";
	private String selectedCategoryID = "0";

	
	/**
	 * The position here must line up with the entry at the same index in R.array.imageText.
	 * getCount uses this array's length, so the string array needs at least twelve items, or
	 * getView throws ArrayIndexOutOfBoundsException.
	 */
	public Integer[] imageId ={R.drawable.kidnapping, 
		
		R.drawable.bank_roberies,
		
		R.drawable.fighting,
		
		R.drawable.fire_service,
		
		R.drawable.accident,
		
		R.drawable.utility_theft,
		
		R.drawable.bribe,
		
		R.drawable.pipeline,
		
		R.drawable.terrorism,
		
		R.drawable.ambulance,
		
		R.drawable.illegal_drugs,
		
		R.drawable.wanted
		};

	public ImageAdapter(Context c) {
		context = c;
		// Loaded once per adapter; a change in configuration is not picked up until a new adapter
		// is built.
		imageText = context.getResources().getStringArray(R.array.imageText);
	}

	@Override
	public int getCount() {
		return imageId.length;

	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable resource id as a boxed Integer, not a model object.
		return imageId[position];
		

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inf = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated only when convertView is null. The image and text are set for the
		// given position on every call.
		if (convertView== null){
			View grid = inf.inflate(R.layout.raw_image, null);
			ImageView iv = (ImageView)grid.findViewById(R.id.image);
			TextView tv = (TextView)grid.findViewById(R.id.imagetext);
			
			iv.setBackgroundResource(imageId[position]);
			tv.setText(imageText[position]);

			// The listener is set only on newly inflated cells and does nothing when clicked.
			grid.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
				
			});
			convertView = grid;

		}
		
		((ImageView)convertView.findViewById(R.id.image)).setBackgroundResource(imageId[position]);
		((TextView)convertView.findViewById(R.id.imagetext)).setText(imageText[position]);
		return convertView;
		
	}

	

}
