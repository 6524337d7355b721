package com.caldaza.hunter.sprite;

import com.caldaza.game.opengl.AtlasNames;
import com.caldaza.game.opengl.FileTexture;
import com.caldaza.game.opengl.GlImage;
import com.caldaza.game.opengl.GlScene;
import com.caldaza.game.opengl.VertexBuilder;
import com.caldaza.game.opengl.scale.ScaleHelper;
import com.caldaza.game.opengl.scale.ScaleMode;

import javax.microedition.khronos.opengles.GL10;

/**
 * Numbers drawn from the digit strip: 0 to 9 side by side, 20x32 each, on a 256x32 image.
 */
public final class NumberSprites {
    private static FileTexture strip;

    /** Builds the strip and attaches it to the scene made last (the texture manager). */
    public static void init() {
        strip = new FileTexture(AtlasNames.NUMBER, 6, ".png", 200, 32, 256, 32, 0);
        strip.attach(GlScene.active);
    }

    /** Draws the digits left to right, the first one's bottom-left corner at (x, y) in pixels. */
    public static void drawNumber(GL10 gl, int value, float x, float y) {
        float top = y + ScaleHelper.instance.scaleY(strip.getHeight(), ScaleMode.KeepRatio);
        for (char c : Integer.toString(value).toCharArray()) {
            int digit = Character.digit(c, 10);
            if (digit < 0) {
                continue;
            }
            float step = strip.steps[digit];
            float right = x + ScaleHelper.instance.scaleX(step, ScaleMode.KeepRatio);
            GlImage.drawQuad(gl, strip.getTextureId(), VertexBuilder.rect(x, right, top, y),
                    VertexBuilder.texRect(digit * step, (digit + 1) * step, 0, strip.getHeight(),
                            strip.getTexWidth(), strip.getTexHeight()));
            x = right;
        }
    }
}
