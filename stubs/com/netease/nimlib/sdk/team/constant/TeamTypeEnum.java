// Stand-in for the NIM chat SDK's TeamTypeEnum enum (the kinds of team).
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal(0), Advanced(1);

    private final int value;

    TeamTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamTypeEnum typeOfValue(int value) {
        for (TeamTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Advanced;
    }
}
