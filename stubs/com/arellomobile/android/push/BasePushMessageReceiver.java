/* Stand-in for the push notification library, which cannot be had: written from this project's callers, with only the members they use. */
package com.arellomobile.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives push messages the library broadcasts to the app. */
public abstract class BasePushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive (Context context, Intent intent) {
		onMessageReceive(intent);
	}

	protected abstract void onMessageReceive (Intent intent);
}
