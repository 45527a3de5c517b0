// Stand-in for the NetEase IM UIKit team info screen (as modified by the app: its member and property rows open the
// app's GroupMemberInfoActivity and TeamInfoSettingActivity), written from its callers: start(Context, tid) from the
// team chat. Lists the team's name and announcement, then its members; shown again on each resume.
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.ui.GroupMemberInfoActivity;
import com.nordevia.tiantian.boomnan.ui.TeamInfoSettingActivity;

import java.util.ArrayList;
import java.util.List;

public class AdvancedTeamInfoActivity extends UI {

    private static final TeamFieldEnum[] FIELDS = {TeamFieldEnum.Name, TeamFieldEnum.Announcement};

    private String teamId;
    private ListView listView;
    private final List<String> values = new ArrayList<>();
    private final List<String> members = new ArrayList<>();

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, AdvancedTeamInfoActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamId = getIntent().getStringExtra("teamId");
        listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position < FIELDS.length) {
                TeamInfoSettingActivity.start(this, teamId, FIELDS[position], values.get(position));
            } else {
                GroupMemberInfoActivity.start(this, teamId, members.get(position - FIELDS.length));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        if (team == null) {
            finish();
            return;
        }
        setTitle(team.getName());
        values.clear();
        values.add(team.getName());
        values.add(team.getAnnouncement());
        List<String> rows = new ArrayList<>();
        int[] labels = {R.string.team_info_setting_activity_name, R.string.team_info_setting_activity_announcement};
        for (int i = 0; i < FIELDS.length; i++) {
            rows.add(getString(labels[i]) + ": " + (values.get(i) == null ? "" : values.get(i)));
        }
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                members.clear();
                if (result != null) {
                    for (TeamMember member : result) {
                        members.add(member.getAccount());
                        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(member.getAccount());
                        String name = user == null ? member.getAccount() : user.getName();
                        rows.add(member.getTeamNick() == null || member.getTeamNick().isEmpty() ? name : name + " (" + member.getTeamNick() + ")");
                    }
                }
                listView.setAdapter(new ArrayAdapter<>(AdvancedTeamInfoActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
    }
}
