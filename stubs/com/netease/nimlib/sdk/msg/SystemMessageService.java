// Stand-in for the NetEase NIM chat SDK (SystemMessageService), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudAccount;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;

/** The logged-in account's system messages (friend requests, team applications), newest first. */
public class SystemMessageService {
    /**
     * Unlike the SDK, where SystemMessageService is an interface got through NIMClient.getService,
     * this stub is a plain class that reads the logged-in account's in-memory list.
     */
    public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        CloudAccount me = ChatCloud.me();
        List<SystemMessage> result = new ArrayList<>();
        if (me != null) {
            synchronized (me) {
                for (int i = offset; i < me.systemMessages.size() && result.size() < limit; i++) {
                    result.add(me.systemMessages.get(i));
                }
            }
        }
        return result;
    }

    public int querySystemMessageUnreadCountBlock() {
        CloudAccount me = ChatCloud.me();
        return me == null ? 0 : me.systemUnreadCount();
    }

    /** Marks every system message read; the unread-count observers get 0. */
    public void resetSystemMessageUnreadCount() {
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return;
        }
        synchronized (me) {
            for (SystemMessage message : me.systemMessages) {
                message.setUnread(false);
            }
        }
        ChatClient.fire(ChatClient.EVENT_SYSTEM_UNREAD, 0);
    }

    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        SystemMessage message = find(messageId);
        if (message != null) {
            message.setStatus(status);
        }
    }

    private SystemMessage find(long messageId) {
        CloudAccount me = ChatCloud.me();
        if (me != null) {
            synchronized (me) {
                for (SystemMessage message : me.systemMessages) {
                    if (message.getMessageId() == messageId) {
                        return message;
                    }
                }
            }
        }
        return null;
    }
}
