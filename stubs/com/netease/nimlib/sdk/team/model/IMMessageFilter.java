// Stand-in for the NIM chat SDK's IMMessageFilter interface (decides which received messages are dropped).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Decides which received messages are dropped: an ignored message is neither stored nor shown. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
