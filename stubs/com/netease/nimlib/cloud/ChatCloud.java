// Stand-in for the NetEase NIM chat SDK (ChatCloud), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.cloud;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * Stand-in for the chat cloud (the NIM server) in the app's process: accounts and tokens, profiles, friends, teams,
 * and the delivery of messages, notifications and system messages to each account. The app API server stand-in calls
 * the first methods, as the real app server calls the cloud's server API; the SDK stand-in calls the rest.
 */
public final class ChatCloud {
    private static final Map<String, CloudAccount> accounts = new ConcurrentHashMap<>();
    private static final Map<String, CloudTeam> teams = new ConcurrentHashMap<>();
    private static final AtomicLong ids = new AtomicLong(1000);
    private static final AtomicLong teamIds = new AtomicLong(100000);
    /** The app server's handler of the cloud's "team created" callback (the API server stand-in sets it), or null. */
    public static volatile Consumer<CloudTeam> teamCreated;

    private ChatCloud() {
    }

    // ---- server API (called by the app API server stand-in and by tests) ----

    /** Registers a chat account (or gives an existing one this token and name). */
    public static void createAccount(String account, String token, String name) {
        String id = normalize(account);
        CloudAccount existing = accounts.get(id);
        if (existing == null) {
            existing = new CloudAccount(id, token);
            accounts.put(id, existing);
        }
        existing.token = token;
        if (name != null) {
            existing.user.name = name;
        }
    }

    /** Changes an account's name and avatar (null leaves a value as it is). */
    public static void updateUser(String account, String name, String avatar) {
        CloudAccount target = account(account);
        if (target == null) {
            return;
        }
        if (name != null) {
            target.user.name = name;
        }
        if (avatar != null) {
            target.user.avatar = avatar;
        }
    }

    /** Makes two accounts friends of each other. */
    public static void addFriend(String a, String b) {
        CloudAccount first = account(a);
        CloudAccount second = account(b);
        if (first == null || second == null || first == second) {
            return;
        }
        befriend(first, second);
        befriend(second, first);
    }

    /** Ends a friendship on both sides. */
    public static void removeFriend(String a, String b) {
        CloudAccount first = account(a);
        CloudAccount second = account(b);
        if (first == null || second == null) {
            return;
        }
        unfriend(first, second.account);
        unfriend(second, first.account);
    }

    /** A broadcast to every account; the logged-in account's broadcast observers get it. */
    public static void broadcast(String fromAccount, String content) {
        if (ChatClient.account != null) {
            ChatClient.fire(ChatClient.EVENT_BROADCAST,
                    new BroadcastMessage(ids.incrementAndGet(), fromAccount, System.currentTimeMillis(), content));
        }
    }

    /**
     * Sends a message built with MessageBuilder as another account would from its own device (so a test can have a
     * peer write to the logged-in account), a file first uploaded as its SDK would; answers the response code.
     */
    public static int sendAs(String fromAccount, IMMessage message) {
        CloudMessage sent = (CloudMessage) message;
        CloudAccount sender = account(fromAccount);
        if (sender == null) {
            return ResponseCode.RES_INVALID;
        }
        sent.fromAccount = sender.account;
        if (sent.attachment instanceof FileAttachment && ((FileAttachment) sent.attachment).getUrl() == null) {
            try {
                upload((FileAttachment) sent.attachment);
            } catch (IOException e) {
                return ResponseCode.RES_EXCEPTION;
            }
        }
        int code = send(sent);
        if (code == ResponseCode.RES_SUCCESS && sent.persist()) {
            synchronized (sender) {
                sender.local(sent.sessionId, sent.sessionType).add(sent);
                sender.recent(sent.sessionId, sent.sessionType, true).showMessage(sent);
            }
        }
        return code;
    }

    /**
     * The account logs in with its token on another device (a second client of the cloud): the client logged in here
     * as that account is logged out and its online-status observers get KICKOUT
     * (one device at a time per account).
     */
    public static void loginElsewhere(String account, String token) {
        if (checkToken(account, token) && ChatClient.isCurrent(normalize(account))) {
            ChatClient.logout(StatusCode.KICKOUT);
        }
    }

    /** Drops every account, team and message and logs the client out (for tests). */
    public static synchronized void reset() {
        accounts.clear();
        teams.clear();
        ChatClient.account = null;
        ChatClient.status = StatusCode.UNLOGIN;
        ChatClient.chattingAccount = null;
        ChatClient.chattingType = SessionTypeEnum.None;
    }

    // ---- used by the SDK stand-in ----

    public static String normalize(String account) {
        return account == null ? null : account.toLowerCase();
    }

    public static CloudAccount account(String account) {
        return account == null ? null : accounts.get(normalize(account));
    }

    /** The logged-in account, or null. */
    public static CloudAccount me() {
        return account(ChatClient.account);
    }

    public static boolean checkToken(String account, String token) {
        CloudAccount target = account(account);
        return target != null && !TextUtils.isEmpty(token) && token.equals(target.token);
    }

    public static long nextId() {
        return ids.incrementAndGet();
    }

    /** Logs the account in on this device and hands it the custom notifications kept for it. */
    public static void online(CloudAccount target) {
        ChatClient.account = target.account;
        ChatClient.fire(ChatClient.EVENT_LOGIN_SYNC, LoginSyncStatus.BEGIN_SYNC);
        ChatClient.setStatus(StatusCode.LOGINED);
        List<CustomNotification> pending;
        synchronized (target) {
            pending = new ArrayList<>(target.pendingNotifications);
            target.pendingNotifications.clear();
        }
        for (CustomNotification notification : pending) {
            ChatClient.fire(ChatClient.EVENT_CUSTOM_NOTIFICATION, notification);
        }
        ChatClient.fire(ChatClient.EVENT_LOGIN_SYNC, LoginSyncStatus.SYNC_COMPLETED);
    }

    public static CloudTeam team(String tid) {
        return tid == null ? null : teams.get(tid);
    }

    public static List<CloudTeam> teamsOf(String account) {
        List<CloudTeam> list = new ArrayList<>();
        for (CloudTeam team : teams.values()) {
            if (team.member(account) != null) {
                list.add(team);
            }
        }
        Collections.sort(list, (one, two) -> Long.compare(one.createTime, two.createTime));
        return list;
    }

    public static CloudTeam createTeam(String creator) {
        CloudTeam team = new CloudTeam(String.valueOf(teamIds.incrementAndGet()));
        team.creator = creator;
        teams.put(team.id, team);
        if (teamCreated != null) {
            teamCreated.accept(team);
        }
        return team;
    }

    public static void befriend(CloudAccount owner, CloudAccount friend) {
        Friend old = owner.friends.get(friend.account);
        String alias = old == null ? owner.keptAliases.remove(friend.account) : old.getAlias();
        Friend now = new Friend(friend.account, alias, old == null ? null : old.getExtension());
        owner.friends.put(friend.account, now);
    }

    public static void unfriend(CloudAccount owner, String friend) {
        owner.friends.remove(friend);
    }

    /**
     * Delivers a sent message: the sender's history copy, and one copy per receiver (the peer, or every other team
     * member), each through the receiver's filter into its store. Answers a response code.
     */
    public static synchronized int send(CloudMessage message) {
        CloudAccount sender = account(message.fromAccount);
        if (sender == null) {
            return ResponseCode.RES_INVALID;
        }
        List<String> receivers = new ArrayList<>();
        if (message.sessionType == SessionTypeEnum.P2P) {
            CloudAccount peer = account(message.sessionId);
            if (peer == null) {
                return ResponseCode.RES_ENONEXIST;
            }
            if (peer.blackList.contains(sender.account)) {
                return ResponseCode.RES_IN_BLACK_LIST;
            }
            if (peer != sender) {
                receivers.add(peer.account);
            }
        } else {
            CloudTeam team = team(message.sessionId);
            if (team == null) {
                return ResponseCode.RES_ENONEXIST;
            }
            if (team.member(sender.account) == null) {
                return ResponseCode.RES_TEAM_ENACCESS;
            }
            receivers.addAll(team.memberAccounts());
            receivers.remove(sender.account);
            if (message.msgAck) {
                message.unAckCount = receivers.size();
            }
        }
        message.serverId = nextId();
        message.fromNick = sender.user.name;
        message.status = MsgStatusEnum.success;
        if (message.keepHistory()) {
            sender.history(message.sessionId, message.sessionType).add(message);
        }
        for (String receiver : receivers) {
            CloudMessage copy = message.copyFor(receiver, received(message.attachment));
            CloudAccount target = account(receiver);
            if (message.keepHistory()) {
                target.history(copy.sessionId, copy.sessionType).add(copy);
            }
            receive(target, copy);
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** The attachment as the receiver gets it: a custom one rebuilt by the registered parser from its JSON. */
    private static MsgAttachment received(MsgAttachment attachment) {
        if (attachment == null || attachment instanceof NotificationAttachment || attachment instanceof NetCallAttachment) {
            return attachment;
        }
        if (attachment instanceof FileAttachment) {
            return ((FileAttachment) attachment).copyForReceiver();
        }
        return ChatClient.attachmentParser == null ? attachment : ChatClient.attachmentParser.parse(attachment.toJson(true));
    }

    /**
     * A message reaching an account's device: dropped if the registered filter ignores it, else stored, shown in
     * the recent contacts (unread unless that session is open) and told to the observers if the account is logged in.
     */
    public static void receive(CloudAccount owner, CloudMessage message) {
        if (ChatClient.messageFilter != null && ChatClient.messageFilter.shouldIgnore(message)) {
            return;
        }
        if (!message.persist()) {
            ChatClient.fireFor(owner.account, ChatClient.EVENT_RECEIVE_MESSAGE, Collections.singletonList(message));
            return;
        }
        boolean current = ChatClient.isCurrent(owner.account);
        CloudRecentContact recent;
        synchronized (owner) {
            owner.local(message.sessionId, message.sessionType).add(message);
            recent = owner.recent(message.sessionId, message.sessionType, true);
            recent.showMessage(message);
            if (message.countUnread() && message.fromAccount != null && !message.fromAccount.equals(owner.account)) {
                if (current && ChatClient.isChatting(message.sessionId, message.sessionType)) {
                    message.status = MsgStatusEnum.read;
                } else {
                    recent.unreadCount++;
                }
            }
        }
        if (current) {
            ChatClient.fire(ChatClient.EVENT_RECEIVE_MESSAGE, Collections.singletonList(message));
            ChatClient.fire(ChatClient.EVENT_RECENT_CONTACT, Collections.singletonList(recent));
        }
    }

    /** A team notification message from the operator to every member and to the extra accounts (those who left). */
    public static synchronized void teamNotify(CloudTeam team, String operator, NotificationAttachment attachment,
                                               Collection<String> extraReceivers) {
        CloudMessage message = new CloudMessage(team.id, SessionTypeEnum.Team, MsgTypeEnum.notification);
        message.fromAccount = operator;
        message.serverId = nextId();
        message.status = MsgStatusEnum.success;
        message.attachment = attachment;
        CloudAccount from = account(operator);
        message.fromNick = from == null ? null : from.user.name;
        Set<String> receivers = new LinkedHashSet<>(team.memberAccounts());
        if (extraReceivers != null) {
            receivers.addAll(extraReceivers);
        }
        for (String receiver : receivers) {
            CloudAccount target = account(receiver);
            if (target != null) {
                CloudMessage copy = message.copyFor(receiver, attachment);
                target.history(copy.sessionId, copy.sessionType).add(copy);
                receive(target, copy);
            }
        }
    }

    /** Custom notifications go to the peer or the other team members; only logged-in ones get them unless kept for offline. */
    public static int sendCustomNotification(CustomNotification notification) {
        List<String> receivers = new ArrayList<>();
        if (notification.getSessionType() == SessionTypeEnum.Team) {
            CloudTeam team = team(notification.getSessionId());
            if (team == null || team.member(notification.getFromAccount()) == null) {
                return ResponseCode.RES_TEAM_ENACCESS;
            }
            receivers.addAll(team.memberAccounts());
            receivers.remove(notification.getFromAccount());
        } else {
            if (account(notification.getSessionId()) == null) {
                return ResponseCode.RES_ENONEXIST;
            }
            receivers.add(normalize(notification.getSessionId()));
        }
        for (String receiver : receivers) {
            if (ChatClient.isCurrent(receiver)) {
                ChatClient.fire(ChatClient.EVENT_CUSTOM_NOTIFICATION, notification);
            } else if (!notification.isSendToOnlineUserOnly()) {
                CloudAccount target = account(receiver);
                synchronized (target) {
                    target.pendingNotifications.add(notification);
                }
            }
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** The cloud's file store (what the NOS upload service keeps), a folder under the SDK's storage root. */
    public static File fileStore() {
        File dir = new File(ChatClient.storageRoot(), "cloud");
        dir.mkdirs();
        return dir;
    }

    /** Keeps a copy of the file in the cloud's file store and answers the URL it is fetched by. */
    public static String upload(File source, String extension) throws IOException {
        String name = UUID.randomUUID().toString().replace("-", "");
        File target = new File(fileStore(), TextUtils.isEmpty(extension) ? name : name + "." + extension);
        copy(source, target);
        // The URL answered is a file: URI of the copy in the local folder, not a network address
        // as the NOS upload service gives, so only download below (and code that can open file:
        // URIs) can fetch it.
        return Uri.fromFile(target).toString();
    }

    /** Keeps a copy of the attachment's local file in the cloud's file store; gives the attachment its MD5 and URL. */
    public static void upload(FileAttachment attachment) throws IOException {
        File file = new File(attachment.getPath());
        attachment.setMd5(md5(file));
        attachment.setUrl(upload(file, attachment.getExtension()));
    }

    /** Fetches a file of the cloud's file store (by its URL) to a local path. */
    public static void download(String url, File target) throws IOException {
        // Only file: URLs made by upload are accepted; any http or https URL, as NOS serves, fails
        // here with an IOException instead of being fetched over the network.
        if (url == null || !url.startsWith("file:")) {
            throw new IOException("not in the cloud's file store: " + url);
        }
        copy(new File(Uri.parse(url).getPath()), target);
    }

    public static void copy(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** Puts a system message in an account's list and tells it if logged in. */
    public static void systemMessage(CloudAccount owner, SystemMessage message) {
        int unread;
        synchronized (owner) {
            owner.systemMessages.add(0, message);
            unread = owner.systemUnreadCount();
        }
        ChatClient.fireFor(owner.account, ChatClient.EVENT_SYSTEM_UNREAD, unread);
    }
}
