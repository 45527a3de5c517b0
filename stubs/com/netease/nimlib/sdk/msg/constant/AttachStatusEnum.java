// Stand-in for the NIM chat SDK's AttachStatusEnum enum (the transfer state of an attachment).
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
