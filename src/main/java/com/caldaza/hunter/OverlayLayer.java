/*
 * Passes setup and per-frame drawing to CurrencyBar; init must run before draw, because draw uses
 * the icons that init creates.
 */
package com.caldaza.hunter;

import com.caldaza.hunter.shop.CurrencyBar;

import javax.microedition.khronos.opengles.GL10;

/** Drawn above every scene: the currency bar. */
public final class OverlayLayer {
    public static void init(TextureManager textureManager) {
        CurrencyBar.init(textureManager);
    }

    public static void draw(GL10 gl) {
        CurrencyBar.draw(gl);
    }
}
