package com.caldaza.hunter;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Invisible overlay that matches strokes against a raw-resource gesture library and reports the
 * best match.
 */
public final class GestureRecognizer implements GestureOverlayView.OnGesturePerformedListener {
	private GestureOverlayView gestureoverlayview;
	private GestureLibrary gesturelibrary;
	private GestureListener gesturelistener;
	private boolean loaded;

	public GestureRecognizer(Context context, int i) {
		gestureoverlayview = new GestureOverlayView(context);
		// Type 1 allows multi-stroke gestures. With interception off, touches still reach the
		// views below.
		gestureoverlayview.setGestureStrokeType(1);
		gestureoverlayview.setEventsInterceptionEnabled(false);
		gestureoverlayview.setGestureVisible(false);
		gesturelibrary = GestureLibraries.fromRawResource(context, i);
		gestureoverlayview.addOnGesturePerformedListener(this);
		loaded = gesturelibrary.load();
	}

	public final GestureOverlayView getOverlay() {
		return gestureoverlayview;
	}

	public final void setListener(GestureListener gesturelistener) {
		this.gesturelistener = gesturelistener;
	}

	@Override
	public final void onGesturePerformed(GestureOverlayView view, Gesture gesture) {
		ArrayList<Prediction> predictions = this.gesturelibrary.recognize(gesture);
		if (predictions.size() > 0) {
			Prediction prediction = predictions.get(0);
			// Only the top prediction counts, and only with a score above 3. The listener gets the
			// bounding-box center, truncated to int.
			if (prediction.score > 3.0D) {
				RectF bounds = gesture.getBoundingBox();
				if (this.gesturelistener != null)
					this.gesturelistener.onGestureRecognized(prediction.name, (int) (bounds.left + (bounds.right - bounds.left) / 2.0F), (int) (bounds.top + (bounds.bottom - bounds.top) / 2.0F));
			}
		}
	}
}
