/*
 * Selects Papaya in PayDialog by setting all three radio buttons itself and storing channel index
 * 2 for SubmitClickListener.
 */
package com.mg.payment;

import android.view.View;

final class PapayaSelectListener implements android.view.View.OnClickListener {
	final PayDialog dialog;

	PapayaSelectListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.papayaButton.setChecked(true);
		dialog.paypalButton.setChecked(false);
		dialog.googleButton.setChecked(false);
		dialog.selectedChannel = 2;
	}
}
