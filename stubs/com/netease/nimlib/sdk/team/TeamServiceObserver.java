// Stand-in for the NetEase NIM chat SDK (TeamServiceObserver), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamServiceObserver {
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_TEAM_UPDATE, observer, register);
    }

    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_TEAM_REMOVE, observer, register);
    }

    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_MEMBER_UPDATE, observer, register);
    }

    public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_MEMBER_REMOVE, observer, register);
    }
}
