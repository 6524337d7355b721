package com.caldaza.game.opengl;

/**
 * Asset paths of the atlases: atlas a, file i is "res/NAME/i", NAME from the atlas index.
 */
public final class AtlasNames {
    public static final int UI = 0, NUMBER = 1, ICON = 2, MONSTER = 3, EFFECT = 4;
    private static final String[] NAMES = { "ui", "number", "icon", "monster", "effect" };

    private AtlasNames() {
    }

    public static String pathFor(int atlasIndex, int index) {
        return "res/" + NAMES[atlasIndex] + "/" + index;
    }
}
