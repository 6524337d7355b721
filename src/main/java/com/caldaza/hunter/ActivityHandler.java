/*
 * Handler that turns queued message codes into banner-ad actions: codes 0 and 2 both hide
 * BannerAd, 3 shows it using arg1, 4 calls BannerAd.showView, and 4097 and 4098 hide and show the
 * publisher's banner view. Any other code is only logged and otherwise ignored.
 */
package com.caldaza.hunter;

import android.os.Handler;
import android.os.Message;

import com.mg.publish.PublishHelper;
import com.caldaza.util.HunterLog;

final class ActivityHandler extends Handler {

    final GameActivity activity;

    ActivityHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        HunterLog.debugTagged("AD", "handleMessage:" + msg.what);

        switch (msg.what) {
            case 0:
                BannerAd.hide();
                break;
            case 2:
                BannerAd.hide();
                break;
            case 3:
                BannerAd.show(msg.arg1);
                break;
            case 4:
                BannerAd.showView();
                break;
            case 4097:
                PublishHelper.getInstance().hideBannerView();
                break;
            case 4098:
                PublishHelper.getInstance().showBannerView();
                break;
        }

    }
}
