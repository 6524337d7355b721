package com.caldaza.hunter.shop;

import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.TextureManager;
import com.caldaza.hunter.shop.panel.ShopController;
import com.caldaza.hunter.sprite.NumberSprites;

import javax.microedition.khronos.opengles.GL10;

/** Shows the stage to play; its go button leads to the upgrade scene. */
public final class StageSelectScene extends ButtonScene {
    private static StageSelectScene scene;

    public StageSelectScene(TextureManager textureManager) {
        super(textureManager, 660, 662, 661, 340, 60, 3);
        scene = this;
    }

    /** Also closes the in-game panel, as BattleScene.retryLevel comes here from the game. */
    public static void onEnter() {
        scene.enter();
        if (ShopDialog.showing) {
            ShopController.close();
        }
    }

    @Override
    void drawContent(GL10 gl) {
        NumberSprites.drawNumber(gl, GameState.stage, DesignScale.instance.scaleX(380.0f),
                DesignScale.instance.scaleY(240.0f));
    }
}
