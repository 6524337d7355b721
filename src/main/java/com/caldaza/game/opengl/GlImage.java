/*
 * Draws one TextureManager sprite as a textured quad at the current matrix origin. draw looks the
 * sprite up by id on each call, takes its vertices for the chosen scale mode and its texture
 * coordinates, and passes them to drawQuad; getWidth and getHeight scale the sprite's size the
 * same way, so callers can position the image before drawing it.
 */
package com.caldaza.game.opengl;

import com.caldaza.game.opengl.scale.ScaleHelper;
import com.caldaza.game.opengl.scale.ScaleMode;
import com.caldaza.hunter.TextureManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A sprite of the texture manager drawn at the current matrix, its bottom-left corner at the
 * origin, sized by ScaleHelper in the given mode.
 */
public final class GlImage {
    /**
     * Two direct buffers of eight floats each (four x,y corners), in native byte order as GL reads
     * them; they are static, so every image writes into the same two.
     */
    private static final FloatBuffer vertexBuffer = floats(), texBuffer = floats();
    private final TextureManager textureManager;
    private final int spriteId;
    private final ScaleMode scaleMode;

    public GlImage(TextureManager textureManager, int spriteId, ScaleMode scaleMode) {
        this.textureManager = textureManager;
        this.spriteId = spriteId;
        this.scaleMode = scaleMode;
    }

    public void draw(GL10 gl) {
        Sprite sprite = textureManager.get(spriteId);
        drawQuad(gl, sprite.getTextureId(), sprite.computeVertices(0, 0, scaleMode),
                sprite.getTexCoords());
    }

    public float getWidth() {
        return ScaleHelper.instance.scaleX(textureManager.get(spriteId).getWidth(), scaleMode);
    }

    public float getHeight() {
        return ScaleHelper.instance.scaleY(textureManager.get(spriteId).getHeight(), scaleMode);
    }

    /** Draws a VertexBuilder quad with its texture coordinates; GL thread only. */
    public static void drawQuad(GL10 gl, int textureId, float[] vertices, float[] texCoords) {
        // put leaves the position at 8; resetting it to 0 lets GL read from the first corner and
        // lets the next put start over.
        vertexBuffer.put(vertices).position(0);
        texBuffer.put(texCoords).position(0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static FloatBuffer floats() {
        return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
