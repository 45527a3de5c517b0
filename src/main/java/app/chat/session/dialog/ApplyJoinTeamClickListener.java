package app.chat.session.dialog;

import android.content.DialogInterface;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.nordevia.tiantian.boomnan.main.session.extension.CallCardAttachment;
import com.nordevia.tiantian.boomnan.main.session.viewholder.MsgViewHolderCard$3;
import com.nordevia.tiantian.boomnan.main.session.viewholder.MsgViewHolderCard$3$1;

/**
 * Confirm handler that applies to join the team whose id is the card's id.
 */
public final class ApplyJoinTeamClickListener implements DialogInterface.OnClickListener {

    public final MsgViewHolderCard$3 viewHolder;

    public final CallCardAttachment cardAttachment;

    public ApplyJoinTeamClickListener(MsgViewHolderCard$3 viewHolder, CallCardAttachment cardAttachment) {
        this.viewHolder = viewHolder;
        this.cardAttachment = cardAttachment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 申请加入群聊
        MsgViewHolderCard$3 callback = this.viewHolder;
        CallCardAttachment item = this.cardAttachment;
        // The second argument is an empty string. The result goes to a callback that gets both the
        // holder and the card.
        NIMClient.getService(TeamService.class).applyJoinTeam(item.getCardId(), "")
                .setCallback(new MsgViewHolderCard$3$1(callback, item));
    }
}
