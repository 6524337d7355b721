/*
 * Shows a long toast with the get_free_coin_tip template filled with the stored amount;
 * ShopPanel.grantCurrency posts it for types 0 and 5.
 */
package com.caldaza.hunter.shop;

import android.widget.Toast;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.R;

final class FreeCoinTip implements Runnable {

    private final int amount;

    FreeCoinTip(int amount) { this.amount = amount; }

    @Override
    public final void run() {
        String tmpl = GameActivity.getInstance().getResources().getString(R.string.get_free_coin_tip);
        Toast.makeText(GameActivity.getInstance(),
                String.format(tmpl, amount),
                Toast.LENGTH_LONG).show();
    }
}
