// Stand-in for the NetEase NIM chat SDK (SystemMessageObserver), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.cloud.ChatClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageObserver {
    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        ChatClient.observe(ChatClient.EVENT_SYSTEM_UNREAD, observer, register);
    }
}
