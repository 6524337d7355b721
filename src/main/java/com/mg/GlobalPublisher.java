package com.mg;

import android.app.Activity;
import android.view.View;

import com.mg.ads.TapjoyAds;
import com.mg.ads.WapsAds;
import com.mg.payment.ChannelPayListener;
import com.mg.publish.AbstractPublisher;
import com.mg.publish.BannerAd;
import com.mg.publish.PublishHelper;

import unnamed.BannerLauncher;

/**
 * Publisher of the global builds: pays through ChannelPayListener, offers free points on the
 * Tapjoy wall (WAPS under a Chinese locale) and hands out the banner SDK's view.
 */
public abstract class GlobalPublisher extends AbstractPublisher {
	// No initializers: AbstractPublisher's constructor runs before they would.
	private TapjoyAds tapjoyAds;
	private WapsAds wapsAds;

	@Override
	public void setupAds() {
		adListener = new ChannelPayListener();
	}

	@Override
	public void init(Activity activity) {
		if (PublishHelper.isNotChinese()) {
			tapjoyAds = new TapjoyAds(activity);
		} else {
			wapsAds = new WapsAds(activity);
		}
	}

	@Override
	public void showOffers(int adValue) {
		if (tapjoyAds != null) {
			tapjoyAds.showOffers();
		} else if (wapsAds != null) {
			wapsAds.showOffers(adValue);
		}
	}

	/** Back from the wall: WAPS asks for the points earned there. */
	@Override
	public void start() {
		if (wapsAds != null) {
			wapsAds.queryPoints();
		}
	}

	@Override
	public void destroy(Activity activity) {
		if (wapsAds != null) {
			WapsAds.closeOffers(activity);
		}
		super.destroy(activity);
	}

	@Override
	public void resume(Activity activity) {
	}

	@Override
	public View createView(Activity activity) {
		banner = new BannerAd(activity);
		return BannerLauncher.getBannerView();
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	/** No exit ad: back on the cover goes on to the default handling. */
	@Override
	public boolean canShow(Activity activity) {
		return false;
	}

	@Override
	public boolean switchToPaypal() {
		return ((ChannelPayListener) adListener).switchToPaypal();
	}
}
