// Stand-in for the NetEase RTS kit's options, written from the app's calls: the app says how the
// kit logs the user out.
package com.netease.nim.rtskit.api.config;

import android.content.Context;

public abstract class RTSOptions {

    public abstract void logout(Context context);
}
