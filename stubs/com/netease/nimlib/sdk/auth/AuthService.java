// Stand-in for the NetEase NIM chat SDK (AuthService), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudFuture;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    /** Succeeds only for an account with the token the cloud issued for it; fails with 302 otherwise. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || !info.valid() || !ChatCloud.checkToken(info.getAccount(), info.getToken())) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        ChatCloud.online(ChatCloud.account(info.getAccount()));
        return CloudFuture.success(info);
    }

    public void logout() {
        ChatClient.logout(StatusCode.UNLOGIN);
    }
}
