// Stand-in for the NIM chat SDK's CreateTeamResult class (the answer of createTeam).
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
}
