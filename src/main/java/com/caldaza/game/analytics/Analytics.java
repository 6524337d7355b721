package com.caldaza.game.analytics;

import com.caldaza.hunter.GameActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Reports game events to the analytics service; logEvent and onEvent are the same call.
 */
public final class Analytics {

	private Analytics() {
	}

	public static void logEvent(String event, String label, int value) {
		MobclickAgent.onEvent(GameActivity.getInstance(), event, label, value);
	}

	public static void onEvent(String event, String label, int value) {
		logEvent(event, label, value);
	}
}
