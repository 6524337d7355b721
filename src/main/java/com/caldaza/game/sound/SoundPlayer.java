/*
 * Plays game audio through two back ends chosen per item: music goes to a MediaPlayer in players,
 * and effects go through soundPool. The constructor sets each item's playerIndex, which play,
 * pause and seekToStart later use to find its player. An item that was not in the array given to
 * the first getInstance call keeps playerIndex 0. play gates everything on GameState.soundEnabled,
 * then on tutorialDone and vibrateEnabled, and throttles one effect using the shared
 * lastEffectTime.
 */
package com.caldaza.game.sound;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.SoundIds;

/**
 * Singleton: the first call's context and items fix the sound set, and later arguments are
 * ignored. Music items get their own MediaPlayer, set to loop. Effects are loaded into soundPool,
 * so playerIndex means a different thing for each kind.
 */
public final class SoundPlayer implements SoundListener {
    private static SoundPlayer instance;
    protected com.kytomaki.openslsoundpool.a_2 soundPool;
    private MediaPlayer[] players;
    private static long lastSoundTime = 0L;
    /**
     * Time in milliseconds when throttledSound last played, kept in a static field shared by all
     * instances.
     */
    private static long lastEffectTime = 0L;
    
    /**
     * The context must be an Activity, or the cast below throws ClassCastException.
     */
    private SoundPlayer(Context context, SoundItem[] soundItems) {
    	
    	((Activity)context).setVolumeControlStream(AudioManager.STREAM_MUSIC);

        this.soundPool = new com.kytomaki.openslsoundpool.a_2(5);
        int count = 0;
        
        // The first pass only counts music items so that players can be sized exactly; for
        // example, three music items and four effects give an array of length 3.
        for (SoundItem item : soundItems) {
            if (!item.isEffect()) {
            	count++;
            }
        }
        this.players = new MediaPlayer[count];
        
        count = 0;
        for (SoundItem item : soundItems) {
            if (!item.isEffect()) {
            	MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), item.getResId());
                // MediaPlayer.create returns null when the resource cannot be prepared; the null
                // is still stored at its index, and each later use checks for it.
                if (player != null) {
                    player.setLooping(true);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                
                this.players[count] = player;
                // The index counts music items only, so it matches the slot in players and not the
                // position in soundItems.
                item.setPlayerIndex(count);
                count++;
            } else {
                // For effects, whatever soundPool.a returns is kept as the item's playerIndex and
                // is passed back to it in play.
                item.setPlayerIndex(this.soundPool.a(context, item.getResId(), item.isPlayable()));
            }
        }
    }
    
    public static SoundPlayer getInstance(Context context, SoundItem[] soundItems) {
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer(context, soundItems);
        }

        return SoundPlayer.instance;
    }

    /**
     * A null player is skipped, and an IllegalStateException from isPlaying or pause is printed
     * rather than thrown, so pauseAll keeps going through the whole array.
     */
    private static void pausePlayer(MediaPlayer player) {
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void pauseAll() {
        for (int i = 0; i < this.players.length; ++i) {
            pausePlayer(this.players[i]);
        }

    }

    @Override
    public final void play(SoundItem soundItem) {
        if (soundItem != null && GameState.soundEnabled) {
            if (soundItem.isEffect()) {
            	// Before tutorialDone, effects play only when vibrateEnabled is set and the item is
            	// one of the four listed below.
            	if (GameState.tutorialDone) {
            		long currentTime = System.currentTimeMillis();   
            		if (soundItem == SoundIds.throttledSound) {
            			// Strictly more than 50 ms must have passed: after a play at 1000, a call
            			// at 1050 is dropped and a call at 1051 plays.
            			if (currentTime - lastEffectTime > 50) {
            				this.soundPool.a(soundItem.getPlayerIndex(), soundItem.getVolume(), soundItem.isPlayable());
            				lastEffectTime = currentTime;
            			}
            		} else {
            			// Every other effect plays on each call, with no time check.
            			this.soundPool.a(soundItem.getPlayerIndex(), soundItem.getVolume(), soundItem.isPlayable());
            			lastSoundTime = currentTime;
            		}
            	} else {
            		if (GameState.vibrateEnabled) {
            			if(soundItem == SoundIds.stingerSound || 
            					soundItem == SoundIds.fanfareSound ||
            					soundItem == SoundIds.jingleSound || 
            					soundItem == SoundIds.cueSound) {
            				this.soundPool.a(soundItem.getPlayerIndex(), soundItem.getVolume(), soundItem.isPlayable());
            			}
            		}
            	}
            } else {
                // Music items also need vibrateEnabled. A player that is already playing is
                // not restarted.
                MediaPlayer player = this.players[soundItem.getPlayerIndex()];
                // A null player left by a failed create is ignored.
                if (player != null && GameState.vibrateEnabled) {
                    if (!player.isPlaying()) {
                    	player.start();                             
                    }
                }
            }
        }
    }

    /**
     * Rewinds a music item without starting it. Effects are left alone, and a null item
     * throws.
     */
    @Override
    public final void seekToStart(SoundItem soundItem) {
        if (!soundItem.isEffect()) {
            MediaPlayer player = this.players[soundItem.getPlayerIndex()];
            if (player != null) {
                // An IllegalStateException from seekTo is printed and not rethrown.
                try {
                    player.seekTo(0);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void pause(SoundItem soundItem) {
        // Effects are never paused here, and a null item throws NullPointerException.
        if (!soundItem.isEffect()) {
            MediaPlayer player = this.players[soundItem.getPlayerIndex()];
            pausePlayer(player);
        }
    }
}
