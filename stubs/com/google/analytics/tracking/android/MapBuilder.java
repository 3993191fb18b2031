/* Stand-in for Google Analytics v3, which cannot be had: written from this project's callers, with only the members they use. */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/** Builds the fields of one analytics hit. */
public final class MapBuilder {
	private final Map<String, String> fields = new HashMap<String, String>();

	private MapBuilder (String type) {
		// Google Analytics keys these "&t", "&ec" and so on; this stub does not.
		fields.put("hitType", type);
	}

	public static MapBuilder createEvent (String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder("event");
		builder.fields.put("eventCategory", category);
		builder.fields.put("eventAction", action);
		builder.fields.put("eventLabel", label);
		builder.fields.put("eventValue", String.valueOf(value));
		return builder;
	}

	public static MapBuilder createTiming (String category, Long intervalInMilliseconds, String name, String label) {
		MapBuilder builder = new MapBuilder("timing");
		builder.fields.put("timingCategory", category);
		builder.fields.put("timingValue", String.valueOf(intervalInMilliseconds));
		builder.fields.put("timingVar", name);
		builder.fields.put("timingLabel", label);
		return builder;
	}

	public Map<String, String> build () {
		return new HashMap<String, String>(fields);
	}
}
