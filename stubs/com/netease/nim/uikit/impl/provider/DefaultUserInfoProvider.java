// Stand-in for the NetEase IM UIKit default user info provider: reads the SDK's user store.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class DefaultUserInfoProvider implements UserInfoProvider {

    @Override
    public UserInfo getUserInfo(String account) {
        if (account == null) {
            return null;
        }
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }
}
