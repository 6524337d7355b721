/*
 * Ad base class whose grantCurrency forwards currency type and amount to PublishHelper.
 */
package com.mg.ads;

import com.mg.publish.PublishHelper;

public abstract class AdHelper {
	public static void grantCurrency(int type, int amount) {
		PublishHelper.grantCurrency(type, amount);
	}
}
