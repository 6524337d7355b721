/*
 * Shows a long toast announcing bought coins by filling the buy_coin_sucess_tip template with the
 * stored amount; ShopPanel.onPurchaseSuccess posts it via runOnUiThread.
 */
package com.caldaza.hunter.shop;

import android.widget.Toast;

import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.R;

final class BuyCoinTip implements Runnable {

    private final int amount;

    BuyCoinTip(int amount) { this.amount = amount; }

    @Override
    public final void run() {
        String tmpl = GameActivity.getInstance().getResources().getString(R.string.buy_coin_sucess_tip);
        Toast.makeText(GameActivity.getInstance(),
                String.format(tmpl, amount),
                Toast.LENGTH_LONG).show();
    }
}
