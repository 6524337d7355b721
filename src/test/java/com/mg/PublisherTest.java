/*
 * Tests the publisher and advertising paths of GameActivityMbg in two Robolectric sandboxes run by
 * Enclosed: Global with the default language and Chinese with a zh-CN locale. Global covers
 * offer-wall points becoming coins, banner messages sent to GameActivity's static handler, and the
 * rate prompt after a canceled result; Chinese covers offer-wall points earned during a pause
 * becoming coins through a dialog once the shop resumes. Posted work only runs when idle drains
 * the main looper.
 */
package com.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.caldaza.hunter.BannerAd;
import com.caldaza.hunter.BattleScene;
import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.GameActivityMbg;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.R;
import com.mg.publish.PublishHelper;
import com.tapjoy.ad;
import com.umeng.analytics.MobclickAgent;

import cn.waps.AppConnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(Enclosed.class)
public class PublisherTest {

    /**
     * Runs every task waiting on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w800dp-h480dp-land")
    public static class Global {
        private ActivityController<GameActivityMbg> controller;

        @Before
        public void start() {
            // The banner config is set before setup and cleared in stop, so tests outside this
            // class see none.
            MobclickAgent.setOnlineConfig("is_open_banner_ad", "1");
            controller = Robolectric.buildActivity(GameActivityMbg.class).setup();
        }

        @After
        public void stop() {
            MobclickAgent.setOnlineConfig("is_open_banner_ad", null);
            controller.pause().stop().destroy();
        }

        private void send(int what, int arg1) {
            // Messages go through GameActivity's static handler, and idle runs them before the
            // asserts.
            Handler handler = ReflectionHelpers.getStaticField(GameActivity.class, "handler");
            handler.sendMessage(handler.obtainMessage(what, arg1, 0));
            idle();
        }

        @Test
        public void tapjoyPointsBecomeCoinsAfterTheWallCloses() {
            int coins = GameState.coins;
            PublishHelper.getInstance().showOffers(0);
            ad.earnPoints(120);
            // Points earned while the wall is open add nothing until it closes.
            assertEquals(coins, GameState.coins);
            ad.userClosesOffers();
            idle();
            assertEquals(coins + 120, GameState.coins);
            assertEquals("You got 120 free coins!", ShadowToast.getTextOfLatestToast());
            assertTrue(MobclickAgent.getEvents().contains("get_sucess_coin/free-coins/120"));
        }

        @Test
        public void bannerMessagesShowAndHideTheBanners() {
            // Message 3 with arg1 1 shows the game's banner and message 0 hides it.
            send(3, 1);
            assertEquals(View.VISIBLE, BannerAd.bannerView.getVisibility());
            send(0, 0);
            assertEquals(View.GONE, BannerAd.bannerView.getVisibility());

            View publisherBanner = PublishHelper.getInstance().getBannerView();
            // Messages 4097 and 4098 hide and show the publisher's own banner.
            send(4097, 0);
            assertEquals(View.GONE, publisherBanner.getVisibility());
            send(4098, 0);
            assertEquals(View.VISIBLE, publisherBanner.getVisibility());
        }

        @Test
        public void rateResultShowsThePrompt() {
            Activity activity = controller.get();
            Intent rate = new Intent(Intent.ACTION_VIEW);
            activity.startActivityForResult(rate, 25559064);
            // A canceled result for this request code shows the rate prompt as a toast.
            shadowOf(activity).receiveResult(rate, Activity.RESULT_CANCELED, null);
            assertEquals(activity.getString(R.string.rate_app_desc), ShadowToast.getTextOfLatestToast());
        }
    }

    // PublishHelper reads the language once, when loaded: instrumentedPackages only gives this
    // class a sandbox of its own.
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "zh-rCN-w800dp-h480dp-land", instrumentedPackages = "cn.waps")
    public static class Chinese {

        @Test
        public void wapsPointsOnReturnToTheShopBecomeTheChosenCoins() {
            ActivityController<GameActivityMbg> controller =
                    Robolectric.buildActivity(GameActivityMbg.class).setup();
            // Setting activeSide by hand puts the shop on screen without drawing the slide.
            BattleScene.switchScene(6, 0);
            BattleScene.activeSide = BattleScene.targetSide;
            PublishHelper.getInstance().showOffers(0);
            controller.pause();
            // The 40 points are earned while the activity is paused and the wall is closed before
            // it resumes.
            AppConnect.earnPoints(40);
            AppConnect.getInstance(controller.get()).userClosesOffers();
            controller.resume();
            idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            int coins = GameState.coins;
            // Confirming the dialog turns the 40 points into 120 coins and leaves no points on the
            // wall.
            dialog.findViewById(R.id.btn_ok).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertEquals(coins + 120, GameState.coins);
            assertEquals(0, AppConnect.pointsLeft());
            controller.pause().stop().destroy();
        }
    }
}
