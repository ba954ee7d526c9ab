// Stand-in for the Facebook analytics logger: app activation and events are accepted and sent nowhere.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger
{
	private AppEventsLogger()
	{
	}

	public static void activateApp(Context context)
	{
	}

	public static AppEventsLogger newLogger(Context context)
	{
		return new AppEventsLogger();
	}

	public void logEvent(String eventName)
	{
	}
}
