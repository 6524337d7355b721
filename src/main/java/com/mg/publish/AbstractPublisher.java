/*
 * Base channel that wires up the billing Game singleton in its constructor. It sets the activity
 * and the pay callback, calls setupAds, signals onReady and then registers adListener as the pay
 * listener.
 */
package com.mg.publish;

import android.app.Activity;

import com.mg.billing.order.Game;
import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.PurchaseCallback;

public abstract class AbstractPublisher implements PublishChannel{
	public AdListener adListener;
	public BannerAd banner;
	
	public AbstractPublisher(){	
		Game.instance().setActivity(GameActivity.getInstance());
		Game.instance().setPayCallback(new PurchaseCallback());
		// setupAds runs before the subclass's own field initializers, and a null adListener makes
		// the next line throw.
		setupAds();
		adListener.onReady();
		Game.instance().setPayListener(adListener);
	}
	
	// Subclasses assign adListener here.
	public abstract void setupAds();
	
	@Override
	public final BannerAd getBanner(){
		return banner;
	}
	
	@Override
	public void destroy(Activity activity) {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void stop() {
	}

	
}
