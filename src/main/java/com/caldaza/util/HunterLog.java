/*
 * Thin wrapper over android.util.Log that filters by level. With level fixed at Log.INFO, debug
 * calls return 0 without logging, and error calls always reach Log.e.
 */
package com.caldaza.util;

import android.util.Log;

public final class HunterLog {
    private static int level = Log.INFO;

    public static int debug(String msg) {
        return HunterLog.debugTagged("Hunter", msg);
    }

    public static int debugTagged(String tag, String msg) {
        if (HunterLog.level <= Log.DEBUG) {
            return Log.d(tag, msg);
        }
        return 0;
    }

    public static int error(String msg) {
        if (HunterLog.level <= Log.ERROR) {
            return Log.e("Hunter", msg);
        }
        return 0;
    }
}
