/*
 * Logs the offer view's open and close stages; after close it hands TapjoyAds, cast to az, to the
 * library, as TapjoyVideoListener does on completion.
 */
package com.mg.ads;

import com.tapjoy.ad;
import com.tapjoy.ay;
import com.tapjoy.az;
import com.tapjoy.bt;

final class TapjoyViewListener implements bt {
	final TapjoyAds ads;

	TapjoyViewListener(TapjoyAds ads) {
		this.ads = ads;
	}

	@Override
	public final void a() {
		ay.a("Tapjoy", " is about to open");
	}

	@Override
	public final void b() {
		ay.a("Tapjoy", " is about to close");
	}

	@Override
	public final void c() {
		ay.a("Tapjoy", " did open");
	}

	@Override
	public final void d() {
		ay.a("Tapjoy", " did close");
		ad.a();
		ad.a((az) ads);
	}
}
