/*
 * Matches gestures drawn on screen against a library loaded from a raw resource and forwards
 * matches to a GestureListener. The constructor builds a hidden multi-stroke GestureOverlayView
 * and registers this object for finished gestures. Gestures are only seen once the view from
 * getOverlay() is placed in a layout.
 */
package com.caldaza.hunter;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.RectF;

import java.util.ArrayList;

public final class GestureRecognizer implements GestureOverlayView.OnGesturePerformedListener {
	private GestureOverlayView overlay;
	private GestureLibrary library;
	private GestureListener listener;
	private boolean loaded;

	public GestureRecognizer(Context context, int rawId) {
		overlay = new GestureOverlayView(context);
		// Multi-stroke gestures; with interception off, touches still reach the views below.
		overlay.setGestureStrokeType(GestureOverlayView.GESTURE_STROKE_TYPE_MULTIPLE);
		overlay.setEventsInterceptionEnabled(false);
		overlay.setGestureVisible(false);
		library = GestureLibraries.fromRawResource(context, rawId);
		overlay.addOnGesturePerformedListener(this);
		loaded = library.load();
	}

	public final GestureOverlayView getOverlay() {
		return overlay;
	}

	public final void setListener(GestureListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onGesturePerformed(GestureOverlayView view, Gesture gesture) {
		ArrayList<Prediction> predictions = this.library.recognize(gesture);
		if (predictions.size() > 0) {
			Prediction prediction = predictions.get(0);
			// Only the first prediction is checked, and it must score above 3.0. The reported
			// point is the bounding-box center cut to int: left 100 and right 300 give x 200. With
			// no listener set, the match is dropped.
			if (prediction.score > 3.0D) {
				RectF bounds = gesture.getBoundingBox();
				if (this.listener != null)
					this.listener.onGestureRecognized(prediction.name, (int) (bounds.left + (bounds.right - bounds.left) / 2.0F), (int) (bounds.top + (bounds.bottom - bounds.top) / 2.0F));
			}
		}
	}
}
