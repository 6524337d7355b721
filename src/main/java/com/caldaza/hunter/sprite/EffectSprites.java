/*
 * Registers the effect atlas's one texture id with the given texture manager.
 */
package com.caldaza.hunter.sprite;

import com.caldaza.hunter.TextureManager;

/** The spell effect atlas. */
public final class EffectSprites {
    public static void load(TextureManager textureManager) {
        textureManager.register(900);
    }
}
