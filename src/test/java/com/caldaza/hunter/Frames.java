/*
 * Test helpers that reach GameActivity's private static battleScene by reflection, advance frames
 * on a GL10 proxy that draws nothing, and build spell gestures from the app's raw gesture library.
 * settle runs onDrawFrame until BattleScene.activeSide equals targetSide, so a scene switch ends
 * within one call; drawn turns a stored stroke into a new Gesture, and draw hands it straight to
 * the activity's recognizer.
 */
package com.caldaza.hunter;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/** Runs the started activity's BattleScene frames on a GL10 that does nothing, and draws spells. */
final class Frames {
    /**
     * Each GL call that returns int answers 0 and the rest answer null, so frame code runs without
     * a real context.
     */
    static final GL10 NO_GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) ->
                    method.getReturnType() == int.class ? (Object) 0 : null);

    static BattleScene battleScene() {
        try {
            // The field is static, so get takes null as its owner.
            return (BattleScene) battleSceneField().get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setBattleScene(BattleScene scene) {
        try {
            battleSceneField().set(null, scene);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field battleSceneField() throws NoSuchFieldException {
        Field field = GameActivity.class.getDeclaredField("battleScene");
        field.setAccessible(true);
        return field;
    }

    /** Draws frames until the slide between scenes has ended. */
    static void settle() {
        BattleScene scene = battleScene();
        // Stops after 500 frames so a slide that never ends cannot hang a test; it then returns
        // quietly, and the caller's asserts on activeSide catch it.
        for (int i = 0; i < 500 && BattleScene.activeSide != BattleScene.targetSide; i++) {
            scene.onDrawFrame(NO_GL);
        }
    }

    /** The library's stroke for the spell, drawn larger, moved and a little shaky. */
    static Gesture drawn(Context context, String spell) {
        GestureLibrary library = GestureLibraries.fromRawResource(context, ViewIds.gestures);
        library.load();
        // Only the first stored gesture under the spell's name and its first stroke are used;
        // points holds x, y pairs one after another.
        float[] stored = library.getGestures(spell).get(0).getStrokes().get(0).points;
        ArrayList<GesturePoint> points = new ArrayList<>();
        for (int i = 0; i < stored.length; i += 2) {
            // Each point is scaled by 1.5 and moved by (40, 70), and x gets 0 or 4 more on
            // alternate points; stored (10, 20) at i = 0 gives (55, 100, time 0), and at i = 2
            // gives (59, 100, time 10).
            points.add(new GesturePoint(stored[i] * 1.5F + 40 + i % 4 * 2, stored[i + 1] * 1.5F + 70, i * 5));
        }
        Gesture drawn = new Gesture();
        drawn.addStroke(new GestureStroke(points));
        return drawn;
    }

    /** Draws the spell on the started activity's gesture overlay. */
    static void draw(GameActivity activity, String spell) {
        GestureRecognizer recognizer = activity.gestureRecognizer;
        // Calls onGesturePerformed directly, so no touch events run; the overlay is only passed
        // along.
        recognizer.onGesturePerformed(recognizer.getOverlay(), drawn(activity, spell));
    }
}
