// Stand-in for the NetEase NIM chat SDK (CloudUser), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** An account's public profile in the chat cloud. */
public class CloudUser implements NimUserInfo {
    public final String account;
    public String name;
    /** "" until the account sets one, as the cloud answers it. */
    public String avatar = "";

    public CloudUser(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
