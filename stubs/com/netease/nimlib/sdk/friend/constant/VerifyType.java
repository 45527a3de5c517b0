// Stand-in for the NetEase NIM chat SDK (VerifyType), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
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
