/*
 * Publisher subclass naming its channel "Google" and keeping the activity it receives.
 */
package com.caldaza.hunter;

import com.mg.GlobalPublisher;

final class GooglePublisher extends GlobalPublisher {

    final GameActivityMbg activity;

    GooglePublisher(GameActivityMbg activity) {
        this.activity = activity;
    }

    @Override
    public final String getChannelName() {
        return "Google";
    }
}
