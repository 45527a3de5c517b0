// Stand-in for the NetEase NIM chat SDK (CloudMessage), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** One message as one account holds it (the sender's copy and each receiver's copy are separate objects). */
public class CloudMessage implements IMMessage {
    public String uuid = UUID.randomUUID().toString().replace("-", "");
    public long serverId;
    public String sessionId;
    public SessionTypeEnum sessionType;
    public String fromAccount;
    public String fromNick;
    public MsgTypeEnum msgType;
    public MsgStatusEnum status = MsgStatusEnum.sending;
    public MsgDirectionEnum direct = MsgDirectionEnum.Out;
    public String content;
    public long time = System.currentTimeMillis();
    public MsgAttachment attachment;
    public AttachStatusEnum attachStatus = AttachStatusEnum.def;
    public CustomMessageConfig config;
    public Map<String, Object> remoteExtension;
    public String pushContent;
    public boolean msgAck;
    public int ackCount;
    public int unAckCount;
    public Boolean checked;

    public CloudMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = ChatClient.account;
    }

    /** The copy the receiver gets: same uuid, incoming, the session seen from the receiver's side. */
    public CloudMessage copyFor(String receiver, MsgAttachment receivedAttachment) {
        String session = sessionType == SessionTypeEnum.P2P ? (receiver.equals(fromAccount) ? sessionId : fromAccount) : sessionId;
        CloudMessage copy = new CloudMessage(session, sessionType, msgType);
        copy.uuid = uuid;
        copy.serverId = serverId;
        copy.fromAccount = fromAccount;
        copy.fromNick = fromNick;
        copy.status = receiver.equals(fromAccount) ? MsgStatusEnum.success : MsgStatusEnum.unread;
        copy.direct = receiver.equals(fromAccount) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
        copy.content = content;
        copy.time = time;
        copy.attachment = receivedAttachment;
        copy.attachStatus = receivedAttachment instanceof FileAttachment ? AttachStatusEnum.def : AttachStatusEnum.transferred;
        copy.config = config;
        copy.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
        copy.pushContent = pushContent;
        copy.msgAck = msgAck;
        copy.unAckCount = unAckCount;
        return copy;
    }

    public boolean persist() {
        return config == null || config.enablePersist;
    }

    public boolean keepHistory() {
        return config == null || config.enableHistory;
    }

    public boolean countUnread() {
        return (config == null || config.enableUnreadCount) && msgType != MsgTypeEnum.notification && msgType != MsgTypeEnum.tip;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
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
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String content) {
        this.pushContent = content;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }

    @Override
    public void setMsgAck() {
        this.msgAck = true;
    }

    @Override
    public boolean needMsgAck() {
        return msgAck;
    }

    @Override
    public int getTeamMsgAckCount() {
        return ackCount;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return unAckCount;
    }

    @Override
    public Boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
