// Stand-in for the NetEase NIM chat SDK (FriendService), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudAccount;
import com.netease.nimlib.cloud.CloudFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Friends, black list and per-friend notify switch of the logged-in account, kept by the cloud. */
public class FriendService {
    /**
     * DIRECT_ADD makes both accounts friends at once; VERIFY_REQUEST sends the other account a friend request as a
     * system message, which it answers with ackAddFriendRequest.
     */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        CloudAccount me = ChatCloud.me();
        CloudAccount target = ChatCloud.account(data.getAccount());
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        if (target == null || target == me) {
            return CloudFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        AddFriendNotify.Event event;
        if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
            ChatCloud.befriend(me, target);
            ChatCloud.befriend(target, me);
            event = AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT;
        } else {
            event = AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST;
        }
        ChatCloud.systemMessage(target, new SystemMessage(ChatCloud.nextId(), SystemMessageType.AddFriend,
                me.account, data.getMsg(), new AddFriendNotify(me.account, event, data.getMsg()), System.currentTimeMillis()));
        return CloudFuture.success(null);
    }

    /** Answers a friend request from the account: agreeing makes both friends; the requester is told either way. */
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        CloudAccount me = ChatCloud.me();
        CloudAccount requester = ChatCloud.account(account);
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        if (requester == null) {
            return CloudFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        if (agree) {
            ChatCloud.befriend(me, requester);
            ChatCloud.befriend(requester, me);
        }
        AddFriendNotify.Event event = agree ? AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND : AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND;
        ChatCloud.systemMessage(requester, new SystemMessage(ChatCloud.nextId(), SystemMessageType.AddFriend,
                me.account, null, new AddFriendNotify(me.account, event, null), System.currentTimeMillis()));
        return CloudFuture.success(null);
    }

    public InvocationFuture<Void> deleteFriend(String account) {
        return deleteFriend(account, false);
    }

    /** Ends the friendship on both sides; the alias is kept unless deleteAlias (a friend again later gets it back). */
    public InvocationFuture<Void> deleteFriend(String account, boolean deleteAlias) {
        CloudAccount me = ChatCloud.me();
        CloudAccount friend = ChatCloud.account(account);
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        if (friend == null || !me.friends.containsKey(friend.account)) {
            return CloudFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        Friend old = me.friends.get(friend.account);
        ChatCloud.removeFriend(me.account, friend.account);
        if (!deleteAlias && old.getAlias() != null) {
            me.keptAliases.put(friend.account, old.getAlias());
        }
        return CloudFuture.success(null);
    }

    public List<String> getFriendAccounts() {
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return new ArrayList<>();
        }
        synchronized (me.friends) {
            return new ArrayList<>(me.friends.keySet());
        }
    }

    public Friend getFriendByAccount(String account) {
        CloudAccount me = ChatCloud.me();
        return me == null ? null : me.friends.get(ChatCloud.normalize(account));
    }

    public boolean isMyFriend(String account) {
        return getFriendByAccount(account) != null;
    }

    /** Sets a friend's alias (FriendFieldEnum.ALIAS, a String) or extension (EXTENSION, a Map). */
    @SuppressWarnings("unchecked")
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        CloudAccount me = ChatCloud.me();
        Friend old = getFriendByAccount(account);
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        if (old == null) {
            return CloudFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        String alias = old.getAlias();
        Map<String, Object> extension = old.getExtension();
        for (Map.Entry<FriendFieldEnum, Object> field : fields.entrySet()) {
            if (field.getKey() == FriendFieldEnum.ALIAS) {
                alias = (String) field.getValue();
            } else if (field.getKey() == FriendFieldEnum.EXTENSION) {
                extension = (Map<String, Object>) field.getValue();
            }
        }
        Friend now = new Friend(old.getAccount(), alias, extension);
        me.friends.put(old.getAccount(), now);
        return CloudFuture.success(null);
    }

    /** A black-listed account's messages to this account are refused. */
    public InvocationFuture<Void> addToBlackList(String account) {
        return blackList(account, true);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        return blackList(account, false);
    }

    private InvocationFuture<Void> blackList(String account, boolean add) {
        CloudAccount me = ChatCloud.me();
        CloudAccount target = ChatCloud.account(account);
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        if (target == null) {
            return CloudFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        if (add) {
            me.blackList.add(target.account);
        } else {
            me.blackList.remove(target.account);
        }
        return CloudFuture.success(null);
    }

    public boolean isInBlackList(String account) {
        CloudAccount me = ChatCloud.me();
        return me != null && me.blackList.contains(ChatCloud.normalize(account));
    }

    /** Whether messages from the account notify the logged-in account (false once muted with setMessageNotify). */
    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        if (notify) {
            me.muteList.remove(ChatCloud.normalize(account));
        } else {
            me.muteList.add(ChatCloud.normalize(account));
        }
        return CloudFuture.success(null);
    }

    public boolean isNeedMessageNotify(String account) {
        CloudAccount me = ChatCloud.me();
        return me == null || !me.muteList.contains(ChatCloud.normalize(account));
    }
}
