/*
 * Builds and shows a cancellable dialog, run on the UI thread, that offers to convert earned
 * offer-wall points into coins or diamonds. Its OK button is handled by PointsDialogClickListener,
 * which reads wapsAds from here.
 */
package com.mg.ads;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.R;

final class PointsDialogRunnable implements Runnable {
	final WapsAds wapsAds;
	private final int points;

	PointsDialogRunnable(WapsAds wapsAds, int points) {
		this.wapsAds = wapsAds;
		this.points = points;
	}

	@Override
	public final void run() {

		final Dialog dlg = new Dialog(GameActivity.getInstance(),
				android.R.style.Theme_Panel);

		View view = View.inflate(GameActivity.getInstance(),
				R.layout.get_game_point_dlg, null);
		dlg.setContentView(view);
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(true);

		TextView desc = view.findViewById(R.id.get_free_desc);
		// One diamond per 100 points, rounded down, and 3 coins per point: 250 points give 2
		// diamonds or 750 coins.
		int diamonds = points / 100;
		int coins = points * 3;
		desc.setText(String.format(GameActivity.getInstance().getResources()
				.getString(R.string.get_free_game_points_desc), points, coins,diamonds));

		final View btn_ok = view.findViewById(R.id.btn_ok);
		final RadioButton get_coins = view
				.findViewById(R.id.req_get_coins);
		final RadioButton get_diamonds = view
				.findViewById(R.id.req_get_diamonds);

		btn_ok.setOnClickListener(new PointsDialogClickListener(this,
				get_coins, coins, get_diamonds, diamonds, dlg));

		// pointsMode, recorded by WapsAds.showOffers, picks the preselected option: 1 checks
		// diamonds and any other value checks coins.
		if (1 == wapsAds.pointsMode) {
			get_diamonds.setChecked(true);
		} else {
			get_coins.setChecked(true);
		}

		dlg.show();

	}
}
