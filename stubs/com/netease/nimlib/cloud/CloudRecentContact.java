// Stand-in for the NetEase NIM chat SDK (CloudRecentContact), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

/** One session in an account's recent contact list: its last message and unread count. */
public class CloudRecentContact implements RecentContact {
    public final String contactId;
    public final SessionTypeEnum sessionType;
    public String fromAccount;
    public String fromNick;
    public String recentMessageId;
    public MsgTypeEnum msgType = MsgTypeEnum.undef;
    public MsgStatusEnum msgStatus = MsgStatusEnum.success;
    public int unreadCount;
    public String content;
    public long time;
    public MsgAttachment attachment;
    public long tag;
    public Map<String, Object> extension;

    public CloudRecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    public void showMessage(CloudMessage message) {
        fromAccount = message.fromAccount;
        fromNick = message.fromNick;
        recentMessageId = message.uuid;
        msgType = message.msgType;
        msgStatus = message.status;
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
    public String getRecentMessageId() {
        return recentMessageId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {
        this.msgStatus = status;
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

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
