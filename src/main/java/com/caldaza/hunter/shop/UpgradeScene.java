package com.caldaza.hunter.shop;

import android.view.MotionEvent;

import com.caldaza.hunter.TextureManager;
import com.caldaza.hunter.bow.BowPanel;

import javax.microedition.khronos.opengles.GL10;

/** Hosts the bow panel; its fight button leads to the game. */
public final class UpgradeScene extends ButtonScene {
    private final BowPanel bowPanel;

    public UpgradeScene(TextureManager textureManager) {
        super(textureManager, 663, 665, 664, 660, 18, 1);
        bowPanel = new BowPanel(textureManager);
    }

    public void onEnter() {
        enter();
        ShopItems.refresh();
        bowPanel.open();
    }

    @Override
    void drawContent(GL10 gl) {
        BowPanel.draw(gl);
    }

    /** The bow panel sees the touch first and leaves the fight button the touches it does not take. */
    @Override
    public boolean onTouch(MotionEvent event, float x1, float y1, float x2, float y2) {
        if (bowPanel.onTouch(event, x1, y1)) {
            super.onTouch(event, x1, y1, x2, y2);
        }
        return true;
    }
}
