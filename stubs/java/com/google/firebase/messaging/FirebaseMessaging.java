// Stand-in for Firebase messaging: topic subscriptions are accepted and go nowhere.
package com.google.firebase.messaging;

public class FirebaseMessaging
{
	private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

	private FirebaseMessaging()
	{
	}

	public static FirebaseMessaging getInstance()
	{
		return INSTANCE;
	}

	public void subscribeToTopic(String topic)
	{
	}
}
