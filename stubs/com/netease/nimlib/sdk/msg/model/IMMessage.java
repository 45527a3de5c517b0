// Stand-in for the NIM chat SDK's IMMessage interface (one message).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * The SDK's IMMessage also declares members such as getServerId, getLocalExtension and
 * setLocalExtension. This stub offers only the methods listed here.
 */
public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    void setFromAccount(String account);

    String getFromNick();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    MsgDirectionEnum getDirect();

    String getContent();

    void setContent(String content);

    long getTime();

    MsgAttachment getAttachment();

    AttachStatusEnum getAttachStatus();

    CustomMessageConfig getConfig();

    Map<String, Object> getRemoteExtension();

    String getPushContent();

    void setPushContent(String content);

    boolean isTheSame(IMMessage message);

    /** Asks for read receipts on a team message. */
    void setMsgAck();

    boolean needMsgAck();

    int getTeamMsgAckCount();

    int getTeamMsgUnAckCount();

    Boolean isChecked();

    void setChecked(Boolean checked);
}
