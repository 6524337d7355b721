/*
 * Draws two counters from GameState over a ButtonScene. The button set passed to super depends on
 * PublishHelper's menu flag: an empty array when the flag is off. The static onEnter reaches the
 * instance built last through the scene field.
 */
package com.caldaza.hunter.shop;

import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.TextureManager;
import com.caldaza.hunter.sprite.NumberSprites;
import com.mg.publish.PublishHelper;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the best stage and the games played. On the alternate menu its next button leads
 * to stage select.
 */
public final class StatsScene extends ButtonScene {
    private static StatsScene scene;

    public StatsScene(TextureManager textureManager) {
        super(textureManager, 673, PublishHelper.getInstance().isAlternateMenu()
                ? new int[] {675, 674, 660, 18, 2} : new int[0]);
        // onEnter goes through this field, so a StatsScene must be built before onEnter is called.
        scene = this;
    }

    public static void onEnter() {
        scene.enter();
    }

    @Override
    void drawContent(GL10 gl) {
        // Rows step down 60 design units: the best stage at y 300, the game count at y 240, both
        // at x 380, scaled to the screen.
        int[] values = {GameState.bestStage, GameState.gameCount};
        for (int i = 0; i < values.length; i++) {
            NumberSprites.drawNumber(gl, values[i], DesignScale.instance.scaleX(380.0f),
                    DesignScale.instance.scaleY(300.0f - 60.0f * i));
        }
    }
}
