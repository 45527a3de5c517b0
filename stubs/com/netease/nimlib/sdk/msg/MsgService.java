// Stand-in for the NetEase NIM chat SDK (MsgService), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudAccount;
import com.netease.nimlib.cloud.CloudFuture;
import com.netease.nimlib.cloud.CloudMessage;
import com.netease.nimlib.cloud.CloudRecentContact;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the SDK, which does its network and database work on its own threads and reports through
 * the future's callback, these methods do all their work inside the call before returning.
 */
public class MsgService {
    /** setChattingAccount: every session counts as open (no unread counts, no notifications). */
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    /** setChattingAccount: no session is open. */
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    /**
     * Sends a message from the logged-in account: keeps it in the local store and recent contacts, uploads a file
     * attachment to the cloud's file store, and delivers it (see ChatCloud.send). Status changes go to the
     * observeMsgStatus observers.
     */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        CloudMessage message = (CloudMessage) msg;
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            message.status = MsgStatusEnum.fail;
            ChatClient.fire(ChatClient.EVENT_MSG_STATUS, message);
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        message.fromAccount = me.account;
        message.direct = MsgDirectionEnum.Out;
        message.status = MsgStatusEnum.sending;
        if (message.persist()) {
            synchronized (me) {
                List<CloudMessage> local = me.local(message.sessionId, message.sessionType);
                if (!local.contains(message)) {
                    local.add(message);
                }
            }
        }
        int code = ResponseCode.RES_SUCCESS;
        if (message.attachment instanceof FileAttachment && ((FileAttachment) message.attachment).getUrl() == null) {
            code = upload(message, (FileAttachment) message.attachment);
        }
        if (code == ResponseCode.RES_SUCCESS) {
            code = ChatCloud.send(message);
        }
        if (code != ResponseCode.RES_SUCCESS) {
            message.status = MsgStatusEnum.fail;
        }
        ChatClient.fire(ChatClient.EVENT_MSG_STATUS, message);
        if (message.persist()) {
            CloudRecentContact recent = me.recent(message.sessionId, message.sessionType, true);
            recent.showMessage(message);
            ChatClient.fire(ChatClient.EVENT_RECENT_CONTACT, Collections.singletonList(recent));
        }
        return code == ResponseCode.RES_SUCCESS ? CloudFuture.<Void>success(null) : CloudFuture.<Void>failure(code);
    }

    private int upload(CloudMessage message, FileAttachment attachment) {
        File file = attachment.getPath() == null ? null : new File(attachment.getPath());
        if (file == null) {
            message.attachStatus = AttachStatusEnum.fail;
            return ResponseCode.RES_ENONEXIST;
        }
        message.attachStatus = AttachStatusEnum.transferring;
        try {
            ChatCloud.upload(attachment);
        } catch (IOException e) {
            message.attachStatus = AttachStatusEnum.fail;
            return ResponseCode.RES_EXCEPTION;
        }
        message.attachStatus = AttachStatusEnum.transferred;
        ChatClient.fire(ChatClient.EVENT_ATTACHMENT_PROGRESS, new AttachmentProgress(message.uuid, file.length(), file.length()));
        return ResponseCode.RES_SUCCESS;
    }

    /** Fetches a received file attachment from the cloud's file store to its getPathForSave(). */
    public AbortableFuture<Void> downloadAttachment(IMMessage msg, boolean thumb) {
        // The thumb argument is ignored, so the whole file is always fetched, while the SDK
        // fetches only the thumbnail of an image or video message when thumb is true.
        CloudMessage message = (CloudMessage) msg;
        if (!(message.attachment instanceof FileAttachment)) {
            return CloudFuture.failure(ResponseCode.RES_EPARAM);
        }
        FileAttachment attachment = (FileAttachment) message.attachment;
        message.attachStatus = AttachStatusEnum.transferring;
        ChatClient.fire(ChatClient.EVENT_MSG_STATUS, message);
        try {
            File target = new File(attachment.getPathForSave());
            ChatCloud.download(attachment.getUrl(), target);
            message.attachStatus = AttachStatusEnum.transferred;
            ChatClient.fire(ChatClient.EVENT_ATTACHMENT_PROGRESS, new AttachmentProgress(message.uuid, target.length(), target.length()));
            ChatClient.fire(ChatClient.EVENT_MSG_STATUS, message);
            return CloudFuture.success(null);
        } catch (IOException e) {
            message.attachStatus = AttachStatusEnum.fail;
            ChatClient.fire(ChatClient.EVENT_MSG_STATUS, message);
            return CloudFuture.failure(ResponseCode.RES_ENONEXIST);
        }
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        if (ChatClient.account == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        notification.setFromAccount(ChatClient.account);
        notification.setTime(System.currentTimeMillis());
        int code = ChatCloud.sendCustomNotification(notification);
        return code == ResponseCode.RES_SUCCESS ? CloudFuture.<Void>success(null) : CloudFuture.<Void>failure(code);
    }

    // ---- history ----

    /**
     * Local messages of the anchor's session before (QUERY_OLD) or after (QUERY_NEW) the anchor, at most limit. An
     * anchor that is not a stored message marks a time; time 0 with QUERY_OLD means from the newest.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return CloudFuture.success(queryMessageListExBlock(anchor, direction, limit, asc));
    }

    public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return new ArrayList<>();
        }
        synchronized (me) {
            return pick(me.local(anchor.getSessionId(), anchor.getSessionType()), anchor, direction, limit, asc);
        }
    }

    private static List<IMMessage> pick(List<CloudMessage> messages, IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<CloudMessage> all = new ArrayList<>(messages);
        Collections.sort(all, (one, two) -> Long.compare(one.time, two.time));
        int index = -1;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).isTheSame(anchor)) {
                index = i;
            }
        }
        List<IMMessage> picked = new ArrayList<>();
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            for (int i = (index >= 0 ? index : all.size()) - 1; i >= 0 && picked.size() < limit; i--) {
                if (index >= 0 || anchor.getTime() == 0 || all.get(i).time <= anchor.getTime()) {
                    picked.add(all.get(i));
                }
            }
            Collections.reverse(picked);
        } else {
            for (int i = index + 1; i < all.size() && picked.size() < limit; i++) {
                if (index >= 0 || all.get(i).time >= anchor.getTime()) {
                    picked.add(all.get(i));
                }
            }
        }
        if (!asc) {
            Collections.reverse(picked);
        }
        return picked;
    }

    /** Drops the session's local messages. */
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        CloudAccount me = ChatCloud.me();
        if (me != null) {
            synchronized (me) {
                me.local(account, sessionType).clear();
            }
        }
    }

    public void clearChattingHistory(String account, SessionTypeEnum sessionType, boolean ignore) {
        clearChattingHistory(account, sessionType);
    }

    /** Drops the session's messages from the cloud's history of this account, and so from its device too. */
    public InvocationFuture<Void> clearServerHistory(String sessionId, SessionTypeEnum sessionType, boolean sync, String ext) {
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        synchronized (me) {
            me.history(sessionId, sessionType).clear();
            me.local(sessionId, sessionType).clear();
        }
        return CloudFuture.success(null);
    }

    /** Drops every local message, and the recent contacts too when asked. */
    public void clearMsgDatabase(boolean clearRecent) {
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return;
        }
        synchronized (me) {
            me.local.clear();
            if (clearRecent) {
                me.recents.clear();
            }
        }
    }

    // ---- recent contacts and unread counts ----

    /** Newest first. */
    public List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> result = new ArrayList<>();
        CloudAccount me = ChatCloud.me();
        if (me != null) {
            synchronized (me) {
                result.addAll(me.recents.values());
            }
        }
        Collections.sort(result, (one, two) -> Long.compare(two.getTime(), one.getTime()));
        return result;
    }

    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        CloudAccount me = ChatCloud.me();
        return me == null ? null : me.recent(contactId, sessionType, false);
    }

    /** A recent contact with no message; saveToDB keeps it in the list (an existing one is answered as is). */
    public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time, boolean saveToDB) {
        CloudAccount me = ChatCloud.me();
        if (saveToDB && me != null) {
            synchronized (me) {
                CloudRecentContact existing = me.recent(contactId, sessionType, false);
                if (existing != null) {
                    return existing;
                }
                CloudRecentContact recent = me.recent(contactId, sessionType, true);
                recent.time = time;
                return recent;
            }
        }
        CloudRecentContact recent = new CloudRecentContact(contactId, sessionType);
        recent.time = time;
        return recent;
    }

    public void updateRecent(RecentContact recent) {
        CloudAccount me = ChatCloud.me();
        if (me != null && recent instanceof CloudRecentContact) {
            synchronized (me) {
                me.recents.put(CloudAccount.key(recent.getContactId(), recent.getSessionType()), (CloudRecentContact) recent);
            }
        }
    }

    public void updateRecentAndNotify(RecentContact recent) {
        updateRecent(recent);
        ChatClient.fire(ChatClient.EVENT_RECENT_CONTACT, Collections.singletonList(recent));
    }

    public int getTotalUnreadCount() {
        int count = 0;
        for (RecentContact recent : queryRecentContactsBlock()) {
            count += recent.getUnreadCount();
        }
        return count;
    }

    /** Marks the session read: its unread count goes to 0. */
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return;
        }
        CloudRecentContact recent;
        synchronized (me) {
            recent = me.recent(account, sessionType, false);
            if (recent == null || recent.unreadCount == 0) {
                return;
            }
            recent.unreadCount = 0;
            for (CloudMessage message : me.local(account, sessionType)) {
                if (message.status == MsgStatusEnum.unread) {
                    message.status = MsgStatusEnum.read;
                }
            }
        }
        ChatClient.fire(ChatClient.EVENT_RECENT_CONTACT, Collections.singletonList(recent));
    }

    public void clearAllUnreadCount() {
        for (RecentContact recent : queryRecentContactsBlock()) {
            clearUnreadCount(recent.getContactId(), recent.getSessionType());
        }
    }

    /** The session the user has open (MSG_CHATTING_ACCOUNT_ALL / _NONE for all or none); opening one marks it read. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        ChatClient.chattingAccount = account;
        ChatClient.chattingType = sessionType;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account) && sessionType != SessionTypeEnum.None) {
            clearUnreadCount(account, sessionType);
        }
    }

    // ---- stick-top sessions (kept by the cloud per account) ----

    public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        long now = System.currentTimeMillis();
        StickTopSessionInfo info = new StickTopSessionInfo(sessionId, sessionType, ext, now, now);
        synchronized (me) {
            me.stickTops.put(CloudAccount.key(sessionId, sessionType), info);
        }
        return CloudFuture.success(info);
    }

    public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        synchronized (me) {
            me.stickTops.remove(CloudAccount.key(sessionId, sessionType));
        }
        return CloudFuture.success(null);
    }

    public boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return false;
        }
        synchronized (me) {
            return me.stickTops.containsKey(CloudAccount.key(sessionId, sessionType));
        }
    }

    // ---- registrations ----

    /** Received messages the filter ignores are neither stored nor shown. */
    public void registerIMMessageFilter(IMMessageFilter filter) {
        ChatClient.messageFilter = filter;
    }

    /** Rebuilds received custom attachments from their JSON. */
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ChatClient.attachmentParser = parser;
    }
}
