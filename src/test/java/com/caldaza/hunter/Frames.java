package com.caldaza.hunter;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/** Runs the started activity's BattleScene frames on a GL10 that does nothing. */
final class Frames {
    static final GL10 NO_GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) ->
                    method.getReturnType() == int.class ? (Object) 0 : null);

    static BattleScene battleScene() {
        try {
            Field field = GameActivity.class.getDeclaredField("battleScene");
            field.setAccessible(true);
            return (BattleScene) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws frames until the slide between scenes has ended. */
    static void settle() {
        BattleScene scene = battleScene();
        for (int i = 0; i < 500 && BattleScene.activeSide != BattleScene.targetSide; i++) {
            scene.onDrawFrame(NO_GL);
        }
    }
}
