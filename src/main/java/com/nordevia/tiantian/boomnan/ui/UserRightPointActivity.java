/*
 * Shows one peer-to-peer contact's profile and chat settings, opened with an account id and a flag
 * that picks between a settings view and a friend-info view. initView reads the intent extras,
 * sets each switch from the IM SDK's stored state and only then attaches listeners. initData loads
 * the profile from the app server into mChatSetBean, which the name display and the tag screen
 * read later. Switch changes call the IM SDK directly and put the switch back when a call fails,
 * while deleting a friend goes through the app server first and the SDK second.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.http.CustomCallback;
import com.netease.nim.uikit.common.http.CustomStringCallback;
import com.netease.nim.uikit.common.ui.dialog.MenuDialog;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.ChatSetBean;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.config.preference.UserPreferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;

/**
 * Row clicks and switch toggles all act on the single account held in sessionId; the views are
 * injected by ButterKnife from the layout returned by setLayoutResourceID.
 */
public class UserRightPointActivity extends BaseActivity {
    @BindView(R.id.mobile)
    public TextView mobile;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.ll_send)
    public LinearLayout ll_send;
    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.switch_sticky)
    public Switch switch_sticky;
    @BindView(R.id.switch_notice)
    public Switch switch_notice;
    @BindView(R.id.switch_black)
    public Switch switch_black;
    @BindView(R.id.ll_delete)
    public LinearLayout ll_delete;
    /**
     * Account of the other user, read from the intent extra of the same name; every SDK and HTTP
     * call here passes it, with the P2P session type wherever a type is needed.
     */
    private String sessionId;
    private MsgService msgService;
    /**
     * True when opened as the chat settings page; false when opened as a friend profile with a
     * send-message row.
     */
    private boolean isSet;
    /**
     * Profile response from the server; it stays null until getUserDetail returns a body, so
     * readers check it before use.
     */
    private ChatSetBean mChatSetBean;
    /**
     * 启动
     */
    public static void start(Context context, String sessionId, boolean isSet) {
        // The extra keys "sessionId" and "isSet" must match the keys initView reads back.
        Intent intent = new Intent(context, UserRightPointActivity.class);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("isSet", isSet);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_user_right_point;
    }

    @Override
    public void initView() {
        // Both extras are read before any SDK lookup below, since every lookup needs the account.
        sessionId = getIntent().getStringExtra("sessionId");
        isSet = getIntent().getBooleanExtra("isSet", false);
        msgService = NIMClient.getService(MsgService.class);

        if (isSet) {
            setTitle(R.string.user_right_point_activity_title_1);

            // The delete row shows only when the stored permission value equals 1; any other
            // value, 0 included, hides it.
            if (Preferences.getALLOWDELETION() == 1) {
                ll_delete.setVisibility(View.VISIBLE);
            } else {
                ll_delete.setVisibility(View.GONE);
            }
        }else {
            setTitle(R.string.friend_info_activity_title);
            // In friend-info mode the delete row keeps the visibility the layout gives it, and
            // only the send row is forced visible.
            ll_send.setVisibility(View.VISIBLE);
        }
        // The switches are set from the SDK's current state before initSwitch attaches listeners,
        // so these setChecked calls send no change back to the SDK.
        updateSticky();
        updateNotice();
        updateBlack();

        initSwitch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the displayed name each time the screen becomes visible again, for example on
        // return from SetRemarkNameActivity, so an alias changed meanwhile appears; skipped until
        // the profile exists because setAlias reads the nickname from mChatSetBean.
        if (mChatSetBean != null) setAlias();
    }

    @Override
    public void initData() {
        // The wait dialog shown here is followed by TipDialog.dismiss in both callbacks below.
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.getUserDetail(sessionId, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                mChatSetBean = GsonUtils.parseJSON(response.body(), ChatSetBean.class);

                // Code 0 means the profile is usable, so the name, avatar and account line are
                // filled from its data; any other code shows the server's message and closes the
                // screen.
                if (mChatSetBean.getCode() == 0) {
                    setAlias();
                    ImageUtils.loadImage(UserRightPointActivity.this, mChatSetBean.getData().getAvatar(), avatar);

                    // The label is the localized prefix string followed directly by the account,
                    // e.g. a prefix "Account: " and account "abc" give "Account: abc".
                    mobile.setText(getString(R.string.friend_info_activity_account)+mChatSetBean.getData().getAccount());
                }else{
                    toast(mChatSetBean.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // After a transport error the screen stays open with empty profile fields and
                // mChatSetBean still null, so the tag row does nothing and onResume skips
                // setAlias.
                super.onError(response);
                TipDialog.dismiss();
            }
        }));
    }

    @OnClick({R.id.ll_clear, R.id.ll_send, R.id.ll_delete, R.id.ll_remark, R.id.ll_report, R.id.ll_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear:
                // Clears only the local P2P history with this account, then broadcasts the
                // "toClear" action for any receiver registered for it; the success toast is shown
                // right away rather than after a result.
                msgService.clearChattingHistory(sessionId, SessionTypeEnum.P2P);
                sendBroadcast(new Intent("toClear"));
                toast(getString(R.string.group_info_activity_clear_success));
                break;
            case R.id.ll_send:
                // Opens the chat with this account and closes this screen so it does not stay
                // beneath the chat.
                NimUIKit.startP2PSession(this, sessionId);
                finish();
                break;
            case R.id.ll_delete:
                removeFriend();
                break;
            case R.id.ll_remark:
                SetRemarkNameActivity.start(this, sessionId);
                break;
            case R.id.ll_report:
                // Six localized reasons are offered; whichever is picked, its text is not passed
                // on and only FeedbackActivity is opened.
                ArrayList<String> list = new ArrayList<>();
                list.add(getResources().getString(R.string.report_reasons1));
                list.add(getResources().getString(R.string.report_reasons2));
                list.add(getResources().getString(R.string.report_reasons3));
                list.add(getResources().getString(R.string.report_reasons4));
                list.add(getResources().getString(R.string.report_reasons5));
                list.add(getResources().getString(R.string.report_reasons6));
                new MenuDialog(this, getResources().getString(R.string.report_reasons), false, true, 3, list, new MenuDialog.MenuDialogOnButtonClickListener() {
                    @Override
                    public void onButtonClick(String item) {
                        FeedbackActivity.start(UserRightPointActivity.this);
                    }
                }).show();
                break;
            case R.id.ll_tag:
                // mChatSetBean stays null until the detail request succeeds.
                if (mChatSetBean != null) {
                    // Hands the loaded profile bean to TagActivity.
                    TagActivity.start(this,mChatSetBean);
                }
                break;
            default:
                break;
        }

    }

    private void removeFriend() {
        // Connectivity is checked before the wait dialog is shown, so with no network only a toast
        // appears and no request is sent.
        if (!NetworkUtil.isNetAvailable(this)) {
            toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
            return;
        }
        WaitDialog.show(this, getString(R.string.app_wait));
        // The server deletion must succeed (code 0) before the SDK friend is removed. A refused or
        // failed server call only closes the loading dialog.
        HttpUtil.deleteFriend(Preferences.getUserAccount(), sessionId, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (bean.getCode() != 0) {
                    TipDialog.dismiss();
                    toast(bean.getMsg());
                    return;
                }
                // The user preference decides whether the local alias of this account is removed
                // together with the friend relation.
                boolean isDeleteAlias = UserPreferences.isDeleteFriendAndDeleteAlias();
                NIMClient.getService(FriendService.class).deleteFriend(sessionId,isDeleteAlias).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onException(Throwable throwable) {
                        TipDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int code) {
                        TipDialog.dismiss();
                        // A timeout gets the network-error message; any other code is shown raw as
                        // "on failed:" followed by the number.
                        if (code == ResponseCode.RES_ETIMEOUT) {
                            toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
                        } else {
                            toast("on failed:" + code);
                        }

                    }

                    @Override
                    public void onSuccess(Void param) {
                        TipDialog.dismiss();
                        toast(getString(R.string.group_chat_avatar_activity_delete_friend_success));
                        // Broadcasts the "finish" action for any receiver registered for it, then
                        // closes this screen.
                        sendBroadcast(new Intent("finish"));
                        finish();
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                TipDialog.dismiss();
            }
        }));

    }
    private void updateSticky() {
        // Reads whether the P2P session with this account is pinned.
        boolean isTop = msgService.isStickTopSession(sessionId, SessionTypeEnum.P2P);
        switch_sticky.setChecked(isTop);
    }
    private void updateNotice() {
        // True means messages from this account raise notifications, so the switch is checked
        // while notifications are on.
        boolean needNotify = NIMClient.getService(FriendService.class).isNeedMessageNotify(sessionId);
        switch_notice.setChecked(needNotify);
    }
    private void updateBlack() {
        boolean isInBlackList = NIMClient.getService(FriendService.class).isInBlackList(sessionId);
        switch_black.setChecked(isInBlackList);
    }
    /**
     * Attaches listeners to all three switches. The failure paths below detach one listener, reset
     * that switch and call this method again, which gives all three switches fresh listeners.
     */
    private void initSwitch(){
        switch_sticky.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Pinning refreshes the conversation list through a recent-contact entry. When
                // none exists yet, an empty one stamped with the current time is created so
                // updateRecentAndNotify has an entry to push. It is resolved before the async call
                // and captured as final by the callback.
                RecentContact contact = msgService.queryRecentContact(sessionId, SessionTypeEnum.P2P);
                if (isChecked) {
                    final RecentContact recent = contact == null
                            ? msgService.createEmptyRecentContact(sessionId, SessionTypeEnum.P2P, 0, System.currentTimeMillis(), true)
                            : contact;
                    msgService.addStickTopSession(sessionId, SessionTypeEnum.P2P, "").setCallback(new RequestCallbackWrapper<StickTopSessionInfo>() {
                        @Override
                        public void onResult(int code, StickTopSessionInfo result, Throwable exception) {
                            // Only a success code is acted on here; other result codes are ignored
                            // by this callback.
                            if (ResponseCode.RES_SUCCESS == code) {
                                // 更新会话列表
                                msgService.updateRecentAndNotify(recent);
                                toast(getString(R.string.group_chat_avatar_activity_top));
                            }
                        }
                    });
                } else {
                    msgService.removeStickTopSession(sessionId, SessionTypeEnum.P2P, "").setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            if (ResponseCode.RES_SUCCESS == code) {
                                toast(getString(R.string.group_chat_avatar_activity_cancel_top));
                            }
                        }
                    });
                }
            }
        });
        switch_notice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // isChecked is final so the callback can pick the toast and, on failure, the
                // position to restore.
                NIMClient.getService(FriendService.class).setMessageNotify(sessionId, isChecked).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if(isChecked) {
                            toast(getString(R.string.group_chat_avatar_activity_open_notify));
                        } else {
                            toast(getString(R.string.group_chat_avatar_activity_close_notify));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if(code == ResponseCode.RES_ETIMEOUT) {
                            toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
                        } else {
                            toast("on failed:" + code);
                        }

                        // The SDK change failed, so the switch goes back to its previous position
                        // to match the stored setting, with its listener off so that nothing is sent.
                        switch_notice.setOnCheckedChangeListener(null);
                        // Setting !isChecked returns the switch to where it was before the tap,
                        // e.g. a failed switch-off (isChecked false) turns it back on.
                        switch_notice.setChecked(!isChecked);
                        initSwitch();
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
            }
        });
        switch_black.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Connectivity is checked before any SDK call; without network the switch is
                // flipped back and no request is made.
                if (!NetworkUtil.isNetAvailable(UserRightPointActivity.this)) {
                    toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
                    switch_black.setChecked(!isChecked);
                    return;
                }
                // Checked means add the account to the blacklist, unchecked means remove it; each
                // branch restores the opposite position if its call fails.
                if (isChecked) {
                    NIMClient.getService(FriendService.class).addToBlackList(sessionId).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            toast(getString(R.string.group_chat_avatar_activity_add_black_success));
                        }

                        @Override
                        public void onFailed(int code) {
                            if (code == ResponseCode.RES_ETIMEOUT) {
                                toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
                            } else {
                                toast("on failed:" + code);
                            }
                            // Adding failed, so the switch is set back to unchecked, the state it
                            // had before, with its listener off so that nothing is sent.
                            switch_black.setOnCheckedChangeListener(null);
                            switch_black.setChecked(false);
                            initSwitch();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            // Exceptions are reported as RES_EXCEPTION through onFailed, which
                            // gives the same toast and switch restore as a failed call.
                            onFailed(ResponseCode.RES_EXCEPTION);
                        }
                    });
                } else {
                    NIMClient.getService(FriendService.class).removeFromBlackList(sessionId).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            toast( getString(R.string.group_chat_avatar_activity_remove_black_success));
                        }

                        @Override
                        public void onFailed(int code) {
                            if (code == ResponseCode.RES_ETIMEOUT) {
                                toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
                            } else {
                                toast("on failed:" + code);
                            }
                            // Removal failed, so the user is still blacklisted and the switch goes
                            // back to checked, with its listener off so that nothing is sent.
                            switch_black.setOnCheckedChangeListener(null);
                            switch_black.setChecked(true);
                            initSwitch();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            // As with adding, an exception takes the failure path, so the switch
                            // returns to checked.
                            onFailed(ResponseCode.RES_EXCEPTION);
                        }
                    });
                }

            }
        });
    }
    private void setAlias() {
        // A non-empty alias from the contact provider wins over the server nickname; an empty or
        // null alias falls back to the nickname in mChatSetBean, which callers only reach once it
        // is set.
        String alias = NimUIKit.getContactProvider().getAlias(sessionId);
        if(TextUtils.isEmpty(alias)){
            nickname.setText(mChatSetBean.getData().getNickname());
        }else{
            nickname.setText(alias);
        }
    }
}
