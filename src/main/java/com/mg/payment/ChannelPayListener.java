package com.mg.payment;

import android.app.Activity;
import android.content.Intent;

import com.billing.BillingService;
import com.mg.billing.order.Game;
import com.mg.billing.order.OrderCache;
import com.mg.billing.order.OrderInfo;
import com.mg.billing.platform.ActivityResultHandler;
import com.mg.billing.platform.GooglePayHost;
import com.mg.publish.AdListener;
import com.mg.publish.PublishHelper;

/**
 * The publisher's pay listener: offers the pay channels for an order in PayDialog, pays through the
 * chosen one and reports the outcome to OrderCache's pay callback.
 */
public final class ChannelPayListener implements AdListener, PayCallback, ActivityResultHandler {
	private OrderInfo order;

	@Override
	public void onReady() {
	}

	@Override
	public void onFailure(String e) {
	}

	@Override
	public void onClosed() {
	}

	/**
	 * PayPal and Google checkout are offered everywhere, Papaya on the Papaya ("PPY") channels.
	 */
	@Override
	public void setCallback(OrderInfo orderInfo) {
		order = orderInfo;
		final Activity activity = Game.instance().getActivity();
		final int enabled = 1 | 2
				| (String.valueOf(PublishHelper.getInstance().getChannelName()).contains("PPY") ? 4 : 0);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new PayDialog(activity, ChannelPayListener.this, enabled).show();
			}
		});
	}

	@Override
	public void onChannelSelected(int channel) {
		if (channel == 0) {
			switchToPaypal();
		} else if (channel == 2) {
			report(BillingService.pay(order.getProductId()) ? 1 : 3, 6);
		} else {
			Activity activity = Game.instance().getActivity();
			if (activity instanceof GooglePayHost) {
				((GooglePayHost) activity).registerHelper(this);
				BillingService.checkout(activity, order.getProductId(), 10001);
			} else {
				report(5, 0);
			}
		}
	}

	@Override
	public void handleActivityResult(int req, int res, Intent data) {
		report(res == Activity.RESULT_OK ? 1 : 3, 0);
	}

	/**
	 * Pays the last order through PayPal; true when it was paid and granted.
	 */
	public boolean switchToPaypal() {
		return order != null && report(BillingService.pay(order.getProductId()) ? 1 : 3, 1);
	}

	private boolean report(int status, int payType) {
		return OrderCache.getInstance().getPayCallback().onPayStatus(status, payType, order);
	}
}
