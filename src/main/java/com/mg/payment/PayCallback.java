/*
 * Receives PayDialog's chosen channel: 0 PayPal, 1 Google, 2 Papaya.
 */
package com.mg.payment;

public interface PayCallback {
	public abstract void onChannelSelected(int channel);
}
