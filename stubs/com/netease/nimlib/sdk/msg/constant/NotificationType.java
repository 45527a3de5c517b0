// Stand-in for the NIM chat SDK's NotificationType enum (the kinds of team notification).
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    /**
     * The SDK's enum also lists chat-room events such as ChatRoomMemberIn. typeOfValue maps those
     * values to undefined here.
     */
    undefined(-1), InviteMember(0), KickMember(1), LeaveTeam(2), UpdateTeam(3), DismissTeam(4), PassTeamApply(5), TransferOwner(6), AddTeamManager(7), RemoveTeamManager(8), AcceptInvite(9), MuteTeamMember(10);

    private final int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NotificationType typeOfValue(int value) {
        for (NotificationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return undefined;
    }
}
