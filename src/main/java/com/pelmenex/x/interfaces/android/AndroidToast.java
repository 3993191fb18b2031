/*
 * Shows Android toasts from any thread. It fills one reused ToastRunnable with context, text and
 * duration and posts it to the UI thread.
 */
package com.pelmenex.x.interfaces.android;

import android.content.Context;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.pelmenex.x.interfaces.ToastInterface;

public final class AndroidToast implements ToastInterface {
	private final AndroidApplication context;
	private final ToastRunnable toastRunnable = new ToastRunnable();
	
	public AndroidToast (final AndroidApplication application) {
		this.context = application;
	}
	
	@Override
	public void show (String text) {
		show(text, ToastDuration.Short);
	}
	
	@Override
	public void show (String text, ToastDuration toastDuration) {
		// Any duration other than Short maps to LENGTH_LONG.
		int duration = toastDuration == ToastDuration.Short ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
		toastRunnable.context = this.context;
		toastRunnable.duration = duration;
		toastRunnable.text = text;
		context.runOnUiThread(toastRunnable);
	}
	
	private static final class ToastRunnable implements Runnable {
		private Context context;
		private int duration;
		private String text;
		
		@Override
		public void run () {
			Toast.makeText(context, text, duration).show();
		}
	}
}
