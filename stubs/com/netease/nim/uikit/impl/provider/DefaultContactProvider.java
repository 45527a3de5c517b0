// Stand-in for the NetEase IM UIKit default contact provider: aliases from the SDK's friend list.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;

public class DefaultContactProvider implements ContactProvider {

    @Override
    public String getAlias(String account) {
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        return friend == null ? null : friend.getAlias();
    }
}
