package com.caldaza.hunter;

import com.mg.GlobalPublisher;

/**
 * Publisher whose channel name is always "Google".
 */
final class GooglePublisher extends GlobalPublisher {

    final GameActivityMbg activity;

    GooglePublisher(GameActivityMbg gameactivitymbg) {
        activity = gameactivitymbg;
    }

    @Override
    public final String getChannelName() {
        return "Google";
    }
}
