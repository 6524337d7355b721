/*
 * Sets up the game's root view: the constructor keeps the activity as the context and copies the
 * display density into GameState.density, and createGameLayout then builds a RelativeLayout
 * holding one GL2DView, with both filling their parent.
 */
package com.caldaza.game.screen;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.caldaza.game.opengl.GL2DView;
import com.caldaza.hunter.GameState;

public final class GameViewFactory {
    protected Context context;

    /**
     * Because the metrics are read here, constructing a factory updates the shared
     * GameState.density as a side effect.
     */
    public GameViewFactory(Activity activity) {
        this.context = activity;
        final DisplayMetrics display = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(display);
        // The display density, for example 1.5 on a 240 dpi screen.
        GameState.density = display.density;
    }

    public final RelativeLayout createGameLayout() {
        final RelativeLayout rl = new RelativeLayout(this.context);
        // Both the layout and the GL view fill their parent.
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final GL2DView gl2DView = new GL2DView(this.context);
        gl2DView.setId(538052353);
        rl.addView(gl2DView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return rl;
    }
}
