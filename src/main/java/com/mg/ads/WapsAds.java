/*
 * Drives the Waps offer wall. showOffers records pointsMode, arms a one-shot flag, mutes game
 * sound and opens the wall, and WapsCloseListener restores the sound after the wall closes.
 * queryPoints fetches the balance once per opening, and getUpdatePoints then shows the conversion
 * dialog.
 */
package com.mg.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.mg.publish.PublishHelper;
import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.GameState;

public final class WapsAds extends AdHelper implements UpdatePointsNotifier {
	Context context;
	/**
	 * 3 suppresses the points dialog, 1 preselects diamonds, and other values preselect coins.
	 */
	int pointsMode;
	/**
	 * Set by showOffers and cleared by queryPoints, so each wall opening allows one query.
	 */
	private boolean pendingRequest;
	/**
	 * Resolved once, when the class loads, from PublishHelper's channel name.
	 */
	private static final String publisherId = PublishHelper.getInstance()
			.getChannelName();

	public WapsAds(Context context) {
		Log.i("Test", " init AdWAPSImpl.showOffers ");
		this.context = context;
		AppConnect.getInstance("YOUR_WAPS_APP_ID", publisherId,
				context);
		AppConnect.getInstance(context).setOffersCloseListener(
				new WapsCloseListener(this, context));
	}

	public static void closeOffers(Activity context) {
		AppConnect.getInstance(context).close();
	}

	public final void queryPoints() {
		if (pendingRequest) {
			pendingRequest = false;
			AppConnect.getInstance(context).getPoints(this);
		}
	}

	public final void showOffers(int pointsMode) {
		Log.i("Test", "AdWAPSImpl.showOffers ");
		this.pointsMode = pointsMode;
		pendingRequest = true;
		GameState.soundEnabled = false;
		AppConnect.getInstance(context).showOffers(context);
	}

	@Override
	public final void getUpdatePoints(String currencyName, int pointsReceived) {
		// Zero or negative balances never open a dialog; runOnUiThread makes sure the dialog is
		// built on the UI thread.
		if (3 != pointsMode && pointsReceived > 0)
			GameActivity.getInstance().runOnUiThread(
					new PointsDialogRunnable(this, pointsReceived));
	}

	@Override
	public final void getUpdatePointsFailed(String error) {
	}
}
