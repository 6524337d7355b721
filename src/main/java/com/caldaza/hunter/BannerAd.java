package com.caldaza.hunter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.mg.publish.PublishHelper;
import com.caldaza.game.screen.ScreenSize;
import com.umeng.analytics.MobclickAgent;

/**
 * Holds the one banner view made by attach; every method does nothing while it is null.
 */
public final class BannerAd {
    public static View bannerView;

    public static final BannerAd instance = new BannerAd();

    private BannerAd() {
    }

    public static void hide() {
        // GONE also frees the banner's layout space, while setInvisible keeps it.
        if (bannerView != null && bannerView.isShown()) {
            bannerView.setVisibility(View.GONE);
        }
    }

    // location 4 hides the banner; 0 = bottom centre, 1 = bottom left
    public static void show(int location) {
        if (bannerView != null) {
            if (location == 4) {
                bannerView.setVisibility(View.INVISIBLE);
            } else {
                String show = MobclickAgent.getConfigParams(
                        GameActivity.getInstance(), "is_open_banner_ad");
                // Shown only if not already visible, ads are enabled, and the remote setting is
                // exactly "1"; a missing setting keeps it hidden.
                if (bannerView.isShown() || !GameState.isShowAd
                        || !("1".equals(show))) {
                    return;
                }
                // Width is 60% of screen height, e.g. 720 px gives 432.
                int height = (int) (ScreenSize.current.getHeight() * 0.6F);
                RelativeLayout.LayoutParams forSns = new RelativeLayout.LayoutParams(
                        height, RelativeLayout.LayoutParams.WRAP_CONTENT);
                switch (location) {
                case 0:
                    forSns.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    forSns.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 1:
                    forSns.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    forSns.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 4:
                    forSns.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    forSns.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                default:
                    break;
                }
                bannerView.setLayoutParams(forSns);
                bannerView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    public static void attach(Activity ctx, RelativeLayout gameView) {
        // Each call replaces the view; the publisher may return none, leaving the banner off.
        bannerView = PublishHelper.getInstance().createView(ctx);

        if (bannerView != null) {
            int height = (int) (ScreenSize.current.getHeight() * 0.6F);
            RelativeLayout.LayoutParams forSns = new RelativeLayout.LayoutParams(
                    height, RelativeLayout.LayoutParams.WRAP_CONTENT);
            forSns.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            forSns.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            forSns.bottomMargin = 6;
            gameView.addView(bannerView, forSns);
            // Starts hidden at bottom-left, 6 px above the edge, until show or showView.
            bannerView.setVisibility(View.GONE);
        }
    }

    public static void showView() {
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    public static void setInvisible() {
        if (bannerView != null) {
            bannerView.setVisibility(View.INVISIBLE);
        }
    }

}
