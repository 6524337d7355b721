package com.caldaza.hunter;

import com.caldaza.game.opengl.GlImage;
import com.caldaza.game.opengl.GlScene;
import com.caldaza.game.opengl.PlistTexture;
import com.caldaza.game.opengl.Sprite;
import com.caldaza.game.opengl.scale.ScaleMode;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's sprites by id, registered by the sprite groups (com.caldaza.hunter.sprite).
 */
public final class TextureManager extends GlScene {
    private final Map<Integer, Sprite> sprites = new HashMap<Integer, Sprite>();
    private final GlImage loading = new GlImage(this, 690, ScaleMode.FitScreen);

    public Sprite get(int id) {
        return sprites.get(id);
    }

    /** Registers sprites of the atlases GameLoader read, each the PlistTexture keyed by its id. */
    public void register(int... ids) {
        for (int id : ids) {
            Sprite sprite = new PlistTexture(String.valueOf(id));
            Sprite old = sprites.put(id, sprite);
            if (old != null) {
                remove(old);
            }
            sprite.attach(this);
        }
    }

    /** The loading image over the whole screen. */
    public void drawLoading(GL10 gl) {
        gl.glPushMatrix();
        gl.glLoadIdentity();
        loading.draw(gl);
        gl.glPopMatrix();
    }
}
