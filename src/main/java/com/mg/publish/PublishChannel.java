/*
 * Contract a publishing channel fulfils: lifecycle calls, banner and view access, offer display,
 * eligibility checks and the channel name that PublishHelper tests against.
 */
package com.mg.publish;

import android.app.Activity;
import android.view.View;

public interface PublishChannel {
	void destroy(Activity context);
	void pause();
	void resume(Activity ctx);
	void stop();
	BannerAd getBanner();
	View createView(Activity activity);
	boolean isEnabled();
	boolean canShow(Activity activity);
	String getChannelName();
	
	void init(Activity activity);
	void showOffers(int adValue);
	
	void start();
	boolean switchToPaypal();
}
