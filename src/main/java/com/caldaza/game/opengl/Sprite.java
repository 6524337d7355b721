package com.caldaza.game.opengl;

import com.caldaza.game.opengl.scale.ScaleMode;

import javax.microedition.khronos.opengles.GL10;

/**
 * One drawable image with its GL texture. A sprite joins a GlScene through attach, which loads
 * it whenever a GL surface is created.
 */
public abstract class Sprite {
    public int atlasIndex, index;
    protected GlScene scene;

    public Sprite(int atlasIndex, int index) {
        this.atlasIndex = atlasIndex;
        this.index = index;
    }

    public int getAtlasIndex() {
        return atlasIndex;
    }

    public void attach(GlScene scene) {
        this.scene = scene;
        scene.add(this);
    }

    public abstract void setTextureId(int textureId);

    public abstract void deleteTexture(GL10 gl);

    /** Quad vertices (see VertexBuilder.rect) with the bottom-left corner at (cx, cy). */
    public abstract float[] computeVertices(float cx, float cy, ScaleMode scaleMode);

    public abstract void loadTexture(GL10 gl);

    public abstract float[] getTexCoords();

    public abstract int getTextureId();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void unload();
}
