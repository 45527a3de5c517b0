// Stand-in for the NetEase NIM chat SDK (AuthServiceObserver), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_ONLINE_STATUS, observer, register);
    }

    /** After each login the observers get BEGIN_SYNC, then SYNC_COMPLETED once the account's data is there. */
    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_LOGIN_SYNC, observer, register);
    }
}
