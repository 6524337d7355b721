/*
 * Starts GameActivityMbg on an 800×480 landscape display and checks its layout, the refusal of
 * portrait displays, scene slides and the frames drawn during them, back-key routing per scene
 * side, lifecycle effects on sound and analytics, and the spell and retry reports. Scene sides are
 * ints: switchScene sets targetSide, and frames or update calls move activeSide to it, which go
 * wraps. Tests that change GameState statics set them back at the end.
 */
package com.caldaza.hunter;

import android.gesture.GestureOverlayView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.caldaza.game.opengl.GL2DView;
import com.caldaza.hunter.ui.GlWidget;
import com.mg.publish.PublishHelper;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Start, device check, frames, scene switches, touch, back key, lifecycle, reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameActivityTest {
    private ActivityController<GameActivityMbg> controller;
    private GameActivityMbg activity;
    private BattleScene scene;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(GameActivityMbg.class).setup();
        activity = controller.get();
        // Read after setup, since the scene is built while the activity starts.
        scene = Frames.battleScene();
    }

    /** Slides to the side through switchScene and draws frames until the slide ends. */
    private void go(int side) {
        // Only the target changes here; settle then draws frames until activeSide reaches it.
        BattleScene.switchScene(side, 0);
        Frames.settle();
    }

    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startBuildsTheLayoutAndOpensOnTheMenu() {
        assertFalse(activity.isFinishing());
        // The full-screen bit must be set in the window's flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        GL2DView glView = activity.findViewById(538052353);
        assertNotNull(glView);
        ViewGroup layout = (ViewGroup) glView.getParent();
        boolean overlay = false;
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Any child that is a gesture overlay makes overlay true.
            overlay |= layout.getChildAt(i) instanceof GestureOverlayView;
        }
        assertTrue(overlay);
        // The banner view hangs in the same layout as the GL view.
        assertSame(layout, BannerAd.bannerView.getParent());
        assertNotNull(scene);
        assertEquals(4, BattleScene.activeSide);
        assertEquals("Google", PublishHelper.getInstance().getChannelName());
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitDisplayFinishesAndBuildsNothing() {
        // The port qualifier overrides the class's landscape one, so the device check fails during
        // start.
        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(538052353));
        // A touch before the activity goes builds no scene either, as in a fresh process.
        Frames.setBattleScene(null);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNull(Frames.battleScene());
    }

    @Test
    public void switchSlidesTheNewSceneInAndDropsTouchesMeanwhile() {
        // After the switch only targetSide moves; activeSide stays on the menu, 4, until update
        // runs.
        BattleScene.switchScene(0, 0);
        assertEquals(0, BattleScene.targetSide);
        assertEquals(4, BattleScene.activeSide);
        scene.update();
        // One update starts the slide but does not end it.
        assertTrue(BattleScene.activeSide != BattleScene.targetSide);
        // A touch during the slide reaches no scene, so it cannot start another switch.
        BattleScene.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        BattleScene.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        int frames = 0;
        // At most 100 updates; the frames < 100 check proves the slide ended by itself rather than
        // by the bound.
        while (BattleScene.activeSide != BattleScene.targetSide && frames++ < 100) {
            scene.update();
        }
        assertEquals(0, BattleScene.activeSide);
        assertTrue(frames < 100);
        // An 800dp-wide landscape screen with no density qualifier gives 800 screen-width units.
        assertEquals(800f, GlWidget.screenWidth, 0.01f);
    }

    @Test
    public void frameDrawsBothScenesDuringASlideAndTheLoadingImageOnceForTheGame() {
        Map<String, Integer> calls = new HashMap<>();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    calls.merge(method.getName(), 1, Integer::sum);
                    return method.getReturnType() == int.class ? (Object) 0 : null;
                });
        scene.onDrawFrame(gl);
        // Draw calls of one idle frame, used as the baseline for a frame that draws two scenes.
        int idleQuads = calls.get("glDrawArrays");
        calls.clear();
        BattleScene.switchScene(1, 0);
        scene.onDrawFrame(gl);
        // The first frame after switching to the game, side 1, loads identity once, which goes
        // with drawing the loading image once.
        assertEquals(1, (int) calls.get("glLoadIdentity"));
        calls.clear();
        scene.onDrawFrame(gl);
        assertNull(calls.get("glLoadIdentity"));
        assertTrue(calls.get("glDrawArrays") > idleQuads);
    }

    @Test
    public void backKeyFollowsEachSide() {
        // Back on side 7 returns to side 0.
        go(7);
        assertTrue(back());
        assertEquals(0, BattleScene.targetSide);
        // Back from the shop, side 6, goes to GameState.shopReturnSide.
        GameState.shopReturnSide = 3;
        go(6);
        back();
        assertEquals(3, BattleScene.targetSide);
        // Ignored while a slide runs.
        assertTrue(back());
        assertEquals(3, BattleScene.targetSide);
        go(4);
        // On the menu a full down and up of back finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecyclePausesTheGameLogsPlayTimeAndReleasesThePublisher() {
        go(1);
        // Pausing turns sound off, marks the game paused and closes the analytics session.
        controller.pause();
        assertFalse(GameState.soundEnabled);
        assertTrue(GameState.isPaused);
        assertFalse(MobclickAgent.isSessionOpen());
        controller.resume();
        assertTrue(MobclickAgent.isSessionOpen());
        assertFalse(GameState.hasSavedGame);
        PublishHelper helper = PublishHelper.getInstance();
        // Stopping logs the play time, and it is the last event logged.
        controller.pause().stop();
        assertTrue(MobclickAgent.getEvents().get(MobclickAgent.getEvents().size() - 1).startsWith("GameTime/sec/"));
        controller.destroy();
        // Destroy releases the publisher helper, so the next getInstance builds another.
        assertNotSame(helper, PublishHelper.getInstance());
        GameState.isPaused = false;
    }

    @Test
    public void spellReportAndRetrySendTheirEventsAndSave() {
        // Stage 3 with spellCounts[4] = 2 gives the event CastSpell/Ice_2/2.
        GameState.stage = 3;
        GameState.spellCounts[4] = 2;
        BattleScene.reportSpellUsage();
        assertTrue(MobclickAgent.getEvents().contains("CastSpell/Ice_2/2"));
        int retries = GameState.retryCount;
        // A retry adds one to the stored retryCount, logs it with the stage and goes to side 2.
        BattleScene.retryLevel();
        assertEquals(retries + 1, Prefs.getInt("retryCount"));
        assertTrue(MobclickAgent.getEvents().contains("level_retry/Retry-LV:3/" + (retries + 1)));
        assertEquals(2, BattleScene.targetSide);
        GameState.stage = 0;
        GameState.spellCounts[4] = 0;
    }
}
