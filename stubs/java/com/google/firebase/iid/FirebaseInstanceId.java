// Stand-in for the Firebase instance id: one token per process, made on first use. No network.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId
{
	private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

	private String token;

	private FirebaseInstanceId()
	{
	}

	public static FirebaseInstanceId getInstance()
	{
		return INSTANCE;
	}

	public synchronized String getToken()
	{
		if (token == null) {
			token = UUID.randomUUID().toString();
		}
		return token;
	}
}
