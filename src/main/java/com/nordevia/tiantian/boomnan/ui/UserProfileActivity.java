/*
 * Shows one user's avatar, nickname, account and alias, and lets the alias be edited. start puts
 * the account in the intent. initView reads it, looks the user up through the UI kit's user info
 * provider and fills the views. Tapping the alias row opens an edit dialog whose OK button sends
 * the new alias to FriendService and, on success, writes it into aliasText.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.EasyEditDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

import java.util.HashMap;
import java.util.Map;

import app.chat.listener.DismissDialogClickListener;
import app.chat.listener.UserProfileCancelListener;

/**
 * 用户资料：头像、昵称、帐号，好友可在编辑框里改备注名。
 */
public class UserProfileActivity extends BaseActivity {

    public static int REQUEST_CODE = 0x11;

    private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";

    private String account;

    /**
     * Kept as a field because the dialog and the server callback both read or update it after
     * initView returns.
     */
    private TextView aliasText;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_user_profile;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_profile_title));
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        ImageView avatar = findViewById(R.id.user_profile_avatar);
        TextView name = findViewById(R.id.user_profile_name);
        TextView accountText = findViewById(R.id.user_profile_account);
        aliasText = findViewById(R.id.user_profile_alias);
        // With no cached user info, the name and avatar keep their layout defaults; the account is
        // still shown.
        if (info != null) {
            name.setText(info.getName());
            ImageUtils.loadImage(this, info.getAvatar(), avatar);
        }
        accountText.setText(account);
        aliasText.setText(NimUIKit.getContactProvider().getAlias(account));
        findViewById(R.id.user_profile_alias_layout).setOnClickListener(v -> showAliasDialog());
    }

    private void showAliasDialog() {
        EasyEditDialog dialog = new EasyEditDialog(this);
        dialog.setTitle(getString(R.string.user_profile_alias));
        // The dialog starts with the alias currently shown, so pressing OK without editing resends
        // the same value.
        dialog.setEditText(aliasText.getText().toString());
        dialog.addNegativeButtonListener(R.string.user_profile_cancel, new DismissDialogClickListener(dialog));
        dialog.addPositiveButtonListener(R.string.user_profile_ok, v -> {
            // The dialog closes before the request, so a slow or failing update never holds it
            // open. The outcome appears only through the label or a toast.
            dialog.dismiss();
            String alias = dialog.getEditMessage();
            // The map holds only ALIAS, so no other friend field is touched by this update.
            Map<FriendFieldEnum, Object> fields = new HashMap<>();
            fields.put(FriendFieldEnum.ALIAS, alias);
            NIMClient.getService(FriendService.class).updateFriendFields(account, fields).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    // Only RES_SUCCESS updates the label; any other code leaves the old alias
                    // visible and shows a failure toast.
                    if (code == ResponseCode.RES_SUCCESS) {
                        aliasText.setText(alias);
                    } else {
                        toast(getString(R.string.user_profile_alias_failed));
                    }
                }
            });
        });
        dialog.setOnCancelListener(UserProfileCancelListener.instance);
        dialog.show();
    }
}
