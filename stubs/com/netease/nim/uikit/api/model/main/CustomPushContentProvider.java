// Stand-in for the NetEase IM UIKit push content provider, written from its callers: the kit asks it for the push
// text of each message it sends.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface CustomPushContentProvider {
    /** push text for the message; null keeps the SDK's default */
    String getPushContent(IMMessage message);
}
