/*
 * Launches GameActivityMbg under Robolectric, runs the tasks left on its main looper and prints
 * what came up: whether it is finishing, the active scene side and the class of that scene from
 * BattleScene's private sceneStage array, the GL view, and the content view tree. It asserts
 * nothing.
 */
package com.caldaza.hunter;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): launches GameActivityMbg in Robolectric, runs its main looper and prints
 * what came up. Run with: mvn -q test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartGame {

    @Test
    public void start() throws Exception {
        GameActivityMbg activity = Robolectric.buildActivity(GameActivityMbg.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("GameActivityMbg up, finishing: " + activity.isFinishing());
        java.lang.reflect.Field scenes = BattleScene.class.getDeclaredField("sceneStage");
        scenes.setAccessible(true);
        System.out.println("active scene: " + BattleScene.activeSide + " "
                + ((Object[]) scenes.get(null))[BattleScene.activeSide].getClass().getSimpleName());
        System.out.println("GL view under its id: " + activity.findViewById(538052353));
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    /**
     * Prints one line per view, depth first, with two more spaces of indent for each level of
     * nesting.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName() + " id=" + view.getId()
                + " visibility=" + view.getVisibility());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
