/*
 * Shows a contact or team card message and opens it on tap. Binding first fills name and avatar
 * from the CallCardAttachment. It then starts an asynchronous team or user lookup whose callback
 * overwrites them, but only while the row still holds the same attachment. onItemClick depends on
 * that later state: for team cards it compares the label text with the group_already_jiesan string
 * written by a failed team lookup. It then checks membership before opening the session or
 * offering to apply.
 */
package com.nordevia.tiantian.boomnan.main.session.viewholder;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.itheima.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.nordevia.tiantian.boomnan.R;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.main.session.SessionHelper;
import com.nordevia.tiantian.boomnan.main.session.extension.CallCardAttachment;
import com.nordevia.tiantian.boomnan.ui.GroupChatAvatarActivity;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;
import com.nordevia.tiantian.boomnan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderCard extends MsgViewHolderBase {

    /**
     * Name label; for team cards its text also serves as the failed-lookup marker that onItemClick
     * reads.
     */
    public TextView nickname;
    public TextView cardType;
    public RoundedImageView avatar;

    public MsgViewHolderCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.min_message_item_card;
    }

    @Override
    public void inflateContentView() {
        nickname = findViewById(R.id.nickname);
        cardType = findViewById(R.id.tv_card_type);
        avatar = findViewById(R.id.avatar);
    }

    @Override
    public void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        // Kept as a final local so the callbacks below can compare it by identity with the row's
        // current attachment.
        final CallCardAttachment callCardAttachment = (CallCardAttachment) message.getAttachment();
        nickname.setText(callCardAttachment.getCardContent());
        // A null avatar URL shows the default image; a non-null value, even an empty one, is
        // passed to ImageUtils.
        if (callCardAttachment.getAvatar() == null) {
            avatar.setImageResource(R.mipmap.nim_avatar_default);
        } else {
            ImageUtils.loadImage(context, callCardAttachment.getAvatar(), avatar);
        }

        // Card type 1 is treated as a team card; every other value goes through the user branch.
        if (callCardAttachment.getCardType() == 1) {

            cardType.setText(R.string.team_profile);

            NIMClient.getService(TeamService.class).queryTeam(callCardAttachment.getCardId()).setCallback(new RequestCallbackWrapper<Team>() {
                @Override
                public void onResult(int code, Team team, Throwable exception) {
                    // A row reused for another message meanwhile keeps what it shows now.
                    if (message.getAttachment() != callCardAttachment) {
                        return;
                    }
                    // Any non-success code, not only a missing team, replaces the name with the
                    // group_already_jiesan string, which later blocks tapping the card.
                    if (code == ResponseCode.RES_SUCCESS) {
                        ImageUtils.loadImage(context, team.getIcon(), avatar);
                        nickname.setText(team.getName());
                    } else {
                        nickname.setText(R.string.group_info_activity_group_already_jiesan);
                    }

                }
            });

        } else {

            cardType.setText(R.string.user_profile);
            // fetchUserInfo takes a list, so the single card id is wrapped in a one-element list
            // and only the first result is read.
            ArrayList<String> accounts = new ArrayList<>();
            accounts.add(callCardAttachment.getCardId());
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                @Override
                public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                    if (message.getAttachment() != callCardAttachment) {
                        return;
                    }
                    // On failure or an empty result, the name and avatar already set from the
                    // attachment stay in place.
                    if (code == ResponseCode.RES_SUCCESS && result != null && !result.isEmpty()) {
                        nickname.setText(result.get(0).getName());
                        ImageUtils.loadImage(context, result.get(0).getAvatar(), avatar);
                    }

                }
            });

        }


    }

    /**
     * Team cards (type 1) open the team session when the current user is a member and otherwise
     * offer to apply; other cards open GroupChatAvatarActivity with the card id.
     */
    @Override
    public void onItemClick() {
        CallCardAttachment attachment = (CallCardAttachment) message.getAttachment();
        if (attachment.getCardType() == 1) {
            // Relies on text written by a finished team lookup. If the tap comes before that
            // callback runs, the label still holds the attachment's content and the membership
            // query goes ahead.
            if (nickname.getText().equals(context.getText(R.string.group_info_activity_group_already_jiesan))) {
                ToastUtils.getInstance().showToast(context.getString(R.string.group_info_activity_group_already_jiesan));
                return;
            }
            NIMClient.getService(TeamService.class).queryMemberList(attachment.getCardId()).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                @Override
                public void onResult(int code, List<TeamMember> result, Throwable exception) {
                    // A failed member query does nothing, with no toast or dialog.
                    if (code == ResponseCode.RES_SUCCESS) {
                        // Linear scan against the stored account; the first match opens the chat
                        // and returns before the join dialog is built.
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).getAccount().equals(Preferences.getUserAccount())) {
                                SessionHelper.startTeamSession(context, attachment.getCardId());
                                return;
                            }
                        }
                        // Not a member yet: offer to apply for joining the team
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(com.blankj.utilcode.util.StringUtils.getString(R.string.message_helper_apply_to_group));
                        String yes = com.blankj.utilcode.util.StringUtils.getString(R.string.yes);
                        builder.setPositiveButton(yes, (dialog, which) ->
                                NIMClient.getService(TeamService.class).applyJoinTeam(attachment.getCardId(), null)
                                        .setCallback(new RequestCallbackWrapper<Team>() {
                                            @Override
                                            public void onResult(int resultCode, Team team, Throwable error) {
                                                // The chat opens only when the apply call succeeds;
                                                // other result codes leave the user where they were.
                                                if (resultCode == ResponseCode.RES_SUCCESS) {
                                                    SessionHelper.startTeamSession(context, attachment.getCardId());
                                                }
                                            }
                                        }));
                        builder.setNegativeButton(com.blankj.utilcode.util.StringUtils.getString(R.string.no), (dialog, which) -> dialog.dismiss());
                        builder.show();
                    }
                }
            });
        } else {
            GroupChatAvatarActivity.start(context, attachment.getCardId(), true);
        }

    }
}
