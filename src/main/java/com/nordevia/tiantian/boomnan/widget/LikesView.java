/*
 * Joins the nicknames of a stored like list into one line of text after a heart, and rebuilds it
 * each time notifyDataSetChanged is called.
 */
package com.nordevia.tiantian.boomnan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.nordevia.tiantian.boomnan.bean.FriendCircleBean;

import java.util.List;

/**
 * The names of those who liked a moments post, in one line after a heart.
 */
public class LikesView extends AppCompatTextView {

    private List<FriendCircleBean.DataBean.PraiselistBean> mList;

    public LikesView(Context context) {
        this(context, null);
    }

    public LikesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(0xFF576B95);
        setTextSize(14);
    }

    public void setList(List<FriendCircleBean.DataBean.PraiselistBean> list) {
        this.mList = list;
    }

    /**
     * setList must come first, because a null list throws here. For example, nicknames Ann and Bo
     * give the heart followed by "Ann, Bo"; an empty list leaves only the heart and a space.
     */
    public void notifyDataSetChanged() {
        StringBuilder names = new StringBuilder("\u2665 ");
        for (int i = 0; i < mList.size(); i++) {
            if (i > 0) {
                names.append(", ");
            }
            names.append(mList.get(i).getNickname());
        }
        setText(names);
    }
}
