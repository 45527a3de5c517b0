// Stand-in for the NIM chat SDK's FriendFieldEnum enum (the friend fields the app names).
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    undefined, ALIAS, EXTENSION
}
