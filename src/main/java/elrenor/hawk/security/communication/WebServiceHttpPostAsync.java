package elrenor.hawk.security.communication;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.fragment.ReportCrimeFragment;
import elrenor.hawk.security.crimealert.fragment.RequestResponse;
import elrenor.hawk.security.dialog.DialogProgressCustom;
import elrenor.hawk.security.utility.UtilityMethods;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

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
import org.apache.http.util.EntityUtils;

/**
 * Sends keyArray/valueArray as a url-encoded form POST and reports through OnWebServiceProcess.
 */
public class WebServiceHttpPostAsync extends AsyncTask<Void,Void,Void>
{
	HttpResponse response;
	OnWebServiceProcess interfaceListener=null;
	String getUrl=null,getResult=null;
	Context context;
	boolean isProgressDialog;
	String[] keyArray,valueArray;
	int receivedId;
	boolean isSuccess;
	boolean isHeaderTokenRequired;

	String TAG="WEB_SERVICE_ASYNC_HTTP-POST";
	String exception="";

	/**
	 * Starts itself when online. When offline, the listener is called synchronously with a null
	 * result, isSuccess false and the connectivity message.
	 */
	public WebServiceHttpPostAsync(Context context, String url, int receivedId, OnWebServiceProcess observer, String[] kArray, String[] vArray, boolean isProgressDialog, boolean isHeaderTokenRequired)
	{
		this.interfaceListener=observer;
		this.getUrl=url;
		this.context=context;
		this.receivedId=receivedId;
		this.isProgressDialog=isProgressDialog;
		this.isHeaderTokenRequired=isHeaderTokenRequired;

		if(kArray!=null)
		{
			keyArray=new String[kArray.length];
			System.arraycopy(kArray,0,keyArray,0,kArray.length);
		}
		if(vArray!=null)
		{
			valueArray=new String[vArray.length];
			System.arraycopy(vArray,0,valueArray,0,vArray.length);
		}

		if(UtilityMethods.isInternetConnected(context))
		{
			// From API 11 the thread pool runs requests in parallel instead of on the serial
			// default executor.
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

	public WebServiceHttpPostAsync(ReportCrimeFragment mContext, String url,
			int receivedId, ReportCrimeFragment observer, String[] kArray,
			String[] vArray, boolean isProgressDialog,
			boolean isHeaderTokenRequired) {
	}

	public WebServiceHttpPostAsync(RequestResponse mContext, String url,
			int receivedId, RequestResponse observer, String[] kArray,
			String[] vArray, boolean isProgressDialog,
			boolean isHeaderTokenRequired) {
	}

	/**
	 * Runs on the main thread. The progress dialog is stopped even if it was never started.
	 */
	@Override
	protected void onPostExecute(Void aVoid)
	{
		super.onPostExecute(aVoid);
		if(interfaceListener!=null)
		{
			interfaceListener.getServerValues(getResult,receivedId,isSuccess,exception);
		}
		else
		{
			Log.e(TAG, "Error in interface attached " + exception);
		}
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

	public void hitServer()
	{
		HttpClient httpclient = null;
		try
		{
			HttpPost httpPost=new HttpPost(getUrl.trim());
			boolean isTock=isHeaderTokenRequired;
			BasicHttpParams httpParameters = new BasicHttpParams();
			// Allows 10 s to connect and 60 s between received bytes.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60000);
			httpclient = new DefaultHttpClient(httpParameters);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			if(keyArray!=null && keyArray.length>0){
				for(int i=0;i<keyArray.length;i++){
					// valueArray must be at least as long as keyArray. Pairs with a null key or
					// value are left out.
					if((keyArray[i]!=null)&&(valueArray[i]!=null))
					{
						nameValuePairs.add(new BasicNameValuePair(keyArray[i], valueArray[i]));
					}
				}
			}
			// With no pairs, an empty form body is still posted.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			response=httpclient.execute(httpPost);
			// A non-200 status leaves getResult null while isSuccess still becomes true.
			if(response.getStatusLine().getStatusCode()==200)
			{
				getResult= EntityUtils.toString(response.getEntity());
			}
			isSuccess=true;
		}
		catch(UnknownHostException e)
		{
			// Known failures store a short tag in exception, and others store toString().
			// isSuccess stays false.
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
