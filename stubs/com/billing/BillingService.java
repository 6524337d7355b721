// Stand-in for the Google Play, PayPal and Papaya billing services: every payment is answered
// unpaid (cancelled) unless a test has called setPaid(true).
package com.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Takes payments for products and answers whether they were paid.
 */
public final class BillingService {
	private static boolean paid;

	/**
	 * For tests only: whether the following payments are answered paid.
	 */
	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	/**
	 * A PayPal or Papaya payment for the product: true when paid, false when cancelled.
	 */
	public static boolean pay(String productId) {
		return paid;
	}

	/**
	 * A Google checkout for the product. As a checkout screen started for a result does, it answers
	 * later on the host's onActivityResult(requestCode, RESULT_OK when paid, else RESULT_CANCELED).
	 */
	public static void checkout(final Activity host, String productId, final int requestCode) {
		final int result = paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method onResult = Activity.class.getDeclaredMethod("onActivityResult",
							int.class, int.class, Intent.class);
					onResult.setAccessible(true);
					onResult.invoke(host, requestCode, result, null);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}
