/*
 * Registers the monster atlas's one texture id with the given texture manager.
 */
package com.caldaza.hunter.sprite;

import com.caldaza.hunter.TextureManager;

/** The monster atlas. */
public final class MonsterSprites {
    public static void load(TextureManager textureManager) {
        textureManager.register(800);
    }
}
