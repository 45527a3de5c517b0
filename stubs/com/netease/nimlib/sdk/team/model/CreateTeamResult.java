// Stand-in for the NetEase NIM chat SDK (CreateTeamResult), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateTeamResult implements Serializable {
    private final Team team;
    private final ArrayList<String> failedInviteAccounts;

    public CreateTeamResult(Team team, ArrayList<String> failedInviteAccounts) {
        this.team = team;
        this.failedInviteAccounts = failedInviteAccounts;
    }

    public Team getTeam() {
        return team;
    }

    public ArrayList<String> getFailedInviteAccounts() {
        return failedInviteAccounts;
    }
}
