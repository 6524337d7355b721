/*
 * Runs when the Waps offer wall closes and posts CloseDelayRunnable, with a delay, to the main
 * looper, undoing the mute set by WapsAds.showOffers.
 */
package com.mg.ads;

import android.content.Context;
import android.os.Handler;

import cn.waps.AppListener;

final class WapsCloseListener extends AppListener {
	final WapsAds wapsAds;
	private final Context context;

	WapsCloseListener(WapsAds wapsAds, Context context) {
		this.wapsAds = wapsAds;
		this.context = context;
	}

	@Override
	public final void onOffersClose() {
		new Handler(context.getMainLooper()).postDelayed(
				new CloseDelayRunnable(this), 1000L);// re-enable after one second
	}
}
