/*
 * Searches for another user by account and opens that user's page. The account field is filled
 * from the "username" extra set by start, or typed by hand. Tapping the search label runs
 * checkaddfriend, which refuses an empty value or the user's own account, shows a wait dialog and
 * asks the server for permission. Only a permission reply with code 0 leads on to getAddUserInfo.
 * That method looks up the account and opens GroupChatAvatarActivity for a user already in the NIM
 * friend list, or FriendInfoActivity with the returned data otherwise.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.bean.FriendBean;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

public class AddFriendActivity extends BaseActivity {

    @BindView ( R.id.tv_right )
    public TextView tv_right;
    @BindView ( R.id.tv_count )
    public TextView tv_count;
    @BindView ( R.id.et_account )
    public EditText et_account;

    /**
     * Account passed in through the "username" extra; when it is null or empty, the input field
     * stays blank.
     */
    private String username;

    public static final void start(Context context, String username) {
        Intent intent = new Intent();
        intent.setClass(context, AddFriendActivity.class);
        // This key must match the one read back in initView.
        intent.putExtra("username", username);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_add_friend;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.add_friend_activity_add_friend));
        tv_right.setText(R.string.add_friend_activity_search);
        username = getIntent().getStringExtra("username");
        // Shows the signed-in user's own name from Preferences, not the account being searched.
        tv_count.setText(Preferences.getUserName());

        if (!TextUtils.isEmpty(username)) {
            et_account.setText(username);
            // Puts the cursor after the last character, for example at position 3 for "abc", so
            // typing carries on at the end.
            et_account.setSelection(username.length());
        }
    }

    private void checkaddfriend() {
        // The raw text is checked, not trimmed, so a value made only of spaces passes the empty
        // check.
        final String account = et_account.getText().toString();

        if (TextUtils.isEmpty(account)) {
            toast(getString(R.string.add_friend_activity_input_account));
            return;
        }

        // Case is ignored, so "Bob" is refused when the user's own name is "bob".
        if (Preferences.getUserName().equalsIgnoreCase(account)) {
            toast(getString(R.string.add_friend_activity_add_my));
            return;
        }

        WaitDialog.show(this, getString(R.string.app_wait));

        HttpUtil.checkaddfriend(new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                // Only code 0 continues. In that case TipDialog.dismiss is not called here but is
                // left to getAddUserInfo's callbacks.
                if (checkBean.getCode() == 0) {
                    getAddUserInfo();
                }else {
                    toast(getString(R.string.add_friend_activity_no_permission));
                    TipDialog.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                TipDialog.dismiss();
            }
        }));
    }

    private void getAddUserInfo() {
        // The query is sent in lowercase, as the own-account check above ignores case.
        HttpUtil.searchfriend(et_account.getText().toString().toLowerCase(), new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed first, so it runs for both the found and the not-found replies.
                TipDialog.dismiss();
                FriendBean friendBean = GsonUtils.parseJSON(response.body(), FriendBean.class);
                if (friendBean.getCode() == 0) {
                    // The uid is turned into a string to ask the NIM friend service whether this
                    // user is already a friend.
                    if (NIMClient.getService(FriendService.class).isMyFriend(friendBean.getData().getUid().toString())) {
                        GroupChatAvatarActivity.start(AddFriendActivity.this, friendBean.getData().getUid().toString(), true);
                    } else {
                        FriendInfoActivity.start(AddFriendActivity.this, friendBean.getData());
                    }

                } else {
                    // For a non-zero code, the server's own message is shown.
                    toast(friendBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                TipDialog.dismiss();
            }
        }));
    }

    @OnClick ( {R.id.btn_qrcode, R.id.tv_right} )
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_qrcode:
                QrcodeActivity.start(this);
                break;
            case R.id.tv_right:
                checkaddfriend();
                break;
        }
    }
}
