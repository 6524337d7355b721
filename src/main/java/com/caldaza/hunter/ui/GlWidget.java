package com.caldaza.hunter.ui;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * A drawable, touchable part of the GL screen; every scene is one. Sizes and touch points are
 * screen pixels with the origin at the bottom left.
 */
public abstract class GlWidget {
    /** The screen size in pixels, set by BattleScene. */
    public static float screenWidth;
    public static float screenHeight;
    /** Horizontal shift in pixels while the widget slides in or out. */
    public float offsetX;

    public abstract void draw(GL10 gl);

    public void update() {
    }

    /** x1, y1 is the first pointer, x2, y2 the second one (0, 0 when there is none). */
    public abstract boolean onTouch(MotionEvent event, float x1, float y1, float x2, float y2);

    public void release() {
    }
}
