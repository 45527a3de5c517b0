/*
 * Sends red packets as custom messages in P2P and team sessions. For teams, onClick reads the
 * team's server extension settings to decide whether the sender may open. It starts the sender
 * through NIMRedPacketClient with a request code for each session type. Any successful result then
 * reaches sendRpMessage, which copies the returned RedPacket into a RedPacketAttachment and sends
 * it.
 */
package com.nordevia.tiantian.boomnan.main.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.RedPacket;
import com.nordevia.tiantian.boomnan.bean.TeamSetBean;
import com.nordevia.tiantian.boomnan.main.session.extension.RedPacketAttachment;
import com.nordevia.tiantian.boomnan.redpacket.NIMRedPacketClient;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

public class RedPacketAction extends BaseAction {

    /**
     * The two codes tell P2P and team launches apart. Both go through makeRequestCode, but
     * onActivityResult does not compare them.
     */
    private static final int CREATE_SINGLE_RED_PACKET = 10;
    private static final int CREATE_GROUP_RED_PACKET = 51;

    public RedPacketAction() {
        super(R.mipmap.message_plus_red_packet_normal, R.string.input_panel_red);
    }

    @Override
    public void onClick() {
        // In team sessions the sender opens only when the team's server extension JSON, parsed as
        // TeamSetBean, has isred equal to 1. Otherwise (or with no team or extension) a toast is
        // shown. P2P sessions always open it, and other session types do nothing.
        if (getContainer().sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(getContainer().account);
            // The ternary avoids calling getExtServer on a team that is missing.
            TeamSetBean teamSetBean = team == null ? null : GsonUtils.parseJSON(team.getExtServer(), TeamSetBean.class);
            if (teamSetBean != null && teamSetBean.getIsred() == 1) {
                NIMRedPacketClient.startSendRpActivity(getActivity(), getContainer().sessionType, getAccount(), makeRequestCode(CREATE_GROUP_RED_PACKET));
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_open_red);
            }
        } else if (getContainer().sessionType == SessionTypeEnum.P2P) {
            NIMRedPacketClient.startSendRpActivity(getActivity(), getContainer().sessionType, getAccount(), makeRequestCode(CREATE_SINGLE_RED_PACKET));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped. The request code is not checked, so any OK
        // result is treated as a sent red packet.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        sendRpMessage(data);
    }

    private void sendRpMessage(Intent data) {
        // The "data" extra must hold a RedPacket, and if it is absent nothing is sent.
        RedPacket redPacket = (RedPacket) data.getSerializableExtra("data");
        if (redPacket == null) {
            return;
        }


        RedPacketAttachment attachment = new RedPacketAttachment();
        attachment.setRpId(redPacket.getId());
        attachment.setRpContent(redPacket.getContent());
        attachment.setRpTitle(redPacket.getTitle());

        // The message text is the localized push content string, which is separate from the
        // packet's own title and content carried in the attachment.
        String text = getActivity().getString(R.string.rp_push_content);
        CustomMessageConfig config = new CustomMessageConfig();
        // As with the card message, the history flag is turned off for this custom message.
        config.enableHistory = false;
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), text, attachment, config);
        sendMessage(message);
    }
}
