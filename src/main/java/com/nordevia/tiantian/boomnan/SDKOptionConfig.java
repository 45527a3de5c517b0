/*
 * getSDKOptions ignores the context and returns a fresh, default SDKOptions on each call.
 */
package com.nordevia.tiantian.boomnan;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * Options the chat SDK starts with.
 */
public class SDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        return new SDKOptions();
    }
}
