// Stand-in for the NetEase NIM chat SDK (FriendFieldEnum), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    undefined, ALIAS, EXTENSION
}
