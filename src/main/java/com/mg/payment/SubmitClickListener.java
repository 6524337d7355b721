/*
 * Submit handler: reports PayDialog's selected channel to its callback first, then dismisses the
 * dialog.
 */
package com.mg.payment;

import android.view.View;

final class SubmitClickListener implements android.view.View.OnClickListener {
	final PayDialog dialog;

	SubmitClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.callback.onChannelSelected(dialog.selectedChannel);
		dialog.dismissDialog();
	}
}
