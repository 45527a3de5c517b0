/*
 * Wraps one feed post together with the row type the multi-type adapter switches on; the type is
 * fixed at construction, and nothing checks it against the post's content.
 */
package com.nordevia.tiantian.boomnan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One moment as a row of the feed: item type 1 images, 2 video. */
public class MyMultipleItem implements MultiItemEntity {

    private int itemType;
    private FriendCircleBean.DataBean data;

    public MyMultipleItem(int itemType, FriendCircleBean.DataBean data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public FriendCircleBean.DataBean getData() {
        return data;
    }
}
