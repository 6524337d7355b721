/*
 * Receives the Tapjoy connect result. On success it marks TapjoyAds connected and registers it,
 * plus view and video listeners, with the library; on failure it clears the flag and logs.
 */
package com.mg.ads;

import android.util.Log;

import com.tapjoy.ad;
import com.tapjoy.an;
import com.tapjoy.ar;

final class TapjoyConnectListener implements an {
	final TapjoyAds ads;

	TapjoyConnectListener(TapjoyAds tapjoyAds) {
		this.ads = tapjoyAds;
	}

	@Override
	public final void a() {
		this.ads.connected = true;
		Log.i("Test", " mAdTapjoy isConnectSucess");
		TapjoyAds tapjoyAds = this.ads;
		ad.a();
		ad.a((ar)tapjoyAds);
		ad.a();
		ad.a(new TapjoyViewListener(tapjoyAds));
		ad.a();
		ad.a(new TapjoyVideoListener(tapjoyAds));
	}

	@Override
	public final void b() {
		this.ads.connected = false;
		Log.i("Test", " mAdTapjoy isConnectFail");
		Log.e("Tapjoy", "Tapjoy connect call failed.");
	}
}
