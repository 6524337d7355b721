package com.mg.ads;

import com.caldaza.hunter.GameState;

/**
 * Undoes the mute set in WapsAds.showOffers.
 */
final class CloseDelayRunnable implements Runnable {
	final WapsCloseListener listener;

	CloseDelayRunnable(WapsCloseListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		GameState.soundEnabled = true; // enable game sound
	}
}
