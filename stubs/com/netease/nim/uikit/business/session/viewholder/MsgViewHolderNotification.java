// Stand-in for the NetEase IM UIKit MsgViewHolderNotification: a team notification as one centred line naming the
// event and the people (who invited whom, who joined), with no avatar, name or bubble.
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.nordevia.tiantian.boomnan.R;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderNotification extends MsgViewHolderText {

    public MsgViewHolderNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        avatarLeft.setVisibility(View.GONE);
        avatarRight.setVisibility(View.GONE);
        nameTextView.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) bodyLayout.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
    }

    /** the member changes the app lets through: invitations name the operator and the invited, the others who joined */
    @Override
    protected String getDisplayText() {
        MemberChangeAttachment attachment = (MemberChangeAttachment) message.getAttachment();
        List<String> names = new ArrayList<>();
        for (String account : attachment.getTargets()) {
            names.add(displayName(account));
        }
        int text = attachment.getType() == NotificationType.InviteMember ? R.string.nim_team_notice_invite : R.string.nim_team_notice_join;
        return context.getString(text, displayName(message.getFromAccount()), TextUtils.join(", ", names));
    }
}
