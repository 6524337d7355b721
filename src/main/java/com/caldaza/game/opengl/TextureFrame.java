package com.caldaza.game.opengl;

/**
 * One atlas page, shared by every PlistTexture cut from it: its file, its size in design units
 * (the image may hold it at a lower resolution) and its GL texture.
 */
public final class TextureFrame {
    public final int atlasIndex, index;
    public final String fileName;
    public final int texWidth, texHeight;
    public int glId;
    public boolean loaded;

    TextureFrame(int atlasIndex, int index, String fileName, int texWidth, int texHeight) {
        this.atlasIndex = atlasIndex;
        this.index = index;
        this.fileName = fileName;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }
}
