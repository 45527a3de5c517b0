// Stand-in for the NIM chat SDK's CreateTeamResult class (the answer of createTeam).
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public class CreateTeamResult implements Serializable {
    private final Team team;

    public CreateTeamResult(Team team) {
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }
}
