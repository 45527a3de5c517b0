// Stand-in for the NetEase IM UIKit chat screen base: tool bar with the session's buttons, the message list, the
// input panel with the "+" actions, sending through the SDK and the routing of action results.
package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nordevia.tiantian.boomnan.R;

public abstract class BaseMessageActivity extends UI implements ModuleProxy {

    public static final String EXTRA_ACCOUNT = "account";

    public static final String EXTRA_CUSTOMIZATION = "customization";

    protected String sessionId;

    protected SessionCustomization customization;

    protected Container container;

    protected MessageListPanelEx messageListPanel;

    protected InputPanel inputPanel;

    protected abstract SessionTypeEnum getSessionType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = sessionId;
        setToolBar(R.id.toolbar, options);
        View rootView = findViewById(R.id.nim_message_root);
        container = new Container(this, sessionId, getSessionType(), this);
        messageListPanel = new MessageListPanelEx(container, rootView);
        inputPanel = new InputPanel(container, rootView, customization != null ? customization.actions : null);
        addOptionsButtons();
    }

    private void addOptionsButtons() {
        ViewGroup buttonsLayout = findViewById(R.id.nim_message_options_buttons);
        if (customization == null || customization.buttons == null) {
            return;
        }
        for (final SessionCustomization.OptionsButton button : customization.buttons) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(button.iconId);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.onClick(BaseMessageActivity.this, v, sessionId);
                }
            });
            buttonsLayout.addView(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, getSessionType());
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
    }

    /** whether this screen lets the message go; a refusal tells the user why */
    protected boolean canSend(IMMessage message) {
        return true;
    }

    /** after a message went out */
    protected void onMessageSent(IMMessage message) {
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        if (!canSend(message)) {
            return false;
        }
        CustomPushContentProvider pushContentProvider = NimUIKit.getCustomPushContentProvider();
        if (pushContentProvider != null) {
            String pushContent = pushContentProvider.getPushContent(message);
            if (pushContent != null) {
                message.setPushContent(pushContent);
            }
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messageListPanel.onMsgSend(message);
        onMessageSent(message);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    public String getSessionId() {
        return sessionId;
    }
}
