// Stand-in for the NetEase IM UIKit MsgAdapter: the chat list adapter; each row gets the view holder registered for
// its message (MsgViewHolderFactory), built through its (BaseMultiItemFetchLoadAdapter) constructor.
package com.netease.nim.uikit.business.session.module.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.ItemHolder> {

    /** a message shows its time when it is this far (ms) from the one above */
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000;

    public interface ViewHolderEventListener {
        boolean onViewHolderLongClick(View clickView, IMMessage message);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase impl;

        ItemHolder(MsgViewHolderBase impl, View view) {
            super(view);
            this.impl = impl;
        }
    }

    private final List<Class<? extends MsgViewHolderBase>> viewTypes = new ArrayList<>();

    private final Map<String, Float> progresses = new HashMap<>();

    private ViewHolderEventListener eventListener;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        super(recyclerView, data);
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public boolean onItemLongClick(View view, IMMessage message) {
        return eventListener != null && eventListener.onViewHolderLongClick(view, message);
    }

    /** transfer progress of the message's attachment, 0..1 */
    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        return progress == null ? 0 : progress;
    }

    public void putProgress(String uuid, float progress) {
        progresses.put(uuid, progress);
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = MsgViewHolderFactory.getViewHolderByType(getItem(position));
        int index = viewTypes.indexOf(type);
        if (index < 0) {
            viewTypes.add(type);
            index = viewTypes.size() - 1;
        }
        return index;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase impl;
        try {
            impl = viewTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (Exception e) {
            throw new RuntimeException("cannot create view holder " + viewTypes.get(viewType), e);
        }
        return new ItemHolder(impl, impl.inflate(parent));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        IMMessage message = getItem(position);
        boolean showTime = position == 0
                || Math.abs(message.getTime() - getItem(position - 1).getTime()) >= SHOW_TIME_INTERVAL;
        holder.impl.bind(message, showTime);
    }
}
