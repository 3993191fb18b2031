/* Stand-in for the push notification library, which cannot be had: written from this project's callers, with only the members they use. */
package com.arellomobile.android.push.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the library's registration broadcasts. */
public abstract class RegisterBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive (Context context, Intent intent) {
		onRegisterActionReceive(context, intent);
	}

	public abstract void onRegisterActionReceive (Context context, Intent intent);
}
