// Stand-in for the NetEase IM UIKit default team provider: the local team store, or an SDK query.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class DefaultTeamProvider implements TeamProvider {

    @Override
    public Team getTeamById(String teamId) {
        return TeamDataCache.getInstance().getTeamById(teamId);
    }

    @Override
    public void fetchTeamById(String teamId, final SimpleCallback<Team> callback) {
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                if (callback != null) {
                    // On success this stub does not put the team into TeamDataCache, unlike the
                    // UIKit, which does.
                    callback.onResult(code == ResponseCode.RES_SUCCESS, team, code);
                }
            }
        });
    }
}
