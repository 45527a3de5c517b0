/*
 * Shows an expandable list of groups. Headers of type 0 are GroupBean.ResultBean items that expand
 * or collapse their child rows. Rows of type 1 are ListBean items that each open a team chat
 * session. The base expandable adapter inserts or removes the children after a header's position,
 * and the header's isExpanded flag chooses its arrow icon on each bind. Long-presses on both kinds
 * of row are registered as child long-clicks, for the host to handle through the adapter's
 * listener.
 */
package com.nordevia.tiantian.boomnan.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nim.uikit.api.NimUIKit;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.GroupBean;

import java.util.List;

public class GroupAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * These are the view types registered in the constructor. Data items must report 0 for headers
     * and 1 for teams, because convert casts on that basis.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private Context mContext;

    public GroupAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.mContext = context;
        addItemType(TYPE_LEVEL_0, R.layout.item_group_title);
        addItemType(TYPE_LEVEL_1, R.layout.item_group_message);
    }

    @Override
    public List<MultiItemEntity> getData() {
        return super.getData();
    }

    @Override
    public void convert(final BaseViewHolder holder, final MultiItemEntity item) {

        // The holder's view type is the item's type, so a header that is not a ResultBean, or a
        // team row that is not a ListBean, fails its cast.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final GroupBean.ResultBean resultBean = (GroupBean.ResultBean) item;
                holder.setText(R.id.item_title1, resultBean.getTitle1());

                // The long-press is routed to the adapter's child long-click listener, with
                // view_item_1 as the clicked view.
                holder.addOnLongClickListener(R.id.view_item_1);


                if (resultBean.isExpanded()) {
                    holder.setImageResource(R.id.iv_state, R.mipmap.turn_down);
                } else {
                    holder.setImageResource(R.id.iv_state, R.mipmap.turn_right);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at click time, since expanding or collapsing other
                        // headers shifts this header's index. expand and collapse use it to insert
                        // or remove the children that follow.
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
                final GroupBean.ResultBean.ListBean listBean = (GroupBean.ResultBean.ListBean) item;
                holder.setText(R.id.item_message1, listBean.getTeam().getName());
                holder.addOnLongClickListener(R.id.item_message1);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the team chat by the team's id, using the context given to the
                        // constructor.
                        NimUIKit.startTeamSession(mContext,listBean.getTeam().getId() );


                    }
                });
                break;
        }

    }


}
