package com.caldaza.hunter;

/**
 * Raw resources the views load: the gesture library of the spells ("fire", "ice", "light").
 */
public final class ViewIds {
	public static final int gestures = R.raw.gestures;
}
