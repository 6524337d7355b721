/*
 * Sends each event to both Analytics and HunterLog: an exception becomes the label with value 1
 * and an error line, a counter its key and value at debug level.
 */
package com.caldaza.game.stats;

import com.caldaza.game.analytics.Analytics;
import com.caldaza.util.HunterLog;

/**
 * Sends errors and counters to analytics and the log.
 */
public final class EventLogger {

	private EventLogger() {
	}

	public static void log(String event, Exception e) {
		Analytics.logEvent(event, String.valueOf(e), 1);
		HunterLog.error(event + ": " + e);
	}

	public static void log(String event, String key, int value) {
		Analytics.logEvent(event, key, value);
		HunterLog.debug(event + " " + key + "=" + value);
	}
}
