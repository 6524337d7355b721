/*
 * Draws one image file as a single textured rectangle. setTextureId must give the sprite a GL
 * texture name before loadTexture decodes the asset and uploads it under that name. The loaded
 * flag makes repeated loadTexture calls do nothing until deleteTexture or unload clears it. Vertex
 * and texture coordinates come from the fixed width and height given to the constructor, scaled
 * through the shared ScaleHelper.
 */
package com.caldaza.game.opengl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.caldaza.game.opengl.scale.ScaleHelper;
import com.caldaza.game.opengl.scale.ScaleMode;
import com.caldaza.game.setup.DisplaySetup;
import com.caldaza.util.HunterLog;
import com.caldaza.util.LocaleResources;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public final class FileTexture extends Sprite {
    public int glId;
	private final String suffix;
	private final int height, width, texHeight, texWidth;
	/**
	 * Width of each of ten equal cells, filled only by the numeric constructor and null otherwise;
	 * for w = 250 every step is 25.0.
	 */
	public float[] steps;
	/**
	 * True once the bitmap is on the GPU; loadTexture does nothing while it holds.
	 */
	public boolean loaded = false;
    private boolean linear = true;

    public FileTexture(int atlasIndex, int index, String suffix, int w, int h,
            int texW, int texH) {
        super(atlasIndex, index);
        this.suffix = suffix;
        width = w;
        height = h;
        texWidth = texW;
        texHeight = texH;
    }

    /**
     * Always builds the number atlas, index 6, whatever atlasIndex and index are passed.
     */
    public FileTexture(int atlasIndex, int index, String suffix, int w, int h,
            int texW, int texH, int spacing) {
        this(AtlasNames.NUMBER, 6, suffix, w, h, texW, texH);
        steps = new float[10];
        for (int i = 0; i < 10; i++) {
            steps[i] = (float) w / 10;
        }
    }

    @Override
    public void setTextureId(int textureId) {
        glId = textureId;
    }

    @Override
    public void deleteTexture(GL10 gl) {
        gl.glDeleteTextures(1, new int[] { glId }, 0);
        // Clearing the flag lets a later loadTexture decode and upload the file again.
        loaded = false;
    }

    @Override
    public float[] computeVertices(float cx, float cy, ScaleMode scaleMode) {
        // Each size goes through ScaleHelper, which uses the per-axis fit factor for FitScreen
        // while the game is not paused and the uniform factor otherwise; cy plus the scaled height
        // is passed before cy.
        return VertexBuilder.rect(cx, ScaleHelper.instance.scaleX(width, scaleMode) + cx,
                ScaleHelper.instance.scaleY(height, scaleMode) + cy, cy);
    }

    @Override
    public void loadTexture(GL10 gl) {
        if (atlasIndex >= 0) {
            try {
                if (!loaded) {
                    AssetManager assets = DisplaySetup.getAssets();
                    String path = AtlasNames.pathFor(atlasIndex, index);
                    String fileName = path + suffix;
                    String localized = LocaleResources.resolveLocalized(fileName);
                    InputStream stream = assets.open(localized);

                    Bitmap texBitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    // A null bitmap means the asset could not be decoded; it is logged under the
                    // unresolved name and turned into an Error rather than an empty texture.
                    if (texBitmap == null) {
                        HunterLog.debugTagged("load", "load err:" + fileName);
                        throw new Error("Bitmap decode failed " + fileName);
                    } else {
                        HunterLog.debugTagged("load", "loaded:" + fileName);
                    }
                    // Binding glId first makes the filter settings and the upload below apply to
                    // this sprite's texture.
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, glId);
                    if (linear) {
                        gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                                GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
                        gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                                GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
                    } else {
                        gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                                GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
                        gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                                GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
                    }
                    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, texBitmap, 0);

                    // Reads, and so clears, any pending GL error flag; the value is not checked.
                    gl.glGetError();
                    texBitmap.recycle();
                    loaded = true;
                }
            } catch (IOException e) {
                throw new Error(e);
            }
        }
    }

	@Override
	public float[] getTexCoords() {
		// Passes the drawn width and height with the full texture size, so the sampled region runs
		// from the texture origin to width by height inside a texWidth by texHeight texture.
		return VertexBuilder.texRect(0, width, 0, height, this.texWidth,
				this.texHeight);
	}

	@Override
	public int getTextureId() {
		return glId;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void unload() {
		// Only clears the flag, with no GL call, so the next loadTexture uploads again into the
		// same glId.
		loaded = false;
	}

	@Override
	public int getWidth() {
		return width;
	}

	public int getTexHeight() {
		return texHeight;
	}

	public int getTexWidth() {
		return texWidth;
	}

}
