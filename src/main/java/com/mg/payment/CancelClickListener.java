/*
 * Cancel button handler for PayDialog: closes the dialog without calling the PayCallback.
 */
package com.mg.payment;

import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {
	final PayDialog dialog;

	CancelClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismissDialog();
	}
}
