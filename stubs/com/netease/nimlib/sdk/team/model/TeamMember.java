// Stand-in for the NetEase NIM chat SDK (TeamMember), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;
import java.util.Map;

public interface TeamMember extends Serializable {
    String getTid();

    String getAccount();

    TeamMemberType getType();

    String getTeamNick();

    boolean isInTeam();

    boolean isMute();

    long getJoinTime();

    String getInvitorAccid();

    Map<String, Object> getExtension();
}
