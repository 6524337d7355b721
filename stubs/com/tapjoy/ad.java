/*
 * Stand-in for the Tapjoy offer wall SDK's entry class (obfuscated name): connecting reports
 * success, the wall opens and closes through the view listener, and points come only from a test.
 */
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public final class ad {
    private static final ad instance = new ad();
    private static bt viewListener;
    private static boolean wallOpen;
    private static int points;

    private ad() {
    }

    public static ad a() {
        return instance;
    }

    /** Connects and reports success to the listener. */
    public static void a(Context context, String appId, String secretKey, Hashtable flags, an listener) {
        listener.a();
    }

    /** Earned-points notifier; this stand-in reports points only when asked (a(az)). */
    public static void a(ar notifier) {
    }

    public static void a(bt listener) {
        viewListener = listener;
    }

    /** Video listener; this stand-in plays no videos. */
    public static void a(bh listener) {
    }

    /** Opens the offer wall. */
    public static void b() {
        wallOpen = true;
        if (viewListener != null) {
            viewListener.a();
            viewListener.c();
        }
    }

    /** Reports the points balance. */
    public static void a(az notifier) {
        notifier.a(points);
    }

    /** Spends points and reports the balance left. */
    public static void a(int amount, bb notifier) {
        points -= amount;
        notifier.a(points);
    }

    /** Test only: the user earns points on the wall. */
    public static void earnPoints(int amount) {
        points += amount;
    }

    /** Test only: the user closes the wall, if it is open. */
    public static void userClosesOffers() {
        if (wallOpen) {
            wallOpen = false;
            if (viewListener != null) {
                viewListener.b();
                viewListener.d();
            }
        }
    }
}
