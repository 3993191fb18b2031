/* Stand-in for the push notification library, which cannot be had: written from this project's callers, with only the members they use. */
package com.arellomobile.android.push;

import android.content.Context;
import android.content.Intent;
import java.util.UUID;

/**
 * Registers the app for push messages. With no push server to register with, startup makes a
 * registration id in this process and broadcasts it to the app, as a registration does.
 */
public class PushManager {
	static final String REGISTER_BROADCAST_ACTION = "com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION";

	/**
	 * Ignores all three arguments, unlike the library.
	 */
	public PushManager (Context context, String appId, String projectNumber) {
	}

	public void onStartup (Context context) {
		Intent registered = new Intent(context.getPackageName() + "." + REGISTER_BROADCAST_ACTION);
		registered.putExtra("REGISTER_EVENT", UUID.randomUUID().toString());
		context.sendBroadcast(registered);
	}
}
