/*
 * Draws the coin and diamond counts, each as an icon followed by its digits. The counts are copies
 * of GameState taken by refresh, so a change shows only after refresh runs. init creates the icons
 * and takes the first copy, so it must run before draw.
 */
package com.caldaza.hunter.shop;

import com.caldaza.game.opengl.GlImage;
import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.game.opengl.scale.ScaleMode;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.TextureManager;
import com.caldaza.hunter.sprite.NumberSprites;

import javax.microedition.khronos.opengles.GL10;

/**
 * Coins (GameState.coins) and diamonds (GameState.diamonds) at the top right, as last read
 * by refresh: coins between the shop's title and its 80x80 corner badge, diamonds under the badge.
 */
public final class CurrencyBar {
    private static GlImage coinIcon;
    private static GlImage diamondIcon;
    private static int coins;
    private static int diamonds;

    public static void init(TextureManager textureManager) {
        coinIcon = new GlImage(textureManager, 670, ScaleMode.FitScreen);
        diamondIcon = new GlImage(textureManager, 676, ScaleMode.FitScreen);
        refresh();
    }

    public static void refresh() {
        coins = GameState.coins;
        diamonds = GameState.diamonds;
    }

    public static void draw(GL10 gl) {
        drawCount(gl, coinIcon, coins, 560.0f, 444.0f);
        drawCount(gl, diamondIcon, diamonds, 680.0f, 364.0f);
    }

    /**
     * x and y are the icon's bottom-left corner in design units, scaled to pixels here; coins sit
     * at (560, 444).
     */
    private static void drawCount(GL10 gl, GlImage icon, int value, float x, float y) {
        float left = DesignScale.instance.scaleX(x);
        float bottom = DesignScale.instance.scaleY(y);
        gl.glPushMatrix();
        gl.glTranslatef(left, bottom, 0.0f);
        icon.draw(gl);
        gl.glPopMatrix();
        // The digits start 36 design units right of the icon's left edge, on the same bottom line.
        // This runs after the pop, so the pixel position is passed directly instead of through the
        // translation.
        NumberSprites.drawNumber(gl, value, left + DesignScale.instance.scaleX(36.0f), bottom);
    }
}
