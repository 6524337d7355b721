package com.mg.billing.order;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Starts payments and keeps paid orders in the activity's preferences until they are granted, so an
 * order saved and never deleted is granted on the next check.
 */
public final class OrderCache {
	private static final OrderCache instance = new OrderCache();

	public static OrderCache getInstance() {
		return instance;
	}

	public PayCallback getPayCallback() {
		return Game.instance().getPayCallback();
	}

	public void setPayCallback(PayCallback payCallback) {
		Game.instance().setPayCallback(payCallback);
	}

	/**
	 * Hands the order to the pay listener, which takes the payment.
	 */
	public void setPayListener(OrderInfo order) {
		Game.instance().getPayListener().setCallback(order);
	}

	private SharedPreferences orders() {
		return Game.instance().getActivity().getSharedPreferences("orders", Context.MODE_PRIVATE);
	}

	/**
	 * Saves the order under its cache name as "orderId#productId".
	 */
	public void saveOrderToLocal(OrderInfo order) {
		orders().edit().putString(order.getCacheName(), order.getOrderId() + "#" + order.getProductId())
				.commit();
	}

	public void deleteOrderInLocal(String cacheName) {
		orders().edit().remove(cacheName).commit();
	}

	/**
	 * Grants each saved order once more through the pay callback as paid (pay type unknown, -1),
	 * then deletes it.
	 */
	public void checkLostOrdersInLocal() {
		for (Map.Entry<String, ?> entry : orders().getAll().entrySet()) {
			String[] saved = ((String) entry.getValue()).split("#", 2);
			OrderInfo order = new OrderInfo(saved[1]);
			order.setOrderId(saved[0]);
			order.setCacheName(entry.getKey());
			getPayCallback().onPayStatus(1, -1, order);
			deleteOrderInLocal(entry.getKey());
		}
	}
}
