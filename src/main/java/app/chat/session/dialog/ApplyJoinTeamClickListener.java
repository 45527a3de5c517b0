package app.chat.session.dialog;

import android.content.DialogInterface;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.nordevia.tiantian.boomnan.main.session.extension.CallCardAttachment;
import android.content.Context;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.model.Team;
import com.nordevia.tiantian.boomnan.main.session.SessionHelper;

/**
 * Confirm handler that applies to join the team whose id is the card's id.
 */
public final class ApplyJoinTeamClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public final CallCardAttachment cardAttachment;

    public ApplyJoinTeamClickListener(Context context, CallCardAttachment cardAttachment) {
        this.context = context;
        this.cardAttachment = cardAttachment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 申请加入群聊
        // The second argument is an empty string. The result goes to a callback that gets both the
        // context and the card.
        NIMClient.getService(TeamService.class).applyJoinTeam(cardAttachment.getCardId(), "")
                .setCallback(new RequestCallbackWrapper<Team>() {
                    @Override
                    public void onResult(int code, Team team, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS) {
                            SessionHelper.startTeamSession(context, cardAttachment.getCardId());
                        }
                    }
                });
    }
}
