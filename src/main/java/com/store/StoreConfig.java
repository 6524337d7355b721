package com.store;

import com.caldaza.hunter.GameActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * The shop's settings from the online config: product ids and the buy-one-get-one offer.
 */
public final class StoreConfig {
	private static final String[] SLOT_KEYS = {"c1", "c2", "c3", "d1", "d2", "d3"};

	/**
	 * Product ids for the six shop slots from "sell_product_ids": '#'-separated key=value pairs,
	 * c1-c3 the coin slots and d1-d3 the diamond slots; a null or blank value gives the defaults.
	 */
	public static String[] loadProductIds() {
		String config = MobclickAgent.getConfigParams(GameActivity.getInstance(), "sell_product_ids");
		if (config == null || "".equals(config.trim())) {
			config = "c1=gold_8#c2=gold_25#c3=gold_60#d1=diamond_25#d2=diamond_75#d3=diamond_270";
		}
		String[] ids = new String[SLOT_KEYS.length];
		for (String pair : config.split("#")) {
			String[] keyValue = pair.split("=");
			for (int slot = 0; slot < SLOT_KEYS.length; slot++) {
				if (SLOT_KEYS[slot].equals(keyValue[0])) {
					ids[slot] = keyValue[1];
				}
			}
		}
		return ids;
	}

	/**
	 * True while the online config sets "buy_one_get_one" to "1".
	 */
	public static boolean isBuyOneGetOneActive() {
		return "1".equals(MobclickAgent.getConfigParams(GameActivity.getInstance(), "buy_one_get_one"));
	}
}
