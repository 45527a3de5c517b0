// Stand-in for the NetEase NIM chat SDK (TeamAllMuteModeEnum), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.team.constant;

public enum TeamAllMuteModeEnum {
    Cancel(0), MuteNormal(1), MuteALL(3);

    private final int value;

    TeamAllMuteModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamAllMuteModeEnum typeOfValue(int value) {
        for (TeamAllMuteModeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Cancel;
    }
}
