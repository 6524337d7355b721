/*
 * Receives the payment result for the final-bow order that BowPanel.onTouch registers. A status of
 * 1 logs a purchase event whose name depends on payType, persists "ffState" = 1, sets the unlock
 * flag, equips the selected bow, closes the panel, refreshes the shop and returns true. Any other
 * status changes nothing and returns false.
 */
package com.caldaza.hunter.bow;

import com.mg.billing.order.OrderInfo;
import com.mg.billing.order.PayCallback;
import com.caldaza.game.analytics.Analytics;
import com.caldaza.hunter.GameState;
import com.caldaza.hunter.Prefs;
import com.caldaza.hunter.shop.ShopItems;

final class BowPurchaseListener extends PayCallback
{
    final BowPanel bowPanel;
    
    BowPurchaseListener(final BowPanel bowPanel) {
        super();
        this.bowPanel = bowPanel;
    }
    
    @Override
    public final boolean onPayStatus(final int status, final int payType, final OrderInfo orderInfo) {
        if (status == 1) {
            if (payType == 7) {
                Analytics.logEvent("purchase_sucess_wipay_4_0", "purchase-buy_final_king_bow", 1);
            }
            else if (payType == 9) {
                Analytics.logEvent("purchase_sucess_zgdx", "purchase-buy_final_king_bow", 1);
            }
             else if (payType == 10) {
         Analytics.logEvent("purchase_sucess_mm2", "purchase-buy_final_king_bow", 1);
            } else if (payType == 11) {
                Analytics.logEvent("purchase_sucess", "purchase-union-buy_final_king_bow", 1);
            } else if(payType == 9) {
                Analytics.logEvent("purchase_sucess_zgdx", "purchase-ZGDX-buy_final_king_bow", 1);
            }else {
                Analytics.logEvent("purchase_sucess_ydjd", "purchase-buy_final_king_bow", 1);
            }
            
            // Repeats the diamond path's unlock steps from BowPanel.onTouch, without deducting
            // diamonds.
            Prefs.setInt("ffState", 1);
            BowPanel.finalBowUnlocked = true;
            
            Analytics.logEvent(
                                "StoneCost_inFinalBow" + (GameState.hardMode ? "_hard" : ""),
                                "stage_" + GameState.stage, 0);
            
            BowPanel.equipBow(BowPanel.selectedBow);
            BowPanel.setPanelState(-1);
            ShopItems.refresh();
            return true;
        }
        return false;
    }
}
