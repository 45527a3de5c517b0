/*
 * Adapter over a flat list of MultiItemEntity rows, choosing the layout by item type: 0 maps to
 * item_group_title, 1 to item_group_message. Level-0 rows are cast to GroupTagBean.ResultBean and
 * level-1 rows to its ListBean, so each item's reported type must match its class. A tap on a
 * header toggles it through the adapter's expand and collapse, which insert or remove the child
 * rows after it. Long-press on view_item_1 is only registered here, so its handling comes from
 * whatever child long-click listener the screen sets on the adapter.
 */
package com.nordevia.tiantian.boomnan.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nim.uikit.api.NimUIKit;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.GroupTagBean;
import com.nordevia.tiantian.boomnan.ui.GroupChatAvatarActivity;

import java.util.List;

/**
 * Two-level expandable list of the tags page: a tag with its member count (level 0, long-press
 * opens the tag menu) over its members' chat accounts (level 1, a tap opens the profile).
 */
public class GroupTagAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must equal the types the items report, or convert casts an item to the wrong
     * class.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private Context mContext;

    public GroupTagAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.mContext = context;
        addItemType(TYPE_LEVEL_0, R.layout.item_group_title);
        addItemType(TYPE_LEVEL_1, R.layout.item_group_message);
    }

    @Override
    public void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final GroupTagBean.ResultBean resultBean = (GroupTagBean.ResultBean) item;
                // Header text is the tag name with the count in brackets, e.g. name "Work" and
                // number 3 give "Work(3)".
                holder.setText(R.id.item_title1, resultBean.getTitle1().getName() + "(" + resultBean.getNumber() + ")");
                holder.addOnLongClickListener(R.id.view_item_1);
                holder.setImageResource(R.id.iv_state, resultBean.isExpanded() ? R.mipmap.turn_down : R.mipmap.turn_right);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because rows shift as
                        // other headers expand or collapse.
                        int adapterPosition = holder.getAdapterPosition();
                        if (resultBean.isExpanded()) {
                            collapse(adapterPosition);
                        } else {
                            expand(adapterPosition);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final GroupTagBean.ResultBean.ListBean listBean = (GroupTagBean.ResultBean.ListBean) item;
                // When the user info provider has no entry for the account, the raw account string
                // is shown instead of a name.
                holder.setText(R.id.item_message1, NimUIKit.getUserInfoProvider().getUserInfo(listBean.getTeam()) == null
                        ? listBean.getTeam() : NimUIKit.getUserInfoProvider().getUserInfo(listBean.getTeam()).getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GroupChatAvatarActivity.start(mContext, listBean.getTeam(), true);
                    }
                });
                break;
        }
    }
}
