/*
 * Holds one order's data. The product id is fixed at construction, and every other field starts
 * null or zero until a setter fills it. Only the product id, order id and cache name can be read
 * back.
 */
package com.mg.billing.order;

/**
 * One purchase order: the product bought and what the shop filled in for it.
 */
public final class OrderInfo {
	private final String productId;
	private String transactionId;
	private int quantity;
	private float totalPrice;
	private float unitPrice;
	private int type;
	/**
	 * The preferences key OrderCache files the order under; checkLostOrdersInLocal sets it from
	 * the stored key.
	 */
	private String cacheName;
	private String note;
	/**
	 * OrderCache saves it with the product id as orderId#productId and splits at the first '#' to
	 * restore it.
	 */
	private String orderId;
	private String extra;

	public OrderInfo(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCacheName() {
		return cacheName;
	}

	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setUnitPrice(float unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
