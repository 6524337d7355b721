/*
 * Callbacks for ready, failure and closed events, plus a setter for order info.
 */
package com.mg.publish;

import com.mg.billing.order.OrderInfo;

public interface AdListener {
	void onReady();
	void onFailure(String e);
	void onClosed();
	void setCallback(OrderInfo orderInfo);
}
