// Stand-in for the NetEase NIM chat SDK (UserService), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudAccount;
import com.netease.nimlib.cloud.CloudFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/** The accounts' profiles, as the cloud keeps them. */
public class UserService {
    /**
     * Reads the cloud's account directly; the SDK answers this only from its local cache, giving
     * null before a fetch.
     */
    public NimUserInfo getUserInfo(String account) {
        CloudAccount target = ChatCloud.account(account);
        return target == null ? null : target.user;
    }

    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo user = getUserInfo(account);
            if (user != null) {
                result.add(user);
            }
        }
        return result;
    }

    /** The profiles of the accounts that exist (unknown accounts are left out). */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return CloudFuture.success(getUserInfoList(accounts));
    }
}
