package com.caldaza.hunter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved game: named ints in the app's SharedPreferences. GameLoader.load opens the store
 * before anything reads it.
 */
public final class Prefs {
	private static SharedPreferences store;

	static void open(Context context) {
		store = context.getSharedPreferences("hunter", Context.MODE_PRIVATE);
	}

	public static int getInt(String key) {
		return getInt(key, 0);
	}

	public static int getInt(String key, int def) {
		return store.getInt(key, def);
	}

	public static void setInt(String key, int value) {
		store.edit().putInt(key, value).apply();
	}

	/**
	 * Writes the GameState counters that BattleScene.retryLevel counts; GameLoader reads them back.
	 */
	public static void save() {
		store.edit()
				.putInt("retryCount", GameState.retryCount)
				.putInt("gameCount", GameState.gameCount)
				.apply();
	}
}
