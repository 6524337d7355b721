package com.caldaza.hunter.ui;

import com.caldaza.game.opengl.GlImage;
import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.game.opengl.scale.ScaleMode;
import com.caldaza.hunter.TextureManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * A framed icon of the bow panel. Slots 0-10 show a bow, 11-19 a magic (spell (slot - 11) / 3 at
 * level (slot - 11) % 3) and 20 a tab that shows the magic set with setMagic. A locked slot shows
 * a lock over its icon.
 */
public final class SlotButton {
    private static final int[] BOW_ICON_IDS = {159, 167, 168, 169, 151, 152, 153, 160, 161, 162, 147};
    private static GlImage frame;
    private static GlImage selectedFrame;
    private static GlImage lock;
    private static GlImage highlight;
    private static GlImage emptyTab;
    private static GlImage[] bowIcons;
    private static GlImage[] magicIcons;

    private final int slot;
    private final float x;
    private final float y;
    private int bow;
    private int magic = -1;
    private float scale = 1.0f;
    private boolean selected;
    private boolean locked;
    private boolean highlighted;

    public static void loadTextures(TextureManager textureManager) {
        frame = new GlImage(textureManager, 700, ScaleMode.FitScreen);
        selectedFrame = new GlImage(textureManager, 701, ScaleMode.FitScreen);
        lock = new GlImage(textureManager, 702, ScaleMode.FitScreen);
        highlight = new GlImage(textureManager, 703, ScaleMode.FitScreen);
        emptyTab = new GlImage(textureManager, 719, ScaleMode.FitScreen);
        bowIcons = new GlImage[BOW_ICON_IDS.length];
        for (int i = 0; i < bowIcons.length; i++) {
            bowIcons[i] = new GlImage(textureManager, BOW_ICON_IDS[i], ScaleMode.FitScreen);
        }
        magicIcons = new GlImage[9];
        for (int i = 0; i < magicIcons.length; i++) {
            magicIcons[i] = new GlImage(textureManager, 710 + i, ScaleMode.FitScreen);
        }
    }

    public SlotButton(TextureManager textureManager, int slot, float x, float y) {
        this.slot = slot;
        this.x = DesignScale.instance.scaleX(x);
        this.y = DesignScale.instance.scaleY(y);
        bow = slot;
        if (slot > 10 && slot < 20) {
            magic = slot - 11;
        }
    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(x, y, 0.0f);
        gl.glScalef(scale, scale, 1.0f);
        (selected ? selectedFrame : frame).draw(gl);
        if (slot <= 10) {
            bowIcons[bow].draw(gl);
        } else if (magic < 0) {
            emptyTab.draw(gl);
        } else {
            magicIcons[magic].draw(gl);
        }
        if (locked) {
            lock.draw(gl);
        }
        if (highlighted) {
            highlight.draw(gl);
        }
        gl.glPopMatrix();
    }

    /** Whether the point, in screen pixels, lies on the drawn frame. */
    public boolean hit(float touchX, float touchY) {
        return touchX >= x && touchX <= x + frame.getWidth() * scale
                && touchY >= y && touchY <= y + frame.getHeight() * scale;
    }

    public void select() {
        selected = true;
    }

    public void deselect() {
        selected = false;
    }

    /** true locks the slot, false opens it. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /** The bow the slot shows. */
    public void setSelectedIndex(int bow) {
        this.bow = bow;
    }

    /** The magic the slot shows; level -1 shows it empty. */
    public void setMagic(int spell, int level) {
        magic = level < 0 ? -1 : spell * 3 + level;
    }

    /** A slot has no animation, so nothing keeps it busy. */
    public boolean isBusy() {
        return false;
    }
}
