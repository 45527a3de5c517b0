package com.nordevia.tiantian.boomnan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.FriendBean;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

/**
 * Sends a friend request to the user passed by start(). The verification text is editable, and a
 * tag can be picked in SetTagActivity.
 */
public class FriendVerifyActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    public TextView tv_right;

    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.nick)
    public TextView nick;
    @BindView(R.id.account)
    public TextView account;

    @BindView(R.id.tv_tag)
    public TextView tv_tag;

    @BindView(R.id.et_verify)
    public EditText et_verify;
    private FriendBean.DataBean mBean;



    public static void start(Context context, FriendBean.DataBean account) {
        Intent intent = new Intent();
        intent.setClass(context, FriendVerifyActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        tv_right.setVisibility(View.VISIBLE);
        // From Android 13 on, the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps do not reach it. Older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("refreshTagName"), Context.RECEIVER_NOT_EXPORTED);
        }else{
            registerReceiver(receiver, new IntentFilter("refreshTagName"));
        }
        setTitle(getString(R.string.add_friend_activity_add_friend));
        tv_right.setText(R.string.contact_list_activity_complete);
        // Requires the "account" extra from start(). A null mBean fails on the next line.
        mBean = (FriendBean.DataBean) getIntent().getSerializableExtra("account");
        nick.setText(mBean.getNickname());
        account.setText(getString(R.string.friend_info_activity_account) + mBean.getUsername());
        // Prefills the request text with friend_verify_avtivity_i_am followed by the stored
        // nickname. The user may edit it before sending.
        et_verify.setText(getString(R.string.friend_verify_avtivity_i_am) + Preferences.getNickName());
        ImageUtils.loadImage(this, mBean.getAvatar(), avatar);
    }

    /**
     * Sets tv_tag from the "refreshTagName" broadcast. A missing "name" extra leaves the tag
     * blank.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("name");
            tv_tag.setText(name);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_friend_verify;
    }

    @OnClick({R.id.tv_right, R.id.ll_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                addFriend();
                break;
            case R.id.ll_tag:
                SetTagActivity.start(this, "", mBean.getUid().toString(), "0");
                break;
            default:
                break;
        }
    }

    private void addFriend() {
        final String msg = et_verify.getText().toString();
        final VerifyType verifyType = VerifyType.VERIFY_REQUEST;
        // Checked before the request starts, so an offline tap only shows a toast and leaves the
        // screen open.
        if (!NetworkUtil.isNetAvailable(FriendVerifyActivity.this)) {
            toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
            return;
        }
        TipDialog dialog = WaitDialog.show(this, getString(R.string.app_wait));
        // getUid() must be non-null here because toString() is called on it.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(mBean.getUid().toString(), verifyType, msg)).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                TipDialog.dismiss();
                // 若No验证 添加成功，若验证 添加发送成功。
                if (VerifyType.DIRECT_ADD == verifyType) {
                    toast(getString(R.string.friend_verify_avtivity_add_success));
                } else {
                    toast(getString(R.string.friend_verify_avtivity_add_send_success));
                }
                // Only success closes the screen. After a failure or exception it stays open, so
                // the request can be sent again.
                finish();
            }

            @Override
            public void onFailed(int code) {
                TipDialog.dismiss();
                // 408 is shown as a network error. Any other code is shown raw, e.g. "on
                // failed:500".
                if (code == 408) {
                    toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
                } else {
                    toast("on failed:" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(ResponseCode.RES_EXCEPTION);
            }
        });
    }
}
