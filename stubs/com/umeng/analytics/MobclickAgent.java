/*
 * Stand-in for the Umeng analytics and online config service. Events are kept in memory; online
 * settings are the values a test puts on the "server", served once the app has fetched the config.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    private static final Map<String, String> onlineConfig = new HashMap<String, String>();
    private static final List<String> events = new ArrayList<String>();
    private static boolean debugMode;
    private static boolean configFetched;
    private static boolean sessionOpen;

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void updateOnlineConfig(Context context) {
        configFetched = true;
    }

    /** The online value for key, or null while none is set or the config was never fetched. */
    public static String getConfigParams(Context context, String key) {
        return configFetched ? onlineConfig.get(key) : null;
    }

    public static void onResume(Context context) {
        sessionOpen = true;
    }

    public static void onPause(Context context) {
        sessionOpen = false;
    }

    /** Records the event as "id/label/count". */
    public static void onEvent(Context context, String eventId, String label, int count) {
        String event = eventId + "/" + label + "/" + count;
        events.add(event);
        if (debugMode) {
            Log.d("MobclickAgent", event);
        }
    }

    /** Test only: sets (or, with null, removes) an online setting. */
    public static void setOnlineConfig(String key, String value) {
        if (value == null) {
            onlineConfig.remove(key);
        } else {
            onlineConfig.put(key, value);
        }
    }

    /** Test only: the events recorded so far, oldest first. */
    public static List<String> getEvents() {
        return events;
    }

    /** Test only: true between onResume and onPause. */
    public static boolean isSessionOpen() {
        return sessionOpen;
    }
}
