/*
 * Shared constant dialogs plus a listener that ignores every result, for callers of
 * PopupInterface.confirm that need no answer.
 */
package com.pelmenex.x.interfaces;

public abstract class DialogPresets {

	public static final ConfirmDialog.ConfirmListener EMPTY_LISTENER = new ConfirmDialog.ConfirmListener() {

		@Override
		public void onConfirmResult(ConfirmDialog data, int result) {
			// NOP
		}

	};

	public static final ConfirmDialog GOOGLE_PLAY_GAMES_SIGNIN = new ConfirmDialog("Sign-in With Google",
		"Would you like to sign in with your Google account to use leaderboards and compete against other players?",
		"Yes", "No", null, 1);

	/**
	 * With the class abstract, this blocks instantiation.
	 */
	private DialogPresets() {}

}
