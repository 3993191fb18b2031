/*
 * Shows a ConfirmDialog as a non-cancelable Android AlertDialog built on the UI thread. A button
 * is added only for each label that is non-null, and a click is reported to the listener as 1 for
 * positive, -1 for negative and 0 for neutral.
 */
package com.pelmenex.x.interfaces.android;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.welnorel.vikingclash.R;
import com.pelmenex.x.interfaces.ConfirmDialog;
import com.pelmenex.x.interfaces.PopupInterface;

/** Popup implementation for android. */
public final class AndroidPopup implements PopupInterface {	
	private final AndroidApplication application;
	
	public AndroidPopup (final AndroidApplication application) {
		this.application = application;
	}
	
	@Override
	public void confirm (final ConfirmDialog data, final ConfirmDialog.ConfirmListener listener) {
		application.runOnUiThread(new Runnable() {
			public void run () {
				AlertDialog dialog = new AlertDialog.Builder(application).create();
				dialog.setTitle(data.title);
				dialog.setMessage(data.description);
				// With cancel turned off, back presses and outside taps don't close the dialog; if
				// all three labels are null it has no button at all.
				dialog.setCancelable(false);
				
				if (data.positiveButton != null) {
					dialog.setButton(DialogInterface.BUTTON_POSITIVE, data.positiveButton, new DialogInterface.OnClickListener() {
						@Override
						public void onClick (DialogInterface dialog, int which) {
							// The listener may be null; the button still dismisses the dialog, as
							// AlertDialog buttons do.
							if (listener != null) {
								listener.onConfirmResult(data, 1);
							}
						}
					});
				}
				
				if (data.negativeButton != null) {
					dialog.setButton(DialogInterface.BUTTON_NEGATIVE, data.negativeButton, new DialogInterface.OnClickListener() {
						@Override
						public void onClick (DialogInterface dialog, int which) {
							if (listener != null) {
								listener.onConfirmResult(data, -1);
							}
						}
					});
				}
				
				if (data.neutralButton != null) {
					dialog.setButton(DialogInterface.BUTTON_NEUTRAL, data.neutralButton, new DialogInterface.OnClickListener() {
						@Override
						public void onClick (DialogInterface dialog, int which) {
							if (listener != null) {
								listener.onConfirmResult(data, 0);
							}
						}
					});
				}
				
				// Uses the app's launcher drawable as the dialog icon.
				dialog.setIcon(R.drawable.ic_launcher);
				dialog.show();
			}
		});
	}
}
