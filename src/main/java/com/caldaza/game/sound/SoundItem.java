package com.caldaza.game.sound;

/**
 * playerIndex is 0 until SoundPlayer assigns it. It then holds a pool id for effects and an index
 * into the MediaPlayer array otherwise.
 */
public final class SoundItem {
    private int resId;
    private int playerIndex;
    private boolean effect;
    private float volume;
    private boolean playable;
    
    // The volume argument is not used; such items play at 1.0.
    public SoundItem(int resId, boolean isEffect, float volume) {
    	this(resId, isEffect, 1.0F, true);
    }
    /**
     * The isPlayable argument is not used; playable is always true.
     */
    public SoundItem(int resId, boolean isEffect, float volume, boolean isPlayable) {
        this.resId = resId;
        this.effect = isEffect;
        this.volume = volume;
        this.playable = true;
    }
    
    public final int getResId() {
        return this.resId;
    }

    public final void setPlayerIndex(int playerIndex) {
        this.playerIndex = playerIndex;
    }
    
    public final int getPlayerIndex() {
        return this.playerIndex;
    }

	public final boolean isEffect() {
		return effect;
	}
	
	public final boolean isPlayable() {
		return playable;
	}
	
	public final float getVolume() {
		return volume;
	}
}
