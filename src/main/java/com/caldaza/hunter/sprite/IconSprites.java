package com.caldaza.hunter.sprite;

import com.caldaza.hunter.TextureManager;

/**
 * The icon atlas: bow icons, selected-bow icons, magic icons (three spells at three levels) and
 * the empty tab.
 */
public final class IconSprites {
    private static final int[] IDS = { 147, 151, 152, 153, 159, 160, 161, 162, 167, 168, 169, 392,
            395, 396, 397, 401, 402, 403, 407, 408, 409, 710, 711, 712, 713, 714, 715, 716, 717,
            718, 719 };

    public static void load(TextureManager textureManager) {
        textureManager.register(IDS);
    }
}
