// Stand-in for the NIM chat SDK's VerifyTypeEnum enum (how a team takes applicants).
package com.netease.nimlib.sdk.team.constant;

public enum VerifyTypeEnum {
    Free(0), Apply(1), Private(2);

    private final int value;

    VerifyTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static VerifyTypeEnum typeOfValue(int value) {
        for (VerifyTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Apply;
    }
}
