// Stand-in for the NetEase NIM chat SDK (TeamInviteModeEnum), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.team.constant;

public enum TeamInviteModeEnum {
    Manager(0), All(1);

    private final int value;

    TeamInviteModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamInviteModeEnum typeOfValue(int value) {
        for (TeamInviteModeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Manager;
    }
}
