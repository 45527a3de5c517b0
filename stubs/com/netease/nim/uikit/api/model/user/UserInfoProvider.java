// Stand-in for the NetEase IM UIKit user info provider, written from its callers.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    /** the user's info, or null when the SDK does not know the account */
    UserInfo getUserInfo(String account);
}
