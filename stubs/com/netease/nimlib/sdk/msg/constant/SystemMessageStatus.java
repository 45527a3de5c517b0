// Stand-in for the NIM chat SDK's SystemMessageStatus enum (whether a system message was answered).
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init(0), passed(1), declined(2), ignored(3), expired(4);

    private final int value;

    SystemMessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SystemMessageStatus typeOfValue(int value) {
        for (SystemMessageStatus type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return init;
    }
}
