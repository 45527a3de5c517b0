// Stand-in for the NetEase IM UIKit MessageListPanelEx, written from its callers: the message list of a chat screen.
// It loads the session's history, adds incoming and sent messages, follows send state and attachment progress,
// empties on MessageListPanelHelper.notifyClearMessages, and switches earphone / speaker mode. Its item event
// listener is a static nested class that holds its panel (read by app.session.earphone.EarPhoneModeToggleListener).
package com.netease.nim.uikit.business.session.module.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.nordevia.tiantian.boomnan.R;

import java.util.ArrayList;
import java.util.List;

import app.session.earphone.EarPhoneModeToggleListener;

public class MessageListPanelEx {

    private static final int LOAD_MESSAGE_COUNT = 100;

    public final Container container;

    private final RecyclerView messageListView;

    private final List<IMMessage> items = new ArrayList<>();

    private final MsgAdapter adapter;

    public MessageListPanelEx(Container container, View rootView) {
        this.container = container;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter(messageListView, items);
        adapter.setEventListener(new MsgItemEventListener(this));
        messageListView.setAdapter(adapter);
        registerObservers(true);
        loadHistory();
    }

    public void onDestroy() {
        registerObservers(false);
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
        service.observeAttachmentProgress(attachmentProgressObserver, register);
        MessageListPanelHelper.getInstance().registerObserver(clearObserver, register);
    }

    /** the newest messages of the session, oldest first */
    private void loadHistory() {
        IMMessage anchor = MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code != ResponseCode.RES_SUCCESS || result == null) {
                            return;
                        }
                        List<IMMessage> history = new ArrayList<>();
                        for (IMMessage message : result) {
                            if (indexOf(message.getUuid()) < 0) {
                                history.add(message);
                            }
                        }
                        items.addAll(0, history);
                        refreshAndScroll();
                    }
                });
    }

    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == container.sessionType
                && message.getSessionId() != null && message.getSessionId().equals(container.account);
    }

    private int indexOf(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    private void refreshAndScroll() {
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    /** incoming messages of other sessions are left out */
    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            if (isMyMessage(message) && indexOf(message.getUuid()) < 0) {
                items.add(message);
                added = true;
            }
        }
        if (added) {
            refreshAndScroll();
        }
    }

    /** a message this screen sent */
    public void onMsgSend(IMMessage message) {
        if (indexOf(message.getUuid()) < 0) {
            items.add(message);
        }
        refreshAndScroll();
    }

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            onIncomingMessage(messages);
        }
    };

    private final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = indexOf(message.getUuid());
            if (index >= 0) {
                items.set(index, message);
                adapter.notifyItemChanged(index);
            }
        }
    };

    private final Observer<AttachmentProgress> attachmentProgressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            int index = indexOf(progress.getUuid());
            if (index >= 0 && progress.getTotal() > 0) {
                adapter.putProgress(progress.getUuid(), (float) progress.getTransferred() / progress.getTotal());
                adapter.notifyItemChanged(index);
            }
        }
    };

    private final MessageListPanelHelper.LocalMessageObserver clearObserver = new MessageListPanelHelper.LocalMessageObserver() {
        @Override
        public void onClearMessages(String account) {
            if (container.account.equals(account)) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Earphone mode plays audio through the earpiece, otherwise through the speaker; update also saves the choice.
     */
    public void setEarPhoneMode(boolean earPhoneMode, boolean update) {
        if (update) {
            UserPreferences.setEarPhoneModeEnable(earPhoneMode);
        }
        AudioManager audioManager = (AudioManager) container.activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(!earPhoneMode);
            audioManager.setMode(earPhoneMode ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        }
    }

    /**
     * Long-click menu of a message: copy for text, earphone / speaker switch for audio.
     */
    public static class MsgItemEventListener implements MsgAdapter.ViewHolderEventListener {

        public final MessageListPanelEx panel;

        public MsgItemEventListener(MessageListPanelEx panel) {
            this.panel = panel;
        }

        @Override
        public boolean onViewHolderLongClick(View clickView, IMMessage message) {
            Context context = panel.container.activity;
            CustomAlertDialog alertDialog = new CustomAlertDialog(context);
            if (message.getMsgType() == MsgTypeEnum.text) {
                final String text = message.getContent();
                final Context appContext = context.getApplicationContext();
                alertDialog.addItem(context.getString(R.string.nim_copy), new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                        ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
                    }
                });
            }
            if (message.getMsgType() == MsgTypeEnum.audio) {
                String content = context.getString(UserPreferences.isEarPhoneModeEnable()
                        ? R.string.nim_switch_to_speaker : R.string.nim_switch_to_earphone);
                alertDialog.addItem(content, new EarPhoneModeToggleListener(this, content));
            }
            if (alertDialog.getItemCount() == 0) {
                return false;
            }
            alertDialog.show();
            return true;
        }
    }
}
