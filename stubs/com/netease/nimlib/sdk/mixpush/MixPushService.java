// Stand-in for the NetEase NIM chat SDK (MixPushService), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

/** No push service here: no intent comes from FCM. */
public class MixPushService {
    public boolean isFCMIntent(Intent intent) {
        return false;
    }

    public String parseFCMPayload(Intent intent) {
        return null;
    }
}
