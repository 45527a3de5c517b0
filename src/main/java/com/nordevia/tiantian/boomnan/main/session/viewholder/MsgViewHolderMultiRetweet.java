/*
 * Draws a merged-forward message bubble whose title names the source session, and opens the record
 * viewer on tap.
 */
package com.nordevia.tiantian.boomnan.main.session.viewholder;

import android.app.Activity;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.main.session.extension.MultiRetweetAttachment;
import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

/**
 * 合并转发的消息：显示记录来自哪个会话，点击后查看记录。
 */
public class MsgViewHolderMultiRetweet extends MsgViewHolderBase {

    private TextView titleLabel;

    public MsgViewHolderMultiRetweet(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.session_message_item_multi_retweet;
    }

    @Override
    public void inflateContentView() {
        titleLabel = findViewById(R.id.message_item_multi_retweet_title);
    }

    @Override
    public void bindContentView() {
        // The cast holds because SessionHelper maps MultiRetweetAttachment to this holder.
        MultiRetweetAttachment attachment = (MultiRetweetAttachment) message.getAttachment();
        // The session name fills the placeholder in the multi_retweet_title string.
        titleLabel.setText(context.getString(R.string.multi_retweet_title, attachment.getSessionName()));
    }

    @Override
    public void onItemClick() {
        // Requires the adapter's context to be an Activity, because the viewer is started for a
        // result.
        WatchMultiRetweetActivity.startForResult((Activity) context, message);
    }
}
