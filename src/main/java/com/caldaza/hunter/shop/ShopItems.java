package com.caldaza.hunter.shop;

import com.caldaza.hunter.Prefs;

/**
 * The sixteen shop items and how many of each the player owns, kept in Prefs as "item" + index.
 * Items 5-15 are the magics, e.g. 5, 9 and 13 the three fire levels.
 */
public final class ShopItems {
    public static final ShopItems[] items = new ShopItems[16];
    static {
        for (int i = 0; i < items.length; i++) {
            items[i] = new ShopItems();
        }
    }
    private int count;

    public int getCount() {
        return count;
    }

    /** Re-reads the owned counts, and the currency bar with them. */
    public static void refresh() {
        for (int i = 0; i < items.length; i++) {
            items[i].count = Prefs.getInt("item" + i);
        }
        CurrencyBar.refresh();
    }
}
