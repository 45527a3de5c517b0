// Stand-in for the NetEase IM UIKit contact selector, written from its callers: lists the friends (BUDDY) or the
// teams (TEAM) of the current user; a pick returns RESULT_OK with the chosen ids under RESULT_DATA. Single choice
// returns on the first tap; multiple choice returns with the OK button, at most maxSelectNum ids.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends UI {

    public static final String EXTRA_DATA = "EXTRA_DATA";

    public static final String RESULT_DATA = "RESULT_DATA";

    public enum ContactSelectType {
        BUDDY,
        TEAM
    }

    public static class Option implements Serializable {
        /** title of the screen */
        public String title;
        /** what is listed */
        public ContactSelectType type = ContactSelectType.BUDDY;
        /** several may be picked */
        public boolean multi = true;
        /** most that may be picked when multi */
        public int maxSelectNum = Integer.MAX_VALUE;
    }

    private Option option;

    private final List<String> ids = new ArrayList<>();

    private final List<String> names = new ArrayList<>();

    private ListView listView;

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_DATA, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_contact_select_activity);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        if (option == null) {
            option = new Option();
        }
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = option.title;
        setToolBar(R.id.toolbar, options);
        listView = findView(R.id.nim_contact_list_view);
        listView.setChoiceMode(option.multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onContactClicked(position);
            }
        });
        Button okButton = findView(R.id.nim_contact_select_ok);
        okButton.setVisibility(option.multi ? View.VISIBLE : View.GONE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        if (option.type == ContactSelectType.TEAM) {
            loadTeams();
        } else {
            loadFriends();
        }
    }

    private void loadFriends() {
        for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
            ids.add(account);
            names.add(displayName(account));
        }
        showList();
    }

    private String displayName(String account) {
        String alias = NimUIKit.getContactProvider().getAlias(account);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    private void loadTeams() {
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> teams, Throwable exception) {
                if (teams != null) {
                    for (Team team : teams) {
                        ids.add(team.getId());
                        names.add(team.getName());
                    }
                }
                showList();
            }
        });
    }

    private void showList() {
        int layout = option.multi ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1;
        listView.setAdapter(new ArrayAdapter<>(this, layout, names));
        findView(R.id.nim_contact_empty).setVisibility(ids.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onContactClicked(int position) {
        if (!option.multi) {
            ArrayList<String> selected = new ArrayList<>();
            selected.add(ids.get(position));
            finishWith(selected);
            return;
        }
        if (listView.getCheckedItemCount() > option.maxSelectNum) {
            listView.setItemChecked(position, false);
            ToastHelper.showToast(this, getString(R.string.nim_contact_select_max, option.maxSelectNum));
        }
    }

    private void returnSelected() {
        ArrayList<String> selected = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            if (listView.isItemChecked(i)) {
                selected.add(ids.get(i));
            }
        }
        finishWith(selected);
    }

    private void finishWith(ArrayList<String> selected) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(RESULT_DATA, selected);
        setResult(RESULT_OK, intent);
        finish();
    }
}
