// Stand-in for the NetEase IM UIKit friends list, written from its caller (the app's main screen): one row per friend;
// a tap goes to the kit's contact event listener (which the app sets). The top entry shows the unread friend requests
// and opens their list.
package com.netease.nim.uikit.business.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.utils.SystemMessageUnreadManager;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.nordevia.tiantian.boomnan.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends TFragment {

    private final List<String> accounts = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView requests;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>());
        requests = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, list, false);
        requests.setOnClickListener(v -> startActivity(new Intent(getActivity(), SystemMessageActivity.class)));
        list.addHeaderView(requests);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                NimUIKit.getContactEventListener().onItemClick(getActivity(), accounts.get(position - 1)));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        int unread = SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount();
        requests.setText(getString(R.string.nim_friend_requests) + (unread > 0 ? " (" + unread + ")" : ""));
        accounts.clear();
        // Friends are listed in the SDK's order under their plain names in this stub, unlike the
        // UIKit's friends list, which sorts them by pinyin under index letters.
        accounts.addAll(NIMClient.getService(FriendService.class).getFriendAccounts());
        List<String> rows = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
            rows.add(user == null ? account : user.getName());
        }
        adapter.clear();
        adapter.addAll(rows);
    }
}
