// Stand-in for the NetEase NIM chat SDK (TeamFieldEnum), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    undefined, Name, ICON, Introduce, Announcement, Extension, Ext_Server_Only, VerifyType, MaxMemberCount, InviteMode,
    BeInviteMode, TeamUpdateMode, TeamExtensionUpdateMode, AllMute
}
