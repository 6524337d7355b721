package com.mg.billing.platform;

import android.content.Intent;

/**
 * Receives the activity result of a checkout that it started.
 */
public interface ActivityResultHandler {
	void handleActivityResult(int req, int res, Intent data);
}
