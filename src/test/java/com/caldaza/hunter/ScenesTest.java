/*
 * Drives GameActivityMbg through touches given in 800×480 design units, back keys and recognized
 * spells. Each tap presses, releases and settles, so every assert sees a finished slide. The tests
 * cover walking between scene sides, equipping a bow and magic on the upgrade panel, buying the
 * final bow or being sent to the shop, counting spells only in the game, passing a stage, and
 * resuming after a pause.
 */
package com.caldaza.hunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.caldaza.game.opengl.scale.DesignScale;
import com.mg.publish.PublishHelper;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Scene buttons and back keys move between scenes; the bow panel equips; spells are counted and
 * pass the stage, also after a pause.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ScenesTest {
    private ActivityController<GameActivityMbg> controller;
    private GameActivity activity;

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(GameActivityMbg.class).setup();
        activity = controller.get();
    }

    /**
     * Reads a private field of owner, or a static one when owner is null.
     */
    private static Object read(Class<?> type, String name, Object owner) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Design y counts from the bottom, so it is flipped against 480 before DesignScale turns both
     * axes into screen pixels; at 800×480 design (350, 110) lands on pixel (350, 370).
     */
    private void touch(int action, float designX, float designY) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, DesignScale.instance.scaleX(designX),
                DesignScale.instance.scaleY(480.0f - designY), 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses and releases 10 design units inside the corner of a widget placed at x, y. */
    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x + 10, y + 10);
        touch(MotionEvent.ACTION_UP, x + 10, y + 10);
        Frames.settle();
    }

    private void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Frames.settle();
    }

    /**
     * From the menu, side 4, three buttons lead to side 0, then 2, then the upgrade panel, 3, each
     * checked on arrival.
     */
    private void walkToUpgrade() {
        tap(340, 100);
        assertEquals(0, BattleScene.activeSide);
        tap(340, 220);
        assertEquals(2, BattleScene.activeSide);
        tap(340, 60);
        assertEquals(3, BattleScene.activeSide);
    }

    @Test
    public void buttonsWalkForwardAndBackKeysWalkBack() {
        assertEquals(4, BattleScene.activeSide);
        walkToUpgrade();
        back();
        assertEquals(2, BattleScene.activeSide);
        back();
        // Back from side 2 goes to side 7 when the publisher uses its alternate menu, otherwise to
        // side 0.
        assertEquals(PublishHelper.getInstance().isAlternateMenu() ? 7 : 0, BattleScene.activeSide);
        BattleScene.switchScene(2, 0);
        Frames.settle();
        tap(340, 60);
        // The button at (660, 18) on side 3 starts the game, side 1, with its music.
        tap(660, 18);
        assertEquals(1, BattleScene.activeSide);
        assertEquals(SoundIds.gameMusic, GameState.currentMusic);
    }

    @Test
    public void bowPanelUnlocksAtAMilestoneAndEquipsBowsAndOwnedMagic() {
        // Stage 11 is the milestone that unlocks the bow panel, and the item9 preference marks the
        // item as owned.
        GameState.stage = 11;
        GameState.equippedBow = 0;
        Prefs.setInt("item9", 1);
        walkToUpgrade();
        tap(100, 418);
        tap(134, 125);
        // Equipping stores the bow in GameState and in the equipBow and bowLock1 preferences.
        tap(460, 18);
        assertEquals(1, GameState.equippedBow);
        assertEquals(1, Prefs.getInt("equipBow"));
        assertEquals(1, Prefs.getInt("bowLock1"));
        // Fire level 2 is owned, so its slot on the first magic tab equips it.
        tap(172.5f, 418);
        tap(157, 222);
        assertEquals(1, GameState.equippedMagic[0]);
        assertEquals(1, Prefs.getInt("equipMagic1"));
        GameState.stage = 0;
    }

    @Test
    public void finalBowCostsTwoHundredFiftyDiamondsOrOpensTheShop() {
        // 249 diamonds is one short, so buying the final bow opens the shop, side 6, with return
        // side 3, and back then returns to the panel.
        GameState.diamonds = 249;
        walkToUpgrade();
        tap(100, 418);
        tap(434, 215);
        tap(460, 18);
        assertEquals(6, BattleScene.activeSide);
        assertEquals(3, GameState.shopReturnSide);
        back();
        GameState.diamonds = 250;
        tap(100, 418);
        tap(434, 215);
        tap(460, 18);
        // With exactly 250 the purchase spends every diamond, records ffState and equips bow 10.
        assertEquals(0, GameState.diamonds);
        assertEquals(1, Prefs.getInt("ffState"));
        assertEquals(10, GameState.equippedBow);
    }

    @Test
    public void spellIsCountedAtItsEquippedLevelOnlyInTheGame() throws Exception {
        // The private listener is called directly, so no gesture matching is involved.
        GestureListener listener = (GestureListener) read(GestureRecognizer.class,
                "listener", activity.gestureRecognizer);
        GameState.equippedMagic[1] = 2;
        int before = GameState.spellCounts[5];
        // On the menu the recognized spell is not counted.
        listener.onGestureRecognized("ice", 200, 200);
        assertEquals(before, GameState.spellCounts[5]);
        BattleScene.switchScene(1, 0);
        Frames.settle();
        listener.onGestureRecognized("ice", 200, 200);
        // In the game the same spell lands in spellCounts[5] when ice's magic slot is set to 2.
        assertEquals(before + 1, GameState.spellCounts[5]);
    }

    @Test
    public void recognizedSpellsPassTheStageWhichANewLoadKeeps() {
        BattleScene.switchScene(1, 0);
        Frames.settle();
        int stage = GameState.stage;
        // At most 50 fire spells, stopping once the game targets another side; the stage pass then
        // leads to side 2.
        for (int i = 0; i < 50 && BattleScene.targetSide == 1; i++) {
            Frames.draw(activity, "fire");
        }
        Frames.settle();
        assertEquals(2, BattleScene.activeSide);
        assertEquals(stage + 1, GameState.stage);
        assertTrue(MobclickAgent.getEvents().contains("Stage_Pass/stage_" + stage + "/" + GameState.stagePassCount));
        GameState.stage = 0;
        // Loading again reads the passed stage back from storage even though memory was set to 0.
        GameLoader.load(activity);
        assertEquals(stage + 1, GameState.stage);
    }

    @Test
    public void afterAPauseMidBattleThePanelResumesAndHidesTheBanner() {
        MobclickAgent.setOnlineConfig("is_open_banner_ad", "1");
        BattleScene.switchScene(1, 0);
        Frames.settle();
        controller.pause().resume();
        // After the pause, regained focus shows the banner while the game waits.
        activity.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, BannerAd.bannerView.getVisibility());
        tap(340, 210);
        // The banner is hidden by a posted task, so the main looper must run first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, BannerAd.bannerView.getVisibility());
        int before = GameState.spellCounts[0];
        Frames.draw(activity, "fire");
        assertEquals(before + 1, GameState.spellCounts[0]);
        MobclickAgent.setOnlineConfig("is_open_banner_ad", null);
    }
}
