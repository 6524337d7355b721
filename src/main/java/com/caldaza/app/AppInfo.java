package com.caldaza.app;

import android.content.pm.PackageManager;

import com.caldaza.hunter.GameActivity;

/**
 * Facts about the installed game.
 */
public final class AppInfo {

	private AppInfo() {
	}

	/** The version name from the package manager, or "" when it cannot be read. */
	public static String getVersionName() {
		GameActivity activity = GameActivity.getInstance();
		try {
			String name = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			return name != null ? name : "";
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
