/*
 * Runs the equipment screen where the player picks one of eleven bows and one magic for each of
 * three magic columns, keeping all of its state in static fields shared by the instance and static
 * methods. The constructor must run before anything else, because it builds every sprite and slot
 * button that open, onTouch and draw later use. open() rebuilds lock and highlight state from
 * Prefs, GameState and the current stage. onTouch() and draw() then both branch on panelState: -1
 * means closed, 0 means the bow grid, and 1 to 3 mean a magic column. Choices are written to
 * GameState and persisted through Prefs. The final bow, index 10, is unlocked either by a billing
 * order handled by BowPurchaseListener or by spending 250 diamonds.
 */
package com.caldaza.hunter.bow;

import android.view.MotionEvent;

import com.mg.publish.PublishHelper;
import com.caldaza.game.analytics.Analytics;
import com.caldaza.game.opengl.GlImage;
import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.game.opengl.scale.ScaleMode;
import com.mg.billing.order.OrderCache;
import com.mg.billing.order.OrderInfo;
import com.caldaza.hunter.BannerAd;
import com.caldaza.hunter.BattleScene;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.Prefs;
import com.caldaza.hunter.SoundIds;
import com.caldaza.hunter.TextureManager;
import com.caldaza.hunter.ui.SlotButton;
import com.caldaza.hunter.ui.SpriteButton;
import com.caldaza.hunter.shop.ShopItems;

import javax.microedition.khronos.opengles.GL10;

public final class BowPanel
{
    /**
     * Index of the bow highlighted in the grid, from 0 to 10. It indexes bowSlots, bowIcons and
     * selectedBowIcons, and it can differ from GameState.equippedBow until the equip button is
     * released.
     */
    static int selectedBow;
    private static float previewX;
    private static float previewY;
    /**
     * Set by open() when the current stage grants a bow. It makes the crosshair flash over the bow
     * tab and is cleared when the bow tab is touched.
     */
    private static boolean newBowUnlocked;
    /**
     * Also used as the index into tabButtons by setPanelState, so its only valid values are -1 to
     * 3.
     */
    private static int panelState;
    private static GlImage previewImage;
    private static SpriteButton backButton;
    private static GlImage[] bowIcons;
    private static SlotButton[] bowSlots;
    private static SpriteButton equipButton;
    private static SlotButton bowTab;
    private static GlImage crosshair;
    /**
     * Slot index highlighted by open(); it is read only while newBowUnlocked is true.
     */
    private static int unlockedBow;
    /**
     * Grid origin and step in design units. The constructor sets them before building bowSlots
     * from them.
     */
    private static float slotOriginX = 0.0f;
    private static float slotOriginY = 0.0f;
    private static float slotStepX = 0.0f;
    private static float slotStepY = 0.0f;
    private static GlImage dimOverlay;
    private static SpriteButton finalBowButton;
    /**
     * Mirrors Prefs "ffState" == 1. It is set by open(), by the diamond purchase and by
     * BowPurchaseListener, and gates both equipBow(10) and the purchase button.
     */
    static boolean finalBowUnlocked;
    private static GlImage[] selectedBowIcons;
    private static SlotButton[] magicSlots1;
    private static SlotButton[] magicSlots2;
    private static SlotButton[] magicSlots3;
    private static SlotButton magicTab1;
    private static SlotButton magicTab2;
    private static SlotButton magicTab3;
    /**
     * Magic panel origin and column width, already converted through DesignScale because draw
     * passes them straight to glTranslatef.
     */
    private static float magicPanelX;
    private static float magicPanelY;
    private static float panelSlotWidth;
    /**
     * Entry i is the tab for panelState i, so tabButtons[0] is bowTab and entries 1 to 3 are the
     * magic tabs.
     */
    private static SlotButton[] tabButtons;
    private static GlImage magicPanelBackground;
    
    /**
     * Builds all widgets once. Positions are given in design coordinates, and the fields stay null
     * until this runs.
     */
    public BowPanel(final TextureManager textureCache) {
        SlotButton.loadTextures(textureCache);
        BowPanel.slotOriginX = 34.0f;
        BowPanel.slotOriginY = 215.0f;
        BowPanel.slotStepX = 100.0f;
        BowPanel.slotStepY = 90.0f;
        BowPanel.equipButton = new SpriteButton(textureCache, 115, 114, ScaleMode.FitScreen, 460.0f, 18.0f);
        BowPanel.crosshair = new GlImage(textureCache, 90, ScaleMode.FitScreen);
        BowPanel.finalBowButton = new SpriteButton(textureCache, 603, 602, ScaleMode.FitScreen, 460.0f, 18.0f);
        BowPanel.previewImage = new GlImage(textureCache, 89, ScaleMode.FitScreen);
        BowPanel.dimOverlay = new GlImage(textureCache, 201, ScaleMode.FitScreen);
        BowPanel.backButton = new SpriteButton(textureCache, 117, 116, ScaleMode.FitScreen, 534.0f, 348.0f);
        // Drawn at the equip button's place when the selected bow is still locked; bowIcons,
        // below, is drawn for the selected bow whatever its lock state.
        BowPanel.selectedBowIcons = new GlImage[11];
        BowPanel.selectedBowIcons[0] = new GlImage(textureCache, 395, ScaleMode.FitScreen);
        BowPanel.selectedBowIcons[1] = new GlImage(textureCache, 407, ScaleMode.FitScreen);
        BowPanel.selectedBowIcons[2] = new GlImage(textureCache, 408, ScaleMode.FitScreen);
        BowPanel.selectedBowIcons[3] = new GlImage(textureCache, 409, ScaleMode.FitScreen);
        BowPanel.selectedBowIcons[4] = new GlImage(textureCache, 395, ScaleMode.FitScreen);
        BowPanel.selectedBowIcons[5] = new GlImage(textureCache, 396, ScaleMode.FitScreen);
        BowPanel.selectedBowIcons[6] = new GlImage(textureCache, 397, ScaleMode.FitScreen);
        BowPanel.selectedBowIcons[7] = new GlImage(textureCache, 401, ScaleMode.FitScreen);
        BowPanel.selectedBowIcons[8] = new GlImage(textureCache, 402, ScaleMode.FitScreen);
        BowPanel.selectedBowIcons[9] = new GlImage(textureCache, 403, ScaleMode.FitScreen);
        BowPanel.selectedBowIcons[10] = new GlImage(textureCache, 392, ScaleMode.FitScreen);
        BowPanel.bowIcons = new GlImage[11];
        BowPanel.bowIcons[0] = new GlImage(textureCache, 159, ScaleMode.FitScreen);
        BowPanel.bowIcons[1] = new GlImage(textureCache, 167, ScaleMode.FitScreen);
        BowPanel.bowIcons[2] = new GlImage(textureCache, 168, ScaleMode.FitScreen);
        BowPanel.bowIcons[3] = new GlImage(textureCache, 169, ScaleMode.FitScreen);
        BowPanel.bowIcons[4] = new GlImage(textureCache, 151, ScaleMode.FitScreen);
        BowPanel.bowIcons[5] = new GlImage(textureCache, 152, ScaleMode.FitScreen);
        BowPanel.bowIcons[6] = new GlImage(textureCache, 153, ScaleMode.FitScreen);
        BowPanel.bowIcons[7] = new GlImage(textureCache, 160, ScaleMode.FitScreen);
        BowPanel.bowIcons[8] = new GlImage(textureCache, 161, ScaleMode.FitScreen);
        BowPanel.bowIcons[9] = new GlImage(textureCache, 162, ScaleMode.FitScreen);
        BowPanel.bowIcons[10] = new GlImage(textureCache, 147, ScaleMode.FitScreen);
        BowPanel.magicPanelX = DesignScale.instance.scaleX(146.0f);
        BowPanel.magicPanelY = DesignScale.instance.scaleY(118.0f);
        BowPanel.panelSlotWidth = DesignScale.instance.scaleX(60.0f);
        BowPanel.magicPanelBackground = new GlImage(textureCache, 202, ScaleMode.FitScreen);
        BowPanel.magicSlots1 = new SlotButton[3];
        // Magic slots form three columns at x 157, 217 and 277, which are 60 units apart to match
        // panelSlotWidth, with rows at y 308, 222 and 136.
        BowPanel.magicSlots1[0] = new SlotButton(textureCache, 11, 157.0f, 308.0f);
        BowPanel.magicSlots1[1] = new SlotButton(textureCache, 12, 157.0f, 222.0f);
        BowPanel.magicSlots1[2] = new SlotButton(textureCache, 13, 157.0f, 136.0f);
        BowPanel.magicSlots2 = new SlotButton[3];
        BowPanel.magicSlots2[0] = new SlotButton(textureCache, 14, 217.0f, 308.0f);
        BowPanel.magicSlots2[1] = new SlotButton(textureCache, 15, 217.0f, 222.0f);
        BowPanel.magicSlots2[2] = new SlotButton(textureCache, 16, 217.0f, 136.0f);
        BowPanel.magicSlots3 = new SlotButton[3];
        BowPanel.magicSlots3[0] = new SlotButton(textureCache, 17, 277.0f, 308.0f);
        BowPanel.magicSlots3[1] = new SlotButton(textureCache, 18, 277.0f, 222.0f);
        BowPanel.magicSlots3[2] = new SlotButton(textureCache, 19, 277.0f, 136.0f);
        BowPanel.bowSlots = new SlotButton[11];
        // Worked layout with origin (34, 215) and step (100, 90): slot 0 sits at (34, 215). Slots
        // 1 to 3 sit at y 125, slots 4 to 6 at y 305, and slots 7 to 10 at y 215, using x values
        // of 134, 234, 334 and 434.
        BowPanel.bowSlots[0] = new SlotButton(textureCache, 0, BowPanel.slotOriginX, BowPanel.slotOriginY);
        BowPanel.bowSlots[1] = new SlotButton(textureCache, 1, BowPanel.slotOriginX + BowPanel.slotStepX, BowPanel.slotOriginY - BowPanel.slotStepY);
        BowPanel.bowSlots[2] = new SlotButton(textureCache, 2, BowPanel.slotOriginX + 2.0f * BowPanel.slotStepX, BowPanel.slotOriginY - BowPanel.slotStepY);
        BowPanel.bowSlots[3] = new SlotButton(textureCache, 3, BowPanel.slotOriginX + 3.0f * BowPanel.slotStepX, BowPanel.slotOriginY - BowPanel.slotStepY);
        BowPanel.bowSlots[4] = new SlotButton(textureCache, 4, BowPanel.slotOriginX + 1.0f * BowPanel.slotStepX, BowPanel.slotOriginY + BowPanel.slotStepY);
        BowPanel.bowSlots[5] = new SlotButton(textureCache, 5, BowPanel.slotOriginX + 2.0f * BowPanel.slotStepX, BowPanel.slotOriginY + BowPanel.slotStepY);
        BowPanel.bowSlots[6] = new SlotButton(textureCache, 6, BowPanel.slotOriginX + 3.0f * BowPanel.slotStepX, BowPanel.slotOriginY + BowPanel.slotStepY);
        BowPanel.bowSlots[7] = new SlotButton(textureCache, 7, BowPanel.slotOriginX + 1.0f * BowPanel.slotStepX, BowPanel.slotOriginY);
        BowPanel.bowSlots[8] = new SlotButton(textureCache, 8, BowPanel.slotOriginX + 2.0f * BowPanel.slotStepX, BowPanel.slotOriginY);
        BowPanel.bowSlots[9] = new SlotButton(textureCache, 9, BowPanel.slotOriginX + 3.0f * BowPanel.slotStepX, BowPanel.slotOriginY);
        BowPanel.bowSlots[10] = new SlotButton(textureCache, 10, BowPanel.slotOriginX + 4.0f * BowPanel.slotStepX, BowPanel.slotOriginY);
        BowPanel.bowTab = new SlotButton(textureCache, 0, 100.0f, 418.0f);
        BowPanel.magicTab1 = new SlotButton(textureCache, 20, 172.5f, 418.0f);
        BowPanel.magicTab2 = new SlotButton(textureCache, 20, 232.5f, 418.0f);
        BowPanel.magicTab3 = new SlotButton(textureCache, 20, 292.5f, 418.0f);
        BowPanel.tabButtons = new SlotButton[4];
        BowPanel.tabButtons[0] = BowPanel.bowTab;
        BowPanel.tabButtons[1] = BowPanel.magicTab1;
        BowPanel.tabButtons[2] = BowPanel.magicTab2;
        BowPanel.tabButtons[3] = BowPanel.magicTab3;
        // Shrinks the four top tabs to three quarters of their size.
        for (int i = 0; i < BowPanel.tabButtons.length; ++i) {
            BowPanel.tabButtons[i].setScale(0.75f);
        }
        BowPanel.previewX = DesignScale.instance.scaleX(2.0f);
        BowPanel.previewY = DesignScale.instance.scaleY(90.0f);
    }
    
    /**
     * Returns false when the touch was consumed by this panel. It returns true for other actions,
     * for a down that hits nothing while the panel is closed, and for an up while the panel is
     * closed.
     */
    public final boolean onTouch(final MotionEvent e, final float touchX, final float touchY) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Tabs toggle: touching the tab of the open state closes the panel, and touching
                // any other tab switches to it. The magic tabs show the banner, while the bow tab
                // hides it and stops the new-bow flash.
                for (int i = 0; i < BowPanel.tabButtons.length; ++i) {
                    if (BowPanel.tabButtons[i].hit(touchX, touchY)) {
                        if (i != 0) {
                            BannerAd.show(1);
                        }
                        else {
                            BowPanel.newBowUnlocked = false;
                            BannerAd.hide();
                        }
                        if (BowPanel.panelState != i) {
                            setPanelState(i);
                            return false;
                        }
                        setPanelState(-1);
                        return false;
                    }
                }
                // Selection moves even onto locked slots, so the grid can preview them; only
                // equipping is refused for a locked slot.
                if (BowPanel.panelState == 0) {
                    for (int i = 0; i < BowPanel.bowSlots.length; ++i) {
                        if (BowPanel.bowSlots[i].hit(touchX, touchY)) {
                            // The old slot is deselected before selectedBow is overwritten;
                            // without this, two slots would show as selected.
                            BowPanel.bowSlots[BowPanel.selectedBow].deselect();
                            BowPanel.selectedBow = i;
                            BowPanel.bowSlots[BowPanel.selectedBow].select();
                        }
                    }
                    // Buttons are only pressed on down; their actions run on ACTION_UP.
                    if (BowPanel.backButton.hit(touchX, touchY)) {
                        BowPanel.backButton.press();
                    }
                    // The purchase button shares the equip button's position (460, 18). Returning
                    // here keeps the hidden equip button from being pressed by the same touch.
                    if (BowPanel.selectedBow == 10 && !BowPanel.finalBowUnlocked && BowPanel.finalBowButton.hit(touchX, touchY)) {
                        BowPanel.finalBowButton.press();
                        return false;
                    }
                    if (BowPanel.equipButton.hit(touchX, touchY) && !BowPanel.bowSlots[BowPanel.selectedBow].isLocked()) {
                        BowPanel.equipButton.press();
                    }
                    return false;
                }
                else if (BowPanel.panelState == 1) {
                    // Only unlocked slots are equipped. Any touch in this state closes the column
                    // afterwards, whether a slot was hit or not; the same holds for columns 2 and
                    // 3.
                    for (int i = 0; i < BowPanel.magicSlots1.length; ++i) {
                        if (BowPanel.magicSlots1[i].hit(touchX, touchY) && !BowPanel.magicSlots1[i].isLocked()) {
                            BowPanel.magicTab1.setMagic(0, i);
                            GameState.equippedMagic[0] = i;
                            Prefs.setInt("equipMagic1", i);
                            BattleScene.audio.play(SoundIds.CLICK);
                        }
                    }
                    setPanelState(-1);
                    return false;
                }
                else if (BowPanel.panelState == 2) {
                    for (int i = 0; i < BowPanel.magicSlots2.length; ++i) {
                        if (BowPanel.magicSlots2[i].hit(touchX, touchY) && !BowPanel.magicSlots2[i].isLocked()) {
                            BowPanel.magicTab2.setMagic(1, i);
                            GameState.equippedMagic[1] = i;
                            Prefs.setInt("equipMagic2", i);
                            BattleScene.audio.play(SoundIds.CLICK);
                        }
                    }
                    setPanelState(-1);
                    return false;
                }
                else if (BowPanel.panelState == 3) {
                    for (int i = 0; i < BowPanel.magicSlots3.length; ++i) {
                        if (BowPanel.magicSlots3[i].hit(touchX, touchY) && !BowPanel.magicSlots3[i].isLocked()) {
                            BowPanel.magicTab3.setMagic(2, i);
                            GameState.equippedMagic[2] = i;
                            Prefs.setInt("equipMagic3", i);
                            BattleScene.audio.play(SoundIds.CLICK);
                        }
                    }
                    setPanelState(-1);
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isPanelOpen()) {
                    // Each action requires the button to be visible as well as hit, so a release
                    // over a button that draw() did not show does nothing.
                    if (BowPanel.backButton.isVisible() && BowPanel.backButton.hit(touchX, touchY)) {
                        setPanelState(-1);
                    }
                    // Also waits until bowTab reports it is not busy. After equipping, the shop
                    // items are refreshed.
                    if (BowPanel.equipButton.isVisible() && !BowPanel.bowTab.isBusy() && BowPanel.equipButton.hit(touchX, touchY)) {
                        equipBow(BowPanel.selectedBow);
                        setPanelState(-1);
                        ShopItems.refresh();
                    }
                    if (BowPanel.finalBowButton.isVisible() && BowPanel.finalBowButton.hit(touchX, touchY)) {
                        // Carrier billing channels sell the final bow; other builds pay with magic stones
                        if (PublishHelper.getInstance().isChinaMobileJd() || PublishHelper.getInstance().isChinaDx()
                                         || PublishHelper.getInstance().isWiPay() || PublishHelper.getInstance().isChinaMobileMm2()
                                         || PublishHelper.getInstance().isChinaUnion()) {
                                 // Builds a one-unit order at unit price 6.0. The cache name
                                 // carries the current time in milliseconds, so each attempt gets
                                 // a distinct name.
                                 final OrderInfo orderInfo = new OrderInfo("buy_final_king_bow");
                                 orderInfo.setTransactionId("\u7ec8\u6781\u795e\u5f13");
                                 orderInfo.setQuantity(1);
                                 orderInfo.setUnitPrice(6.0f);
                                 orderInfo.setCacheName("final_king_" + System.currentTimeMillis());
                                 
                                 // The callback is installed before the order is handed over; the
                                 // unlock itself happens in BowPurchaseListener.onPayStatus, not
                                 // here.
                                 OrderCache.getInstance().setPayCallback(
                                                     new BowPurchaseListener(this));
                                 OrderCache.getInstance().setPayListener(
                                                     orderInfo);
                             }
                             else if (GameState.diamonds < 250) {
                                 GameState.shopReturnSide = 3;
                                 BattleScene.switchScene(6, 0);
                             }
                             else {
                                 // Example: 300 diamonds becomes 50, which is stored under
                                 // "magicStone" together with "ffState" = 1, so the unlock
                                 // survives a restart.
                                 GameState.diamonds -= 250;
                                 Prefs.setInt("magicStone", GameState.diamonds);
                                 Prefs.setInt("ffState", 1);
                                 BowPanel.finalBowUnlocked = true;
                                 
                                 // The event name gets a "_hard" suffix in hard mode, and the
                                 // stage number goes into the label.
                                 Analytics.logEvent(
                                                     "StoneCost_inFinalBow" + (GameState.hardMode
                                                                                         ? "_hard" : ""), "stage_" + GameState.stage, 0);
                                 
                                 // Runs after finalBowUnlocked is set, so equipBow's guard for bow
                                 // 10 now passes.
                                 BowPanel.equipBow(BowPanel.selectedBow);
                                 setPanelState(-1);
                                 
                                 ShopItems.refresh();
                             }
                    }
                    // Resets all three buttons on every release while the panel is open, so a
                    // press that ended off its button does not stay pressed.
                    BowPanel.finalBowButton.reset();
                    BowPanel.backButton.reset();
                    BowPanel.equipButton.reset();
                    return false;
                }
                break;
            }
        }
        return true;
    }
    
    /**
     * The four tabs are drawn in every state; the overlay and the open panel are drawn on top of
     * them.
     */
    public static void draw(final GL10 gl) {
        BowPanel.bowTab.draw(gl);
        BowPanel.magicTab1.draw(gl);
        BowPanel.magicTab2.draw(gl);
        BowPanel.magicTab3.draw(gl);
        if (BowPanel.newBowUnlocked) {
            // A triangle wave with a one-second period. For example, elapsed % 1000 = 0 gives 1.0,
            // 500 gives 0.0, and 750 gives 0.5.
            final float flash = Math.abs(BattleScene.getElapsedTime() % 1000L - 500L) / 500.0f;
            gl.glPushMatrix();
            // Centres the crosshair on design point (130, 447) by subtracting half its size.
            gl.glTranslatef(DesignScale.instance.scaleX(130.0f) - BowPanel.crosshair.getWidth() / 2.0f, DesignScale.instance.scaleY(447.0f) - BowPanel.crosshair.getHeight() / 2.0f, 0.0f);
            gl.glColor4f(flash, flash, flash, flash);
            BowPanel.crosshair.draw(gl);
            // The GL colour is global state, so it is put back to opaque white; otherwise every
            // later sprite would inherit the tint.
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            gl.glPopMatrix();
        }
        if (BowPanel.panelState != -1) {
            // Dims whatever is behind an open panel.
            gl.glColor4f(0.7f, 0.7f, 0.7f, 0.7f);
            BowPanel.dimOverlay.draw(gl);
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
        if (BowPanel.panelState == 0) {
            gl.glPushMatrix();
            gl.glTranslatef(BowPanel.previewX, BowPanel.previewY, 0.0f);
            // Stretches the preview background 15% horizontally only.
            gl.glScalef(1.15f, 1.0f, 1.0f);
            BowPanel.previewImage.draw(gl);
            gl.glPopMatrix();
            BowPanel.backButton.draw(gl);
            BowPanel.bowIcons[BowPanel.selectedBow].draw(gl);
            for (int i = 0; i < BowPanel.bowSlots.length; ++i) {
                BowPanel.bowSlots[i].draw(gl);
            }
            // Chooses what fills the equip spot: the locked icon if the bow is locked, the
            // flashing purchase button for the unbought final bow, and otherwise the equip button.
            if (BowPanel.bowSlots[BowPanel.selectedBow].isLocked()) {
                gl.glPushMatrix();
                gl.glTranslatef(DesignScale.instance.scaleX(450.0f), DesignScale.instance.scaleY(15.0f), 0.0f);
                BowPanel.selectedBowIcons[BowPanel.selectedBow].draw(gl);
                gl.glPopMatrix();
            }
            else if (BowPanel.selectedBow == 10 && !BowPanel.finalBowUnlocked) {
                // Same triangle wave as above but with an 800 ms period, and it is applied to
                // alpha only.
                final float flash = Math.abs(BattleScene.getElapsedTime() % 800L - 400L) / 400.0f;
                gl.glColor4f(1.0f, 1.0f, 1.0f, flash);
                BowPanel.finalBowButton.draw(gl);
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            }
            else {
                BowPanel.equipButton.draw(gl);
            }
        }
        else if (BowPanel.panelState == 1) {
            gl.glPushMatrix();
            gl.glTranslatef(BowPanel.magicPanelX, BowPanel.magicPanelY, 0.0f);
            BowPanel.magicPanelBackground.draw(gl);
            gl.glPopMatrix();
            for (int i = 0; i < BowPanel.magicSlots1.length; ++i) {
                BowPanel.magicSlots1[i].draw(gl);
            }
        }
        else if (BowPanel.panelState == 2) {
            gl.glPushMatrix();
            // Column 2 is shifted by one panelSlotWidth and column 3, below, by two, matching the
            // 60-unit spacing of the slot columns.
            gl.glTranslatef(BowPanel.magicPanelX + BowPanel.panelSlotWidth, BowPanel.magicPanelY, 0.0f);
            BowPanel.magicPanelBackground.draw(gl);
            gl.glPopMatrix();
            for (int i = 0; i < BowPanel.magicSlots2.length; ++i) {
                BowPanel.magicSlots2[i].draw(gl);
            }
        }
        else if (BowPanel.panelState == 3) {
            gl.glPushMatrix();
            gl.glTranslatef(BowPanel.magicPanelX + BowPanel.panelSlotWidth * 2.0f, BowPanel.magicPanelY, 0.0f);
            BowPanel.magicPanelBackground.draw(gl);
            gl.glPopMatrix();
            for (int i = 0; i < BowPanel.magicSlots3.length; ++i) {
                BowPanel.magicSlots3[i].draw(gl);
            }
        }
    }
    
    public static SlotButton[] getBowSlots() {
        return BowPanel.bowSlots;
    }
    
    /**
     * Panel 1 to 3 selects a magic column; any other value returns null.
     */
    public static SlotButton[] getMagicSlots(final int panel) {
        SlotButton[] part = null;
        switch (panel) {
            case 1: {
                part = BowPanel.magicSlots1;
                break;
            }
            case 2: {
                part = BowPanel.magicSlots2;
                break;
            }
            case 3: {
                part = BowPanel.magicSlots3;
                break;
            }
        }
        return part;
    }
    
    public static SpriteButton getEquipButton() {
        return BowPanel.equipButton;
    }
    
    /**
     * panel must be -1 to 3; any other value throws ArrayIndexOutOfBoundsException on tabButtons.
     * All tabs are deselected first, so at most one remains selected.
     */
    public static void setPanelState(final int panel) {
        BowPanel.panelState = panel;
        for (int i = 0; i < BowPanel.tabButtons.length; ++i) {
            BowPanel.tabButtons[i].deselect();
        }
        if (BowPanel.panelState == -1) {
            BannerAd.hide();
        }
        else {
            BowPanel.tabButtons[BowPanel.panelState].select();
        }
    }
    
    /**
     * Does nothing for bow 10 until it is bought: no sound and no tab change. Prefs is written
     * only when the bow changes, but the click sound and the tab icon update happen on every call.
     */
    static void equipBow(final int bow) {
        if (bow != 10 || BowPanel.finalBowUnlocked) {
            if (GameState.equippedBow != bow) {
                GameState.equippedBow = bow;
                Prefs.setInt("equipBow", bow);
            }
            BattleScene.audio.play(SoundIds.CLICK);
            BowPanel.bowTab.setSelectedIndex(bow);
        }
    }
    
    public static SlotButton[] getTabButtons() {
        return BowPanel.tabButtons;
    }
    
    /**
     * Only unlocks slots and never relocks them; open() relocks everything before calling this.
     * Shop items 5, 9 and 13 feed column 1; items 6, 10 and 14 feed column 2; items 7, 11 and 15
     * feed column 3.
     */
    public static void updateMagicSlots() {
        if (ShopItems.items[5].getCount() > 0) {
            BowPanel.magicSlots1[0].setLocked(false);
        }
        if (ShopItems.items[9].getCount() > 0) {
            BowPanel.magicSlots1[1].setLocked(false);
        }
        if (ShopItems.items[13].getCount() > 0) {
            BowPanel.magicSlots1[2].setLocked(false);
        }
        if (ShopItems.items[6].getCount() > 0) {
            BowPanel.magicSlots2[0].setLocked(false);
            // The first item owned in column 2 is auto-equipped when nothing is equipped there
            // (-1). Column 3 below does the same, and column 1 does not.
            if (GameState.equippedMagic[1] == -1) {
                GameState.equippedMagic[1] = 0;
                Prefs.setInt("equipMagic2", 0);
                BowPanel.magicTab2.setMagic(1, GameState.equippedMagic[1]);
            }
        }
        if (ShopItems.items[10].getCount() > 0) {
            BowPanel.magicSlots2[1].setLocked(false);
        }
        if (ShopItems.items[14].getCount() > 0) {
            BowPanel.magicSlots2[2].setLocked(false);
        }
        if (ShopItems.items[7].getCount() > 0) {
            BowPanel.magicSlots3[0].setLocked(false);
            if (GameState.equippedMagic[2] == -1) {
                GameState.equippedMagic[2] = 0;
                Prefs.setInt("equipMagic3", 0);
                BowPanel.magicTab3.setMagic(2, GameState.equippedMagic[2]);
            }
        }
        if (ShopItems.items[11].getCount() > 0) {
            BowPanel.magicSlots3[1].setLocked(false);
        }
        if (ShopItems.items[15].getCount() > 0) {
            BowPanel.magicSlots3[2].setLocked(false);
        }
    }
    
    public final void open() {
        // The order matters: every slot is locked first, then the equipped bow is selected, then
        // unlocks are applied from the stage and Prefs.
        BowPanel.panelState = -1;
        BowPanel.finalBowUnlocked = (Prefs.getInt("ffState") == 1);
        for (int i = 0; i < BowPanel.bowSlots.length; ++i) {
            BowPanel.bowSlots[i].deselect();
            BowPanel.bowSlots[i].setLocked(true);
        }
        for (int i = 0; i < BowPanel.magicSlots1.length; ++i) {
            BowPanel.magicSlots1[i].setLocked(true);
        }
        for (int i = 0; i < BowPanel.magicSlots2.length; ++i) {
            BowPanel.magicSlots2[i].setLocked(true);
        }
        for (int i = 0; i < BowPanel.magicSlots3.length; ++i) {
            BowPanel.magicSlots3[i].setLocked(true);
        }
        BowPanel.selectedBow = GameState.equippedBow;
        BowPanel.bowTab.setSelectedIndex(GameState.equippedBow);
        BowPanel.magicTab1.setMagic(0, GameState.equippedMagic[0]);
        BowPanel.magicTab2.setMagic(1, GameState.equippedMagic[1]);
        BowPanel.magicTab3.setMagic(2, GameState.equippedMagic[2]);
        BowPanel.bowSlots[BowPanel.selectedBow].select();
        BowPanel.bowSlots[0].setLocked(false);
        BowPanel.newBowUnlocked = true;
        // Reaching one of these stages permanently unlocks a bow. The order is not by index: stage
        // 21 unlocks bow 4 before stage 36 unlocks bow 2.
        switch (GameState.stage) {
            case 11: {
                Prefs.setInt("bowLock1", 1);
                BowPanel.unlockedBow = 1;
                break;
            }
            case 21: {
                Prefs.setInt("bowLock4", 1);
                BowPanel.unlockedBow = 4;
                break;
            }
            case 36: {
                Prefs.setInt("bowLock2", 1);
                BowPanel.unlockedBow = 2;
                break;
            }
            case 51: {
                Prefs.setInt("bowLock5", 1);
                BowPanel.unlockedBow = 5;
                break;
            }
            case 71: {
                Prefs.setInt("bowLock3", 1);
                BowPanel.unlockedBow = 3;
                break;
            }
            case 91: {
                Prefs.setInt("bowLock6", 1);
                BowPanel.unlockedBow = 6;
                break;
            }
            case 111: {
                Prefs.setInt("bowLock7", 1);
                BowPanel.unlockedBow = 7;
                break;
            }
            case 151: {
                Prefs.setInt("bowLock8", 1);
                BowPanel.unlockedBow = 8;
                break;
            }
            case 191: {
                Prefs.setInt("bowLock9", 1);
                BowPanel.unlockedBow = 9;
                break;
            }
            default: {
                BowPanel.newBowUnlocked = false;
                break;
            }
        }
        // Reads "bowLock1" to "bowLock10"; a missing or 0 value means locked.
        for (int i = 1; i < BowPanel.bowSlots.length; ++i) {
            BowPanel.bowSlots[i].setLocked(Prefs.getInt("bowLock" + i) == 0);
            BowPanel.bowSlots[i].setHighlighted(false);
        }
        // Slot 10 is always selectable; whether it can be equipped depends on finalBowUnlocked
        // instead.
        BowPanel.bowSlots[10].setLocked(false);
        if (BowPanel.newBowUnlocked) {
            BowPanel.bowSlots[BowPanel.unlockedBow].setHighlighted(true);
        }
        updateMagicSlots();
    }
    
    public static boolean isPanelOpen() {
        return BowPanel.panelState != -1;
    }
    
}
