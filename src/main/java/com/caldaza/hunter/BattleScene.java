/*
 * Runs the game's OpenGL frame loop and slides between full-screen scenes. The constructor loads
 * sprites, builds each scene once and stores them in the static sceneStage array, whose index is
 * the scene id used throughout. switchScene enters the target scene, queues banner messages to
 * messageHandler and sets targetSide. update then moves both scenes a step per frame until the
 * target reaches offset 0 and becomes activeSide. Touches and scene updates reach only the active
 * scene while no slide runs.
 */
package com.caldaza.hunter;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import com.mg.publish.PublishHelper;
import com.caldaza.game.analytics.Analytics;
import com.caldaza.game.opengl.BaseRenderer;
import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.game.sound.SoundListener;
import com.caldaza.game.sound.SoundPlayer;
import com.caldaza.hunter.shop.CoverScene;
import com.caldaza.hunter.shop.GameScene;
import com.caldaza.hunter.shop.MenuScene;
import com.caldaza.hunter.shop.SceneEffects;
import com.caldaza.hunter.shop.ShopPanel;
import com.caldaza.hunter.shop.StageSelectScene;
import com.caldaza.hunter.shop.StatsScene;
import com.caldaza.hunter.shop.UpgradeScene;
import com.caldaza.hunter.sprite.EffectSprites;
import com.caldaza.hunter.sprite.IconSprites;
import com.caldaza.hunter.sprite.MonsterSprites;
import com.caldaza.hunter.sprite.NumberSprites;
import com.caldaza.hunter.sprite.UiSprites;
import com.caldaza.hunter.ui.GlWidget;
import com.caldaza.util.HunterLog;

import java.security.MessageDigest;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public final class BattleScene extends BaseRenderer {

    // 当前场景和目标场景
    public static int targetSide;
    /**
     * Index into sceneStage of the scene drawn first. It equals targetSide except during a slide,
     * and update sets it to targetSide when the slide ends.
     */
    public static int activeSide = 0;
    // 过渡方向
    public static int transitionDirection;

    /*
     * 全局语音管理器
     */

    public static SoundListener audio;

    /*
     * 个场景对象实例
     */
    private static CoverScene coverScene;
    private static StatsScene statsScene;
    private static MenuScene menuScene;
    private static GameScene gameScene;
    private static StageSelectScene stageSelectScene;
    private static GlWidget[] sceneStage;
    private static UpgradeScene upgradeScene;
    private static ShopPanel shopPanel;

    public static Random random = new Random();

    // 游戏画面布局坐标基准点
    private float scaledWidth;
    private float scaledHeight;
    // 十六进制字符
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"a", "b", "c", "d", "e", "f"};
    // 切换到游戏场景时置为 true，绘制一次后清除
    private static boolean switchPending;

    private TextureManager textureManager;
    private Context context;

    public BattleScene(GameActivity activity, TextureManager textureManager, Handler handler) {
        super(activity, handler);
        this.textureManager = textureManager;
        context = activity;
        audio = SoundPlayer.getInstance(activity, SoundRes.ids);

        // 初始化缩放因子
        GlWidget.screenWidth = DesignScale.instance.scaleX(800.0f);
        GlWidget.screenHeight = DesignScale.instance.scaleY(480.0f);

        // 设置纹理管理器
        SceneEffects.init(textureManager);
        UiSprites.load(textureManager);
        MonsterSprites.load(textureManager);
        EffectSprites.load(textureManager);
        NumberSprites.init();
        IconSprites.load(textureManager);

        // 初始化场景对象
        coverScene = new CoverScene(textureManager, PublishHelper.getInstance().isOfferChannel());
        gameScene = new GameScene(this, activity, textureManager, handler);
        stageSelectScene = new StageSelectScene(textureManager);
        upgradeScene = new UpgradeScene(textureManager);
        menuScene = new MenuScene(textureManager);

        // On the offer channel no ShopPanel is built and slot 6 stays null. switchScene sends
        // scene 6 to the offers screen there before touching the slot.
        if (!PublishHelper.getInstance().isOfferChannel()) {
            shopPanel = new ShopPanel(activity, textureManager);
        }
        statsScene = new StatsScene(textureManager);
        // Array position is the scene id passed to switchScene: 0 cover, 1 game, 2 stage select, 3
        // upgrade, 4 menu, 5 null, 6 shop, 7 stats.
        sceneStage = new GlWidget[]{coverScene, gameScene, stageSelectScene, upgradeScene, menuScene,
                null, shopPanel, statsScene};

        OverlayLayer.init(textureManager);

        // 初始化布局位置
        scaledWidth = DesignScale.instance.scaleX(800.f);
        scaledHeight = DesignScale.instance.scaleY(480.f);

        // 设置游戏场景初始变量
        if (PublishHelper.getInstance().isChinaDx()) {
            activeSide = 0;
        } else {
            activeSide = 4;
        }
        // Play starts on cover (0) for the China DX channel and on menu (4) otherwise. Making
        // targetSide equal means no slide runs at start.
        targetSide = activeSide;

        // Transition
        switchPending = false;

        // 读取是否显示广告
        if (Prefs.getInt("isShowAd", 3) == 0) {
            // Ads are on only when the stored isShowAd value is 0. With nothing stored, the
            // default 3 turns them off.
            GameState.isShowAd = true;
        } else {
            GameState.isShowAd = false;
        }
    }

    /** True while a slide between scenes runs. */
    public static boolean isBusy() {
        return activeSide != targetSide;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2)
                + (y1 - y2) * (y1 - y2));
    }

    // 出错时返回输入的副本（或 null）
    public static final String md5(String input) {
        String result = null;
        try {
            // Each character is encoded as one ISO-8859-1 byte, and the 16 digest bytes become a
            // 32-character lowercase hex string.
            result = new String(input);
            result = toHexString(MessageDigest.getInstance("MD5").digest(
                    result.getBytes("ISO-8859-1")));
        } catch (Exception e) {
        }
        return result;
    }

    private static String toHexString(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int index = 0; index < bytes.length; index++) {
            int value = bytes[index];
            if (value < 0) {
                // Java bytes are signed, so 256 maps -128..-1 onto 128..255. For example, byte -1
                // becomes 255 and prints "ff", and byte 10 prints "0a".
                value += 256;
            }
            buffer.append(HEX_DIGITS[(value / 16)] + HEX_DIGITS[(value % 16)]);
        }
        return buffer.toString();
    }

    /**
     * Direction 0 starts the new scene one screen width to the right and direction 1 one width to
     * the left. Other values leave its offset alone, and update only moves scenes for 0 and 1.
     */
    public static void switchScene(int scene, int direction) {
        if (scene == 6 && PublishHelper.getInstance().isOfferChannel()) {
            PublishHelper.getInstance().showOffers(4);
            return;
        }

        switch (direction) {
            case 0:
                sceneStage[scene].offsetX = GlWidget.screenWidth;
                break;
            case 1:
                sceneStage[scene].offsetX = (-GlWidget.screenWidth);
                break;
        }

        onSceneSwitch();
        // Every switch first queues codes 2 and 4097, which ActivityHandler maps to hiding both
        // banners. Some cases below queue a show again.
        messageHandler.sendMessage(messageHandler.obtainMessage(2));

        messageHandler.sendMessage(messageHandler.obtainMessage(4097));

        switch (scene) {
            case 1:
                messageHandler.sendMessage(messageHandler.obtainMessage(2));
                gameScene.onEnter();
                switchPending = true;
                break;
            case 0:
                coverScene.onEnter();
                HunterLog.debugTagged("AD", "COVER_SCENE sendMessage AdController.SHOW..");
                // Cover shows the banner (code 3 with arg1 1) and the publisher banner view
                // (4098).
                messageHandler.sendMessage(messageHandler.obtainMessage(3, 1, 0));
                messageHandler.sendMessage(messageHandler.obtainMessage(4098));
                break;
            case 2:
                StageSelectScene.onEnter();
                if (GameState.stage > 1) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(3, 1, 0));
                }
                break;
            case 3:
                upgradeScene.onEnter();
                break;
            case 5:
                // Returning here leaves targetSide unchanged, so no slide starts for scene 5.
                return;
            case 6:
                shopPanel.reset();
                messageHandler.sendEmptyMessage(2);
                break;
            case 7:
                StatsScene.onEnter();
                break;
        }

        transitionDirection = direction;
        targetSide = scene;
        SceneEffects.onSceneChanged();
    }

    public static void dispatchTouchEvent(MotionEvent event) {
        float x2 = 0.0f;
        float y2 = 0.0f;
        float x1 = event.getX();
        // Android measures y from the top. Subtracting from the scaled height makes y grow upward:
        // with height 480, a touch at y 100 becomes 380.
        float y1 = DesignScale.instance.scaleY(480.0f) - event.getY();

        if (event.getPointerCount() > 1) {
            x2 = event.getX(1);
            y2 = DesignScale.instance.scaleY(480.0f) - event.getY(1);
        }

        // Touches are dropped while a slide runs.
        if (activeSide != targetSide) {
            return;
        }

        sceneStage[activeSide].onTouch(event, x1, y1, x2, y2);
    }

    /**
     * Counts a retry, saves preferences and restarts. At stage 1 or below it re-enters the game
     * scene without a slide; later stages slide back to stage select from the left (direction 1).
     */
    public static void retryLevel() {
        GameState.retryCount += 1;
        GameState.gameCount += 1;

        Prefs.save();

        onSceneSwitch();
        messageHandler.sendMessage(messageHandler.obtainMessage(2));

        if (GameState.stage <= 1) {
            gameScene.onEnter();
        } else {
            switchScene(2, 1);
        }

        Analytics.logEvent("level_retry", "Retry-LV:" + GameState.stage, GameState.retryCount);
    }

    public static void reportSpellUsage() {
        String str = "";

        if (GameState.hardMode) {
            str = "_hard";
        }

        for (int i = 0; i < GameState.spellCounts.length; i++) {
            if (GameState.spellCounts[i] <= 0) {
                continue;
            }

            // Slot i maps to element and level: 0-2 give Fire_1..3, 3-5 give Ice_1..3 (i-2), and
            // 6-8 give Light_1..3 (i-5). For example, i 4 logs Ice_2.
            switch (i + 1) {
                case 1:
                case 2:
                case 3:
                    Analytics.logEvent("CastSpell" + str, "Fire_" + (i + 1),
                            GameState.spellCounts[i]);
                    break;
                case 4:
                case 5:
                case 6:
                    Analytics.logEvent("CastSpell" + str, "Ice_" + (i - 2),
                            GameState.spellCounts[i]);
                    break;
                case 7:
                case 8:
                case 9:
                    Analytics.logEvent("CastSpell" + str, "Light_" + (i - 5),
                            GameState.spellCounts[i]);
                    break;
            }
        }

        // 打印石头消耗
        Analytics.logEvent("StoneCost_inBattle" + str, "stage_" + GameState.stage,
                GameState.stoneCost);

        Analytics.logEvent("Stage_Pass" + str, "stage_" + GameState.stage,
                GameState.stagePassCount);

        Analytics.logEvent("Stage_Retry" + str, "stage_" + GameState.stage,
                GameState.retryCount);
    }

    /**
     * While switchPending holds during a switch, only the active scene and overlay are drawn, plus
     * the loading screen. switchPending then clears, so the target first appears sliding on the
     * following frame.
     */
    @Override
    public final void onDrawFrame(GL10 gl) {
        update();

        sceneStage[activeSide].draw(gl);
        if (activeSide != targetSide && !switchPending) {
            sceneStage[targetSide].draw(gl);
        }

        OverlayLayer.draw(gl);

        if (switchPending && activeSide != targetSide) {
            textureManager.drawLoading(gl);
            switchPending = false;
        }
    }

    /**
     * Effects always advance. When idle, only the active scene updates; while sliding, only the
     * target does. A pending loading frame pauses both scenes.
     */
    @Override
    public final void update() {
        super.update();

        SceneEffects.update();

        if (targetSide == activeSide) {
            sceneStage[activeSide].update();
        }

        if (targetSide != activeSide && !switchPending) {
            sceneStage[targetSide].update();
            switch (transitionDirection) {
                case 1:
                    // The target starts at a negative offset, so -offsetX is positive. The step is
                    // frameFactor() × distance / 80 but never below 20: offset -800 with
                    // frameFactor() 1 gives 10, raised to 20. Both scenes move equally and stay
                    // one width apart.
                    float backwardStep = -frameFactor() * sceneStage[targetSide].offsetX / 80.0f;
                    if (backwardStep < 20.0f)
                        backwardStep = 20.0f;
                    sceneStage[targetSide].offsetX += backwardStep;
                    sceneStage[activeSide].offsetX += backwardStep;
                    // Reaching or passing 0 snaps the target to 0 and makes it active, which ends
                    // the slide and re-enables touches.
                    if (sceneStage[targetSide].offsetX >= 0.0f) {
                        sceneStage[targetSide].offsetX = 0.0f;
                        activeSide = targetSide;
                    }
                    break;
                case 0:
                    // This mirrors direction 1 from a positive offset, moving both scenes left.
                    // For example, offset 1600 with frameFactor() 1 gives a step of 20.
                    float forwardStep = frameFactor() * sceneStage[targetSide].offsetX / 80.0f;
                    if (forwardStep < 20.0f)
                        forwardStep = 20.0f;
                    sceneStage[targetSide].offsetX -= forwardStep;
                    sceneStage[activeSide].offsetX -= forwardStep;

                    if (sceneStage[targetSide].offsetX <= 0.0f) {
                        sceneStage[targetSide].offsetX = 0.0f;
                        activeSide = targetSide;
                    }

                    break;
            }

        }
    }
}
