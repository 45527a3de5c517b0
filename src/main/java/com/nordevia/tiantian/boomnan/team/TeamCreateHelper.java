/*
 * Sends one create request for an advanced team to the team service and reacts to its asynchronous
 * result. On success it toasts and opens the new team's chat by its id; a failure code or
 * exception only toasts. The Context given must stay usable until the callback runs, since it is
 * used to start the chat.
 */
package com.nordevia.tiantian.boomnan.team;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.nordevia.tiantian.boomnan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Creates an advanced team with the chosen members and the given name, then opens its chat.
 */
public class TeamCreateHelper {

    /**
     * memberAccounts are passed unchanged to createTeam; the only team field set is the name.
     */
    public static void createAdvancedTeam(final Context context, ArrayList<String> memberAccounts, String teamName) {
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, teamName);
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", memberAccounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        // The application context is used for the toast so it does not depend on
                        // the calling screen still being shown.
                        Toast.makeText(context.getApplicationContext(), R.string.team_create_helper_success, Toast.LENGTH_SHORT).show();
                        // The id of the just-created team comes from the result, so the chat
                        // opened is the new team's.
                        NimUIKit.startTeamSession(context, result.getTeam().getId());
                    }

                    @Override
                    public void onFailed(int code) {
                        // The numeric failure code from the service is appended to the message.
                        Toast.makeText(context.getApplicationContext(), context.getString(R.string.team_create_helper_failed) + ": " + code, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // An exception gets the same message but without any code.
                        Toast.makeText(context.getApplicationContext(), R.string.team_create_helper_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
