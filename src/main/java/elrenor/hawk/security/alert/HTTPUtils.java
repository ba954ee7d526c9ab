/*
 * Static network helpers: a connectivity check, a GET and a form-encoded POST that each open a
 * fresh Apache HttpClient, and a stream-to-text reader that both requests use for the response
 * body. Each request shuts down its client's connection manager before it returns normally, so
 * connections are not reused between calls.
 */
package elrenor.hawk.security.alert;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class HTTPUtils {

	/**
	 * Public and overwritten by every checkInternet call, so all callers share the last
	 * ConnectivityManager fetched.
	 */
	public static ConnectivityManager connec;

	/**
	 * Return true if internet available otherwise return false.
	 *
	 * @param activity
	 */
	public static boolean checkInternet(Context activity) {
		boolean result = false;
		try {
			connec = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// Any active network counts, because only null is checked; a missing service or any
			// other exception yields false.
			NetworkInfo activeInfo = connec.getActiveNetworkInfo();
			if (activeInfo != null) {
				result = true;
			}
		} catch (Exception ex) {
			return false;
		}
		return result;

	}

	public static String doHTTPGetRequest(String url) throws Exception {
		String responseStr = "";
		// Only spaces are escaped, e.g. "a b" becomes "a%20b"; the caller must already have
		// encoded any other special characters.
		url = url.replaceAll(" ", "%20");
		Log.i("URL", url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);

		httpGet.addHeader("Content-Type", "application/x-www-form-urlencoded");

		try {
		HttpResponse response = httpclient.execute(httpGet);

		// Only status 200 with a body yields text; any other status returns the empty string,
		// which callers cannot tell apart from an empty body.
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			HttpEntity resEntity = response.getEntity();
			if (resEntity != null) {

				responseStr = convertStreamToString(resEntity.getContent());
                Log.e("responsssss",""+responseStr);
			}
		}
		} finally {
			// Placed in finally so the client is shut down even when execute or reading throws.
			httpclient.getConnectionManager().shutdown();
		}

		return responseStr;
	}

	public static String doHTTPPostRequest(String url,
			List<NameValuePair> nameValuePairs) throws Exception {
		String responseStr = "";
		// Create a new HttpClient and Post Header
		Log.i("URL", "" + url);
		Log.i("REQ BODY", "" + nameValuePairs.toString());

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(url);
		Log.e("URL",""+url);
		httppost.addHeader("Content-Type", "application/x-www-form-urlencoded");
		// Pairs are sent as UTF-8 form data, e.g. the value "a b" becomes a+b; unlike the GET, the
		// body is returned whatever the status code.
		UrlEncodedFormEntity ent= new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8);
		httppost.setEntity(ent);
		HttpResponse response = httpclient.execute(httppost);
		HttpEntity resEntity = response.getEntity();
		if (resEntity != null) {
			InputStream ip=resEntity.getContent();
			responseStr = convertStreamToString(ip);
			ip.close();
		}
		Log.e("response-> frnd get web service", "HTTPUTILS-> " + responseStr);
		httpclient.getConnectionManager().shutdown();

		return responseStr;

	}

	public static String convertStreamToString(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is,
				"UTF-8"));
		StringBuilder sb = new StringBuilder();
		String line = null;
		// readLine strips both \n and \r\n, so line breaks come back as \n; e.g. "a\r\nb\r\n"
		// becomes "a\nb" after the trailing break is dropped.
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}

		// drop the trailing line break
		if (sb != null && sb.length() > 0) {
			sb.delete(sb.length() - 1, sb.length());
		}
        // The caller's stream is closed here, so it cannot be read again after this method
        // returns.
        is.close();
		return sb.toString();
	}

}
