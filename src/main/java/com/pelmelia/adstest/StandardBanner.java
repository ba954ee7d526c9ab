package com.pelmelia.adstest;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import elrenor.hawk.security.alert.ImageLoader;
import elrenor.hawk.security.utility.HTTPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a banner request in the background, as VideoAd does. If the reply has error "0", the
 * returned AD_IMAGE is shown in the SquareImageView and the AdView is hidden. Any other reply, or
 * none, hides the image view and lets the AdView load an ad from the ad network instead.
 */
public class StandardBanner extends AsyncTask<Void, Void, Void> {

	String strResponse = "";
	String ad_id = "";
	String ad_image = "";
	String comp_id = "";
	Context context;
	SquareImageView imageView;
	AdView adView;
	String AppName;
	String type;
	String PUBID;
	int height;
	int width;
	boolean toastmsg;

	public StandardBanner(Context context, SquareImageView imageView, AdView adView, String app_pckge, String type_adstype, String publisher_id, int height, int width, boolean toastmsg) {
		this.context = context;
		this.imageView = imageView;
		this.adView = adView;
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
			// If the request throws, strResponse stays "" and the ad network banner is used.
			strResponse = HTTPUtils.doHTTPPostRequest(URL.ADS, namePairs);
			Log.e("Response_Banner", "" + strResponse);
		} catch (Exception ee) {
			ee.printStackTrace();
			Log.e("ECEPTION===", "" + ee);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void reslt) {
		super.onPostExecute(reslt);
		// The screen that asked may be gone by now.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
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
				shown = ad_image.length() > 0 && showBanner();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (!shown) {
			showAdNetworkBanner();
		}
		if (toastmsg) {
			Toast.makeText(context, shown ? "I have get Ad" : "No display any Ad", Toast.LENGTH_SHORT).show();
		}
	}

	private boolean showBanner() {
		if (imageView == null) {
			return false;
		}
		imageView.setVisibility(View.VISIBLE);
		if (adView != null) {
			adView.setVisibility(View.GONE);
		}
		new ImageLoader(context).DisplayImage(ad_image, imageView);
		return true;
	}

	private void showAdNetworkBanner() {
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
		if (adView == null) {
			return;
		}
		try {
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
