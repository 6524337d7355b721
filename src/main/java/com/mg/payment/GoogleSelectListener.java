/*
 * Selects Google in PayDialog by setting all three radio buttons itself and storing channel index
 * 1 for SubmitClickListener.
 */
package com.mg.payment;

import android.view.View;

final class GoogleSelectListener implements android.view.View.OnClickListener {
	final PayDialog dialog;

	GoogleSelectListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.papayaButton.setChecked(false);
		dialog.paypalButton.setChecked(false);
		dialog.googleButton.setChecked(true);
		dialog.selectedChannel = 1;
	}
}
