// Stand-in for the NetEase IM UIKit team chat screen, written from its callers: the public field team (read by
// MyApplication) holds the team. Text goes out only while the team lets members send text (preference
// "cansendtext", which MyApplication keeps from the server) and the team's send interval has passed
// (TimesUtils.getFrequencyTime over "frequency" and the "sendTime" this screen writes).
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.TimesUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.nordevia.tiantian.boomnan.R;

public class TeamMessageActivity extends BaseMessageActivity {

    public Team team;

    public static void start(Context context, String teamId, SessionCustomization customization) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, teamId);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Team cached = NimUIKit.getTeamProvider().getTeamById(sessionId);
        if (cached != null) {
            updateTeam(cached);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeam(result);
                    } else {
                        ToastHelper.showToast(TeamMessageActivity.this, R.string.nim_team_not_exist);
                    }
                }
            });
        }
    }

    private void updateTeam(Team team) {
        this.team = team;
        setTitle(team.getName() + "(" + team.getMemberCount() + ")");
    }

    @Override
    protected boolean canSend(IMMessage message) {
        if (message.getMsgType() != MsgTypeEnum.text) {
            return true;
        }
        int canSendText = getSharedPreferences("cansendtext", Context.MODE_PRIVATE).getInt("cansendtext", 1);
        if (canSendText == 0) {
            ToastHelper.showToast(this, R.string.nim_team_text_forbidden);
            return false;
        }
        return TimesUtils.getFrequencyTime(this);
    }

    @Override
    protected void onMessageSent(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            getSharedPreferences("sendTime", Context.MODE_PRIVATE).edit().putLong("sendTime", System.currentTimeMillis()).commit();
        }
    }
}
