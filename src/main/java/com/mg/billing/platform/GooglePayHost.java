package com.mg.billing.platform;

/**
 * An activity that passes Google checkout results (request 10001) to the registered handler.
 */
public interface GooglePayHost {
	void registerHelper(ActivityResultHandler handler);
}
