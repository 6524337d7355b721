package com.caldaza.game.opengl;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * The sprites of one GL view. On a new GL surface every old texture is gone, so each sprite is
 * given a fresh texture id and loaded again. The scene made last is the one sprites without a
 * scene of their own (the digit strip) attach to.
 */
public class GlScene {
    public static GlScene active;
    private final Set<Sprite> sprites = new LinkedHashSet<Sprite>();

    public GlScene() {
        active = this;
    }

    void add(Sprite sprite) {
        sprites.add(sprite);
    }

    protected void remove(Sprite sprite) {
        sprites.remove(sprite);
    }

    public void onSurfaceCreated(GL10 gl) {
        for (Sprite sprite : sprites) {
            sprite.unload();
        }
        int[] ids = new int[1];
        for (Sprite sprite : sprites) {
            gl.glGenTextures(1, ids, 0);
            sprite.setTextureId(ids[0]);
            sprite.loadTexture(gl);
        }
    }
}
