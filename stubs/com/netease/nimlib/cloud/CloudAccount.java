// Stand-in for the NetEase NIM chat SDK (CloudAccount), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One chat account: its token and profile, friends and lists (kept by the cloud), its history (the cloud's copy of
 * its messages) and what its device keeps: the local messages, recent contacts and system messages.
 */
public class CloudAccount {
    public final String account;
    public volatile String token;
    public final CloudUser user;
    public final Map<String, Friend> friends = Collections.synchronizedMap(new LinkedHashMap<String, Friend>());
    /** Aliases of former friends, kept for when they are friends again (deleteFriend without deleteAlias). */
    public final Map<String, String> keptAliases = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    public final Set<String> blackList = Collections.synchronizedSet(new LinkedHashSet<String>());
    /** Accounts whose messages do not notify this account. */
    public final Set<String> muteList = Collections.synchronizedSet(new LinkedHashSet<String>());
    public final Map<String, List<CloudMessage>> history = new LinkedHashMap<>();
    public final Map<String, List<CloudMessage>> local = new LinkedHashMap<>();
    public final Map<String, CloudRecentContact> recents = new LinkedHashMap<>();
    public final Map<String, StickTopSessionInfo> stickTops = new LinkedHashMap<>();
    public final List<SystemMessage> systemMessages = new ArrayList<>();
    /** Custom notifications sent for offline delivery while this account was not logged in. */
    public final List<CustomNotification> pendingNotifications = new ArrayList<>();

    public CloudAccount(String account, String token) {
        this.account = account;
        this.token = token;
        this.user = new CloudUser(account);
    }

    public static String key(String sessionId, SessionTypeEnum type) {
        return type.name() + "/" + sessionId;
    }

    public synchronized List<CloudMessage> local(String sessionId, SessionTypeEnum type) {
        return list(local, key(sessionId, type));
    }

    public synchronized List<CloudMessage> history(String sessionId, SessionTypeEnum type) {
        return list(history, key(sessionId, type));
    }

    private static List<CloudMessage> list(Map<String, List<CloudMessage>> map, String key) {
        List<CloudMessage> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }

    public synchronized CloudRecentContact recent(String sessionId, SessionTypeEnum type, boolean create) {
        String key = key(sessionId, type);
        CloudRecentContact recent = recents.get(key);
        if (recent == null && create) {
            recent = new CloudRecentContact(sessionId, type);
            recents.put(key, recent);
        }
        return recent;
    }

    public synchronized int systemUnreadCount() {
        int count = 0;
        for (SystemMessage message : systemMessages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }
}
