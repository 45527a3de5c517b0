// Stand-in for the NetEase NIM chat SDK (MsgAttachmentParser), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
