// Stand-in for the NIM chat SDK's TeamMember interface (one team member).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;

public interface TeamMember extends Serializable {
    String getAccount();

    TeamMemberType getType();

    String getTeamNick();
}
