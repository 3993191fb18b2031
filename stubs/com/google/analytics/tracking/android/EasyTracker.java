/* Stand-in for Google Analytics v3, which cannot be had: written from this project's callers, with only the members they use. */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's one tracker. With no analytics server to send to, the hits it is sent are kept in
 * this process, in order; it also counts the activities that are started.
 */
public final class EasyTracker {
	private static EasyTracker instance;

	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private int activities;

	private EasyTracker () {
	}

	public static EasyTracker getInstance (Context context) {
		if (instance == null) instance = new EasyTracker();
		return instance;
	}

	public void activityStart (Activity activity) {
		activities++;
	}

	public void activityStop (Activity activity) {
		activities--;
	}

	public void send (Map<String, String> hit) {
		hits.add(hit);
	}
}
