// Stands in for the NERTC SDK's log facade com.netease.lava.api.Trace (an RTC SDK that can't be had here): writes to
// android.util.Log.
package com.netease.lava.api;

import android.util.Log;

public final class Trace {
    private Trace() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
