/*
 * Sends analytics events and timings through EasyTracker for an Android app. A session opened by
 * start() gates every logging call, and end() closes it. beginTimeLog records a wall-clock start
 * for each event name in two parallel lists; endTimeLog turns that into elapsed milliseconds,
 * sends it as a timing hit and drops the entry. onStart and onStop pass activity lifecycle to the
 * tracker whether or not a session is open.
 */
package com.pelmenex.x.interfaces.android;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongArray;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.pelmenex.x.interfaces.GoogleAnalyticsInterface;

public final class AndroidGoogleAnalytics implements GoogleAnalyticsInterface {
	private final AndroidApplication application;
	/**
	 * Null while no session is open: start sets it and end clears it, and every logging method
	 * checks it first.
	 */
	private EasyTracker tracker;
	/**
	 * Parallel to times: index i in both lists belongs to the same open time log, and every add or
	 * remove touches both.
	 */
	private final Array<String> timeEventNames;
	private final LongArray times;
	
	public AndroidGoogleAnalytics (final AndroidApplication application) {
		this.timeEventNames = new Array<String>();
		this.times = new LongArray();
		
		if (application == null) {
			throw new IllegalArgumentException("application cannot be null.");
		}
		this.application = application;
	}
	
	public void onStart () {
		EasyTracker.getInstance(application).activityStart(application);
	}
	
	public void onStop () {
		EasyTracker.getInstance(application).activityStop(application);
	}
	
	@Override
	public void start () {
		if (tracker != null) {
			throw new IllegalStateException("The session has already been started.");
		}
		
		tracker = EasyTracker.getInstance(application);
	}
	
	@Override
	public void logEvent (String eventName) {
		if(tracker == null) {
			throw new IllegalStateException("You have to start a session before collecting data.");
		}
		// The event name fills category, action and label alike, with a value of 0.
		tracker.send(MapBuilder.createEvent(eventName, eventName, eventName, 0L).build());
	}
	
	@Override
	public void beginTimeLog (String eventName) {
		if (tracker == null) {
			throw new IllegalStateException("You have to start a session before collecting data.");
		}
		// Passing false makes indexOf compare with equals rather than identity, so an equal string
		// built elsewhere still finds the entry.
		final int eventIndex = timeEventNames.indexOf(eventName, false);
		if (eventIndex > -1) {  //Logged already
			// Beginning a name that is already open restarts its clock instead of adding a second
			// entry.
			times.set(eventIndex, System.currentTimeMillis());
		} else {	//Don't have log, create one
			timeEventNames.add(eventName);
			times.add(System.currentTimeMillis());
		}
	}
	
	@Override
	public void endTimeLog (String eventName) {
		if (tracker == null) {
			throw new IllegalStateException("You have to start a session before collecting data.");
		}
		
		final int eventIndex = timeEventNames.indexOf(eventName, false);
		if (eventIndex > -1) {
			// Example: begun at 1000 ms and ended at 3500 ms gives a timing of 2500 ms; the name
			// also serves as variable and label.
			tracker.send(MapBuilder.createTiming(	eventName, 
													System.currentTimeMillis() - times.get(eventIndex), 
													eventName, 
													eventName).build());
			// Removing the same index from both lists keeps them aligned and lets the name be
			// begun again later.
			timeEventNames.removeIndex(eventIndex);
			times.removeIndex(eventIndex);
		} else {
			throw new IllegalStateException("Time log" + eventName + "cannot end because it was not beggined.");
		}
	}
	
	@Override
	public void end () {
		if (tracker == null) {
			throw new IllegalStateException("You have to first start a session to end it.");
		}
		
		tracker = null;
	}
}
