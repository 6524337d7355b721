package com.caldaza.game.opengl;

/**
 * One sprite of an atlas: its rectangle on the page (offsetX, offsetY from the top-left, width,
 * height), its untrimmed size and the offset (x, y) of the trimmed centre from the untrimmed one.
 */
public final class PlistEntry {
    public TextureFrame frame;
    public int x, y, width, height, originalWidth, originalHeight, offsetX, offsetY;
}
