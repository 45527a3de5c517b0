/*
 * Renders a call-record chat message from its NetCallAttachment. On bind it picks a left or right
 * audio/video icon and a text colour by message direction, then fills the status label from the
 * attachment's status code. Both steps read the attachment fresh from the current message.
 * bindContentView skips both when the attachment is null, which leaves the views as the previous
 * bind set them.
 */
package com.nordevia.tiantian.boomnan.main.session.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.config.YunCache;

public class MsgViewHolderAlvoliaCall extends MsgViewHolderBase {

    private ImageView typeImage;

    private TextView statusLabel;

    public MsgViewHolderAlvoliaCall(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    public void inflateContentView() {
        typeImage = findViewById(R.id.message_item_avchat_type_img);
        statusLabel = findViewById(R.id.message_item_avchat_state);
    }

    /**
     * Received messages get left-side icons and grey text, sent ones right-side icons and white
     * text; any channel type other than AUDIO falls through to the video icon.
     */
    private void layoutByDirection() {
        NetCallAttachment attachment = (NetCallAttachment) message.getAttachment();
        if (isReceivedMessage()) {
            if (attachment.getType() == ChannelType.AUDIO.getValue()) {
                typeImage.setImageResource(R.mipmap.avchat_left_type_audio);
            } else {
                typeImage.setImageResource(R.mipmap.avchat_left_type_video);
            }

            statusLabel.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
        } else {
            if (attachment.getType() == ChannelType.AUDIO.getValue()) {
                typeImage.setImageResource(R.mipmap.avchat_right_type_audio);
            } else {
                typeImage.setImageResource(R.mipmap.avchat_right_type_video);
            }
            statusLabel.setTextColor(Color.WHITE);
        }
    }

    /**
     * Maps the status code to label text. A code outside 1 to 5 leaves the label empty, because
     * text starts as the empty string and the switch has no default case.
     */
    private void refreshContent() {
        NetCallAttachment attachment = (NetCallAttachment) message.getAttachment();
        String text = "";
        switch (attachment.getStatus()) {
            case 1://接听了。 通话时长xxx
                // Only a duration entry whose account matches the logged-in account is shown. If
                // several match, the last one wins; with no match or null durations the label
                // stays blank. A matched entry of 75 seconds is passed to TimeUtil.secToTime for
                // display.
                if (attachment.getDurations() != null) {
                    for (NetCallAttachment.Duration duration : attachment.getDurations()) {
                        if (TextUtils.equals(duration.getAccid(), YunCache.getAccount())) {
                            text = TimeUtil.secToTime(duration.getDuration());
                        }
                    }
                }
                break;
            case 2:
                text = context.getString(R.string.app_avchat_cancel);
                break;
            case 3:
                // Direction here comes from getDirect rather than isReceivedMessage: incoming
                // messages use the has_reject string, outgoing ones the be_rejected string.
                text = message.getDirect() == MsgDirectionEnum.In ? context.getString(R.string.app_avchat_has_reject) :
                        context.getString(R.string.app_avchat_be_rejected);
                break;
            case 5:
                int resId = message.getDirect() == MsgDirectionEnum.In ? R.string.app_avchat_no_pick_up : R
                        .string.app_avchat_is_busy_opposite;
                text = context.getString(resId);
                break;
            case 4:
                text = context.getString(R.string.app_avchat_no_pick_up);
                break;
        }
        statusLabel.setText(text);
    }

    @Override
    public void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        layoutByDirection();
        refreshContent();
    }

}
