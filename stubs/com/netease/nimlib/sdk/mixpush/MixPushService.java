// Stand-in for the NIM chat SDK's MixPushService class; there is no push service here, so no intent comes from FCM.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

/** No push service here: no intent comes from FCM. */
public class MixPushService {
    /**
     * Always false here, and parseFCMPayload always gives null, so no intent is ever taken as an
     * FCM push; in the SDK these methods read the intent's FCM data.
     */
    public boolean isFCMIntent(Intent intent) {
        return false;
    }

    public String parseFCMPayload(Intent intent) {
        return null;
    }
}
