/*
 * Listener that calls setImmersive(false) on its activity for every system UI visibility change.
 */
package com.caldaza.hunter;

import android.view.View;

final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    final GameActivity activity;

    SystemUiListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        activity.setImmersive(false);
    }
}
