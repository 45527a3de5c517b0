// Stand-in for the NetEase NIM chat SDK (CloudTeamMember), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class CloudTeamMember implements TeamMember {
    public final String account;
    public TeamMemberType type = TeamMemberType.Normal;
    public String teamNick;
    public boolean inTeam = true;

    public CloudTeamMember(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public TeamMemberType getType() {
        return type;
    }

    @Override
    public String getTeamNick() {
        return teamNick;
    }
}
