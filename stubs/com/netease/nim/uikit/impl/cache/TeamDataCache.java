// Stand-in for the NetEase IM UIKit TeamDataCache, written from its callers: teams read from the SDK's local store.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamDataCache {

    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    /** the team, or null when the SDK has none with this id */
    public Team getTeamById(String teamId) {
        if (teamId == null) {
            return null;
        }
        // Each call reads the SDK's local store through queryTeamBlock and nothing is kept here,
        // whereas the UIKit's TeamDataCache holds teams in its own in-memory map and goes to the
        // SDK only for a team it has not cached.
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }
}
