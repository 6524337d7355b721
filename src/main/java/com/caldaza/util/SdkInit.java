package com.caldaza.util;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Starts the outside services onCreate needs early: the online settings are read while the
 * scenes are built, before PublishHelper.initSdk runs.
 */
public final class SdkInit {

	private SdkInit() {
	}

	public static void init(Activity activity) {
		MobclickAgent.updateOnlineConfig(activity);
	}
}
