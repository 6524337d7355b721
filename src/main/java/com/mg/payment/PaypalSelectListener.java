/*
 * Selects PayPal in PayDialog by setting all three radio buttons itself and storing channel index
 * 0 for SubmitClickListener.
 */
package com.mg.payment;

import android.view.View;

final class PaypalSelectListener implements android.view.View.OnClickListener {
	final PayDialog dialog;

	PaypalSelectListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.papayaButton.setChecked(false);
		dialog.paypalButton.setChecked(true);
		dialog.googleButton.setChecked(false);
		dialog.selectedChannel = 0;
	}
}
