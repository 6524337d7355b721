package com.caldaza.hunter.shop;

import com.caldaza.game.sound.SoundItem;
import com.caldaza.hunter.BattleScene;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.SoundIds;
import com.caldaza.hunter.TextureManager;

/**
 * What goes with a scene: its music (the game music in the game scene, the menu music elsewhere)
 * and a fresh currency bar.
 */
public final class SceneEffects {
    /** The first scene is a menu one; GameActivity starts GameState.currentMusic on focus. */
    public static void init(TextureManager textureManager) {
        GameState.currentMusic = SoundIds.menuMusic;
    }

    /** Nothing changes per frame. */
    public static void update() {
    }

    /** Switches the music to the target scene's one, from its start, when it differs. */
    public static void onSceneChanged() {
        SoundItem music = BattleScene.targetSide == 1 ? SoundIds.gameMusic : SoundIds.menuMusic;
        if (music != GameState.currentMusic) {
            if (GameState.currentMusic != null) {
                BattleScene.audio.pause(GameState.currentMusic);
            }
            BattleScene.audio.seekToStart(music);
            BattleScene.audio.play(music);
            GameState.currentMusic = music;
        }
        CurrencyBar.refresh();
    }
}
