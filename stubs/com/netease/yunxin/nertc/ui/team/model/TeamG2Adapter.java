// Stands in for the NERTC call kit's group call tile adapter com.netease.yunxin.nertc.ui.team.model.TeamG2Adapter
// (the call kit can't be had here): one tile per remote user; tapping a tile mutes or unmutes that user's audio
// through the listener set on it.
package com.netease.yunxin.nertc.ui.team.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class TeamG2Adapter extends BaseAdapter {
    public interface RemoteUserMuteChangeListener {
        void onMuteChange(long userId, boolean mute);
    }

    private final long[] userIds;
    private final Set<Long> mutedUserIds = new HashSet<>();
    private RemoteUserMuteChangeListener muteChangeListener;

    public TeamG2Adapter(long[] userIds) {
        this.userIds = userIds;
    }

    public void setOnItemMuteChangeListener(RemoteUserMuteChangeListener listener) {
        this.muteChangeListener = listener;
    }

    @Override
    public int getCount() {
        return userIds.length;
    }

    @Override
    public Object getItem(int position) {
        return userIds[position];
    }

    @Override
    public long getItemId(int position) {
        return userIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tile = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        long userId = userIds[position];
        boolean muted = mutedUserIds.contains(userId);
        tile.setText(userId + (muted ? " (muted)" : ""));
        tile.setOnClickListener(v -> {
            if (muted) {
                mutedUserIds.remove(userId);
            } else {
                mutedUserIds.add(userId);
            }
            if (muteChangeListener != null) {
                muteChangeListener.onMuteChange(userId, !muted);
            }
            notifyDataSetChanged();
        });
        return tile;
    }
}
