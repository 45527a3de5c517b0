// Stand-in for the NetEase IM UIKit recent chats list, written from its caller (the app's main screen): one row per
// recent chat (name and last message, newest first) with its unread badge (a DropFake tagged with the RecentContact);
// a tap opens that chat.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.nordevia.tiantian.boomnan.R;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends TFragment {

    private final List<RecentContact> recents = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.nim_recent_contact_item, R.id.recent_content, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                RecentContact recent = recents.get(position);
                TextView badge = row.findViewById(R.id.recent_unread);
                badge.setTag(recent);
                badge.setText(recent.getUnreadCount() > 0 ? String.valueOf(recent.getUnreadCount()) : "");
                badge.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            RecentContact recent = recents.get(position);
            if (recent.getSessionType() == SessionTypeEnum.Team) {
                NimUIKit.startTeamSession(getActivity(), recent.getContactId());
            } else {
                NimUIKit.startP2PSession(getActivity(), recent.getContactId());
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
    }

    private void refresh() {
        recents.clear();
        // Rows keep the order the SDK query gives in this stub, unlike the UIKit's recent list,
        // which sorts the chats itself and keeps pinned ones on top.
        recents.addAll(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        List<String> rows = new ArrayList<>();
        for (RecentContact recent : recents) {
            rows.add(name(recent) + ": " + (recent.getContent() == null ? "" : recent.getContent()));
        }
        adapter.clear();
        adapter.addAll(rows);
    }

    private static String name(RecentContact recent) {
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(recent.getContactId());
            return team == null ? recent.getContactId() : team.getName();
        }
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(recent.getContactId());
        return user == null ? recent.getContactId() : user.getName();
    }
}
