// Stand-in for the NetEase NIM chat SDK (MsgAttachment), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** The attachment as the JSON text sent to the cloud; the receiver's parser rebuilds it from this text. */
    String toJson(boolean send);
}
