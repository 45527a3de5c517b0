// Stand-in for the NIM chat SDK's SystemMessageType enum (the kinds of system message).
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    undefined(-1), ApplyJoinTeam(0), RejectTeamApply(1), TeamInvite(2), DeclineTeamInvite(3), AddFriend(5);

    private final int value;

    SystemMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SystemMessageType typeOfValue(int value) {
        for (SystemMessageType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return undefined;
    }
}
