package com.caldaza.hunter.sprite;

import com.caldaza.hunter.TextureManager;

/**
 * The UI atlas: scene backgrounds, buttons (normal and pressed), panels and the currency icons.
 */
public final class UiSprites {
    private static final int[] IDS = { 470, 65, 140, 471, 472, 473, 474, 475, 476, 477, 478, 479,
            480, 481, 482, 637, 638, 639, 640, 57, 58, 114, 115, 90, 602, 603, 89, 201, 116, 117,
            202, 690, 700, 701, 702, 703, 650, 651, 652, 653, 654, 655, 656, 657, 658, 659, 660,
            661, 662, 663, 664, 665, 666, 667, 668, 669, 671, 672, 673, 674, 675, 670, 676 };

    public static void load(TextureManager textureManager) {
        textureManager.register(IDS);
    }
}
