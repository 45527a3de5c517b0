// Stand-in for the NIM chat SDK's MsgAttachmentParser interface (rebuilds a custom attachment from its JSON).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
