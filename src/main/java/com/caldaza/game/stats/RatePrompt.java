package com.caldaza.game.stats;

import android.widget.Toast;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.R;

/**
 * Thanks the player for rating the game.
 */
public final class RatePrompt {

	private RatePrompt() {
	}

	public static void show() {
		Toast.makeText(GameActivity.getInstance(), R.string.rate_app_desc, Toast.LENGTH_LONG).show();
	}
}
