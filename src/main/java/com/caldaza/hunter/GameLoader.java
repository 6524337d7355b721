package com.caldaza.hunter;

import android.app.Activity;

import com.caldaza.game.opengl.AtlasNames;
import com.caldaza.game.opengl.PlistCache;

/**
 * Opens the saved game and reads it back into GameState, and reads the atlases; pauses the running
 * game.
 */
public final class GameLoader {

	/**
	 * The second and third magic start unequipped (-1) until one of theirs is owned.
	 */
	public static void load(Activity activity) {
		Prefs.open(activity);
		GameState.coins = Prefs.getInt("gold");
		GameState.diamonds = Prefs.getInt("magicStone");
		GameState.equippedBow = Prefs.getInt("equipBow");
		GameState.equippedMagic[0] = Prefs.getInt("equipMagic1");
		GameState.equippedMagic[1] = Prefs.getInt("equipMagic2", 0, -1);
		GameState.equippedMagic[2] = Prefs.getInt("equipMagic3", 0, -1);
		GameState.retryCount = Prefs.getInt("retryCount");
		GameState.gameCount = Prefs.getInt("gameCount");
		GameState.stage = Prefs.getInt("stage");
		GameState.bestStage = Prefs.getInt("bestStage");
		for (int atlas : new int[] {AtlasNames.UI, AtlasNames.ICON, AtlasNames.MONSTER, AtlasNames.EFFECT}) {
			PlistCache.instance.load(atlas);
		}
	}

	public static void pause() {
		GameState.isPaused = true;
	}
}
