// Stand-in for the NetEase RTS (real-time session) kit, written from the app's calls: it keeps
// the options the app gives it. The app has no real-time session screens.
package com.netease.nim.rtskit;

import com.netease.nim.rtskit.api.config.RTSOptions;

public class RTSKit {

    private static RTSOptions options;

    public static void init(RTSOptions rtsOptions) {
        options = rtsOptions;
    }
}
