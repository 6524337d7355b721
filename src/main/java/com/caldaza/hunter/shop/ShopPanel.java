/*
 * Runs the in-game shop screen and credits the currency it sells. The constructor builds the
 * sprites, six product buttons and, depending on the PublishHelper channel, the free-offer and
 * bonus buttons, then loads the slot-ordered product id table from StoreConfig or a MobclickAgent
 * config string. draw renders these each frame, and onTouch records the pressed button on
 * ACTION_DOWN in the static selectedIndex and acts on ACTION_UP only if the release stays inside
 * it, either opening offers or passing an OrderInfo to OrderCache. Credits arrive through the
 * static onPurchaseSuccess or grantCurrency, which update GameState and Prefs and post a toast.
 * productIds is set only by the constructor, so onPurchaseSuccess and getProductIds depend on a
 * panel having been built first.
 */
package com.caldaza.hunter.shop;

import android.text.format.DateFormat;
import android.view.MotionEvent;

import com.mg.billing.order.OrderCache;
import com.mg.billing.order.OrderInfo;
import com.mg.publish.PublishHelper;
import com.caldaza.app.AppInfo;
import com.caldaza.game.analytics.Analytics;
import com.caldaza.game.opengl.GlImage;
import com.caldaza.game.opengl.scale.ScaleMode;
import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.hunter.BattleScene;
import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.Prefs;
import com.caldaza.hunter.PurchaseCallback;
import com.caldaza.hunter.R;
import com.caldaza.hunter.TextureManager;
import com.caldaza.hunter.ui.GlWidget;
import com.caldaza.hunter.ui.SpriteButton;
import com.store.StoreConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

public final class ShopPanel extends GlWidget {

    private GlImage titleSprite;
    private static GlImage cornerSprite;

    private GameActivity activity;

    public ShopPanel(GameActivity activity, TextureManager textureManager) {
        // backgroundSprite and cornerSprite are static, so each new panel replaces the sprites
        // every other instance and the static draw state use.
        backgroundSprite = new GlImage(textureManager, 470, ScaleMode.FitScreen);
        cornerSprite = new GlImage(textureManager, 65, ScaleMode.KeepRatio);
        titleSprite = new GlImage(textureManager, 140, ScaleMode.KeepRatio);
        this.activity = activity;

        // Slots 0 to 2 are the coin products in the left column and 3 to 5 the diamond products in
        // the right column; this order matches every per-slot table below and the indices used by
        // onPurchaseSuccess.
        productButtons = new SpriteButton[6];

        // On the isChinaMobileJd channel every product button's y coordinate gets 10 added;
        // otherwise the rows sit at 270, 160 and 50.
        int top = ((PublishHelper.getInstance().isChinaMobileJd()) ? 10 : 0);
        productButtons[0] = new SpriteButton(textureManager, 472,
                471, ScaleMode.FitScreen, 56, 270 + top);
        productButtons[1] = new SpriteButton(textureManager, 474,
                473, ScaleMode.FitScreen, 56, 160 + top);
        productButtons[2] = new SpriteButton(textureManager, 476,
                475, ScaleMode.FitScreen, 56, 50 + top);

        productButtons[3] = new SpriteButton(textureManager, 478,
                477, ScaleMode.FitScreen, 422, 270 + top);
        productButtons[4] = new SpriteButton(textureManager, 480,
                479, ScaleMode.FitScreen, 422, 160 + top);
        productButtons[5] = new SpriteButton(textureManager, 482,
                481, ScaleMode.FitScreen, 422, 50 + top);

        // free coin and diamond offer buttons
        if (!PublishHelper.getInstance().isChinaDx()
                && !PublishHelper.getInstance().isChinaMobile()
                && !PublishHelper.getInstance().isChinaMobileJd()
                && !PublishHelper.getInstance().isWiPay()
                && !PublishHelper.getInstance().isPpyAppflood()
                && !PublishHelper.getInstance().isChinaMobileMm2()
                && !PublishHelper.getInstance().isChinaUnion()
                ) {
            // The free coin button exists only when none of the seven channel checks above holds,
            // and the free diamond button additionally requires isNotChinese to be false;
            // otherwise they stay null and draw and onTouch skip them.
            freeCoinButton = new SpriteButton(textureManager,
                    638, 637,
                    ScaleMode.FitScreen, 56, 360);
            if (!PublishHelper.getInstance().isNotChinese()) {
                freeDiamondButton = new SpriteButton(textureManager,
                        640,
                        639, ScaleMode.FitScreen,
                        545, 360);
            }
        }

        // Chooses where the six product ids come from: StoreConfig for isChinaMobileJd and
        // isWiPay, a MobclickAgent parameter for the others.
        if (PublishHelper.getInstance().isChinaMobileJd()) {
            productIds = StoreConfig.loadProductIds();
        } else if (PublishHelper.getInstance().isWiPay()) {
            productIds = StoreConfig.loadProductIds();
        } else if (PublishHelper.getInstance().isChinaDx()
                || PublishHelper.getInstance().isChinaUnion()
                ) {
            // The parameter is a list of key=value pairs joined by '#'; keys c1 to c3 fill slots 0
            // to 2 and d1 to d3 fill slots 3 to 5, other keys are ignored and a slot whose key is
            // absent stays null.
            String configParam = MobclickAgent.getConfigParams(GameActivity.getInstance(), "sell_product_ids_zgdx");
            // A null or blank parameter falls back to the built-in list, so with the defaults slot
            // 1 becomes "gold_12k" and slot 5 "diamond_100".
            if (configParam == null || "".equals(configParam.trim())) {
                configParam = "c1=gold_2500#c2=gold_12k#c3=gold_25k"
                        + "#d1=diamond_25#d2=diamond_60#d3=diamond_100";
            }
            String[] pIds = configParam.split("#");
            String[] tmpPidA = new String[pIds.length];
            for (String id : pIds) {
                String[] pInfo = id.split("=");
                if (pInfo[0].equals("c1")) {
                    tmpPidA[0] = pInfo[1];
                } else if (pInfo[0].equals("c2")) {
                    tmpPidA[1] = pInfo[1];
                } else if (pInfo[0].equals("c3")) {
                    tmpPidA[2] = pInfo[1];
                } else if (pInfo[0].equals("d1")) {
                    tmpPidA[3] = pInfo[1];
                } else if (pInfo[0].equals("d2")) {
                    tmpPidA[4] = pInfo[1];
                } else if (pInfo[0].equals("d3")) {
                    tmpPidA[5] = pInfo[1];
                }

            }
            productIds = tmpPidA;
        } else {
            // Same parsing as above with another parameter name and defaults; for example
            // "c2=gold_25" sets productIds[1] to "gold_25".
            String configParam = MobclickAgent.getConfigParams(GameActivity.getInstance(), "sell_product_ids");
            if (configParam == null || "".equals(configParam.trim())) {
                configParam = "c1=gold_8#c2=gold_25#c3=gold_60"
                        + "#d1=diamond_25#d2=diamond_75#d3=diamond_270";
            }
            String[] pIds = configParam.split("#");
            String[] tmpPidA = new String[pIds.length];
            for (String id : pIds) {
                String[] pInfo = id.split("=");
                if (pInfo[0].equals("c1")) {
                    tmpPidA[0] = pInfo[1];
                } else if (pInfo[0].equals("c2")) {
                    tmpPidA[1] = pInfo[1];
                } else if (pInfo[0].equals("c3")) {
                    tmpPidA[2] = pInfo[1];
                } else if (pInfo[0].equals("d1")) {
                    tmpPidA[3] = pInfo[1];
                } else if (pInfo[0].equals("d2")) {
                    tmpPidA[4] = pInfo[1];
                } else if (pInfo[0].equals("d3")) {
                    tmpPidA[5] = pInfo[1];
                }

            }
            productIds = tmpPidA;
        }

        // A PurchaseCallback is installed only if the current one is not already of that type, so
        // building a second panel keeps the existing instance; onTouch repeats this check before
        // each order.
        if (!(OrderCache.getInstance().getPayCallback() instanceof PurchaseCallback)) {
            OrderCache.getInstance().setPayCallback(new PurchaseCallback());
        }

        buyOneGetOneActive = StoreConfig.isBuyOneGetOneActive();

        // The bonus button exists only on isChinaMobileJd; a touch on it switches scenes in
        // onTouch.
        if (PublishHelper.getInstance().isChinaMobileJd()) {
            bonusButton = new SpriteButton(textureManager,
                    58, 57,
                    ScaleMode.FitScreen, 726, 412);
        }
    }

    /**
     * Static, so onTouch and draw always use the buttons from the most recently built panel.
     */
    private static SpriteButton[] productButtons;

    private SpriteButton bonusButton;

    private static SpriteButton freeCoinButton;
    private static SpriteButton freeDiamondButton;

    // product button index, or 10 / 11 for the free coin / free diamond button
    private static int selectedIndex;

    /**
     * Product ids by slot 0 to 5; onPurchaseSuccess maps an incoming id back to its slot through
     * this array and defaultProductIds.
     */
    private static String[] productIds;
    /**
     * Fixed ids that onPurchaseSuccess accepts as well, so "coin25" credits slot 1 whatever
     * productIds holds.
     */
    private static String[] defaultProductIds = new String[6];
    static {
        defaultProductIds[0] = "coin8";
        defaultProductIds[1] = "coin25";
        defaultProductIds[2] = "coin60";
        defaultProductIds[3] = "stone25";
        defaultProductIds[4] = "stone75";
        defaultProductIds[5] = "stone270";
    }
    /**
     * Used as the transaction id of the order built in onTouch for the same slot.
     */
    private static String[] productTitles = new String[6];
    static {
        productTitles[0] = "8000 coins";
        productTitles[1] = "25000 coins";
        productTitles[2] = "60000 coins";
        productTitles[3] = "25 diamonds";
        productTitles[4] = "75 diamonds";
        productTitles[5] = "270 diamonds";
    }

    /**
     * Per-slot values copied into each order in onTouch: the USD price goes to the total price,
     * the RMB price to the unit price, and firstBuyBonus to the order type; the USD or RMB price
     * also fills the order note.
     */
    private static final float[] usdPrices = new float[]{0.99f, 2.49f, 4.99f, 0.99f, 2.49f, 6.99f};
    private static final float[] rmbPrices = new float[]{2f, 5f, 10f, 2f, 5f, 12f};
    private static final int[] firstBuyBonus = new int[]{1000, 3000, 5000, 1000, 3000, 10000};
    private static final int[] productRewardAmounts = new int[]{8000, 25000, 60000, 25, 75, 270};
    /**
     * Per-channel reward tables indexed by slot; the union channel shares the chinaDx table and
     * WiPay shares the chinaMobileJd table.
     */
    private static final int[] chinaMobileJdAmounts = new int[]{5000, 15000, 30000, 25, 60, 100};
    private static final int[] chinaDxAmounts = new int[]{2500, 12000, 25000, 25, 60, 100};
    private static final int[] chinaUnionAmounts = chinaDxAmounts;
    private static final int[] wiPayAmounts = chinaMobileJdAmounts;


    /**
     * Coin amount for a slot on the current channel. For example, ChinaDx slot 1 gives
     * chinaDxAmounts[1] = 12000, while the default channel gives 25000.
     */
    private static int getGoldAmount(int index) {
        int result = 0;
        // Channels are checked in a fixed order, so if several flags were true isChinaMobileJd
        // would win, then WiPay, chinaDx and chinaUnion.
        if (PublishHelper.getInstance().isChinaMobileJd()) {
            result = chinaMobileJdAmounts[index];
        } else if (PublishHelper.getInstance().isWiPay()) {
            result = wiPayAmounts[index];
        } else if (PublishHelper.getInstance().isChinaDx()) {
            result = chinaDxAmounts[index];
        } else if (PublishHelper.getInstance().isChinaUnion()) {
            result = chinaUnionAmounts[index];
        } else {
            result = productRewardAmounts[index];
        }
        return result;
    }
    
    /**
     * Analytics label only; on the default channel slot 2 gives "gold_60000".
     */
    private static String getGoldProductId(int index) {
        return "gold_" + getGoldAmount(index);
    }

    /**
     * Same lookup as getGoldAmount; callers pass slots 3 to 5, so on the default channel slot 5
     * gives 270.
     */
    private static int getDiamondAmount(int index) {
        int result = 0;
        if (PublishHelper.getInstance().isChinaMobileJd()) {
            result = chinaMobileJdAmounts[index];
        } else if (PublishHelper.getInstance().isWiPay()) {
            result = wiPayAmounts[index];
        } else if (PublishHelper.getInstance().isChinaDx()) {
            result = chinaDxAmounts[index];
        } else if (PublishHelper.getInstance().isChinaUnion()) {
            result = chinaUnionAmounts[index];
        } else {
            result = productRewardAmounts[index];
        }
        return result;
    }
    
    /**
     * Analytics label only; on the default channel slot 5 gives "d270".
     */
    private static String getDiamondProductId(int index) {
        return "d" + getDiamondAmount(index);
    }

    /**
     * Read by draw for the corner badge and by onPurchaseSuccess to double the reward; refreshed
     * by the constructor and reset.
     */
    private static boolean buyOneGetOneActive;

    private static GlImage backgroundSprite;

    /**
     * Setting selectedIndex to -1 makes an ACTION_UP without a preceding press on a button do
     * nothing; the flag is reread and OrderCache is asked to check lost local orders.
     */
    public static void reset() {
        selectedIndex = -1;

        buyOneGetOneActive = StoreConfig.isBuyOneGetOneActive();

        OrderCache.getInstance().checkLostOrdersInLocal();
    }

    @Override
    public void draw(GL10 gl) {

        // Background
        backgroundSprite.draw(gl);

        // Title
        gl.glPushMatrix();
        {
            // Centres the title horizontally in the scaled 800-unit width and places it 6 units
            // below the top of the scaled 480-unit height; with a scale of 1 and a 200-wide title,
            // x is 300.
            gl.glTranslatef(
                    (DesignScale.instance.scaleX(800.0F) - titleSprite.getWidth()) / 2f,
                    DesignScale.instance.scaleY(480.0F) - titleSprite.getHeight() - 6, 0);
            titleSprite.draw(gl);
        }
        gl.glPopMatrix();

        // Corner
        if (buyOneGetOneActive) {
            gl.glPushMatrix();
            {
                // Puts the badge flush with the top-right corner of the scaled design area.
                gl.glTranslatef(
                        DesignScale.instance.scaleX(800.0F) - cornerSprite.getWidth(),
                        DesignScale.instance.scaleY(480.0F) - cornerSprite.getHeight(),
                        0);
                cornerSprite.draw(gl);
            }
            gl.glPopMatrix();
        }

        // Free coin and diamond
        if (freeCoinButton != null)
            freeCoinButton.draw(gl);
        // These buttons, like bonusButton, are null on the channels the constructor excludes.
        if (freeDiamondButton != null)
            freeDiamondButton.draw(gl);

        // Items
        for (int i = 0; i < productButtons.length; ++i) {
            productButtons[i].draw(gl);
        }

        // The bonus button is drawn last, above all others.
        if (bonusButton != null) {
            bonusButton.draw(gl);
        }
    }

    /**
     * Types 0 and 5 credit coins and every other type credits diamonds; 0 and 1 are logged as free
     * rewards, 5 and any other non-coin type as purchases. For example grantCurrency(1, 20) adds
     * 20 to GameState.diamonds and to the stored "magicStone" value, logs get_sucess_diamond and
     * shows FreeDiamondTip. Type 5 still shows FreeCoinTip.
     */
    public static void grantCurrency(int type, int amount) {
        if (type == 0 || type == 5) {
            GameState.coins += amount;
            // The in-memory balance and the stored value both move by amount; the stored one is
            // read, increased and written back with GameState.sessionCount passed to both Prefs
            // calls.
            Prefs.putInt("gold",
                    Prefs.getInt("gold", GameState.sessionCount) + amount, GameState.sessionCount);
            if (type == 0) {
                Analytics.onEvent("get_sucess_coin", "free-coins", amount);
            } else {
                Analytics.onEvent("purchase_sucess_jcjz", "purchase-coins", amount);
            }
            GameActivity.getInstance().runOnUiThread(new FreeCoinTip(amount));
        } else {
            GameState.diamonds += amount;
            Prefs.putInt("magicStone", Prefs.getInt("magicStone", GameState.sessionCount) + amount, GameState.sessionCount);
            if (type == 1) {
                Analytics.onEvent("get_sucess_diamond", "free-diamonds", amount);
            } else {
                Analytics.onEvent("purchase_sucess_jcjz", "purchase-diamonds", amount);
            }
            GameActivity.getInstance().runOnUiThread(new FreeDiamondTip(amount));
        }
    }

    /**
     * The pid is compared slot by slot against productIds and then defaultProductIds, and the
     * first matching slot wins. Example: default channel with buy-one-get-one active and pid
     * "coin25" matches slot 1 and credits 2 × 25000 = 50000 coins. An unmatched pid credits
     * nothing but still clears the ad flag and refreshes the currency bar.
     */
    public static void onPurchaseSuccess(int count, String pid) {
        // buy-one-get-one doubles the reward
        int times = buyOneGetOneActive ? 2 : 1;
        int amountToGet = 0;
        int diamondToGet = 0;
        String pdct = "";
        // A null entry in productIds never matches, so the default id alone can still select the
        // slot.
        if (pid.equals(productIds[0]) || pid.equals(defaultProductIds[0])) {
            amountToGet = getGoldAmount(0);
            pdct = getGoldProductId(0);
            Analytics.onEvent("buy_c1_sucess",  pdct, times);
        } else if (pid.equals(productIds[1]) || pid.equals(defaultProductIds[1])) {
            amountToGet = getGoldAmount(1);
            pdct = getGoldProductId(1);
            Analytics.onEvent("buy_c2_sucess",  pdct, times);
        } else if (pid.equals(productIds[2]) || pid.equals(defaultProductIds[2])) {
            amountToGet = getGoldAmount(2);
            pdct = getGoldProductId(2);
            Analytics.onEvent("buy_c3_sucess",  pdct, times);
        } else if (pid.equals(productIds[3]) || pid.equals(defaultProductIds[3])) {
            diamondToGet = getDiamondAmount(3);
            pdct = getDiamondProductId(3);
            Analytics.onEvent("buy_d1_sucess", pdct, times);
        } else if (pid.equals(productIds[4]) || pid.equals(defaultProductIds[4])) {
            diamondToGet = getDiamondAmount(4);
            pdct = getDiamondProductId(4);
            Analytics.onEvent("buy_d2_sucess", pdct, times);
        } else if (pid.equals(productIds[5]) || pid.equals(defaultProductIds[5])) {
            diamondToGet = getDiamondAmount(5);
            pdct = getDiamondProductId(5);
            Analytics.onEvent("buy_d3_sucess", pdct, times);
        }
        // Logged in addition to the per-slot event above.
        if (buyOneGetOneActive) {
            Analytics.onEvent("join_buy_1_get_1_event", pdct, 1);
        }
        // Any successful purchase turns off isShowAd both in memory and in Prefs, and does so
        // before the reward is credited.
        if (GameState.isShowAd) {
            Prefs.putInt("isShowAd", 1, 3);
            GameState.isShowAd = false;
        }
        // At most one of amountToGet and diamondToGet is nonzero, because only one slot can match.
        if (amountToGet > 0) {
            final int amount = times * amountToGet;
            GameState.coins += amount;
            // The count argument is passed to both Prefs calls, as grantCurrency does with
            // GameState.sessionCount.
            Prefs.putInt("gold", Prefs.getInt("gold", count) + amount, count);

            // Toasts are posted through runOnUiThread because Android creates them on a Looper
            // thread.
            GameActivity.getInstance().runOnUiThread(new BuyCoinTip(amount));
        }
        if (diamondToGet > 0) {
            final int amount = times * diamondToGet;
            GameState.diamonds += amount;
            Prefs.putInt("magicStone", Prefs.getInt("magicStone", count) + amount, count);

            GameActivity.getInstance().runOnUiThread(new BuyDiamondTip(amount));
        }
        CurrencyBar.refresh();
    }

    /**
     * Returns a new list in slot order 0 to 5, including any null slots; changing it does not
     * change productIds.
     */
    public static List getProductIds() {
        List result = new ArrayList();
        for (String id : productIds) {
            result.add(id);
        }
        return result;
    }

    @Override
    public void release() {
    }

    /**
     * Hit tests use only pressedX and pressedY; the method returns true for every event except a
     * touch on the bonus button.
     */
    @Override
    public boolean onTouch(MotionEvent event, float pressedX, float pressedY, float x2, float y2) {
        // a tap on the bonus button is reported as not handled
        if (bonusButton != null) {
            // This test runs before the action switch, so a down, move or up event inside the
            // bonus button switches the scene.
            if (bonusButton.contains(pressedX, pressedY)) {
                BattleScene.switchScene(GameState.shopReturnSide, 1);
                return false;
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The loop does not stop at a hit, so if buttons overlapped the last one would be
                // selected; a hit on a free button then replaces it, with the coin button checked
                // first.
                for (int i = 0; i < productButtons.length; ++i) {
                    if (productButtons[i].contains(pressedX, pressedY)) {
                        selectedIndex = i;
                        productButtons[i].select();
                    }
                }
                if (freeCoinButton != null && freeCoinButton.contains(pressedX, pressedY)) {
                    selectedIndex = 10;

                    freeCoinButton.select();
                } else if (freeDiamondButton != null
                        && freeDiamondButton.contains(pressedX, pressedY)) {
                    selectedIndex = 11;

                    freeDiamondButton.select();
                }

                break;
            }

            case MotionEvent.ACTION_UP: {
                // Nothing was pressed since reset, or the last press missed every button tracked
                // here.
                if (selectedIndex < 0)
                    break;

                // Indices 10 and 11 mean a free button was pressed; the button under the release
                // decides the offer (0 for coins, 1 for diamonds), even if it is not the one
                // pressed, and both are then deselected.
                if (selectedIndex >= 10) {
                    if (freeCoinButton != null && freeCoinButton.contains(pressedX, pressedY)) {
                        Analytics.onEvent("point_to_coin", "free-coins", 1);
                        PublishHelper.getInstance().showOffers(0);
                    } else if (freeDiamondButton != null && freeDiamondButton.contains(pressedX, pressedY)) {
                        Analytics.onEvent("point_to_diamond", "free-diamonds", 1);
                        PublishHelper.getInstance().showOffers(1);
                    }

                    if (freeCoinButton != null)
                        freeCoinButton.deselect();
                    if (freeDiamondButton != null)
                        freeDiamondButton.deselect();
                } else {

                    // The order is placed only if the release is inside the same product button
                    // that was pressed; releasing elsewhere just deselects it below.
                    if (productButtons[selectedIndex].contains(pressedX, pressedY)) {
                        final int index = selectedIndex;

                        if (!(OrderCache.getInstance().getPayCallback() instanceof PurchaseCallback)) {
                            OrderCache.getInstance().setPayCallback(new PurchaseCallback());
                        }

                        // The order is filled from the per-slot tables using the index saved when
                        // the button was pressed.
                        String productId = productIds[index];
                        OrderInfo orderInfo = new OrderInfo(productId);
                        orderInfo.setTransactionId(productTitles[index]);
                        orderInfo.setQuantity(1);
                        orderInfo.setTotalPrice(usdPrices[index]);
                        orderInfo.setUnitPrice(rmbPrices[index]);
                        orderInfo.setType(firstBuyBonus[index]);
                        // Builds the cache name as version without dots, slot and timestamp;
                        // version "1.2.3" with slot 4 gives "123#4#" followed by yyMMddhhmmss,
                        // where hh is the 12-hour clock.
                        orderInfo.setCacheName(AppInfo.getVersionName()
                                .replace(".", "") + "#" + index + "#"
                                + DateFormat.format("yyMMddhhmmss", System.currentTimeMillis()));
                        String noteTmpl = "";
                        // Slots 3 to 5 use the diamond note template and slots 0 to 2 the coin
                        // template.
                        if (index > 2) {
                            noteTmpl = GameActivity.getInstance().getResources().getString(R.string.shop_buy_stone);
                        } else {
                            noteTmpl = GameActivity.getInstance().getResources().getString(R.string.shop_buy_coin);
                        }
                        String locale = Locale.getDefault().toString();
                        // Google Play orders get no note and only log a USD event; other channels
                        // fill the note with the price and the reward from productRewardAmounts,
                        // such as format(template, 12f, 270) for slot 5 in a Chinese locale.
                        if (PublishHelper.getInstance().isGooglePlay()) {
                            Analytics.onEvent("purchase", "USD-" + index
                                    + "-" + locale, 1);
                        } else {
                            if (PublishHelper.getInstance().isChineseLocale()) {
                                orderInfo.setNote(String.format(noteTmpl,
                                        rmbPrices[index],
                                        productRewardAmounts[index]));
                                Analytics.onEvent("purchase", "RMB-" + index
                                        + "-" + locale, 1);
                            } else {
                                orderInfo.setNote(String.format(noteTmpl,
                                        usdPrices[index],
                                        productRewardAmounts[index]));
                                Analytics.onEvent("purchase", "USD-" + index
                                        + "-" + locale, 1);
                            }
                        }
                        // The session count becomes the order id and the current time in
                        // milliseconds the extra field.
                        orderInfo.setOrderId(String.valueOf(GameState.sessionCount));
                        orderInfo.setExtra(String.valueOf(System.currentTimeMillis()));
                        // The order reaches OrderCache only after every field above has been set.
                        OrderCache.getInstance().setPayListener(orderInfo);
                    }
                    // The pressed product button is deselected whether or not an order was placed.
                    productButtons[selectedIndex].deselect();

                }
            }
                break;

            default:
                break;
        }

        return true;
    }
}
