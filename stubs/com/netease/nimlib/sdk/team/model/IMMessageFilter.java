// Stand-in for the NetEase NIM chat SDK (IMMessageFilter), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Decides which received messages are dropped: an ignored message is neither stored nor shown. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
