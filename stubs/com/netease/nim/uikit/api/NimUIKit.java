// Stand-in for the NetEase IM UIKit entry point (com.netease.nim.uikit.api.NimUIKit), written from its callers:
// init, login through the SDK, the providers, view holder and session customization registration, and the starts of
// the P2P / team chat screens and the contact selector.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.impl.provider.DefaultContactProvider;
import com.netease.nim.uikit.impl.provider.DefaultTeamProvider;
import com.netease.nim.uikit.impl.provider.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class NimUIKit {

    private static Context context;

    private static String account;

    private static boolean initComplete = false;

    private static UserInfoProvider userInfoProvider = new DefaultUserInfoProvider();

    private static TeamProvider teamProvider = new DefaultTeamProvider();

    private static ContactProvider contactProvider = new DefaultContactProvider();

    private static ContactEventListener contactEventListener;

    private static CustomPushContentProvider customPushContentProvider;

    private static OnlineStateContentProvider onlineStateContentProvider;

    private static SessionCustomization commonP2PSessionCustomization;

    private static SessionCustomization commonTeamSessionCustomization;

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
        com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver.getInstance().registerLoginSyncDataStatus(true);
        initComplete = true;
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Logs in through the SDK; on success the account becomes the kit's current account.
     */
    public static void login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                setAccount(param.getAccount());
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    /**
     * The account logged in through the kit; before that, the account the app saved at its last login.
     */
    public static String getAccount() {
        // When no account has been set, this stub falls back to the account the app saved in
        // Preferences, unlike the UIKit, whose getAccount returns only the account set through
        // login or setAccount.
        if (TextUtils.isEmpty(account) && context != null) {
            return Preferences.getUserAccount();
        }
        return account;
    }

    public static void logout() {
        // This stub only forgets the account, unlike the UIKit, whose logout also clears its data
        // caches.
        account = null;
    }

    // ---- chat screens ----

    public static void startP2PSession(Context context, String account) {
        startChatting(context, account, SessionTypeEnum.P2P, commonP2PSessionCustomization);
    }

    public static void startTeamSession(Context context, String teamId) {
        startChatting(context, teamId, SessionTypeEnum.Team, commonTeamSessionCustomization);
    }

    public static void startTeamSession(Context context, String teamId, SessionCustomization customization) {
        startChatting(context, teamId, SessionTypeEnum.Team, customization);
    }

    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization) {
        if (sessionType == SessionTypeEnum.Team) {
            TeamMessageActivity.start(context, id, customization);
        } else {
            P2PMessageActivity.start(context, id, customization);
        }
    }

    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        ContactSelectActivity.startActivityForResult(context, option, requestCode);
    }

    // ---- registration ----

    /**
     * Messages whose attachment is of this class (or a subclass) are shown by this view holder.
     */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.register(attach, viewHolder);
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        commonTeamSessionCustomization = customization;
    }

    // ---- providers ----

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }
}
