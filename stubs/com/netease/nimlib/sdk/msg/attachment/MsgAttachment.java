// Stand-in for the NIM chat SDK's MsgAttachment interface (a message attachment).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** The attachment as the JSON text sent to the cloud; the receiver's parser rebuilds it from this text. */
    String toJson(boolean send);
}
