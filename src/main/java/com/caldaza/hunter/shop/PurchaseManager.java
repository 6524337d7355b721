package com.caldaza.hunter.shop;

/**
 * Purchases made inside the game scene. The in-game panel sells nothing, so none is ever under
 * way there and the back key and onPause always reach the panel.
 */
public final class PurchaseManager {
    public static boolean isReady() {
        return false;
    }
}
