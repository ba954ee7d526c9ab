package com.pelmelia.adstest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import elrenor.hawk.security.alert.ImageLoader;
import elrenor.hawk.security.utility.HTTPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts an interstitial request in the background, as VideoAd does for video. If the reply has
 * error "0", the returned AD_IMAGE is shown full-screen over the calling activity, with a close
 * button in the top corner; Back closes it too.
 */
public class InterstitialsAds extends AsyncTask<Void, Void, Void> {

	String strResponse = "";
	String ad_id = "";
	String ad_image = "";
	String comp_id = "";
	Context context;
	String AppName;
	String type;
	String PUBID;
	int height;
	int width;
	boolean toastmsg;

	public InterstitialsAds(Context context, String app_pckge, String type_adstype, String publisher_id, int height, int width, boolean toastmsg) {
		this.context = context;
		AppName = app_pckge;
		type = type_adstype;
		this.toastmsg = toastmsg;
		PUBID = publisher_id;
		this.height = height;
		this.width = width;
		// Constructing the object starts the request, so callers must not call execute again.
		this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			List<NameValuePair> namePairs = new ArrayList<NameValuePair>();
			namePairs.add(new BasicNameValuePair("APP", "" + AppName));
			namePairs.add(new BasicNameValuePair("type", "" + type));
			namePairs.add(new BasicNameValuePair("PUB_ID", "" + PUBID));
			namePairs.add(new BasicNameValuePair("height", "" + height));
			namePairs.add(new BasicNameValuePair("width", "" + width));
			// If the request throws, strResponse stays "" and nothing is shown.
			strResponse = HTTPUtils.doHTTPPostRequest(URL.ADS, namePairs);
			Log.e("Response_Interstitial", "" + strResponse);
		} catch (Exception ee) {
			ee.printStackTrace();
			Log.e("ECEPTION===", "" + ee);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void reslt) {
		super.onPostExecute(reslt);
		// A dialog needs a running activity; the screen that asked may be gone by now.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		boolean shown = false;
		try {
			JSONObject jobj = new JSONObject(strResponse);
			String status = jobj.getString("error");
			if (status.equalsIgnoreCase("0")) {
				// "result" and "row" are read as strings and parsed again, as in VideoAd.
				JSONObject jsonbobj = new JSONObject(jobj.getString("result"));
				JSONObject getrow = new JSONObject(jsonbobj.getString("row"));

				ad_id = getrow.getString("AD_ID");
				ad_image = getrow.getString("AD_IMAGE");
				comp_id = getrow.getString("CAMP_ID");
				Log.e("ad_image", "" + ad_image);
				if (ad_image.length() > 0) {
					showInterstitial();
					shown = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (toastmsg) {
			Toast.makeText(context, shown ? "I have get Ad" : "No display any Ad", Toast.LENGTH_SHORT).show();
		}
	}

	private void showInterstitial() {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		FrameLayout root = new FrameLayout(context);
		root.setBackgroundColor(Color.BLACK);

		ImageView adImage = new ImageView(context);
		adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		root.addView(adImage, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		int closeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
				context.getResources().getDisplayMetrics());
		ImageView closepopup = new ImageView(context);
		closepopup.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		closepopup.setContentDescription("Close");
		closepopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		root.addView(closepopup, new FrameLayout.LayoutParams(closeSize, closeSize,
				Gravity.TOP | Gravity.END));

		dialog.setContentView(root);
		dialog.setCancelable(true);
		new ImageLoader(context).DisplayImage(ad_image, adImage);
		dialog.show();
	}
}
