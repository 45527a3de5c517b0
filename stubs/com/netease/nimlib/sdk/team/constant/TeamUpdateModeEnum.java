// Stand-in for the NetEase NIM chat SDK (TeamUpdateModeEnum), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.team.constant;

public enum TeamUpdateModeEnum {
    Manager(0), All(1);

    private final int value;

    TeamUpdateModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamUpdateModeEnum typeOfValue(int value) {
        for (TeamUpdateModeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Manager;
    }
}
