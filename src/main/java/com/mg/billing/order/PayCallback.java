package com.mg.billing.order;

/**
 * Receives the outcome of a payment: status 1 paid, 3 cancelled, 5 checkout unsupported, any
 * other a failure; payType names the channel (0 Google checkout, 1 PayPal, 6 Papaya, ...).
 */
public abstract class PayCallback {
	public abstract boolean onPayStatus(int status, int payType, OrderInfo order);
}
