package com.caldaza.hunter.ui;

import com.caldaza.game.opengl.GlImage;
import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.game.opengl.scale.ScaleMode;
import com.caldaza.hunter.TextureManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * A button of two images, normal and pressed, whose bottom-left corner sits at a design position.
 */
public final class SpriteButton {
    private final GlImage normalImage;
    private final GlImage pressedImage;
    private final float x;
    private final float y;
    private boolean pressed;

    public SpriteButton(TextureManager textureManager, int normalId, int pressedId, ScaleMode mode,
            float x, float y) {
        normalImage = new GlImage(textureManager, normalId, mode);
        pressedImage = new GlImage(textureManager, pressedId, mode);
        this.x = DesignScale.instance.scaleX(x);
        this.y = DesignScale.instance.scaleY(y);
    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(x, y, 0.0f);
        (pressed ? pressedImage : normalImage).draw(gl);
        gl.glPopMatrix();
    }

    /** Whether the point, in screen pixels, lies on the drawn button. */
    public boolean contains(float touchX, float touchY) {
        return touchX >= x && touchX <= x + normalImage.getWidth()
                && touchY >= y && touchY <= y + normalImage.getHeight();
    }

    public boolean hit(float touchX, float touchY) {
        return contains(touchX, touchY);
    }

    public void select() {
        pressed = true;
    }

    public void press() {
        select();
    }

    public void deselect() {
        pressed = false;
    }

    public void reset() {
        deselect();
    }

    /** Whether the pressed image is the one showing. */
    public boolean isVisible() {
        return pressed;
    }
}
