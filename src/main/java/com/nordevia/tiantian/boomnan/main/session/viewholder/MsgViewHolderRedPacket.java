/*
 * Draws a red packet bubble from its attachment's content and title. On tap it asks
 * NIMRedPacketClient to open the packet, passing the session type, sender and packet id, with this
 * holder as the callback. When the client reports through sendMessage that the packet was opened,
 * a tip naming the claimer is sent into the same session.
 */
package com.nordevia.tiantian.boomnan.main.session.viewholder;

import android.app.Activity;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nim.uikit.api.NimUIKit;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.main.session.extension.RedPacketAttachment;
import com.nordevia.tiantian.boomnan.redpacket.NIMOpenRpCallback;
import com.nordevia.tiantian.boomnan.redpacket.NIMRedPacketClient;

/**
 * Bubble of a red packet message. A tap opens the packet through NIMRedPacketClient; a claim is
 * told to the chat with a tip message.
 */
public class MsgViewHolderRedPacket extends MsgViewHolderBase implements NIMOpenRpCallback {

    private TextView rpContent;
    private TextView rpTitle;

    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.red_packet_message_item;
    }

    @Override
    public void inflateContentView() {
        rpContent = view.findViewById(R.id.tv_rp_content);
        rpTitle = view.findViewById(R.id.tv_rp_title);
    }

    @Override
    public void bindContentView() {
        // The cast holds because SessionHelper maps RedPacketAttachment to this holder.
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        rpContent.setText(attachment.getRpContent());
        rpTitle.setText(attachment.getRpTitle());
    }

    @Override
    public void onItemClick() {
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        // Requires an Activity context; the account that sent the packet message is passed along
        // with its session type and packet id.
        NIMRedPacketClient.startOpenRpDialog((Activity) context, message.getSessionType(), message.getFromAccount(),
                attachment.getRpId(), this);
    }

    @Override
    public void sendMessage(String openAccount, String rpId, boolean isGetDone) {
        // Shows the user's name when the provider knows the account, otherwise the raw account
        // string.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(openAccount);
        // Built for the same session, and session type, as the red packet message.
        IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        tip.setContent(context.getString(R.string.rp_opened_tip, userInfo == null ? openAccount : userInfo.getName()));
        // Sent as a new message, not a resend, because of the false argument.
        NIMClient.getService(MsgService.class).sendMessage(tip, false);
    }
}
