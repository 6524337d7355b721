package com.caldaza.hunter;

import android.view.View;

/**
 * Hands every visibility change back to the activity with false.
 */
final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    final GameActivity activity;

    SystemUiListener(GameActivity gameactivity) {
        activity = gameactivity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        activity.setImmersive(false);
    }
}
