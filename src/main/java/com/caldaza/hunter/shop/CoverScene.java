package com.caldaza.hunter.shop;

import com.caldaza.hunter.TextureManager;

/**
 * The cover: play leads to stage select, then the shop and the stats. On an offer channel
 * BattleScene.switchScene sends the shop button to the offer wall instead.
 */
public final class CoverScene extends ButtonScene {
    public CoverScene(TextureManager textureManager, boolean offerChannel) {
        super(textureManager, 653, 655, 654, 340, 220, 2, 657, 656, 340, 140, 6,
                659, 658, 340, 60, 7);
    }

    public void onEnter() {
        enter();
    }
}
