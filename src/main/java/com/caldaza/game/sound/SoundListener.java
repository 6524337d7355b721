/*
 * Calls for playing, pausing and rewinding sound items, implemented by SoundPlayer.
 */
package com.caldaza.game.sound;

public interface SoundListener {

	void pauseAll();

	void play(SoundItem soundItem);

	void seekToStart(SoundItem soundItem);

	void pause(SoundItem soundItem);

}
