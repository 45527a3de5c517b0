// Stand-in for the NetEase NIM chat SDK (MsgServiceObserve), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Registers (register=true) or drops observers; they are called on the main looper. */
public class MsgServiceObserve {
    /**
     * Unlike the SDK, where MsgServiceObserve is an interface got through NIMClient.getService,
     * this stub is a plain class. Each method forwards the observer to ChatClient.observe under
     * its own event key.
     */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_RECEIVE_MESSAGE, observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_MSG_STATUS, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_RECENT_CONTACT, observer, register);
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_ATTACHMENT_PROGRESS, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_CUSTOM_NOTIFICATION, observer, register);
    }

    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_BROADCAST, observer, register);
    }
}
