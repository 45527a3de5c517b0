// Stand-in for the NetEase NIM chat SDK (LoginSyncStatus), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.auth.constant;

/** How far the data sync after a login has got. */
public enum LoginSyncStatus {
    NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED
}
