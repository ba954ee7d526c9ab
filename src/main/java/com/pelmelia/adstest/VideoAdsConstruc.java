/*
 * Keeps the ad request parameters and, in its constructor, creates a VideoAd with the same values,
 * which sends the request at once; that VideoAd instance is not stored.
 */
package com.pelmelia.adstest;

import android.content.Context;

public class VideoAdsConstruc 
{	
    Context context;
    String AppName;
	String type;
	String PUBID;
	int height;
	int width;
	boolean toastmsg;
	
    public VideoAdsConstruc(Context context,String app_pckge, String type_adstype,String publisher_id,int height, int width, boolean toastmsg) 
    {
    	this.context = context;
    	AppName=app_pckge;
    	type=type_adstype;
    	this.toastmsg=toastmsg;
    	this.PUBID=publisher_id;
    	this.height=height;
    	this.width=width;
    	new VideoAd(context, AppName, type, PUBID, height, width, toastmsg);
    }
    
  
	
}
