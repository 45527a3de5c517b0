// Stand-in for the NetEase NIM chat SDK (UserService), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.cloud.ChatCloud;
import com.netease.nimlib.cloud.CloudAccount;
import com.netease.nimlib.cloud.CloudFuture;
import com.netease.nimlib.cloud.CloudUser;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The accounts' profiles, as the cloud keeps them. */
public class UserService {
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

    /** Changes the logged-in account's own profile fields. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        CloudAccount me = ChatCloud.me();
        if (me == null) {
            return CloudFuture.failure(ResponseCode.RES_INVALID);
        }
        CloudUser user = me.user;
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            Object value = field.getValue();
            String text = value == null ? null : String.valueOf(value);
            switch (field.getKey()) {
                case Name:
                    user.name = text;
                    break;
                case AVATAR:
                    user.avatar = text == null ? "" : text;
                    break;
                case SIGNATURE:
                    user.signature = text;
                    break;
                case GENDER:
                    user.gender = value instanceof GenderEnum ? (GenderEnum) value : GenderEnum.typeOfValue((Integer) value);
                    break;
                case EMAIL:
                    user.email = text;
                    break;
                case BIRTHDAY:
                    user.birthday = text;
                    break;
                case MOBILE:
                    user.mobile = text;
                    break;
                case EXTEND:
                    user.extension = text;
                    break;
                default:
                    break;
            }
        }
        ChatCloud.userUpdated(user);
        return CloudFuture.success(null);
    }
}
