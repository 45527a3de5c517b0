// Stand-in for the NetEase IM UIKit P2P chat screen: titled with the friend's alias or name, with the online state
// provider's text under it.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class P2PMessageActivity extends BaseMessageActivity {

    public static void start(Context context, String contactId, SessionCustomization customization) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, contactId);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(displayName());
        OnlineStateContentProvider provider = NimUIKit.getOnlineStateContentProvider();
        if (provider != null) {
            setSubTitle(provider.getSimpleDisplay(sessionId));
        }
    }

    private String displayName() {
        String alias = NimUIKit.getContactProvider().getAlias(sessionId);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(sessionId);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : sessionId;
    }
}
