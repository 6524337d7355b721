/*
 * Handles payment results. On success it logs a purchase event, settles an integer order number,
 * caches the order, credits it through ShopPanel and deletes the cached copy. Status 5 logs an
 * event and returns the channel's switchToPaypal result. Other statuses log a failure or cancel
 * event and return false.
 */
package com.caldaza.hunter;

import com.mg.billing.order.OrderCache;
import com.mg.billing.order.OrderInfo;
import com.mg.billing.order.PayCallback;
import com.mg.publish.PublishHelper;
import com.caldaza.game.analytics.Analytics;
import com.caldaza.hunter.shop.ShopPanel;

import java.util.Locale;

public final class PurchaseCallback extends PayCallback {

	@Override
	public final boolean onPayStatus(int status, int payType,
			OrderInfo order) {
		// 语言区域
		String localeName = Locale.getDefault().toString();

		// payName only feeds the generic success event, so types 7, 9 and 10 log their own events
		// instead. Type 8 has no name but its own event, and unlisted types such as 4 log as
		// "unkonw".
		if (status == 1) {
			// 记录报表
			String payName = "unkonw";

			if (payType == 3) {
				payName = "wl91";
			} else if (payType == 2) {
				payName = "gfan";
			} else if (payType == 1) {
				payName = "paypal";
			} else if (payType == 0) {
				payName = "checkout";
			} else if (payType == 7) {
				payName = "wipay";
			} else if (payType == 6) {
				payName = "ppy";
			} else if (payType == 5) {
				payName = "china-mobile";
			} else if (payType == 10) {
				payName = "china-mobile-mm2";
			} else if (payType == 11) {
				payName = "china-union";
			} else if (payType == 9) {
				payName = "china-dx";
			}

			if (payType == 8) {
				Analytics.logEvent("purchase_sucess_ydjd",
						"purchase-" + order.getProductId(), 1);
			} else if (payType == 7) {
				Analytics.logEvent("purchase_sucess_wipay_4_0",
						"purchase-" + order.getProductId(), 1);
			} else if (payType == 10) {
				Analytics.logEvent("purchase_sucess_mm2",
						"purchase-" + order.getProductId(), 1);
			} else if (payType == 9) {
				Analytics.logEvent("purchase_sucess_zgdx",
						"purchase-" + order.getProductId(), 1);
			} else {
				Analytics.logEvent("purchase_sucess", payName + "-"
						+ order.getProductId(), 1);
			}

			// The order number is the order id parsed as an int. A null or non-numeric id is
			// replaced by GameState.sessionCount: id "A7" with sessionCount 5 becomes "5".
			int orderNumber = GameState.sessionCount;
			if (order.getOrderId() != null) {
				try {
					orderNumber = Integer.parseInt(order.getOrderId());
				} catch (Exception e) {
					order.setOrderId(String.valueOf(orderNumber));
				}
			} else {
				order.setOrderId(String.valueOf(orderNumber));
			}

			// 保存订单编号
			OrderCache.getInstance().saveOrderToLocal(order);
			// The order sits in the local cache while ShopPanel credits it and is deleted by cache
			// name only afterwards.
			ShopPanel.onPurchaseSuccess(orderNumber, order.getProductId());

			// 删除本地缓存的该订单
			OrderCache.getInstance().deleteOrderInLocal(
					order.getCacheName());

			return true;
		}

		if (status == 5) {
			// Status 5 logs the locale and skips the failure events below.
			Analytics.logEvent("unsupport_checkout", "-toPaypal-" + localeName, 1);
			return PublishHelper.getInstance().getChannel().switchToPaypal();
		}

		// 打印支付错误报表
		try {
			String label = "failed-" + localeName;

			// Status 3 is labelled cancel and every other status, e.g. 2, failed. Pay types 3 and
			// 4 log no failure event.
			if (status == 3) {
				label = "cancel-" + localeName;
			}

			if (payType == 1) {
				Analytics.logEvent("purchase_failed_paypal", label, 1);
			} else if (payType == 0) {
				Analytics.logEvent("purchase_failed_checkout", label, 1);
			} else if (payType == 6) {
				Analytics.logEvent("purchase_failed_ppy", label, 1);
			} else if (payType == 2) {
				Analytics.logEvent("purchase_failed_gfan", label, 1);
			} else if (payType == 5) {
				Analytics.logEvent("purchase_failed_mm", label, 1);
			} else if (payType == 7) {
				Analytics.logEvent("purchase_failed_wipay_4_0", label, 1);
			} else if (payType == 8) {
				Analytics.logEvent("purchase_failed_ydjd", label, 1);
			} else if (payType == 10) {
				Analytics.logEvent("purchase_failed_mm2", label, 1);
			} else if (payType == 11) {
				Analytics.logEvent("purchase_failed_zglt", label, 1);
			} else if (payType == 9) {
				Analytics.logEvent("purchase_failed_zgdx", label, 1);
			}
		} catch (Exception e) {
		}

		// Logging exceptions are swallowed, so statuses other than 1 and 5 return false.
		return false;
	}
}
