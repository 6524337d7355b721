package com.caldaza.hunter.shop;

/** Whether the in-game panel is up over the game (opened and closed by ShopController). */
public final class ShopDialog {
    public static boolean showing;
}
