/*
 * Stand-in for the banner ad SDK: showBanner starts it for an activity and makes its banner view,
 * a plain View that the publisher hands out.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class BannerLauncher {
    private static View bannerView;

    private BannerLauncher() {
    }

    public static void showBanner(Activity activity) {
        bannerView = new View(activity);
    }

    /** The view made by the last showBanner, or null before any. */
    public static View getBannerView() {
        return bannerView;
    }
}
