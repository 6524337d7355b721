/* Stand-in for the Tapjoy SDK's logger (obfuscated name). */
package com.tapjoy;

import android.util.Log;

public final class ay {
    private ay() {
    }

    public static void a(String tag, String message) {
        Log.i(tag, message);
    }
}
