// Stand-in for the NetEase NIM chat SDK (UserInfoFieldEnum), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    undefined, Name, AVATAR, SIGNATURE, GENDER, EMAIL, BIRTHDAY, MOBILE, EXTEND
}
