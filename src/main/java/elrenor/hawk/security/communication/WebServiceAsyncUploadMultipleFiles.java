package elrenor.hawk.security.communication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import elrenor.hawk.security.R;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.utility.UtilityMethods;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/***
 * Web Service asyn class for calling Uplaod multiple files
 *
 */
@SuppressLint("NewApi")
public class WebServiceAsyncUploadMultipleFiles extends AsyncTask<Void,Void,Void>
{
    boolean isSuccess;
    HttpResponse response;
    OnWebServiceProcess interfaceListener=null;
    String getUrl=null,getResult=null;
    Context context;
    boolean isProgressDialog;
    String[] keyArray,valueArray,filesArray, filesTypesArray;
    int receivedId;

    String TAG="WEB_SERVICE_ASYNC_MULTIPLE_FILES";
    String exception="";



    /**
     * Starts itself when online. When offline, the listener is called at once, on this thread,
     * with a null result, isSuccess false and the connectivity message. kArray/vArray pair up by
     * index, as do ukeyArray (part names) and pArray (file paths).
     */
    public WebServiceAsyncUploadMultipleFiles(Context context, String url, int receivedId, OnWebServiceProcess observer, String[] kArray, String[] vArray, String[] ukeyArray, String[] pArray, boolean isProgressDialog)
    {
        this.interfaceListener=observer;
        this.getUrl=url;
        Log.e("Get URL :- ", this.getUrl);
        this.context=context;
        this.receivedId=receivedId;
        this.isProgressDialog=isProgressDialog;

        // The arrays are copied, so later changes by the caller do not alter the request.
        if(kArray!=null)
        {
            keyArray=new String[kArray.length];
            System.arraycopy(kArray,0,keyArray,0,kArray.length);
            Log.e("keyarray>>>",""+kArray.toString());
        }
        if(vArray!=null)
        {
            valueArray=new String[vArray.length];
            System.arraycopy(vArray,0,valueArray,0,vArray.length);
            Log.e("valuearrr",""+vArray.toString());
            System.err.println("valueArr>>>"+vArray.toString());
        }
        if(pArray!=null)
        {
            filesArray = new String[pArray.length];
            Log.e("filearrr", "" + pArray.length);
            System.arraycopy(pArray, 0, filesArray, 0, pArray.length);
        }
        if(ukeyArray!=null)
        {
            filesTypesArray = new String[ukeyArray.length];
            Log.e("filearryy", "" + ukeyArray.toString());
            System.arraycopy(ukeyArray, 0, filesTypesArray, 0, ukeyArray.length);
        }


        if(UtilityMethods.isInternetConnected(context))
        {
            // From API 11 the thread pool is used, so this task does not queue behind other
            // AsyncTasks on the serial default executor.
            if (Build.VERSION.SDK_INT >= 11)
            {
                    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                execute();
            }

        }
        else
        {
            exception=context.getResources().getString(R.string.error_internet_connectivity);
            if(interfaceListener!=null)
            {
                interfaceListener.getServerValues(getResult,receivedId,isSuccess,exception);
            }

        }

    }

    /**
     * Runs on the main thread. The listener is called first, and then a toast shows
     * response.message if the reply contains it.
     */
    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        if(interfaceListener!=null)
        {
            interfaceListener.getServerValues(getResult,receivedId,isSuccess,exception);
            Log.e("getResult====","==="+getResult );
            Log.e("receivedId===","==="+receivedId );
            Log.e("isSuccess====","==="+isSuccess );
            Log.e("exception====","==="+exception );

            // getResult is null after a failure or a non-200 code. JSONObject then throws and the
            // toast is skipped without any error.
            try {
                JSONObject jsonObject = new JSONObject(getResult);
                if(jsonObject.has("response")){
                    JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                    Toast.makeText(context,jsonObject1.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
        else
        {
            Log.e(TAG, "Error in interface attached " + exception);
        }
        // Stopped every time, even when isProgressDialog was false and no dialog was started.
        DialogProgressCustom.getInstance().stopProgressDialog();

    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if(isProgressDialog) DialogProgressCustom.getInstance().startProgressDialog(context,true);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        hitServer();
        return null;
    }



    /***
     * function to process multipart entity request for server
     */
    public void hitServer()
    {
        HttpClient httpclient = null;
        try
        {
            HttpPost httpPost=new HttpPost(getUrl.trim());

            BasicHttpParams httpParameters = new BasicHttpParams();

            // Allows 10 s to connect and 120 s between received bytes, twice the 60 s read timeout
            // of the plain form post.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);

            HttpConnectionParams.setSoTimeout(httpParameters, 120000);

            httpclient = new DefaultHttpClient(httpParameters);

            MultipartEntity multipartEntity=new MultipartEntity();

            if(keyArray!=null && keyArray.length>0){

                for(int i=0;i<keyArray.length;i++){

                    // valueArray must be at least as long as keyArray. A pair whose key or value
                    // is null is skipped. A null valueArray ends in the "nullpointer" tag.
                    if((keyArray[i]!=null)&&(valueArray[i]!=null))
                    {
                        multipartEntity.addPart(keyArray[i], new StringBody(valueArray[i]));
                        Log.e("valueArray[i]=======","==="+valueArray[i]);
                    }

                }

            }


            if(filesTypesArray !=null && filesTypesArray.length>0)
            {
                for(int i=0;i<filesTypesArray.length;i++)
                {
                    // Entries with a null name or a null or empty path are skipped. filesArray
                    // must be at least as long as filesTypesArray. A part that cannot be built
                    // records its error in exception, but the request is still sent.
                    if((filesTypesArray[i]!=null)&&(filesArray[i]!=null ) && !TextUtils.isEmpty(filesArray[i]))
                    {
                        try
                        {
                            FileBody fileBody1=new FileBody(new File(filesArray[i]));
                            multipartEntity.addPart(filesTypesArray[i], fileBody1);

                            Log.e("filesArray", filesArray[i]);


                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            exception=e.toString();
                        }
                    }

                }

            }

            httpPost.setEntity(multipartEntity);

            response=httpclient.execute(httpPost);

            Log.e("responseeee : ",""+response);
            Log.e("StatusCode",""+response.getStatusLine().getStatusCode());

            // Only a 200 body is kept; any other status leaves getResult null.
            if(response.getStatusLine().getStatusCode()==200)
            {
                getResult= EntityUtils.toString(response.getEntity());
                Log.e("Resultt : ",""+getResult);
            }
            else if(response.getEntity()!=null)
            {
                response.getEntity().consumeContent();
            }
            // Set whenever execute returns, whatever the status code, so isSuccess true with a
            // null getResult means a non-200 answer.
            isSuccess=true;
        }
        catch(UnknownHostException e)
        {
            // Known failures store a short tag in exception, and all others store toString().
            // isSuccess stays false in every catch.
            e.printStackTrace();
            exception="unknownhost";
        }
        catch(ClientProtocolException e)
        {
            e.printStackTrace();
            exception="clientprotocol";
        }
        catch(ConnectTimeoutException e)
        {
            e.printStackTrace();
            exception="connectiontimeout";
        }

        catch(NullPointerException e)
        {
            e.printStackTrace();
            exception="nullpointer";
        }

        catch(SocketTimeoutException e)
        {
            e.printStackTrace();
            exception="sockettimeout";
        }


        catch(Exception e)
        {
            e.printStackTrace();
            exception=e.toString();
            Log.e("Exception","Exception");
        }
        finally
        {
            if(httpclient!=null)
            {
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

}
