/*
 * Adds a team input action for text messages that request read acknowledgement. onClick checks the
 * cached team size before it opens SendAckMsgActivity. onActivityResult turns the returned content
 * into a team text message flagged for acknowledgement and sends it.
 */
package com.nordevia.tiantian.boomnan.main.session.actions;

import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.ui.SendAckMsgActivity;

/**
 * 群定向已读
 */
public class AckMessageAction extends BaseAction {

    /**
     * This value goes through makeRequestCode when the activity is launched, and onActivityResult
     * compares it against requestCode to pick out this action's result.
     */
    private static final int SEND_ACK_MSG_REQUEST_CODE = 8;

    public AckMessageAction() {
        super(R.drawable.message_plus_ack_selector, R.string.input_panel_ack_msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SEND_ACK_MSG_REQUEST_CODE) {
            String message = data.getStringExtra("extra_content");
            IMMessage imMessage = MessageBuilder.createTextMessage(getContainer().account, SessionTypeEnum.Team, message);
            imMessage.setMsgAck();
            sendMessage(imMessage);
        }
    }

    @Override
    public void onClick() {
        Team team = TeamDataCache.getInstance().getTeamById(getContainer().account);
        // Teams with more than 100 members are refused with a toast, so 101 members stops here and
        // 100 passes. A team missing from the cache skips the check and goes ahead.
        if (team != null && team.getMemberCount() > 100) {
            ToastHelper.showToast(getContainer().activity, R.string.input_panel_ack_msg_100);
            return;
        }
        SendAckMsgActivity.startActivity(getContainer().activity, getContainer().account, makeRequestCode(SEND_ACK_MSG_REQUEST_CODE));
    }
}
