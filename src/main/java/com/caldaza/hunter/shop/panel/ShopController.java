package com.caldaza.hunter.shop.panel;

import com.caldaza.hunter.GameState;
import com.caldaza.hunter.shop.ShopDialog;

/** Opens and closes the in-game panel that GameScene draws: open pauses the game, close resumes it. */
public final class ShopController {
    public static void open() {
        ShopDialog.showing = true;
        GameState.isPaused = true;
    }

    /** Does nothing when the panel is not open, so a game paused otherwise stays paused. */
    public static void close() {
        if (ShopDialog.showing) {
            ShopDialog.showing = false;
            GameState.isPaused = false;
        }
    }
}
