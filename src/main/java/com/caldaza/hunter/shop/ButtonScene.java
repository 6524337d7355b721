package com.caldaza.hunter.shop;

import android.view.MotionEvent;

import com.caldaza.game.opengl.GlImage;
import com.caldaza.game.opengl.scale.ScaleMode;
import com.caldaza.hunter.BattleScene;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.SoundIds;
import com.caldaza.hunter.TextureManager;
import com.caldaza.hunter.ui.GlWidget;
import com.caldaza.hunter.ui.SpriteButton;

import javax.microedition.khronos.opengles.GL10;

/**
 * A scene of a background and buttons, each sliding in the scene it leads to when released on it.
 */
abstract class ButtonScene extends GlWidget {
    private final GlImage background;
    private final SpriteButton[] buttons;
    private final int[] targets;
    private int pressed = -1;

    /**
     * buttons: five values per button, its normal and pressed sprite ids, its design x and y and
     * the scene id it leads to.
     */
    ButtonScene(TextureManager textureManager, int backgroundId, int... buttons) {
        background = new GlImage(textureManager, backgroundId, ScaleMode.FitScreen);
        this.buttons = new SpriteButton[buttons.length / 5];
        targets = new int[this.buttons.length];
        for (int i = 0; i < this.buttons.length; i++) {
            this.buttons[i] = new SpriteButton(textureManager, buttons[i * 5], buttons[i * 5 + 1],
                    ScaleMode.FitScreen, buttons[i * 5 + 2], buttons[i * 5 + 3]);
            targets[i] = buttons[i * 5 + 4];
        }
    }

    @Override
    public final void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(offsetX, 0.0f, 0.0f);
        background.draw(gl);
        for (SpriteButton button : buttons) {
            button.draw(gl);
        }
        drawContent(gl);
        gl.glPopMatrix();
    }

    /** Drawn over the buttons. */
    void drawContent(GL10 gl) {
    }

    @Override
    public boolean onTouch(MotionEvent event, float x1, float y1, float x2, float y2) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i].hit(x1, y1)) {
                    pressed = i;
                    buttons[i].press();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && pressed >= 0) {
            int released = pressed;
            enter();
            if (buttons[released].hit(x1, y1)) {
                BattleScene.audio.play(SoundIds.CLICK);
                if (targets[released] == 6) {
                    GameState.shopReturnSide = BattleScene.activeSide;
                }
                BattleScene.switchScene(targets[released], 0);
            }
        }
        return true;
    }

    /** Clears a press left from before the scene was last left. */
    void enter() {
        pressed = -1;
        for (SpriteButton button : buttons) {
            button.reset();
        }
    }
}
