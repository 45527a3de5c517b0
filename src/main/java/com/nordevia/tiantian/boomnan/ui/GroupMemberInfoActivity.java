/*
 * Receives a team id and account, shows that member's name and avatar, then asks the team service
 * for the member and for the current user in that team. updateMember fills in the nickname and
 * identity and sets which actions are enabled or visible from the two members' types; it runs
 * again after each successful change through the shared Callback. Nickname edits go through
 * GroupNicknameActivity and come back in onActivityResult, while identity changes and removal are
 * sent straight to the team service.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

import java.util.Collections;
import java.util.List;

/**
 * A team member's screen: head, name, team nickname and identity; edit the team nickname, make or
 * unmake an administrator (owner only) and remove the member (owner, or an administrator for a
 * plain member).
 */
public class GroupMemberInfoActivity extends BaseActivity {

    /**
     * Request code used to recognise the result of GroupNicknameActivity in onActivityResult.
     */
    private static final int REQUEST_NICKNAME = 101;

    private String teamId;
    private String account;
    /**
     * Both members are refreshed by updateMember; clicks and results read them, so they reflect
     * the last refresh.
     */
    private TeamMember member;
    private TeamMember me;

    /**
     * Extras are read back by initView under the same "teamId" and "account" keys.
     */
    public static void start(Context context, String teamId, String account) {
        Intent intent = new Intent(context, GroupMemberInfoActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_group_member_info;
    }

    @Override
    public void initView() {
        setTitle(R.string.group_member_info_activity_title);
        teamId = getIntent().getStringExtra("teamId");
        account = getIntent().getStringExtra("account");
        // Falls back to the raw account when the provider has no info, and then loads no avatar.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        ((TextView) findViewById(R.id.member_name)).setText(userInfo == null ? account : userInfo.getName());
        if (userInfo != null) {
            ImageUtils.loadImage(this, userInfo.getAvatar(), findViewById(R.id.member_head));
        }
        updateMember();
    }

    private void updateMember() {
        TeamService service = NIMClient.getService(TeamService.class);
        // Both members are looked up again on every refresh, so a role change made here shows up
        // at once.
        member = service.queryTeamMemberBlock(teamId, account);
        me = service.queryTeamMemberBlock(teamId, Preferences.getUserAccount());
        // If either the member or the current user is not found in the team, for example after a
        // removal, the screen closes.
        if (member == null || me == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.team_nickname)).setText(member.getTeamNick());
        TextView identity = findViewById(R.id.identity);
        if (member.getType() == TeamMemberType.Owner) {
            identity.setText(R.string.group_member_info_activity_owner);
        } else if (member.getType() == TeamMemberType.Manager) {
            identity.setText(R.string.group_member_info_activity_admin);
        } else {
            identity.setText(R.string.group_member_info_activity_member);
        }
        // self is true when viewing one's own entry; it turns off identity changes and removal
        // below.
        boolean self = account.equals(me.getAccount());
        boolean owner = me.getType() == TeamMemberType.Owner;
        boolean manager = me.getType() == TeamMemberType.Manager;
        // Anyone may edit their own nickname, and owners and administrators may edit others'; the
        // click handler checks this enabled state.
        findViewById(R.id.nickname_container).setEnabled(self || owner || manager);
        // Only the owner looking at someone else may make or unmake an administrator.
        findViewById(R.id.identity_container).setVisibility(owner && !self ? View.VISIBLE : View.GONE);
        // The owner may remove any other member; an administrator may remove only plain members,
        // never the owner or other administrators.
        findViewById(R.id.team_remove_member).setVisibility(!self && (owner
                || (manager && member.getType() == TeamMemberType.Normal)) ? View.VISIBLE : View.GONE);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.nickname_container) {
            // The enabled flag set in updateMember decides whether the nickname editor opens, so
            // other users cannot reach it.
            if (view.isEnabled()) {
                GroupNicknameActivity.start(this, member.getTeamNick(), REQUEST_NICKNAME);
            }
        } else if (id == R.id.identity_container) {
            List<String> accounts = Collections.singletonList(account);
            TeamService service = NIMClient.getService(TeamService.class);
            (member.getType() == TeamMemberType.Manager ? service.removeManagers(teamId, accounts) : service.addManagers(teamId, accounts))
                    .setCallback(new Callback<List<TeamMember>>());
        } else if (id == R.id.team_remove_member) {
            // Removal only happens after the user confirms; cancelling does nothing.
            EasyAlertDialogHelper.createOkCancelDiolag(this, null, getString(R.string.group_member_info_activity_remove_confirm), true,
                    new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doCancelAction() {
                        }

                        @Override
                        public void doOkAction() {
                            // This callback overrides onSuccess to close the screen, since the
                            // member no longer belongs to the team; failures still toast through
                            // Callback.
                            NIMClient.getService(TeamService.class).removeMember(teamId, account).setCallback(new Callback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    finish();
                                }
                            });
                        }
                    }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit is handled; backing out of GroupNicknameActivity returns no result
        // and changes nothing.
        if (requestCode == REQUEST_NICKNAME && resultCode == RESULT_OK) {
            String nickname = data.getStringExtra(GroupNicknameActivity.EXTRA_NICKNAME);
            TeamService service = NIMClient.getService(TeamService.class);
            (account.equals(Preferences.getUserAccount()) ? service.updateMyTeamNick(teamId, nickname)
                    : service.updateMemberNick(teamId, account, nickname)).setCallback(new Callback<Void>());
        }
    }

    /** Shows the member again after a change, or the failure code. */
    private class Callback<T> implements RequestCallback<T> {
        @Override
        public void onSuccess(T param) {
            updateMember();
        }

        @Override
        public void onFailed(int code) {
            toast("on failed:" + code);
        }

        @Override
        public void onException(Throwable exception) {
        }
    }
}
