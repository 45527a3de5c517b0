/*
 * Rebuilds a vertical list with one TextView per reply each time data is set, choosing a plain
 * comment or a reply format for each row. Taps on any row are forwarded by index to a single
 * listener.
 */
package com.nordevia.tiantian.boomnan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.FriendCircleBean;

import java.util.List;

/**
 * The comments under a moments post, one row each: "nickname reply fnickname: content". A tap on a
 * row reports its position in the list.
 */
public class CommentListView extends LinearLayout {

    private OnItemClickListener mOnItemClickListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setDatas(List<FriendCircleBean.DataBean.ReplylistBean> datas) {
        // Clears the rows of the previous call, so setting data twice never doubles them; the list
        // itself must not be null.
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            FriendCircleBean.DataBean.ReplylistBean reply = datas.get(i);
            TextView row = new TextView(getContext());
            // The text size is in sp, and the padding below is in pixels.
            row.setTextSize(14);
            row.setTextColor(0xFF333333);
            row.setPadding(0, 4, 0, 4);
            // An empty or null fnickname means a comment on the post itself, formatted with two
            // values (nickname, content). Otherwise the reply format takes three values: nickname,
            // fnickname and content.
            if (TextUtils.isEmpty(reply.getFnickname())) {
                row.setText(getContext().getString(R.string.comment_list_view_comment, reply.getNickname(), reply.getContent()));
            } else {
                row.setText(getContext().getString(R.string.comment_list_view_reply, reply.getNickname(),
                        reply.getFnickname(), reply.getContent()));
            }
            // A final copy of the index, because the listener runs later and needs this row's own
            // position.
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set before or after setDatas.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
