/*
 * Shows another user's profile with per-contact chat settings, and leads on to messaging, tags,
 * remark names, adding a friend and reporting. initView reads the contact id and add-friend flag
 * from the intent. It uses the IM SDK's FriendService to choose which sections show, and it sets
 * the three switches from local SDK state before their listeners are attached. initData fetches
 * the profile over HTTP into mChatSetBean, which initUI, setAlias and several click cases read; it
 * stays null until that request succeeds. Adding a friend chains a permission check and a user
 * search before opening the verify screen.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.nordevia.tiantian.boomnan.bean.FriendBean;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.config.preference.UserPreferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：聊天设置
 */
public class GroupChatAvatarActivity extends BaseActivity {
    @BindView(R.id.iv_1)
    public ImageView iv_1;
    @BindView(R.id.iv_2)
    public ImageView iv_2;
    @BindView(R.id.iv_3)
    public ImageView iv_3;
    @BindView(R.id.iv_4)
    public ImageView iv_4;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.tv_sex)
    public TextView tv_sex;
    @BindView(R.id.tv_sex_1)
    public TextView tv_sex1;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_age_1)
    public TextView tv_age1;
    @BindView(R.id.tv_bio)
    public TextView tv_bio;
    @BindView(R.id.tv_bio_1)
    public TextView tv_bio1;
    @BindView(R.id.mobile)
    public TextView mobile;
    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.switch_sticky)
    public Switch switch_sticky;
    @BindView(R.id.switch_notice)
    public Switch switch_notice;
    @BindView(R.id.switch_black)
    public Switch switch_black;
    @BindView(R.id.ll_friend)
    public LinearLayout ll_friend;
    @BindView(R.id.ll_no_friend)
    public LinearLayout ll_no_friend;
    @BindView(R.id.ll_send)
    public LinearLayout ll_send;
    @BindView(R.id.ll_add)
    public LinearLayout ll_add;
    @BindView(R.id.ll_circle)
    public LinearLayout ll_circle;

    /**
     * Read from the intent in initView; every HTTP and SDK call here keys on it, always as a P2P
     * session.
     */
    private String sessionId;// 联系人帐号ID
    private MsgService msgService;
    /**
     * Null until the detail request in initData returns code 0; onResume and the ll_circle and
     * ll_tag clicks check for null before using it.
     */
    private ChatSetBean mChatSetBean;
    /**
     * Album thumbnails in layout order, filled by index in initUI.
     */
    private ImageView[] img;
    /**
     * Taken from the intent and defaulting to true, so ll_add shows for a non-friend unless the
     * caller passes false.
     */
    private boolean canAddFriend;

    /**
     * The extra keys written here are the ones initView reads back, so both must change together.
     */
    public static void start(Context context, String sessionId, boolean canAddFriend) {
        Intent intent = new Intent(context, GroupChatAvatarActivity.class);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("canAddFriend", canAddFriend);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_group_chat_avatar;
    }

    @Override
    public void initData() {
        // The wait dialog is closed through TipDialog.dismiss in both the success and the error
        // callbacks.
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.getUserDetail(sessionId, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                try {
                    // Any parse or null error inside this try is caught and only printed, so the
                    // dialog is already closed and the screen stays with its empty fields.
                    mChatSetBean = GsonUtils.parseJSON(response.body(), ChatSetBean.class);
                    if (mChatSetBean.getCode() == 0) {
                        // Viewing one's own profile hides ll_add whatever initView chose from the
                        // friend check and canAddFriend.
                        if (Preferences.getUserName().equals(mChatSetBean.getData().getAccount())) {
                            ll_add.setVisibility(View.GONE);
                        }
                        // setAlias must run after mChatSetBean is set, because it falls back to
                        // the fetched nickname.
                        setAlias();
                        initUI();
                    } else {
                        // A non-zero code shows the server message and closes the screen, so no
                        // empty profile is left open.
                        toast(mChatSetBean.getMsg());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                TipDialog.dismiss();
            }
        }));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.friend_info_activity_title));
        // The order here decides which album image goes into which view: the first URL goes to
        // iv_1, the second to iv_2, and so on.
        img = new ImageView[]{iv_1, iv_2, iv_3, iv_4};
        sessionId = getIntent().getStringExtra("sessionId");
        // initData uses sessionId, so this method must run first for the request to carry the
        // right id.
        canAddFriend = getIntent().getBooleanExtra("canAddFriend", true);
        // For a friend, ll_friend and ll_send show and ll_add is hidden; for anyone else,
        // ll_no_friend shows and ll_add follows canAddFriend.
        if (NIMClient.getService(FriendService.class).isMyFriend(sessionId)) {
            ll_friend.setVisibility(View.VISIBLE);
            ll_send.setVisibility(View.VISIBLE);
            ll_no_friend.setVisibility(View.GONE);
            ll_add.setVisibility(View.GONE);
        } else {
            ll_friend.setVisibility(View.GONE);
            ll_send.setVisibility(View.GONE);
            ll_no_friend.setVisibility(View.VISIBLE);
            if (!canAddFriend) {
                ll_add.setVisibility(View.GONE);
            } else {
                ll_add.setVisibility(View.VISIBLE);
            }
        }

        // msgService must be set before updateSticky and before any sticky-switch callback, since
        // both call it.
        msgService = NIMClient.getService(MsgService.class);
        updateSticky();
        updateNotice();
        updateBlack();
        // Listeners are attached only after the three update calls, so seeding the switches from
        // stored state does not fire any listener or send a request.
        initSwitch();
    }

    private void initUI() {
        // Each pair of views gets the same text below (tv_sex and tv_sex1, and so on), which keeps
        // two layouts of the same data in step.
        ImageUtils.loadImage(this, mChatSetBean.getData().getAvatar(), avatar);
        mobile.setText(getString(R.string.friend_info_activity_account) + mChatSetBean.getData().getAccount());
        // Gender 0 shows the friend_info_activity_xu text, 1 shows the _nan text, and any other
        // value, such as 2, shows the _nv text.
        if (mChatSetBean.getData().getGender() == 0) {
            tv_sex.setText(R.string.friend_info_activity_xu);
            tv_sex1.setText(R.string.friend_info_activity_xu);
        } else if (mChatSetBean.getData().getGender() == 1) {
            tv_sex.setText(R.string.friend_info_activity_nan);
            tv_sex1.setText(R.string.friend_info_activity_nan);
        } else {
            tv_sex.setText(R.string.friend_info_activity_nv);
            tv_sex1.setText(R.string.friend_info_activity_nv);
        }
        // An empty or null birthday shows the same _xu text; otherwise the age views show the raw
        // birthday string as the server sent it.
        if (TextUtils.isEmpty(mChatSetBean.getData().getBirthday())) {
            tv_age.setText(R.string.friend_info_activity_xu);
            tv_age1.setText(R.string.friend_info_activity_xu);
        } else {
            tv_age.setText(mChatSetBean.getData().getBirthday());
            tv_age1.setText(mChatSetBean.getData().getBirthday());
        }
        tv_bio.setText(mChatSetBean.getData().getBio());
        tv_bio1.setText(mChatSetBean.getData().getBio());

        // Each album URL i is loaded with Glide into img[i].
        List<String> listAlbum = mChatSetBean.getData().getUserLastAlbum();
        for (int i = 0; i < listAlbum.size(); i++) {
            Glide.with(this).load(listAlbum.get(i)).into(img[i]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the detail request has not returned yet, so mChatSetBean is null and
        // setAlias is skipped. Later resumes, such as coming back from SetRemarkNameActivity,
        // refresh the shown name.
        if (mChatSetBean != null) {
            setAlias();
        }
    }

    /**
     * 显示备注名，没有备注名时显示昵称
     */
    private void setAlias() {
        // A remark name set locally wins over the server nickname; for example, alias "Bob" shows
        // "Bob", and an empty alias shows the nickname.
        String alias = NimUIKit.getContactProvider().getAlias(sessionId);
        if (TextUtils.isEmpty(alias)) {
            nickname.setText(mChatSetBean.getData().getNickname());
        } else {
            nickname.setText(alias);
        }
    }

    /**
     * 设置置顶、消息提醒和黑名单开关的监听
     */
    private void initSwitch() {
        switch_sticky.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The recent-contact lookup runs on every toggle, but only the checked branch uses
                // its result.
                RecentContact exist = msgService.queryRecentContact(sessionId, SessionTypeEnum.P2P);
                RecentContact recent;
                if (isChecked) {
                    if (exist != null) {
                        recent = exist;
                    } else {
                        // When there is no conversation yet, an empty recent contact is made with
                        // the current time, so a pinned session can appear in the list.
                        recent = msgService.createEmptyRecentContact(sessionId, SessionTypeEnum.P2P, 0, System.currentTimeMillis(), true);
                    }
                    // Pinning is requested first; the recent contact is only updated and announced
                    // after the SDK reports RES_SUCCESS.
                    msgService.addStickTopSession(sessionId, SessionTypeEnum.P2P, "").setCallback(
                            new RequestCallbackWrapper<StickTopSessionInfo>() {
                                @Override
                                public void onResult(int code, StickTopSessionInfo result, Throwable exception) {
                                    if (ResponseCode.RES_SUCCESS == code) {
                                        // updateRecentAndNotify pushes the pinned state to
                                        // observers of the recent-contact list.
                                        msgService.updateRecentAndNotify(recent);
                                        toast(getString(R.string.group_chat_avatar_activity_top));
                                    }
                                }
                            });
                } else {
                    // Unpinning only shows a toast on success; other result codes leave the switch
                    // as the user set it.
                    msgService.removeStickTopSession(sessionId, SessionTypeEnum.P2P, "").setCallback(
                            new RequestCallbackWrapper<Void>() {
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
                // isChecked is final so the async callback can report the new state and revert to
                // its opposite.
                NIMClient.getService(FriendService.class).setMessageNotify(sessionId, isChecked).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        // The toast names the state just saved: checked means notifications are
                        // on.
                        if (isChecked)
                            toast(getString(R.string.group_chat_avatar_activity_open_notify));
                        else
                            toast(getString(R.string.group_chat_avatar_activity_close_notify));
                    }

                    @Override
                    public void onFailed(int code) {
                        if (code == ResponseCode.RES_ETIMEOUT)
                            toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
                        else
                            toast("on failed:" + code);
                        // Set back with its listener off, so that nothing is sent.
                        switch_notice.setOnCheckedChangeListener(null);
                        // For example, a user turns notifications off (isChecked false) and the
                        // request times out: the network toast shows, the switch goes back to
                        // checked, and initSwitch puts all three listeners back.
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
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The network check runs before any SDK call, so with no connection the switch is
                // put back and nothing is sent.
                if (!NetworkUtil.isNetAvailable(GroupChatAvatarActivity.this)) {
                    toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
                    switch_black.setChecked(!isChecked);
                    return;
                }
                if (isChecked) {
                    // Checked means add to the blacklist and unchecked means remove; each branch
                    // reverts to its own known prior state on failure.
                    NIMClient.getService(FriendService.class).addToBlackList(sessionId)
                            .setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    toast(getString(R.string.group_chat_avatar_activity_add_black_success));
                                }

                                @Override
                                public void onFailed(int code) {
                                    if (code == ResponseCode.RES_ETIMEOUT)
                                        toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
                                    else
                                        toast("on failed:" + code);
                                    // A failed add always leaves the switch unchecked; its listener is
                                    // off meanwhile, so that nothing is sent.
                                    switch_black.setOnCheckedChangeListener(null);
                                    switch_black.setChecked(false);
                                    initSwitch();
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    // An exception is handled as failure code RES_EXCEPTION, so it
                                    // also shows a toast and unchecks the switch.
                                    onFailed(ResponseCode.RES_EXCEPTION);
                                }
                            });
                } else {
                    // Removal mirrors the add path, but a failure puts the switch back to checked.
                    NIMClient.getService(FriendService.class).removeFromBlackList(sessionId).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            toast(getString(R.string.group_chat_avatar_activity_remove_black_success));
                        }

                        @Override
                        public void onFailed(int code) {
                            if (code == ResponseCode.RES_ETIMEOUT)
                                toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
                            else
                                toast("on failed:" + code);
                            // A failed remove always leaves the switch checked; its listener is off
                            // meanwhile, so that nothing is sent.
                            switch_black.setOnCheckedChangeListener(null);
                            switch_black.setChecked(true);
                            initSwitch();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            // As in the add path, an exception is routed through onFailed, which
                            // puts the switch back to checked.
                            onFailed(ResponseCode.RES_EXCEPTION);
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.ll_circle, R.id.ll_send, R.id.ll_tag, R.id.ll_remark, R.id.ll_add, R.id.ll_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_circle:
                // ll_circle and ll_tag read mChatSetBean, which is null until the detail request
                // succeeds, so until then they do nothing.
                if (mChatSetBean != null) {
                    FriendCircleActivity.start(this, mChatSetBean.getData().getId(), mChatSetBean.getData().getCoverimg());
                }
                break;
            case R.id.ll_send:
                //发消息
                NimUIKit.startP2PSession(GroupChatAvatarActivity.this, sessionId);
                finish();
                break;
            case R.id.ll_tag:
                //标签
                if (mChatSetBean != null) {
                    TagActivity.start(this, mChatSetBean);
                }
                break;
            case R.id.ll_remark:
                //备注
                SetRemarkNameActivity.start(this, sessionId);
                break;
            case R.id.ll_add:
                //加好友
                checkaddfriend();
                break;
            case R.id.ll_report:
                // Six fixed reasons are offered; whichever one the user taps, the same feedback
                // screen opens, and the chosen text is not passed on.
                ArrayList<String> data = new ArrayList<>();
                data.add(getResources().getString(R.string.report_reasons1));
                data.add(getResources().getString(R.string.report_reasons2));
                data.add(getResources().getString(R.string.report_reasons3));
                data.add(getResources().getString(R.string.report_reasons4));
                data.add(getResources().getString(R.string.report_reasons5));
                data.add(getResources().getString(R.string.report_reasons6));
                // The boolean and numeric arguments are passed to the UI kit's MenuDialog as they
                // stand.
                MenuDialog dialog = new MenuDialog(this, getResources().getString(R.string.report_reasons), false, true, 3, data, new MenuDialog.MenuDialogOnButtonClickListener() {
                    @Override
                    public void onButtonClick(String text) {
                        FeedbackActivity.start(GroupChatAvatarActivity.this);
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * 检查是否有权限申请好友
     */
    private void checkaddfriend() {
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.checkaddfriend(new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Code 0 means permission to send a friend request; any other code shows the
                // no-permission toast and ends the chain.
                CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (checkBean.getCode() == 0) {
                    // TipDialog.dismiss() is not called on this path; getAddUserInfo calls it when its own
                    // response arrives, while the failure branch below calls it here.
                    getAddUserInfo();
                } else {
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

    /**
     * 先根据id查询用户信息，再跳转显示好友验证界面（FriendVerifyActivity）
     */
    private void getAddUserInfo() {
        // Runs only after checkaddfriend's permission check succeeds, and uses the wait dialog
        // that method opened.
        HttpUtil.searchfriend(sessionId, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                // The search result supplies the data the verify screen needs, which is not the
                // same bean as mChatSetBean.
                FriendBean friendBean = GsonUtils.parseJSON(response.body(), FriendBean.class);
                if (friendBean.getCode() == 0) {
                    // On success the verify screen opens and this one closes; a non-zero code
                    // shows the server message and keeps the profile open.
                    FriendVerifyActivity.start(GroupChatAvatarActivity.this, friendBean.getData());
                    finish();
                } else {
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

    /**
     * 更新点对点会话消息提醒按钮
     */
    private void updateNotice() {
        // The three update methods read local SDK state without network calls, so the switches
        // show stored settings at once.
        boolean notice = NIMClient.getService(FriendService.class).isNeedMessageNotify(sessionId);
        switch_notice.setChecked(notice);
    }

    /**
     * 更新黑名单状态按钮
     */
    private void updateBlack() {
        boolean inBlackList = NIMClient.getService(FriendService.class).isInBlackList(sessionId);
        switch_black.setChecked(inBlackList);
    }

    /**
     * 更新会话置顶按钮状态
     */
    private void updateSticky() {
        boolean isStick = msgService.isStickTopSession(sessionId, SessionTypeEnum.P2P);
        switch_sticky.setChecked(isStick);
    }

    /**
     * 删除好友
     */
    private void removeFriend() {
        // Without a network connection it stops before opening the wait dialog, so no dialog is
        // left open.
        if (!NetworkUtil.isNetAvailable(this)) {
            toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
            return;
        }
        WaitDialog.show(this, getString(R.string.app_wait));
        // Deleting is done in two steps: the app server first, then the IM SDK, and only after the
        // server returns code 0.
        HttpUtil.deleteFriend(Preferences.getUserAccount(), sessionId, new CustomStringCallback(new CustomCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckBean bean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                if (bean.getCode() != 0) {
                    TipDialog.dismiss();
                    toast(bean.getMsg());
                    return;
                }
                // A user preference decides whether the remark name is deleted together with the
                // friend.
                boolean isDeleteAlias = UserPreferences.isDeleteFriendAndDeleteAlias();
                NIMClient.getService(FriendService.class).deleteFriend(sessionId, isDeleteAlias).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        TipDialog.dismiss();
                        toast(getString(R.string.group_chat_avatar_activity_delete_friend_success));
                        // The "finish" broadcast lets receivers registered for that action close
                        // too; then this screen closes.
                        sendBroadcast(new Intent("finish"));
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        TipDialog.dismiss();
                        if (code == ResponseCode.RES_ETIMEOUT)
                            toast(getResources().getString(R.string.friend_verify_avtivity_net_error));
                        else
                            toast("on failed:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        TipDialog.dismiss();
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
}
