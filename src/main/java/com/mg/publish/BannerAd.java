package com.mg.publish;

import android.content.Context;
import android.view.View;

/**
 * The publisher's own banner: one view, added to the game layout when ready and hidden or shown
 * through PublishHelper (messages 4097 and 4098).
 */
public class BannerAd {
	private final View view;

	public BannerAd(Context context) {
		view = new View(context);
	}

	public View getView() {
		return view;
	}
}
