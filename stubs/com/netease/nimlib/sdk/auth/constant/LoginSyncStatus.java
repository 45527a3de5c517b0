// Stand-in for the NIM chat SDK's LoginSyncStatus enum (how far the data sync after a login has got).
package com.netease.nimlib.sdk.auth.constant;

/** How far the data sync after a login has got. */
public enum LoginSyncStatus {
    NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED
}
