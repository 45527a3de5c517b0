// Stand-in for the NetEase IM UIKit team provider, written from its callers.
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

public interface TeamProvider {
    /** the team from the local store, or null */
    Team getTeamById(String teamId);

    /** asks the SDK for the team; the callback gets success, the team and the result code */
    void fetchTeamById(String teamId, SimpleCallback<Team> callback);
}
