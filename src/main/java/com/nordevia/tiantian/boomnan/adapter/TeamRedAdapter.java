/*
 * Binds each claim entry to item_team_red, copying nickname, creation time and amount as received;
 * nothing is parsed or formatted.
 */
package com.nordevia.tiantian.boomnan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.RedDetailBean;

/**
 * Rows of a red packet's claims: who claimed it, when, and how much.
 */
public class TeamRedAdapter extends BaseQuickAdapter<RedDetailBean.DataBean.ListBean, BaseViewHolder> {

    public TeamRedAdapter(Context context) {
        super(R.layout.item_team_red);
    }

    @Override
    public void convert(BaseViewHolder helper, RedDetailBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_time, item.getCreatetime());
        // The amount is shown as the text the server sent, so any currency format comes from the
        // reply.
        helper.setText(R.id.tv_money, item.getAmount());
    }
}
