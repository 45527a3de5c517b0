// Stand-in for the NIM chat SDK's CustomMessageConfig class (the storage and count switches of a custom message).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** Kept in the cloud's history (pullMessageHistory) when true. */
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enablePush = true;
    public boolean enablePushNick = true;
    /** Counts in the receiver's unread count when true. */
    public boolean enableUnreadCount = true;
    public boolean enableRoute = true;
    /** Kept in the local message store when true. */
    public boolean enablePersist = true;
}
