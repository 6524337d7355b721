package com.caldaza.game.opengl;

/**
 * Quads for GL_TRIANGLE_STRIP: corners in the order top-left, bottom-left, top-right,
 * bottom-right, for both the vertices and the texture coordinates.
 */
public final class VertexBuilder {
    private VertexBuilder() {
    }

    public static float[] rect(float left, float right, float top, float bottom) {
        return new float[] { left, top, left, bottom, right, top, right, bottom };
    }

    /** Pixel rectangle on a page (v0 the top row) turned into coordinates of a texW x texH page. */
    public static float[] texRect(float u0, float u1, float v0, float v1, float texW, float texH) {
        return rect(u0 / texW, u1 / texW, v0 / texH, v1 / texH);
    }
}
