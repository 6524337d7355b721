/*
 * Handles the OK button of the points dialog built by PointsDialogRunnable. It grants the checked
 * currency, asks the offer wall to spend the matching points with WapsAds as the notifier, and
 * then closes the dialog; if neither option is checked, it only closes the dialog.
 */
package com.mg.ads;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import cn.waps.AppConnect;

final class PointsDialogClickListener implements View.OnClickListener {
	final PointsDialogRunnable owner;
	private final RadioButton coinsButton;
	private final int coinsAmount;
	private final RadioButton diamondsButton;
	private final int diamondsAmount;
	private final Dialog dialog;

	PointsDialogClickListener(PointsDialogRunnable owner,
			RadioButton coinsButton, int coinsAmount,
			RadioButton diamondsButton, int diamondsAmount, Dialog dialog) {
		this.owner = owner;
		this.coinsButton = coinsButton;
		this.coinsAmount = coinsAmount;
		this.diamondsButton = diamondsButton;
		this.diamondsAmount = diamondsAmount;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (coinsButton.isChecked()) {
			WapsAds.grantCurrency(0, coinsAmount);

			// coinsAmount was points * 3, so dividing by 3 spends exactly the points offered, e.g.
			// 250 points give 750 coins and spend 250.
			AppConnect.getInstance(owner.wapsAds.context).spendPoints(
					coinsAmount / 3, owner.wapsAds);

		} else if (diamondsButton.isChecked()) {

			WapsAds.grantCurrency(1, diamondsAmount);
			// diamondsAmount was rounded down from points / 100, so 250 points give 2 diamonds and
			// spend only 200.
			AppConnect.getInstance(owner.wapsAds.context).spendPoints(
					diamondsAmount * 100, owner.wapsAds);

		}
		dialog.dismiss();
	}
}
