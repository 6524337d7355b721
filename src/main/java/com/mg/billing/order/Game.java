package com.mg.billing.order;

import android.app.Activity;

import com.mg.publish.AdListener;

/**
 * The billing setup the publisher hands over: the activity, the pay callback and the pay listener.
 */
public final class Game {
	private static final Game instance = new Game();
	private Activity activity;
	private PayCallback payCallback;
	private AdListener payListener;

	public static Game instance() {
		return instance;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public PayCallback getPayCallback() {
		return payCallback;
	}

	public void setPayCallback(PayCallback payCallback) {
		this.payCallback = payCallback;
	}

	public AdListener getPayListener() {
		return payListener;
	}

	public void setPayListener(AdListener payListener) {
		this.payListener = payListener;
	}
}
