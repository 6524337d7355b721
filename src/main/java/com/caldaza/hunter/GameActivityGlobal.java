/*
 * Routes activity results with request code 10001 to the billing handler registered through
 * registerHelper, if one is registered; every result, including those, still reaches
 * GameActivity's own handling.
 */
package com.caldaza.hunter;

import android.content.Intent;

import com.mg.billing.platform.ActivityResultHandler;
import com.mg.billing.platform.GooglePayHost;

public abstract class GameActivityGlobal extends GameActivity implements GooglePayHost {
    ActivityResultHandler resultHandler;
    
    @Override
    public final void registerHelper(ActivityResultHandler handler) {
        resultHandler = handler;
    }
    
    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        if (req == 10001 && resultHandler != null) {
            resultHandler.handleActivityResult(req, res, data);
        }
        super.onActivityResult(req, res, data);
    }

}
