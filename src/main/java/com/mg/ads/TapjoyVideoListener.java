/*
 * Logs video start, errors and completion; on completion it hands TapjoyAds, cast to az, to the
 * library, as TapjoyViewListener does on close.
 */
package com.mg.ads;

import android.util.Log;

import com.tapjoy.ad;
import com.tapjoy.az;
import com.tapjoy.bh;

final class TapjoyVideoListener implements bh {
	final TapjoyAds ads;

	TapjoyVideoListener(TapjoyAds ads) {
		this.ads = ads;
	}

	@Override
	public final void a() {
		Log.i("Tapjoy", "video has started");
	}

	@Override
	public final void a(int errorCode) {
		Log.i("Tapjoy", "there was an error with the video: " + errorCode);
	}

	@Override
	public final void b() {
		Log.i("Tapjoy", "video has completed");
		ad.a();
		ad.a((az) ads);
	}
}
