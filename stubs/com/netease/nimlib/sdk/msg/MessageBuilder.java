// Stand-in for the NetEase NIM chat SDK (MessageBuilder), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.cloud.CloudMessage;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        CloudMessage message = new CloudMessage(sessionId, sessionType, MsgTypeEnum.text);
        message.content = text;
        return message;
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        FileAttachment attachment = new FileAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        attachment.setDisplayName(displayName == null ? file.getName() : displayName);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        attachment.setExtension(dot >= 0 ? name.substring(dot + 1) : null);
        CloudMessage message = new CloudMessage(sessionId, sessionType, MsgTypeEnum.file);
        message.attachment = attachment;
        message.attachStatus = AttachStatusEnum.def;
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, content, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        CloudMessage message = new CloudMessage(sessionId, sessionType, MsgTypeEnum.custom);
        message.content = content;
        message.attachment = attachment;
        message.attachStatus = AttachStatusEnum.transferred;
        message.config = config;
        return message;
    }

    /** A tip shown in the session only (saved with MsgService.saveMessageToLocal, never sent). */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        CloudMessage message = new CloudMessage(sessionId, sessionType, MsgTypeEnum.tip);
        message.status = MsgStatusEnum.success;
        return message;
    }

    /** A message that only marks a point in time, used as the anchor of history queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        CloudMessage message = new CloudMessage(sessionId, sessionType, MsgTypeEnum.undef);
        message.time = time;
        message.uuid = "";
        return message;
    }

    /** A copy of a message to send to another session. */
    public static IMMessage createForwardMessage(IMMessage source, String sessionId, SessionTypeEnum sessionType) {
        CloudMessage message = new CloudMessage(sessionId, sessionType, source.getMsgType());
        message.content = source.getContent();
        MsgAttachment attachment = source.getAttachment();
        message.attachment = attachment instanceof FileAttachment ? ((FileAttachment) attachment).copyForReceiver() : attachment;
        if (attachment instanceof FileAttachment) {
            ((FileAttachment) message.attachment).setPath(((FileAttachment) attachment).getPath());
        }
        message.attachStatus = source.getAttachStatus();
        message.config = source.getConfig();
        message.remoteExtension = source.getRemoteExtension();
        return message;
    }

    /** One message as a line of JSON (the form createFromJson reads), as kept in a forwarded-records file. */
    public static String toJson(IMMessage message) {
        try {
            JSONObject json = new JSONObject();
            json.put("uuid", message.getUuid());
            json.put("sessionId", message.getSessionId());
            json.put("sessionType", message.getSessionType().getValue());
            json.put("from", message.getFromAccount());
            json.put("fromNick", message.getFromNick());
            json.put("msgType", message.getMsgType().getValue());
            json.put("direct", message.getDirect().getValue());
            json.put("content", message.getContent());
            json.put("time", message.getTime());
            if (message.getAttachment() != null) {
                json.put("attach", message.getAttachment().toJson(true));
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message a toJson line describes (a custom attachment rebuilt by the registered parser); null if it is not one. */
    public static IMMessage createFromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            MsgTypeEnum type = MsgTypeEnum.typeOfValue(json.getInt("msgType"));
            CloudMessage message = new CloudMessage(json.getString("sessionId"),
                    SessionTypeEnum.typeOfValue(json.getInt("sessionType")), type);
            message.uuid = json.optString("uuid", message.uuid);
            message.fromAccount = json.optString("from", null);
            message.fromNick = json.optString("fromNick", null);
            message.direct = MsgDirectionEnum.typeOfValue(json.optInt("direct"));
            message.content = json.optString("content", null);
            message.time = json.optLong("time");
            message.status = MsgStatusEnum.success;
            String attach = json.optString("attach", null);
            if (attach != null) {
                if (type == MsgTypeEnum.file) {
                    FileAttachment attachment = new FileAttachment();
                    attachment.fromJson(attach);
                    message.attachment = attachment;
                } else if (type == MsgTypeEnum.custom && ChatClient.attachmentParser != null) {
                    message.attachment = ChatClient.attachmentParser.parse(attach);
                }
            }
            return message;
        } catch (JSONException e) {
            return null;
        }
    }
}
