/*
 * Lists the user's friends from the friend service as names in a ListView, single or multiple
 * choice depending on Option.maxSelectNum. On the done button it collects the checked rows, capped
 * at maxSelectNum, into account and name lists and returns them with RESULT_OK. Callers open it
 * through startActivityForResult, which puts the Option into the intent that initView reads back.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友：返回所选好友的帐号（RESULT_DATA）和名字（result_name），顺序一致。
 */
public class ContactListActivity extends BaseActivity {

    /**
     * Intent keys: the Option goes in under EXTRA_DATA, and the two result lists come back under
     * RESULT_DATA and RESULT_NAME.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";
    public static final String RESULT_NAME = "result_name";

    /**
     * accounts and names are parallel: index i of each, and row i of the list, refer to the same
     * friend.
     */
    private final ArrayList<String> accounts = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();

    /**
     * Serializable so it can travel in the intent extra.
     */
    public static class Option implements Serializable {
        public String title;
        public int maxSelectNum;
    }

    public static void startActivityForResult(Activity activity, Option option, int requestCode) {
        Intent intent = new Intent(activity, ContactListActivity.class);
        intent.putExtra(EXTRA_DATA, option);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void initView() {
        // initView expects the Option placed by startActivityForResult; the title and the
        // selection cap both come from it.
        Option option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        setTitle(option.title);
        int max = option.maxSelectNum;
        ListView list = findViewById(R.id.contact_list);
        // A cap of 1 switches to single choice; any other value allows several rows to be checked.
        list.setChoiceMode(max == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
        for (String account : friends) {
            UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
            accounts.add(account);
            // When no user info is found the account itself is shown as the name, keeping the
            // lists the same length.
            names.add(info != null ? info.getName() : account);
        }
        // The adapter shows names in the order they were added, so row positions match indices
        // into accounts.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        TextView done = findViewById(R.id.contact_list_done);
        done.setOnClickListener(v -> {
            ArrayList<String> selectedAccounts = new ArrayList<>();
            ArrayList<String> selectedNames = new ArrayList<>();
            for (int i = 0; i < accounts.size(); i++) {
                // Rows are taken in list order until the cap is reached: with a cap of 2 and rows
                // 1, 3 and 4 checked, rows 1 and 3 are returned; a cap of 0 returns nothing.
                if (list.isItemChecked(i) && selectedAccounts.size() < max) {
                    selectedAccounts.add(accounts.get(i));
                    selectedNames.add(names.get(i));
                }
            }
            Intent result = new Intent();
            result.putStringArrayListExtra(RESULT_DATA, selectedAccounts);
            result.putStringArrayListExtra(RESULT_NAME, selectedNames);
            // RESULT_OK is set even when nothing was picked, so callers get possibly empty lists.
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
