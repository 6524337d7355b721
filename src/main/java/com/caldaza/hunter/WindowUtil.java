package com.caldaza.hunter;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window setup for the game: fullscreen, no title bar.
 */
public final class WindowUtil {

	private WindowUtil() {
	}

	public static void setFullscreen(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
