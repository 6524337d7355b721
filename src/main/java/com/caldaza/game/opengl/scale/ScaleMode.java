package com.caldaza.game.opengl.scale;

/**
 * How ScaleHelper turns design units into pixels: FitScreen stretches each axis on its own,
 * KeepRatio uses one factor for both.
 */
public enum ScaleMode {
    FitScreen, KeepRatio
}
