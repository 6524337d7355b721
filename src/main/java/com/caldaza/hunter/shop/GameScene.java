/*
 * Runs the battle screen. The constructor registers the scene with the activity, and drawn
 * gestures arrive through onGestureRecognized. A gesture that names a spell with an equipped level
 * adds one to GameState.spellCounts, starts a hit effect centred on the touch and counts a hit;
 * the tenth hit passes the stage. update counts the effect down, and draw shows the effect while
 * frames remain. A touch works the pause button, or the resume button while ShopDialog.showing,
 * and opens or closes the panel through ShopController.
 */
package com.caldaza.hunter.shop;

import android.os.Handler;
import android.view.MotionEvent;

import com.caldaza.game.opengl.GlImage;
import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.game.opengl.scale.ScaleMode;
import com.caldaza.hunter.BattleScene;
import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.GestureListener;
import com.caldaza.hunter.Prefs;
import com.caldaza.hunter.SoundIds;
import com.caldaza.hunter.TextureManager;
import com.caldaza.hunter.shop.panel.ShopController;
import com.caldaza.hunter.ui.GlWidget;
import com.caldaza.hunter.ui.SpriteButton;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

/**
 * The battle: a monster to cast spells at by drawing them. A recognized spell counts in
 * GameState.spellCounts at the level equipped for it and hits the monster; HITS_TO_PASS hits pass
 * the stage. The pause button opens the in-game panel.
 */
public final class GameScene extends GlWidget implements GestureListener {
    /** Gesture names in spell order: fire 0, ice 1, light 2. */
    private static final String[] SPELLS = {"fire", "ice", "light"};
    /**
     * The effect stays visible for 30 update calls after a hit.
     */
    private static final int EFFECT_FRAMES = 30;
    private static final int HITS_TO_PASS = 10;
    private final GlImage background;
    private final GlImage monster;
    private final GlImage effect;
    private final GlImage panel;
    private final SpriteButton pauseButton;
    private final SpriteButton resumeButton;
    private int effectFrames;
    private float effectX;
    private float effectY;
    private int hits;

    public GameScene(BattleScene battleScene, GameActivity activity, TextureManager textureManager,
            Handler handler) {
        background = new GlImage(textureManager, 666, ScaleMode.FitScreen);
        monster = new GlImage(textureManager, 800, ScaleMode.FitScreen);
        effect = new GlImage(textureManager, 900, ScaleMode.FitScreen);
        panel = new GlImage(textureManager, 669, ScaleMode.FitScreen);
        pauseButton = new SpriteButton(textureManager, 668, 667, ScaleMode.FitScreen, 20, 410);
        resumeButton = new SpriteButton(textureManager, 672, 671, ScaleMode.FitScreen, 340, 210);
        activity.setGestureListener(this);
    }

    public void onEnter() {
        if (ShopDialog.showing) {
            ShopController.close();
        }
        // Hits are counted per visit: re-entering the scene starts again from zero with no
        // leftover effect.
        effectFrames = 0;
        hits = 0;
        pauseButton.reset();
        resumeButton.reset();
    }

    /** Counts only while the game scene runs unpaused and the spell has a level equipped. */
    @Override
    public void onGestureRecognized(String name, int x, int y) {
        if (BattleScene.activeSide != 1 || GameState.isPaused) {
            return;
        }
        for (int spell = 0; spell < SPELLS.length; spell++) {
            int level = GameState.equippedMagic[spell];
            if (SPELLS[spell].equals(name) && level >= 0) {
                // There are three slots per spell, so ice (1) at level 1 uses slot 1*3+1 = 4.
                GameState.spellCounts[spell * 3 + level]++;
                // This centres the effect on the touch. Touch y grows downward and GL y upward, so
                // y is flipped against screenHeight: on a 480-high screen, a touch at y=100 with a
                // 64-high effect puts its bottom at 480-100-32 = 348.
                effectX = x - effect.getWidth() / 2.0f;
                effectY = screenHeight - y - effect.getHeight() / 2.0f;
                effectFrames = EFFECT_FRAMES;
                if (++hits == HITS_TO_PASS) {
                    passStage();
                }
            }
        }
    }

    /** Reports and clears the stage's spells, moves on a stage, saves it and slides to stage select. */
    private static void passStage() {
        // Counts are reported before they are cleared, and the stage is raised before the save, so
        // Prefs.save writes the new values: passing stage 4 with best 4 stores stage 5 and best 5.
        GameState.stagePassCount++;
        BattleScene.reportSpellUsage();
        Arrays.fill(GameState.spellCounts, 0);
        GameState.stage++;
        GameState.bestStage = Math.max(GameState.bestStage, GameState.stage);
        Prefs.save();
        BattleScene.switchScene(2, 0);
    }

    @Override
    public void update() {
        if (effectFrames > 0) {
            effectFrames--;
        }
    }

    @Override
    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(offsetX, 0.0f, 0.0f);
        background.draw(gl);
        gl.glPushMatrix();
        // The monster's bottom-left corner is at design point (560, 150), scaled so it keeps its
        // place on any screen size.
        gl.glTranslatef(DesignScale.instance.scaleX(560.0f), DesignScale.instance.scaleY(150.0f), 0.0f);
        monster.draw(gl);
        gl.glPopMatrix();
        if (effectFrames > 0) {
            gl.glPushMatrix();
            gl.glTranslatef(effectX, effectY, 0.0f);
            effect.draw(gl);
            gl.glPopMatrix();
        }
        if (ShopDialog.showing) {
            gl.glPushMatrix();
            // This centres the panel: an 800x480 screen with a 400x300 panel puts its corner at
            // (200, 90).
            gl.glTranslatef((screenWidth - panel.getWidth()) / 2.0f,
                    (screenHeight - panel.getHeight()) / 2.0f, 0.0f);
            panel.draw(gl);
            gl.glPopMatrix();
            resumeButton.draw(gl);
        } else {
            pauseButton.draw(gl);
        }
        gl.glPopMatrix();
    }

    /** A button acts when released on it: pause opens the in-game panel, resume closes it. */
    @Override
    public boolean onTouch(MotionEvent event, float x1, float y1, float x2, float y2) {
        // Only the button currently drawn takes touches, so a press never reaches the hidden one.
        SpriteButton button = ShopDialog.showing ? resumeButton : pauseButton;
        if (event.getAction() == MotionEvent.ACTION_DOWN && button.hit(x1, y1)) {
            button.press();
        } else if (event.getAction() == MotionEvent.ACTION_UP && button.isVisible()) {
            // The button is reset on any release, hit or not, so sliding off it cancels the press
            // without leaving it pressed.
            button.reset();
            if (button.hit(x1, y1)) {
                BattleScene.audio.play(SoundIds.CLICK);
                if (ShopDialog.showing) {
                    ShopController.close();
                } else {
                    ShopController.open();
                }
            }
        }
        return true;
    }
}
