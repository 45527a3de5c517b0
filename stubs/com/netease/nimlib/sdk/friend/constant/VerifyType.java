// Stand-in for the NIM chat SDK's VerifyType enum (how a friend request is made).
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD(1), VERIFY_REQUEST(2);

    private final int value;

    VerifyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static VerifyType typeOfValue(int value) {
        for (VerifyType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return VERIFY_REQUEST;
    }
}
