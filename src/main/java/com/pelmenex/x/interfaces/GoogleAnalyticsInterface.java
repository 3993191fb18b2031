/*
 * Analytics session bounds, named events, and timings keyed by matching begin and end tags.
 */
package com.pelmenex.x.interfaces;

public interface GoogleAnalyticsInterface {

	public void start();

	public void end();

	public void logEvent(String eventName);

	public void beginTimeLog(String timeLogTag);

	public void endTimeLog(String timeLogTag);

}
