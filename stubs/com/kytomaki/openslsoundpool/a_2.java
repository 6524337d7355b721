/*
 * Stand-in for the OpenSL ES sound pool library: hands each call on to android.media.SoundPool.
 */
package com.kytomaki.openslsoundpool;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class a_2 {
	private final SoundPool pool;

	@SuppressWarnings("deprecation")
	public a_2(int maxStreams) {
		pool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
	}

	/** Loads a sound resource and returns its id in the pool. */
	public int a(Context context, int resId, boolean playable) {
		return pool.load(context, resId, 1);
	}

	/** Plays a loaded sound once at the volume, if it is playable. */
	public void a(int id, float volume, boolean playable) {
		if (playable) {
			pool.play(id, volume, volume, 1, 0, 1.0F);
		}
	}
}
