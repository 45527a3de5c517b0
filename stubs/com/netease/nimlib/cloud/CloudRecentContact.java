// Stand-in for the NetEase NIM chat SDK (CloudRecentContact), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** One session in an account's recent contact list: its last message and unread count. */
public class CloudRecentContact implements RecentContact {
    public final String contactId;
    public final SessionTypeEnum sessionType;
    public String fromAccount;
    public String fromNick;
    public MsgTypeEnum msgType = MsgTypeEnum.undef;
    public int unreadCount;
    public String content;
    public long time;
    public MsgAttachment attachment;

    public CloudRecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    public void showMessage(CloudMessage message) {
        fromAccount = message.fromAccount;
        fromNick = message.fromNick;
        msgType = message.msgType;
        content = message.content;
        time = message.time;
        attachment = message.attachment;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }
}
