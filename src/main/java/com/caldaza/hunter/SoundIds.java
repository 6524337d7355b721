package com.caldaza.hunter;

import com.caldaza.game.sound.SoundItem;

/**
 * The game's sounds. Effects (isEffect true) play from the sound pool, the two music items from
 * their own MediaPlayers.
 */
public final class SoundIds {
	public static final SoundItem CLICK = new SoundItem(R.raw.click, true, 1.0F);
	public static final SoundItem throttledSound = new SoundItem(R.raw.throttled, true, 1.0F);
	public static final SoundItem stingerSound = new SoundItem(R.raw.stinger, true, 1.0F);
	public static final SoundItem fanfareSound = new SoundItem(R.raw.fanfare, true, 1.0F);
	public static final SoundItem jingleSound = new SoundItem(R.raw.jingle, true, 1.0F);
	public static final SoundItem cueSound = new SoundItem(R.raw.cue, true, 1.0F);
	public static final SoundItem menuMusic = new SoundItem(R.raw.menu_music, false, 1.0F);
	public static final SoundItem gameMusic = new SoundItem(R.raw.game_music, false, 1.0F);
}
