package com.caldaza.game.opengl.scale;

import com.caldaza.game.screen.ScreenSize;

/**
 * Scale factors for a fixed 800x480 design size.
 */
public final class DesignScale{
	public static DesignScale instance = new DesignScale();
	private float designWidth, designHeight;
	private boolean sizeSet;
	private float scale, fitScaleX, fitScaleY;

	public float scaleUniform(float f) {
		return f * scale;
	}

    public float scaleX(float f) {
        return f* fitScaleX;
    }
	
	/**
	 * Example on a 1280x720 screen: fitScaleX = 720/800 = 0.9, fitScaleY = 1280/480 ≈ 2.67, scale
	 * = 0.9.
	 */
	public void updateScale() {
		if (sizeSet) {
			float height = ScreenSize.current.getHeight();
			float width = ScreenSize.current.getWidth();
			fitScaleX = height / designWidth;
			fitScaleY = width / designHeight;
			scale = Math.min(fitScaleX, fitScaleY);
		}
	}

	public void init(float w, float h) {
		// the arguments are ignored; the design size is fixed
		designWidth = 800;
		designHeight = 480;
		sizeSet = true;
		updateScale();
	}

    public float scaleY(float f) {
        return f* fitScaleY;
    }

}
