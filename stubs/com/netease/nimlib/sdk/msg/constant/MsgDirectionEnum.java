// Stand-in for the NIM chat SDK's MsgDirectionEnum enum (incoming or outgoing message).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out(0), In(1);

    private final int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgDirectionEnum typeOfValue(int value) {
        for (MsgDirectionEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Out;
    }
}
