package com.caldaza.hunter.shop;

import com.caldaza.hunter.TextureManager;

/** The first scene: its start button leads to the cover. */
public final class MenuScene extends ButtonScene {
    public MenuScene(TextureManager textureManager) {
        super(textureManager, 650, 652, 651, 340, 100, 0);
    }
}
