/*
 * Robolectric tests of the shop's payment flow on the game activity: each test builds the activity
 * and wraps the order cache's pay callback so every report is recorded as "status/payType" before
 * the game's own callback handles it. Payments are driven by tapping the shop, clicking dialog
 * buttons or calling the callback directly, then coins, diamonds, ad flags and analytics events
 * are checked. BillingService.setPaid decides whether payments answer paid, and static state is
 * reset after each test.
 */
package com.mg.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.billing.BillingService;
import com.caldaza.hunter.BannerAd;
import com.caldaza.hunter.BattleScene;
import com.caldaza.hunter.GameActivityMbg;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.Prefs;
import com.caldaza.hunter.R;
import com.caldaza.hunter.shop.ShopPanel;
import com.mg.billing.order.OrderCache;
import com.mg.billing.order.OrderInfo;
import com.mg.billing.order.PayCallback;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The 800x480 landscape screen is what the fixed touch coordinates in tapProduct are aimed at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PaymentTest {
    private ActivityController<GameActivityMbg> controller;
    private GameActivityMbg activity;
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<String> reports = new ArrayList<>();

    @Before
    public void start() {
        controller = Robolectric.buildActivity(GameActivityMbg.class).setup();
        activity = controller.get();
        // Records what payment reports, then lets the game's own callback handle it.
        final PayCallback purchase = OrderCache.getInstance().getPayCallback();
        OrderCache.getInstance().setPayCallback(new PayCallback() {
            @Override
            public boolean onPayStatus(int status, int payType, OrderInfo order) {
                reports.add(status + "/" + payType);
                return purchase.onPayStatus(status, payType, order);
            }
        });
    }

    @After
    public void stop() {
        // BillingService and MobclickAgent keep static state across tests in one JVM, so without
        // this reset a later test could get paid answers or old online settings.
        BillingService.setPaid(false);
        MobclickAgent.setOnlineConfig("buy_one_get_one", null);
        MobclickAgent.setOnlineConfig("is_open_banner_ad", null);
        controller.pause().stop().destroy();
    }

    /**
     * Searches the most recently shown dialog for a view whose text equals the label string; null
     * means no such view.
     */
    private View dialogView(int label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find(dialog.getWindow().getDecorView(), activity.getString(label));
    }

    /**
     * Depth-first, in child order, so the first match wins; contentEquals compares text content
     * whatever CharSequence type the view holds.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static OrderInfo order(String productId) {
        OrderInfo order = new OrderInfo(productId);
        order.setCacheName("test#" + productId);
        return order;
    }

    /** Presses and releases the second coin product of the shop (design 56,160, 320x88). */
    private void tapProduct() {
        // The point is the centre of the product box: 56 + 320/2 = 216 across and 160 + 88/2 = 204
        // down the design, flipped to 480 - 204 = 276.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 216, 480 - 204, 0));
        }
        // Runs the work the touches posted, so the payment dialog exists before the test looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shopProductOffersTheChannelsAndUnpaidCheckoutGrantsNothing() {
        int coins = GameState.coins;
        BattleScene.switchScene(6, 0);
        BattleScene.activeSide = 6;
        tapProduct();
        assertNotNull(dialogView(R.string.pay_by_paypal_label));
        assertNull(dialogView(R.string.pay_by_papaya_label));
        // The shop puts the game's own PurchaseCallback back, so its analytics events tell the outcome.
        String cancelled = "purchase_failed_checkout/cancel-" + Locale.getDefault() + "/1";
        // Events from earlier tests stay in the static list, so only the change from this count is
        // checked.
        int before = Collections.frequency(MobclickAgent.getEvents(), cancelled);
        dialogView(R.string.btn_cancel_label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, Collections.frequency(MobclickAgent.getEvents(), cancelled));
        tapProduct();
        dialogView(R.string.pay_by_google_label).performClick();
        dialogView(R.string.btn_submit_label).performClick();
        // checkout answers through a Handler post on the main looper, so onActivityResult runs,
        // with RESULT_CANCELED while unpaid, only when the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, Collections.frequency(MobclickAgent.getEvents(), cancelled));
        assertEquals(coins, GameState.coins);
    }

    @Test
    public void paidOrderGrantsCoinsTwiceUnderBuyOneGetOneAndEndsTheAdsForGood() {
        assertTrue(GameState.isShowAd);
        MobclickAgent.setOnlineConfig("buy_one_get_one", "1");
        ShopPanel.reset();
        BillingService.setPaid(true);
        int coins = GameState.coins;
        OrderCache.getInstance().setPayListener(order("gold_25"));
        // The submit button is looked up on the dialog that setPayListener is expected to open.
        dialogView(R.string.btn_submit_label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1/1]", reports.toString());
        // Twice the 25000 coins of gold_25, e.g. 100 coins become 50100.
        assertEquals(coins + 2 * 25000, GameState.coins);
        // The default 3 makes a missing key fail the check instead of passing.
        assertEquals(1, Prefs.getInt("isShowAd", 3));
        assertFalse(GameState.isShowAd);
        // A new start reads the saved flag, so the cover shows no banner.
        MobclickAgent.setOnlineConfig("is_open_banner_ad", "1");
        // GameState is static, so the fresh activity is checked through the same fields.
        Robolectric.buildActivity(GameActivityMbg.class).setup();
        assertFalse(GameState.isShowAd);
        BattleScene.switchScene(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, BannerAd.bannerView.getVisibility());
    }

    @Test
    public void unsupportedCheckoutSwitchesToPaypal() {
        BillingService.setPaid(true);
        int diamonds = GameState.diamonds;
        OrderInfo order = order("diamond_25");
        OrderCache.getInstance().setPayListener(order);
        // The wrapper is called with status 5, and the expected reports show the game answering it
        // with a second payment that reports 1/1.
        assertTrue(OrderCache.getInstance().getPayCallback().onPayStatus(5, 0, order));
        assertEquals("[5/0, 1/1]", reports.toString());
        assertEquals(diamonds + 25, GameState.diamonds);
    }

    @Test
    public void lostOrderIsGrantedOnceOnNextShopEntry() {
        int diamonds = GameState.diamonds;
        OrderCache.getInstance().saveOrderToLocal(order("diamond_25"));
        ShopPanel.reset();
        // A second reset must not grant again: one report and one 25-diamond grant prove the saved
        // order is used only once.
        ShopPanel.reset();
        assertEquals("[1/-1]", reports.toString());
        assertEquals(diamonds + 25, GameState.diamonds);
    }
}
