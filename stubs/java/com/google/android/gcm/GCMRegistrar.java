// Stand-in for the GCM client helper's registrar: a registration id made once on this device, kept
// with the server-registered flag in the app's SharedPreferences, and handed to <package>.GCMIntentService.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar
{
	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	private static final String PREFS = "com.google.android.gcm";
	private static final String KEY_REG_ID = "regId";
	private static final String KEY_ON_SERVER = "onServer";

	private GCMRegistrar()
	{
	}

	/** Every device the app runs on here can take pushes, so there is nothing to check. */
	public static void checkDevice(Context context)
	{
	}

	public static String getRegistrationId(Context context)
	{
		return prefs(context).getString(KEY_REG_ID, "");
	}

	/** Makes the id on the first call and delivers it (again) as a REGISTRATION intent. */
	public static void register(Context context, String... senderIds)
	{
		String regId = getRegistrationId(context);
		if (regId.length() == 0) {
			regId = UUID.randomUUID().toString();
			setRegistrationId(context, regId);
		}
		Intent intent = new Intent(ACTION_REGISTRATION);
		intent.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
		intent.putExtra("registration_id", regId);
		context.startService(intent);
	}

	public static boolean isRegisteredOnServer(Context context)
	{
		return prefs(context).getBoolean(KEY_ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag)
	{
		prefs(context).edit().putBoolean(KEY_ON_SERVER, flag).commit();
	}

	/** The stand-in registers no receiver of its own, so there is nothing to release. */
	public static void onDestroy(Context context)
	{
	}

	static void setRegistrationId(Context context, String regId)
	{
		prefs(context).edit().putString(KEY_REG_ID, regId).commit();
	}

	private static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
