/*
 * Keeps a single banner view from PublishHelper in a static field and drives its visibility.
 * attach adds it to the game layout hidden, and the static show, hide, showView and setInvisible
 * methods then change its visibility; each does nothing while bannerView is null, as when the
 * helper returns no view.
 */
package com.caldaza.hunter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.mg.publish.PublishHelper;
import com.caldaza.game.screen.ScreenSize;
import com.umeng.analytics.MobclickAgent;

public final class BannerAd {
    public static View bannerView;

    public static final BannerAd instance = new BannerAd();

    private BannerAd() {
    }

    public static void hide() {
        // GONE frees the banner's layout space; isShown is false when the view or any ancestor is
        // hidden, so a hidden banner is left alone.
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
                // Showing also needs the ad flag in GameState and the remote config value
                // is_open_banner_ad to be exactly "1"; an already visible banner is left as it is.
                if (bannerView.isShown() || !GameState.isShowAd
                        || !("1".equals(show))) {
                    return;
                }
                // Sixty percent of ScreenSize's height; on a screen 1280 pixels high the banner is
                // 768 pixels wide.
                int width = (int) (ScreenSize.current.getHeight() * 0.6F);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                switch (location) {
                case 0:
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 1:
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 4:
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                default:
                    break;
                }
                // These fresh params replace those set in attach, so the 6 pixel bottom margin no
                // longer applies after show.
                bannerView.setLayoutParams(params);
                bannerView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    public static void attach(Activity activity, RelativeLayout gameView) {
        bannerView = PublishHelper.getInstance().createView(activity);

        if (bannerView != null) {
            int width = (int) (ScreenSize.current.getHeight() * 0.6F);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.bottomMargin = 6;
            gameView.addView(bannerView, params);
            // Added as GONE, so nothing appears until show or showView.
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
