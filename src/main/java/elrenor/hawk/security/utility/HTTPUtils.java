/*
 * Sends blocking HTTP requests with the Apache HttpClient and returns the response body as a
 * String: a GET, a form-encoded POST, and a family of multipart POSTs that carry report fields as
 * text parts plus an image, video or audio file part. Every request method builds its own
 * DefaultHttpClient, executes on the calling thread, reads the body through convertStreamToString
 * and, once that is done, shuts that client's connection manager down, so no connection state is
 * shared between calls. Exceptions from building or executing a request are not caught here and
 * reach the caller. errorSuccessAlert stands apart and only shows a dialog.
 */
package elrenor.hawk.security.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class HTTPUtils {

    /**
     * Returns the body only for status 200; any other status yields the empty string, the same
     * value as a 200 with no body. Only spaces are rewritten before the URL is parsed, so "a b"
     * becomes "a%20b" and every other character is passed through as it is.
     */
    public static String doHTTPGetRequest(String url) throws Exception {
        HttpResponse response = null;
        String responseText = "";
        url = url.replaceAll(" ", "%20");
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        // The Content-Type header is set although a GET carries no body; it only adds a header
        // line to the request.
        httpget.addHeader("Content-Type", "application/x-www-form-urlencoded");
        response = httpclient.execute(httpget);
        int status = response.getStatusLine().getStatusCode();
        if (status == 200) {
            HttpEntity httpenetity = response.getEntity();
            if (httpenetity != null) {
                InputStream is = httpenetity.getContent();
                responseText = convertStreamToString(is);
                Log.e("sendresponsssssss", responseText + "");

            }
        }
        // Each call owns its client, so shutting down its connection manager here releases the
        // connection; if execute threw above, the exception has already left the method before
        // this line.
        httpclient.getConnectionManager().shutdown();
        return responseText;
    }

    /**
     * Shows a dialog whose text is parsed as HTML, so tags such as <b> render and a literal '<' in
     * plain text is read as markup; the single Ok button only dismisses it. Because show is called
     * at once, this must run on the UI thread with a ctx that can host a dialog window, as an
     * Activity can.
     */
    public static void errorSuccessAlert(Context ctx, String message) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setMessage(Html.fromHtml(message));
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Each String argument after url becomes a text part under the name shown, and imgfile becomes
     * the "image_file" part, added with no null check, unlike the 14-argument video variant which
     * skips a null file. The body is returned whatever the status code, so an error page from the
     * server comes back as text just like a success reply.
     */
    public static String doHTTPPostWithImageRequest(String url, String service, String ampcNumber, String ekedpSubType, String sname, String description, String uid, String type, String latitude, String longitude, File imgfile, String mCrimeReportSentTo, String mUserType) throws Exception {
        HttpResponse response = null;
        String responseText = "";

        Log.i("URL", "" + url);

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);

        // BROWSER_COMPATIBLE writes the part headers in the form browsers use for file uploads.
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        reqEntity.addPart("service", new StringBody(service));
        reqEntity.addPart("ampc_number", new StringBody(ampcNumber));
        reqEntity.addPart("ekedp_sub_type", new StringBody(ekedpSubType));
        reqEntity.addPart("sname", new StringBody(sname));
        reqEntity.addPart("description", new StringBody(description));
        reqEntity.addPart("uid", new StringBody(uid));
        reqEntity.addPart("type", new StringBody(type));
        reqEntity.addPart("latitude", new StringBody(latitude));
        reqEntity.addPart("longitude", new StringBody(longitude));
        // FileBody reads the file from disk when the request is written, so imgfile has to exist
        // and stay readable until execute returns; its file name is sent in the part header.
        reqEntity.addPart("image_file", new FileBody(imgfile));
        reqEntity.addPart("sent_to", new StringBody(mCrimeReportSentTo));
        reqEntity.addPart("user_type", new StringBody(mUserType));

        httppost.setEntity(reqEntity);
        response = httpclient.execute(httppost);
        HttpEntity resEntity = response.getEntity();

        if (resEntity != null) {
            InputStream is = resEntity.getContent();
            responseText = convertStreamToString(is);
            is.close();
        }
        Log.e("response->", "HTTPUTILS-> " + responseText);
        httpclient.getConnectionManager().shutdown();
        return responseText;
    }

    /**
     * The short image variant: only the seven text parts from service to longitude plus
     * "image_file", without ampc_number, ekedp_sub_type, sent_to or user_type. The 9-argument
     * video variant sends the same parts with the file under "video_file" instead.
     */
    public static String doHTTPPostWithImageRequest(String url, String service, String sname, String description, String uid, String type, String latitude, String longitude, File imageFile) throws Exception {

        HttpResponse response = null;
        String result = "";
        Log.i("URL", "" + url);
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);

        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        reqEntity.addPart("service", new StringBody(service));
        reqEntity.addPart("sname", new StringBody(sname));
        reqEntity.addPart("description", new StringBody(description));
        reqEntity.addPart("uid", new StringBody(uid));
        reqEntity.addPart("type", new StringBody(type));
        reqEntity.addPart("latitude", new StringBody(latitude));
        reqEntity.addPart("longitude", new StringBody(longitude));
        reqEntity.addPart("image_file", new FileBody(imageFile));

        httppost.setEntity(reqEntity);

        response = httpclient.execute(httppost);
        HttpEntity resEntity = response.getEntity();

        if (resEntity != null) {
            InputStream is = resEntity.getContent();
            result = convertStreamToString(is);
            is.close();
        }
        Log.e("response->", "RESHTTPUTILS-> " + result);
        httpclient.getConnectionManager().shutdown();
        return result;
    }

    /**
     * Extends the 13-argument image variant with "reportable" and "dash_type" parts placed between
     * type and latitude, while mAccidentSentTo and mUserType fill the same "sent_to" and
     * "user_type" parts. Its parts match the 15-argument doHTTPPostWithVideoRequest and
     * doHTTPPostWithVideoRequestc except that the file goes under "image_file".
     */
    public static String doHTTPPostWithImageRequest(String url, String service, String ampcNumber, String ekedpSubType, String sname, String description, String uid, String type, String reportable, String dashType, String latitude, String longitude, File imgfile, String mAccidentSentTo, String mUserType) throws Exception {
        HttpResponse response = null;
        String responseText = "";
        Log.i("URL", "" + url);
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        reqEntity.addPart("service", new StringBody(service));
        reqEntity.addPart("ampc_number", new StringBody(ampcNumber));
        reqEntity.addPart("ekedp_sub_type", new StringBody(ekedpSubType));
        reqEntity.addPart("sname", new StringBody(sname));
        reqEntity.addPart("description", new StringBody(description));
        reqEntity.addPart("uid", new StringBody(uid));
        reqEntity.addPart("type", new StringBody(type));
        reqEntity.addPart("reportable", new StringBody(reportable));
        reqEntity.addPart("dash_type", new StringBody(dashType));
        reqEntity.addPart("latitude", new StringBody(latitude));
        reqEntity.addPart("longitude", new StringBody(longitude));
        reqEntity.addPart("image_file", new FileBody(imgfile));
        reqEntity.addPart("sent_to", new StringBody(mAccidentSentTo));
        reqEntity.addPart("user_type", new StringBody(mUserType));

        httppost.setEntity(reqEntity);
        response = httpclient.execute(httppost);
        HttpEntity resEntity = response.getEntity();

        if (resEntity != null) {
            InputStream is = resEntity.getContent();
            responseText = convertStreamToString(is);
            is.close();
        }
        Log.e("response->", "ACCIDENTSHTTPUTILS-> " + responseText);
        httpclient.getConnectionManager().shutdown();
        return responseText;
    }

    /**
     * Same parts as the 13-argument image variant, except the file goes in "video_file" and an
     * audio file in "audio_file" (each left out when null, for a report without attachment).
     */
    public static String doHTTPPostWithVideoRequest(String url, String service, String ampcNumber, String ekedpSubType, String sname, String description, String uid, String type, String latitude, String longitude, File videoFile, String mCrimeReportSentTo, String mUserType, File audioFile) throws Exception {
        HttpResponse response = null;
        String responseText = "";

        Log.i("URL", "" + url);

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);

        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        reqEntity.addPart("service", new StringBody(service));
        reqEntity.addPart("ampc_number", new StringBody(ampcNumber));
        reqEntity.addPart("ekedp_sub_type", new StringBody(ekedpSubType));
        reqEntity.addPart("sname", new StringBody(sname));
        reqEntity.addPart("description", new StringBody(description));
        reqEntity.addPart("uid", new StringBody(uid));
        reqEntity.addPart("type", new StringBody(type));
        reqEntity.addPart("latitude", new StringBody(latitude));
        reqEntity.addPart("longitude", new StringBody(longitude));
        // With both files null the request is still multipart and carries only the eleven text
        // parts; with both present, video and audio travel in one body.
        if (videoFile != null) reqEntity.addPart("video_file", new FileBody(videoFile));
        if (audioFile != null) reqEntity.addPart("audio_file", new FileBody(audioFile));
        reqEntity.addPart("sent_to", new StringBody(mCrimeReportSentTo));
        reqEntity.addPart("user_type", new StringBody(mUserType));

        httppost.setEntity(reqEntity);
        response = httpclient.execute(httppost);
        HttpEntity resEntity = response.getEntity();

        if (resEntity != null) {
            InputStream is = resEntity.getContent();
            responseText = convertStreamToString(is);
            is.close();
        }

        Log.e("response->", "HTTPUTILS-> " + responseText);
        httpclient.getConnectionManager().shutdown();
        return responseText;
    }

    /**
     * Same parts as the 9-argument image variant, but the file goes under "video_file"; the file
     * is added unconditionally, with no null check as in the 14-argument overload.
     */
    public static String doHTTPPostWithVideoRequest(String url, String service, String sname, String description, String uid, String type, String latitude, String longitude, File videoFile) throws Exception {
        HttpResponse response = null;
        String result = "";

        Log.i("URL", "" + url);

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);

        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        reqEntity.addPart("service", new StringBody(service));
        reqEntity.addPart("sname", new StringBody(sname));
        reqEntity.addPart("description", new StringBody(description));
        reqEntity.addPart("uid", new StringBody(uid));
        reqEntity.addPart("type", new StringBody(type));
        reqEntity.addPart("latitude", new StringBody(latitude));
        reqEntity.addPart("longitude", new StringBody(longitude));
        reqEntity.addPart("video_file", new FileBody(videoFile));

        httppost.setEntity(reqEntity);

        response = httpclient.execute(httppost);
        HttpEntity resEntity = response.getEntity();

        if (resEntity != null) {
            InputStream is = resEntity.getContent();
            result = convertStreamToString(is);
            is.close();
        }
        Log.e("response->", "RESHTTPUTILS-> " + result);
        httpclient.getConnectionManager().shutdown();
        return result;
    }

    /**
     * Despite the parameter name imgfile, the file is sent as "video_file"; every other part and
     * the log tag match the 15-argument image variant, and doHTTPPostWithVideoRequestc builds the
     * identical request.
     */
    public static String doHTTPPostWithVideoRequest(String url, String service, String ampcNumber, String ekedpSubType, String sname, String description, String uid, String type, String reportable, String dashType, String latitude, String longitude, File imgfile, String mAccidentSentTo, String mUserType) throws Exception {
        HttpResponse response = null;
        String responseText = "";
        Log.i("URL", "" + url);
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        reqEntity.addPart("service", new StringBody(service));
        reqEntity.addPart("ampc_number", new StringBody(ampcNumber));
        reqEntity.addPart("ekedp_sub_type", new StringBody(ekedpSubType));
        reqEntity.addPart("sname", new StringBody(sname));
        reqEntity.addPart("description", new StringBody(description));
        reqEntity.addPart("uid", new StringBody(uid));
        reqEntity.addPart("type", new StringBody(type));
        reqEntity.addPart("reportable", new StringBody(reportable));
        reqEntity.addPart("dash_type", new StringBody(dashType));
        reqEntity.addPart("latitude", new StringBody(latitude));
        reqEntity.addPart("longitude", new StringBody(longitude));
        reqEntity.addPart("video_file", new FileBody(imgfile));
        reqEntity.addPart("sent_to", new StringBody(mAccidentSentTo));
        reqEntity.addPart("user_type", new StringBody(mUserType));

        httppost.setEntity(reqEntity);
        response = httpclient.execute(httppost);
        HttpEntity resEntity = response.getEntity();

        if (resEntity != null) {
            InputStream is = resEntity.getContent();
            responseText = convertStreamToString(is);
            is.close();
        }
        Log.e("response->", "ACCIDENTSHTTPUTILS-> " + responseText);
        httpclient.getConnectionManager().shutdown();
        return responseText;
    }

    /**
     * Sends the report fields without any file and without a "service" part, yet still as
     * multipart form data rather than URL-encoded, so the endpoint has to accept multipart.
     * reportable and dash_type come after latitude and longitude here, which changes only the
     * order of parts in the body, not their names.
     */
    public static String doHTTPPostWithSAVESERVICERequest(String url, String ampcNumber, String ekedpSubType, String sname, String description, String uid, String type, String latitude, String longitude, String reportable, String dashType, String mAccidentSentTo, String mUserType) throws Exception {

        HttpResponse response = null;
        String result = "";
        Log.i("URL", "" + url);
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        reqEntity.addPart("ampc_number", new StringBody(ampcNumber));
        reqEntity.addPart("ekedp_sub_type", new StringBody(ekedpSubType));
        reqEntity.addPart("sname", new StringBody(sname));
        reqEntity.addPart("description", new StringBody(description));
        reqEntity.addPart("uid", new StringBody(uid));
        reqEntity.addPart("type", new StringBody(type));
        reqEntity.addPart("latitude", new StringBody(latitude));
        reqEntity.addPart("longitude", new StringBody(longitude));
        reqEntity.addPart("reportable", new StringBody(reportable));
        reqEntity.addPart("dash_type", new StringBody(dashType));
        reqEntity.addPart("sent_to", new StringBody(mAccidentSentTo));
        reqEntity.addPart("user_type", new StringBody(mUserType));

        httppost.setEntity(reqEntity);
        response = httpclient.execute(httppost);
        HttpEntity resEntity = response.getEntity();

        if (resEntity != null) {
            InputStream is = resEntity.getContent();
            result = convertStreamToString(is);
            is.close();
        }
        Log.e("response->", "HTTPUTILSSERVICEEEEE-> " + result);
        httpclient.getConnectionManager().shutdown();
        return result;
    }

    /**
     * this method is used to send a form-encoded POST request to the server with URL & params.
     */
    public static String doHTTPPostRequest(String url, List<NameValuePair> authParams) throws Exception {
        // Encodes authParams as a UTF-8 form body, so the pairs ("name", "a b") and ("id", "7")
        // are sent as name=a+b&id=7, and returns the body for any status code. An empty list sends
        // an empty body.
        HttpResponse response = null;
        String responseText = "";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        httppost.addHeader("Content-Type", "application/x-www-form-urlencoded");
        httppost.setEntity(new UrlEncodedFormEntity(authParams, "UTF-8"));
        response = httpclient.execute(httppost);
        HttpEntity resEntity = response.getEntity();
        if (resEntity != null) {
            InputStream is = resEntity.getContent();
            responseText = convertStreamToString(is);
            Log.e("resultttttt", responseText + "");
            is.close();
        }
        httpclient.getConnectionManager().shutdown();
        return responseText;
    }

    /**
     * Builds exactly the request of the 15-argument doHTTPPostWithVideoRequest, with the file
     * under "video_file" and the same log tag; the two differ only in method name and parameter
     * naming.
     */
    public static String doHTTPPostWithVideoRequestc(String url, String service, String ampcNumber, String ekedpSubType, String sname, String description, String uid, String type, String reportable, String dashType, String latitude, String longitude, File videoFile, String mAccidentSentTo, String mUserType) throws Exception {
        HttpResponse response = null;
        String responseText = "";

        Log.i("URL", "" + url);

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);

        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        reqEntity.addPart("service", new StringBody(service));
        reqEntity.addPart("ampc_number", new StringBody(ampcNumber));
        reqEntity.addPart("ekedp_sub_type", new StringBody(ekedpSubType));
        reqEntity.addPart("sname", new StringBody(sname));
        reqEntity.addPart("description", new StringBody(description));
        reqEntity.addPart("uid", new StringBody(uid));
        reqEntity.addPart("type", new StringBody(type));
        reqEntity.addPart("reportable", new StringBody(reportable));
        reqEntity.addPart("dash_type", new StringBody(dashType));
        reqEntity.addPart("latitude", new StringBody(latitude));
        reqEntity.addPart("longitude", new StringBody(longitude));
        reqEntity.addPart("video_file", new FileBody(videoFile));
        reqEntity.addPart("sent_to", new StringBody(mAccidentSentTo));
        reqEntity.addPart("user_type", new StringBody(mUserType));

        httppost.setEntity(reqEntity);
        response = httpclient.execute(httppost);
        HttpEntity resEntity = response.getEntity();

        if (resEntity != null) {
            InputStream is = resEntity.getContent();
            responseText = convertStreamToString(is);
            is.close();
        }
        Log.e("response->", "ACCIDENTSHTTPUTILS-> " + responseText);
        httpclient.getConnectionManager().shutdown();
        return responseText;
    }

    /* read input stream to String */
    public static String convertStreamToString(InputStream is) throws Exception {
        // The body is decoded as UTF-8; malformed bytes are replaced rather than making decoding
        // fail.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        // readLine strips each line ending, whether \n, \r or \r\n, and the loop appends \n after
        // every line; the step below then removes the final \n. So "a\r\nb\n" reads as "a" and
        // "b", builds "a\nb\n" and returns "a\nb": line endings become \n and one trailing newline
        // is dropped.
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line + "\n");
        }
        // The length check keeps an empty stream from deleting at index -1, so empty input returns
        // "".
        if (sb != null && sb.length() > 0) {
            sb = sb.delete(sb.length() - 1, sb.length());
        }
        // The stream is closed here for every caller, so it cannot be read again after this
        // returns.
        is.close();
        return sb.toString();
    }

}
