/*
 * Binds each TagBean.DataBean to item_tag, showing its name and switching iv_check by comparing
 * that name with the tagName given at construction.
 */
package com.nordevia.tiantian.boomnan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.TagBean;

/**
 * My tags as rows of SetTagActivity; the user's current tag is marked.
 */
public class TagAdapter extends BaseQuickAdapter<TagBean.DataBean, BaseViewHolder> {

    private String tagName;

    public TagAdapter(Context context, String tagName) {
        super(R.layout.item_tag);
        this.tagName = tagName;
    }

    @Override
    public void convert(BaseViewHolder helper, TagBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // setGone's flag means visible: the check shows when names match, e.g. "Friends" equals
        // "Friends"; a null item name never matches.
        helper.setGone(R.id.iv_check, item.getName() != null && item.getName().equals(tagName));
    }
}
