/*
 * Draws one frame cut from a shared sprite sheet, looked up by key in PlistCache. attach must run
 * before the other methods, because it fetches the entry and its TextureFrame and they all read
 * them. The GL texture name and loaded flag live on the TextureFrame, not on the sprite, so
 * sprites whose entries share a frame share one upload and one load state. Vertices place the
 * trimmed image at its offset inside the untrimmed size.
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

public final class PlistTexture extends Sprite {
    private PlistEntry plistEntry;
    private String plistKey;
    private TextureFrame frame;
    private boolean linear = true;

    public PlistTexture(String plistKey) {
        // Atlas and index are passed as -1; getAtlasIndex answers from the frame instead.
        super(-1, -1);
        this.plistKey = plistKey;
    }

    @Override
    public int getAtlasIndex() {
        return frame.atlasIndex;
    }

    @Override
    public void setTextureId(int textureId) {
        // Only the first texture name given to a frame is kept, so later sprites on the same frame
        // reuse it.
        if (frame.glId == 0) {
            frame.glId = textureId;
        }
    }

    @Override
    public void attach(GlScene scene) {
        super.attach(scene);
        plistEntry = PlistCache.instance.get(plistKey);
        if (plistEntry == null) {
            System.err.println("get " + plistKey + " is null");
        }
        frame = plistEntry.frame;
    }

    @Override
    public void deleteTexture(GL10 gl) {
        // Deletes the frame's texture, which every sprite sharing that frame uses.
        gl.glDeleteTextures(1, new int[] { frame.glId }, 0);
        unload();
    }

    @Override
    public float[] computeVertices(float cx, float cy, ScaleMode scaleMode) {
        ScaleHelper sh = ScaleHelper.instance;
        float scaledWidth = sh.scaleX(plistEntry.width, scaleMode);
        float scaledHeight = sh.scaleY(plistEntry.height, scaleMode);    
        // offset of the trimmed frame inside its original (untrimmed) size
        float xCenter = plistEntry.x + plistEntry.originalWidth / 2.0F - plistEntry.width / 2.0F;
        // For x 10, original width 100 and trimmed width 60, xCenter = 10 + 50 - 30 = 30; with a
        // scale of 1.5 the quad then runs from cx + 45 to cx + 135.
        float yCenter = plistEntry.y + plistEntry.originalHeight / 2.0F - plistEntry.height / 2.0F;
        xCenter = sh.scaleX(xCenter, scaleMode);
        yCenter = sh.scaleY(yCenter, scaleMode);
        return VertexBuilder.rect(cx + xCenter, cx + xCenter + scaledWidth, cy
                + yCenter + scaledHeight, cy + yCenter);
    }

    @Override
    public void loadTexture(GL10 gl) {
        if (frame.index >= 0) {
            try {
                // Checked on the shared frame, so a sheet already uploaded for another sprite is
                // not decoded again.
                if (!frame.loaded) {
                    HunterLog.debugTagged("PlistTexture", "ensureLoad.."
                            + frame.fileName);
                    AssetManager assets = DisplaySetup.getAssets();
                    String localized = LocaleResources
                            .resolveLocalized(frame.fileName);
                    InputStream stream = assets.open(localized);
                    Bitmap texBitmap = BitmapFactory.decodeStream(stream);
                    stream.close();

                    if (texBitmap == null) {
                        throw new Error("Bitmap decode failed " + frame.fileName);
                    }
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, frame.glId);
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

                    // Clears any pending GL error flag without checking it.
                    gl.glGetError();
                    texBitmap.recycle();
                    frame.loaded = true;
                }
            } catch (IOException e) {
                throw new Error(e);
            }
        }
    }

    @Override
    public float[] getTexCoords() {
        // The bounds are pixel offsets of the trimmed region within the sheet, passed with the
        // frame's full texture size.
        float U0 = plistEntry.offsetX;
        float U1 = plistEntry.offsetX + plistEntry.width;
        float V0 = plistEntry.offsetY;
        float V1 = plistEntry.offsetY + plistEntry.height;
        return VertexBuilder.texRect(U0, U1, V0, V1, frame.texWidth,
                frame.texHeight);
    }

    @Override
    public int getTextureId() {
        return frame.glId;
    }

    @Override
    public int getHeight() {
        // Returns the untrimmed height, so layout uses the full frame size although the quad
        // covers only the trimmed part.
        return plistEntry.originalHeight;
    }

    @Override
    public void unload() {
        // Clears the shared flag, so the next loadTexture of any sprite on this frame uploads
        // again.
        frame.loaded = false;
    }

    @Override
    public int getWidth() {
        return plistEntry.originalWidth;
    }

}
