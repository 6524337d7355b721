/*
 * Gathers all eight SoundIds items, the effects and both music tracks, in one array.
 */
package com.caldaza.hunter;

import com.caldaza.game.sound.SoundItem;

/**
 * Every sound SoundPlayer loads.
 */
public final class SoundRes {
	public static final SoundItem[] ids = {SoundIds.CLICK, SoundIds.throttledSound,
			SoundIds.stingerSound, SoundIds.fanfareSound, SoundIds.jingleSound, SoundIds.cueSound,
			SoundIds.menuMusic, SoundIds.gameMusic};
}
