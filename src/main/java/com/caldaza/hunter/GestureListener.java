/*
 * Callback receiving a recognized gesture's name and center point.
 */
package com.caldaza.hunter;

public interface GestureListener {
	public void onGestureRecognized(String name, int x, int y);
}
