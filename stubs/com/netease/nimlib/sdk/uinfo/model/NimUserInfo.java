// Stand-in for the NIM chat SDK's NimUserInfo interface (an account's profile).
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
