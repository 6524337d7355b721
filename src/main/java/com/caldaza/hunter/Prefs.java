package com.caldaza.hunter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved game: named ints in the app's SharedPreferences. GameLoader.load opens the store
 * before anything reads it. A key is kept in store n (the trailing int of getInt and putInt); store
 * 0 is the one getInt(key) and setInt use.
 */
public final class Prefs {
	private static SharedPreferences store;

	static void open(Context context) {
		store = context.getSharedPreferences("hunter", Context.MODE_PRIVATE);
	}

	public static int getInt(String key) {
		return getInt(key, 0);
	}

	public static int getInt(String key, int n) {
		return getInt(key, n, 0);
	}

	/** def is what a key that was never written reads as. */
	public static int getInt(String key, int n, int def) {
		return store.getInt(n + "/" + key, def);
	}

	public static void setInt(String key, int value) {
		putInt(key, value, 0);
	}

	public static void putInt(String key, int value, int n) {
		store.edit().putInt(n + "/" + key, value).apply();
	}

	/**
	 * Writes the GameState counters that BattleScene.retryLevel counts and the stage reached;
	 * GameLoader reads them back.
	 */
	public static void save() {
		setInt("retryCount", GameState.retryCount);
		setInt("gameCount", GameState.gameCount);
		setInt("stage", GameState.stage);
		setInt("bestStage", GameState.bestStage);
	}
}
