// Stand-in for the NetEase NIM chat SDK (CloudTeamMember), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.Map;

public class CloudTeamMember implements TeamMember {
    public final String tid;
    public final String account;
    public TeamMemberType type = TeamMemberType.Normal;
    public String teamNick;
    public boolean inTeam = true;
    public boolean mute;
    public long joinTime = System.currentTimeMillis();
    public String invitorAccid;
    public Map<String, Object> extension;

    public CloudTeamMember(String tid, String account) {
        this.tid = tid;
        this.account = account;
    }

    @Override
    public String getTid() {
        return tid;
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

    @Override
    public boolean isInTeam() {
        return inTeam;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public long getJoinTime() {
        return joinTime;
    }

    @Override
    public String getInvitorAccid() {
        return invitorAccid;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }
}
