// Stand-in for the NetEase NIM chat SDK (AttachStatusEnum), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def(0), transferring(1), transferred(2), fail(3), cancel(4);

    private final int value;

    AttachStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AttachStatusEnum typeOfValue(int value) {
        for (AttachStatusEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return def;
    }
}
