package com.caldaza.hunter.shop.panel;

import com.caldaza.game.opengl.BaseRenderer;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.shop.ShopDialog;

/** Opens and closes the in-game panel that GameScene draws: open pauses the game, close resumes it. */
public final class ShopController {
    public static void open() {
        ShopDialog.showing = true;
        GameState.isPaused = true;
    }

    /**
     * Shuts the open panel, resumes the game and hides the banner shown for the pause (message 2
     * to ActivityHandler). With the panel shut, as onPause and the back key in a battle find it,
     * it puts the panel up instead, so a paused game always shows its resume button.
     */
    public static void close() {
        if (!ShopDialog.showing) {
            open();
            return;
        }
        ShopDialog.showing = false;
        GameState.isPaused = false;
        BaseRenderer.messageHandler.sendEmptyMessage(2);
    }
}
