/*
 * Stand-in for the WAPS offer wall SDK: one connection, an offer wall that opens and closes, and a
 * points balance that only a test fills.
 */
package cn.waps;

import android.content.Context;

public final class AppConnect {
    private static AppConnect instance;
    private static int points;
    private AppListener closeListener;
    private boolean wallOpen;

    private AppConnect() {
    }

    public static AppConnect getInstance(String appId, String publisherId, Context context) {
        return getInstance(context);
    }

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public void setOffersCloseListener(AppListener listener) {
        closeListener = listener;
    }

    public void showOffers(Context context) {
        wallOpen = true;
    }

    /** Ends the connection; the next getInstance starts a new one. */
    public void close() {
        wallOpen = false;
        instance = null;
    }

    public void getPoints(UpdatePointsNotifier notifier) {
        notifier.getUpdatePoints("points", points);
    }

    public void spendPoints(int amount, UpdatePointsNotifier notifier) {
        if (amount > points) {
            notifier.getUpdatePointsFailed("not enough points");
            return;
        }
        points -= amount;
        notifier.getUpdatePoints("points", points);
    }

    /** Test only: the user earns points on the wall. */
    public static void earnPoints(int amount) {
        points += amount;
    }

    /** Test only: the points balance. */
    public static int pointsLeft() {
        return points;
    }

    /** Test only: the user closes the wall, if it is open. */
    public void userClosesOffers() {
        if (wallOpen) {
            wallOpen = false;
            if (closeListener != null) {
                closeListener.onOffersClose();
            }
        }
    }
}
