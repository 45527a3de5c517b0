// Stand-in for the NetEase IM UIKit friends list, written from its caller (the app's main screen): one row per friend;
// a tap goes to the kit's contact event listener (which the app sets).
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends TFragment {

    private final List<String> accounts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                NimUIKit.getContactEventListener().onItemClick(getActivity(), accounts.get(position)));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        accounts.clear();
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
