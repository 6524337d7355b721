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
	 * Example on a 1280x720 landscape screen, whose long side ScreenSize keeps as its height:
	 * fitScaleX = 1280/800 = 1.6, fitScaleY = 720/480 = 1.5, scale = 1.5.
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
