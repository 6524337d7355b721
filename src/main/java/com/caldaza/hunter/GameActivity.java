/*
 * Hosts the game: onCreate checks the device, builds the layout with a gesture overlay and banner
 * views, loads the game, finds the GL view and attaches a BattleScene and TextureManager as its
 * renderer. The scene, texture manager, GL view, handler and current activity sit in static
 * fields, so static code such as initBattleScene can rebuild the scene later. Touch and back-key
 * handling go through BattleScene's static state, and the lifecycle methods pause audio and the GL
 * view, track whether the activity is resumed and restart music only when focus returns. onDestroy
 * ends the whole process.
 */
package com.caldaza.hunter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mg.publish.AbstractPublisher;
import com.mg.publish.PublishHelper;
import com.caldaza.game.setup.DisplaySetup;
import com.caldaza.game.screen.GameViewFactory;
import com.caldaza.game.screen.ScreenSize;
import com.caldaza.game.stats.EventLogger;
import com.caldaza.game.stats.RatePrompt;
import com.caldaza.game.opengl.GL2DView;
import com.caldaza.hunter.shop.PurchaseManager;
import com.caldaza.hunter.shop.ShopDialog;
import com.caldaza.hunter.shop.panel.ShopController;
import com.caldaza.util.HunterLog;
import com.caldaza.util.SdkInit;
import com.umeng.analytics.MobclickAgent;

public abstract class GameActivity extends Activity {
	/**
	 * Static and replaced in each new activity's constructor, so a scene built later gets the
	 * latest activity's handler.
	 */
	private static Handler handler;
	private static BattleScene battleScene;
    private static GameActivity instance;
    private static GL2DView glView;
    /**
     * Mirrors the window's last focus change.
     */
    public static boolean windowFocused = false;
    private static TextureManager textureManager;
    /**
     * Set when DisplaySetup.checkDevice rejects the device; it stops touches from building a
     * scene.
     */
    private boolean deviceUnsupported = false;
    public abstract AbstractPublisher createPublisher();
    /**
     * True between onResume and onPause; onWindowFocusChanged uses it to decide whether music may
     * restart.
     */
    private boolean resumed = false;
    private AbstractPublisher publisher;
    GestureRecognizer gestureRecognizer;

    public GameActivity() {
        handler = new ActivityHandler(this);
    }

    public static GameActivity getInstance() {
        return instance;
    }

    public final AbstractPublisher getPublishChannel() {
        // Created once per activity on first request, through the subclass's createPublisher.
        if (publisher == null) {
            publisher = createPublisher();
        }
        return publisher;
    }

	public static void initBattleScene() {
		// Needs instance, textureManager, handler and glView from a completed onCreate; the new
		// scene replaces the old one and the GL view's renderer is reset to it.
		battleScene = new BattleScene(instance, textureManager, handler);
        glView.resetRenderer(battleScene,textureManager);
	}

    public final void setGestureListener(GestureListener l) {
        if (gestureRecognizer != null) {
            gestureRecognizer.setListener(l);
        }
    }

    @SuppressLint("NewApi")
    public final void setImmersive(boolean immersive) {
        // Only adds flags to the current system UI visibility, never clears any, and only on
        // KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            int newUiOptions = uiOptions;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            decorView.setSystemUiVisibility(newUiOptions);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The views get the event first, then the scene; false is returned whatever was handled.
        super.dispatchTouchEvent(ev);
        if (GameActivity.battleScene != null) {
            BattleScene.dispatchTouchEvent(ev);
        } else if (!deviceUnsupported) {
            // When no scene exists on a supported device, this touch builds one instead of being
            // delivered.
            initBattleScene();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        // A result with request code 25559064 shows the rate prompt; every result then goes on to
        // super.
        if (req == 25559064) {
            HunterLog.debugTagged("Hunter-Rate", "do rate ok..");
            RatePrompt.show();
        }

        super.onActivityResult(req, res, data);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.setFullscreen(this);
        // Above JELLY_BEAN_MR2, a listener reacts to system UI visibility changes and the
        // full-screen flags are applied at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            SystemUiListener systemUi = new SystemUiListener(this);
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    systemUi);
            setImmersive(false);
        }
        // Set before SdkInit.init, which receives it, and before any view or scene is built.
        instance = this;
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);

        SdkInit.init(instance);
        GameState.musicEnabled = true;
        if (!DisplaySetup.checkDevice(this)) {
            deviceUnsupported = true;
            // On an unsupported device no views are built, so glView stays null; onPause and
            // onResume check for that, and a touch builds no scene.
            return;
        }
        deviceUnsupported = false;
        GameViewFactory gameViews = new GameViewFactory(this);

        RelativeLayout gameView = gameViews.createGameLayout();
        // Failures adding the overlay or the banner are logged as events and do not stop startup.
        try {
            ViewGroup.LayoutParams fl = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            gestureRecognizer = new GestureRecognizer(instance, ViewIds.gestures);
            View overLayView = gestureRecognizer.getOverlay();
            gameView.addView(overLayView, fl);
        } catch (IllegalStateException e) {
            EventLogger.log("Err-addGestureView", e);
        }
        try {
            BannerAd.attach(this, gameView);
        } catch (IllegalStateException e) {
            EventLogger.log("Err-addAdView", e);
        }
        // A second banner from the publish helper, when ready, goes to the bottom left with the
        // same 60 percent width.
        if (PublishHelper.getInstance().isBannerReady()) {
            try {
                View bannerView = PublishHelper.getInstance().getBannerView();
                int width = (int) (ScreenSize.current.getHeight() * 0.6F);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                gameView.addView(bannerView, params);
            } catch (IllegalStateException e) {
                EventLogger.log("Err-addSnsView", e);
            }
        }
        // The layout must be the content view before findViewById below can find the GL view in
        // it.
        setContentView(gameView);

        // The texture manager and game data must exist before the scene is built and handed to the
        // GL view as its renderer.
        textureManager = new TextureManager();
        GameState.soundEnabled = true;
        GameLoader.load(this);
        glView = findViewById(538052353);
        battleScene = new BattleScene(this, textureManager, handler);
        glView.setRenderer(battleScene, textureManager);
        PublishHelper.getInstance().initSdk(this);
    }

    @Override
    protected void onDestroy() {
        GameState.currentMusic = null;
        BannerAd.setInvisible();
        PublishHelper.release(this);
        super.onDestroy();
        // Killing the process after cleanup discards every static field, so a new launch starts
        // from scratch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ignore back while a side switch is still in progress
            if (BattleScene.activeSide != BattleScene.targetSide) {
                return true;
            }
            // Each active side decides what back does; returning true consumes the key, while side
            // 4, unlisted sides and side 0 when the publisher shows nothing fall through to super.
            switch (BattleScene.activeSide) {
            case 0:
                if (PublishHelper.getInstance().canShow(instance)) {
                    return true;
                }
                break;
            case 1:
                if (ShopDialog.showing) {
                    // With the shop dialog open, back retries the level.
                    BattleScene.retryLevel();
                    return true;
                }
                if (!PurchaseManager.isReady()) {
                    if (PublishHelper.getInstance().isAlternateMenu()) {
                        ShopController.open();
                    } else {
                        ShopController.close();
                    }
                }
                return true;
            case 2:
                if (PublishHelper.getInstance().isAlternateMenu()) {
                    BattleScene.switchScene(7, 1);
                } else {
                    BattleScene.switchScene(0, 1);
                }
                return true;
            case 3:
                BattleScene.switchScene(2, 1);
                return true;
            case 4:
                return super.onKeyDown(keyCode, event);
            case 5:
            case 7:
                BattleScene.switchScene(0, 1);
                return true;
            case 6:
                BattleScene.switchScene(GameState.shopReturnSide, 1);
                return true;
            default:
                break;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Leaving while on side 1 pauses the game loader and, unless a purchase is ready or the
        // shop dialog is open, shows the bottom-centre banner and closes the shop.
        if (BattleScene.activeSide == 1) {
            GameLoader.pause();
            if (!PurchaseManager.isReady()) {
                if (!ShopDialog.showing) {
                    BannerAd.show(0);
                    ShopController.close();
                }
            }
        }
        BattleScene.audio.pauseAll();
        GameState.soundEnabled = false;

        if (glView != null) {
            glView.onPause();
        }
        // Cleared so a focus change while paused does not restart music.
        this.resumed = false;
        MobclickAgent.onPause(this);
        PublishHelper.getInstance().pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (glView != null) {
            glView.onResume();
        }
        // Music is not restarted here; onWindowFocusChanged does it once the window has focus.
        setImmersive(false);
        GameState.hasSavedGame = false;
        this.resumed = true;
        PublishHelper.getInstance().stop();
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        GameState.startTime = System.currentTimeMillis();
        super.onStart();
    }

    @Override
    protected void onStop() {

        // The millisecond difference is cast to int before dividing, so 90,500 ms logs 90 seconds.
        int time = (int) (System.currentTimeMillis() - GameState.startTime) / 1000;
        EventLogger.log("GameTime", "sec", time);
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        windowFocused = hasFocus;
        // Music restarts only when the window is focused and the activity is resumed, music is
        // set and the scene is not busy.
        if (hasFocus && resumed) {
            if (GameState.currentMusic != null && !BattleScene.isBusy()) {
                BattleScene.audio.play(GameState.currentMusic);
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
