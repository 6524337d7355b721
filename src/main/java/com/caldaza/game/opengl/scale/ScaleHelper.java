package com.caldaza.game.opengl.scale;

import com.caldaza.game.screen.ScreenSize;
import com.caldaza.hunter.GameState;

/**
 * Converts design-size units to screen pixels, shared through the static instance.
 */
public final class ScaleHelper {
	public static ScaleHelper instance = new ScaleHelper();

	private float scale, fitScaleX, fitScaleY;

	private float designWidth, designHeight;

	private boolean sizeSet;

    /**
     * FitScreen stretches each axis separately, but only while the game is not paused; otherwise
     * the uniform factor is used.
     */
    public float scaleX(float f, ScaleMode scaleMode) {
        if (!GameState.isPaused && scaleMode == ScaleMode.FitScreen) {
            return f * fitScaleX;
        } else {
            return f * scale;
        }
    }

	/**
	 * Example: landscape design 800x480 on a 1280x720 screen gives fitScaleX 1280/800 = 1.6,
	 * fitScaleY 720/480 = 1.5 and scale 1.5. Before setDesignSize every factor stays 0.
	 */
	public void updateScale() {
		if (sizeSet) {
			float height = ScreenSize.current.getHeight();
			float width = ScreenSize.current.getWidth();
			fitScaleX = height / designHeight;
			fitScaleY = width / designWidth;
			scale = Math.min(fitScaleX, fitScaleY);
		}
	}

	public void setDesignSize(float w, float h, boolean isLandscape) {
        // ScreenSize keeps the long side as its height, so a landscape design is stored swapped.
        designHeight = isLandscape ? w : h;
        designWidth = isLandscape ? h : w;
		sizeSet = true;
		updateScale();
	}

    public float scaleY(float f, ScaleMode scaleMode) {
        if (!GameState.isPaused && scaleMode == ScaleMode.FitScreen) {
            return f * fitScaleY;
        } else {
            return f * scale;
        }
    }
}
