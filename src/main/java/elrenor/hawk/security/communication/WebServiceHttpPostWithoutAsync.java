/*
 * Sends a form-encoded HTTP POST on the calling thread and reports the outcome to an
 * OnWebServiceProcess delegate. The constructor copies the key and value arrays and checks
 * connectivity through UtilityMethods. If connected, it calls hitServer; if not, it tells the
 * delegate about the missing connection. hitServer builds an Apache HttpClient with 60-second
 * connect and read timeouts, pairs each key with its value, posts them, and reads the body only
 * for status 200. Each call of hitServer ends in its finally block, which shuts down the client's
 * connection manager and calls the delegate once with the body, the id, the success flag and an
 * error label.
 */
package elrenor.hawk.security.communication;

import android.content.Context;
import android.util.Log;

import elrenor.hawk.security.R;
import elrenor.hawk.security.utility.UtilityMethods;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class WebServiceHttpPostWithoutAsync {

    /**
     * Copies of the caller's arrays made in the constructor, so later writes to the caller's
     * arrays do not change what is posted; each stays null when the matching argument is null.
     */
    String[] keyArray;
    String[] valueArray;
    String TAG = "WEB_SERVICE_HTTP_POST_WITHOUT_ASYNC";

    /**
     * The whole request runs inside the constructor on the calling thread, so construction can
     * block for up to the connect timeout plus the read timeout.
     */
    public WebServiceHttpPostWithoutAsync(Context context, String url, int id, OnWebServiceProcess delegate, String[] key, String[] value, boolean results) {

        if (key != null) {
            keyArray = new String[key.length];
            System.arraycopy(key, 0, keyArray, 0, key.length);
        }
        if (value != null) {
            valueArray = new String[value.length];
            System.arraycopy(value, 0, valueArray, 0, value.length);
        }

        if (UtilityMethods.isInternetConnected(context)) {
            hitServer(context, url, id, delegate, keyArray, valueArray, results);
        } else {
            // Offline case: the delegate gets a null response, isSuccess false and the localized
            // connectivity message as the error string, and no request is attempted.
            if (delegate != null)
                delegate.getServerValues(null, id, false, context.getResources().getString(R.string.error_internet_connectivity));
        }
    }

    /**
     * Synchronized on this instance only, so it serializes calls made through the same object but
     * not calls on different instances.
     */
    public synchronized void hitServer(Context context, String url, int id, OnWebServiceProcess delegate, String[] key, String[] value, boolean results) {

        String resultServer = null, err_flag = null;
        // Success means the request completed without an exception, whatever the status code
        boolean isSuccess = false;
        HttpClient client = null;
        try {
            // A null url throws NullPointerException here, before any client exists, and is
            // reported with the "nullpointer" label.
            url = url.trim();
            HttpPost IncomingNotification_Web_Post = new HttpPost(url);

            HttpParams httpParams;
            BasicHttpParams httpParameter = new BasicHttpParams();

            // Both timeouts are in milliseconds: 60000 ms is 60 seconds.
            int timeoutConnection = 60000;
            HttpConnectionParams.setConnectionTimeout(httpParameter, timeoutConnection);
            int timeoutSocket = 60000;
            HttpConnectionParams.setSoTimeout(httpParameter, timeoutSocket);
            httpParams = httpParameter;

            client = new DefaultHttpClient(httpParams);
            List nameValuePairs = new ArrayList();
            // Pairs are matched by index, so value must be non-null and at least as long as key
            // whenever key is non-empty; otherwise the exception thrown here is caught below and
            // reported through err_flag. A pair is skipped when either side is null, e.g. key
            // {"a","b"} with value {"1",null} posts only a=1.
            if (key != null && key.length > 0) {
                for (int i = 0; i < key.length; i++) {
                    if (key[i] != null && value[i] != null) {
                        nameValuePairs.add(new BasicNameValuePair(key[i], value[i]));
                    }
                }
            }
            // An empty list produces an empty form body; the request is still sent.
            IncomingNotification_Web_Post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            for (int i = 0; i < nameValuePairs.size(); i++) {
                // Only the values are logged, not their keys.
                Log.d(TAG, "server parameters = " + ((NameValuePair) nameValuePairs.get(i)).getValue());
            }
            HttpResponse response = client.execute(IncomingNotification_Web_Post);
            int statuscode = response.getStatusLine().getStatusCode();
            // Any other status leaves resultServer null while isSuccess still becomes true, e.g. a
            // 404 reaches the delegate as (null, id, true, null).
            if (statuscode == 200) {
                HttpEntity entity = response.getEntity();
                resultServer = EntityUtils.toString(entity);
            }
            // Reached only if sending the request and reading the body both finished without
            // throwing.
            isSuccess = true;
        }
        catch (UnknownHostException e) {
            e.printStackTrace();
            // Known failures get fixed label strings; the final catch-all reports e.toString()
            // instead, so callers comparing labels must handle free-form text too.
            err_flag = "unknownhost";
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            err_flag = "clientprotocol";
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            err_flag = "connectiontimeout";
        } catch (NullPointerException e) {
            e.printStackTrace();
            err_flag = "nullpointer";
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            err_flag = "sockettimeout";
        } catch (Exception e) {
            e.printStackTrace();
            err_flag = e.toString();
        } finally {
            // client is still null when the failure happened before it was created, such as a null
            // url.
            if (client != null)
                client.getConnectionManager().shutdown();
            Log.d(TAG, "result = " + resultServer + " id = " + id + " exception = " + err_flag);
            // Called from finally so the delegate hears exactly once per hitServer call, on
            // success and on every caught failure alike.
            if (delegate != null)
                delegate.getServerValues(resultServer, id, isSuccess, err_flag);
        }
    }
}
