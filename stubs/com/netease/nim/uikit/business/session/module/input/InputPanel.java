// Stand-in for the NetEase IM UIKit InputPanel: the text input that sends, and the "+" panel of the session's
// actions. An action's result comes back through onActivityResult: the code's high bits name the action
// (BaseAction.makeRequestCode), results other than RESULT_OK are dropped, and the action gets its own low 8 bits.
package com.netease.nim.uikit.business.session.module.input;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nordevia.tiantian.boomnan.R;

import java.util.ArrayList;
import java.util.List;

public class InputPanel {

    private final Container container;

    private final List<BaseAction> actions;

    private final EditText messageEditText;

    private final View sendButton;

    private final View moreButton;

    private final ViewGroup actionPanel;

    public InputPanel(Container container, View rootView, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions == null ? new ArrayList<BaseAction>() : actions;
        messageEditText = rootView.findViewById(R.id.editTextMessage);
        sendButton = rootView.findViewById(R.id.buttonSendMessage);
        moreButton = rootView.findViewById(R.id.buttonMoreFunction);
        actionPanel = rootView.findViewById(R.id.actionsLayout);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSendButtonPressed();
            }
        });
        moreButton.setVisibility(this.actions.isEmpty() ? View.GONE : View.VISIBLE);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionPanel.setVisibility(actionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        initActions(rootView);
    }

    private void initActions(View rootView) {
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setIndex(i);
            action.setContainer(container);
            View item = inflater.inflate(R.layout.nim_actions_item_layout, actionPanel, false);
            ((ImageView) item.findViewById(R.id.nim_action_icon)).setImageResource(action.getIconResId());
            ((TextView) item.findViewById(R.id.nim_action_title)).setText(action.getTitleId());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionPanel.addView(item);
        }
        actionPanel.setVisibility(View.GONE);
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This stub takes every bit above the low 8 as the action number, while the UIKit
        // InputPanel takes only bits 8 to 15 (as (requestCode << 16) >> 24), so request codes of
        // 32768 or more reach a different action here, or none.
        int index = (requestCode >> 8) - 1;
        if (resultCode != Activity.RESULT_OK || index < 0 || index >= actions.size()) {
            return;
        }
        actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }
}
