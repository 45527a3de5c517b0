// Stand-in for the NetEase NIM chat SDK (TeamMessageNotifyTypeEnum), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All(0), Manager(1), Mute(2);

    private final int value;

    TeamMessageNotifyTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamMessageNotifyTypeEnum typeOfValue(int value) {
        for (TeamMessageNotifyTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return All;
    }
}
