/*
 * Connects to Tapjoy when constructed, passing a TapjoyConnectListener that later sets connected.
 * showOffers proceeds only once connected and otherwise shows a wait toast. The a(int) callback
 * grants earned amounts.
 */
package com.mg.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.caldaza.hunter.GameActivity;
import com.tapjoy.ad;
import com.tapjoy.ar;
import com.tapjoy.az;
import com.tapjoy.bb;

import java.util.Hashtable;

public final class TapjoyAds extends AdHelper implements ar, az, bb {
	/**
	 * Stays false until the connect listener reports success, and is cleared again on failure.
	 */
	boolean connected;

	public TapjoyAds(Context context) {
		Log.i("Test", "init mAdTapjoy");
		Hashtable hashtable = new Hashtable();
		hashtable.put("enable_logging", "true");

		connected = false;
		ad.a(context, "YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY", hashtable, new TapjoyConnectListener(this));
	}

	public final void showOffers() {
		Log.i("Test", " mAdTapjoy.showOffers isConnectSucess:" + connected);
		if (connected) {
			ad.a();
			ad.b();
		} else
			Toast.makeText(GameActivity.getInstance(), "Please wait...",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public final void a(int amount) {
		// Zero or negative amounts are ignored; a positive amount is granted as currency type 0
		// and then passed back to the library with this object.
		if (amount > 0) {
			grantCurrency(0, amount);

			ad.a();
			ad.a(amount, this);
		}
	}
}
