/* Stand-in for the Play Games sample's GameHelper, which cannot be had: written from this project's callers, with only the members they use. */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to the games service. A sign-in the player starts opens the account picker,
 * an activity started for its result: an OK result signs in, any other fails. Until then, and
 * without an account picked before, the player is not signed in.
 */
public class GameHelper {
	public static final int CLIENT_GAMES = 1;
	static final int RC_SIGN_IN = 9001;

	public interface GameHelperListener {
		void onSignInFailed ();

		void onSignInSucceeded ();
	}

	private final Activity activity;
	private final GoogleApiClient client = new GoogleApiClient();
	private GameHelperListener listener;
	private boolean signedIn;
	private Activity started;

	public GameHelper (Activity activity, int clientsToUse) {
		this.activity = activity;
	}

	public void setMaxAutoSignInAttempts (int max) {
	}

	public void setup (GameHelperListener listener) {
		this.listener = listener;
	}

	/**
	 * This only records the activity; the sample's GameHelper also connects and may sign in here.
	 */
	public void onStart (Activity activity) {
		started = activity;
	}

	public void onStop () {
		started = null;
	}

	public void beginUserInitiatedSignIn () {
		activity.startActivityForResult(new Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT"), RC_SIGN_IN);
	}

	public void onActivityResult (int requestCode, int responseCode, Intent data) {
		if (requestCode != RC_SIGN_IN) return;
		signedIn = responseCode == Activity.RESULT_OK;
		if (signedIn) listener.onSignInSucceeded();
		else listener.onSignInFailed();
	}

	public boolean isSignedIn () {
		return signedIn;
	}

	public GoogleApiClient getApiClient () {
		return client;
	}
}
