// Stand-in for the NetEase NIM chat SDK (UserServiceObserve), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_USER_INFO_UPDATE, observer, register);
    }
}
