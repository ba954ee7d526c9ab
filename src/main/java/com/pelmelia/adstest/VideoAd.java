/*
 * Fetches one ad from a server on a background thread and opens a video player for it. The
 * constructor starts the task at once, so building the object sends the request. doInBackground
 * posts the app, type, publisher id and size as form pairs and keeps the response text in
 * strResponse. onPostExecute then parses that text on the UI thread. When "error" is "0", the
 * nested result.row object supplies the ad fields, and AD_IMAGE is passed to VideoViewActivity.
 */
package com.pelmelia.adstest;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.ads.InterstitialAd;

import elrenor.hawk.security.utility.HTTPUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoAd extends AsyncTask<Void, Void, Void> {

	String strResponse = "";
	String ad_id = "";
	String ad_advertiser = "";
	String ad_image = "";
	String comp_id = "";
	String pub_id = "";
	String exceptionmsg = "";
	Context context;
	String AppName;
	String type;
	String PUBID;
	int height;
	int width;
	boolean toastmsg;
	View popupView;
	PopupWindow popupWindow;
	private InterstitialAd interstitial;


	public VideoAd(Context context, String app_pckge, String type_adstype, String publisher_id, int height, int width, boolean toastmsg) {
		this.context = context;
		AppName = app_pckge;
		type = type_adstype;
		this.toastmsg = toastmsg;
		PUBID = publisher_id;
		this.height = height;
		this.width = width;
		// THREAD_POOL_EXECUTOR lets several requests run in parallel instead of queuing behind
		// other AsyncTasks on the default serial executor; an AsyncTask can run only once, so each
		// request needs a new instance.
		this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			List<NameValuePair> namePairs = new ArrayList<NameValuePair>();
			// Prefixing with "" turns a null argument into the text "null" rather than failing, so
			// a null PUBID is sent as PUB_ID=null.
			namePairs.add(new BasicNameValuePair("APP", "" + AppName));
			namePairs.add(new BasicNameValuePair("type", "" + type));
			namePairs.add(new BasicNameValuePair("PUB_ID", "" + PUBID));
			namePairs.add(new BasicNameValuePair("height", "" + height));
			namePairs.add(new BasicNameValuePair("width", "" + width));
			// If the request throws, strResponse stays "". Parsing "" in onPostExecute then
			// throws JSONException, which is caught, so no activity opens.
			strResponse = HTTPUtils.doHTTPPostRequest(URL.ADS, namePairs);
			Log.e("Response_Register", "" + strResponse);
			Log.e("namepair", "+++++++" + namePairs);
		} catch (Exception ee) {
			ee.printStackTrace();
			Log.e("ECEPTION===", "" + ee);
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(Void reslt) {
		super.onPostExecute(reslt);

		TypedValue typed_value = new TypedValue();
		// The action bar height is resolved from the theme and converted from its packed dimension
		// to pixels with the display metrics, only for the log line.
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize,
				typed_value, true)) {
			Log.e("TVVVVV===", "==" + TypedValue.complexToDimensionPixelSize(typed_value.data, context.getResources().getDisplayMetrics()));
		}

		try {

			JSONObject jobj = new JSONObject(strResponse);
			Log.e("sssssssssssssssssssss", "" + strResponse);

			// A missing "error" key throws JSONException here, which the catch below absorbs.
			String status = jobj.getString("error");
			if (status.equalsIgnoreCase("0")) {

				// "result" and "row" are read as strings and parsed again, so each may hold either
				// a nested object or a JSON string containing one.
				JSONObject jsonbobj = new JSONObject(jobj.getString("result"));
				JSONObject getrow = new JSONObject(jsonbobj.getString("row"));

				ad_id = getrow.getString("AD_ID");
				ad_image = getrow.getString("AD_IMAGE");
				comp_id = getrow.getString("CAMP_ID");
				Log.e("ad_imagesssssss", "" + ad_image);
				Log.e("adDD==", "====" + ad_id);
				Intent intent = new Intent(context, VideoViewActivity.class);

                // Only AD_IMAGE reaches the activity, where it is used as the video path.
                intent.putExtra("ad_image",ad_image);
				context.startActivity(intent);

			} else if (status.equalsIgnoreCase("1")) {

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}




}
