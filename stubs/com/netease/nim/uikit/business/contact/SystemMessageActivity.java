// Stand-in for the app's friend-request screen in the kit's package, opened from the friends list's top entry: the
// incoming friend requests (system messages of the add-friend kind), each with who sent it, the verification message
// and Accept / Decline, or how it was answered. Opening it marks the system messages read.
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.nordevia.tiantian.boomnan.R;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends UI {

    private final List<SystemMessage> requests = new ArrayList<>();

    private ArrayAdapter<SystemMessage> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_system_message_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.nim_friend_requests;
        setToolBar(R.id.toolbar, options);
        SystemMessageService service = NIMClient.getService(SystemMessageService.class);
        for (SystemMessage message : service.querySystemMessagesBlock(0, Integer.MAX_VALUE)) {
            if (message.getAttachObject() instanceof AddFriendNotify && ((AddFriendNotify) message.getAttachObject()).getEvent()
                    == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                requests.add(message);
            }
        }
        service.resetSystemMessageUnreadCount();
        adapter = new ArrayAdapter<SystemMessage>(this, R.layout.nim_system_message_item, R.id.request_from, requests) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                SystemMessage message = getItem(position);
                NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(message.getFromAccount());
                ((TextView) row.findViewById(R.id.request_from)).setText(user == null ? message.getFromAccount() : user.getName());
                ((TextView) row.findViewById(R.id.request_content)).setText(message.getContent());
                boolean open = message.getStatus() == SystemMessageStatus.init;
                row.findViewById(R.id.request_accept).setVisibility(open ? View.VISIBLE : View.GONE);
                row.findViewById(R.id.request_decline).setVisibility(open ? View.VISIBLE : View.GONE);
                row.findViewById(R.id.request_accept).setOnClickListener(v -> answer(message, true));
                row.findViewById(R.id.request_decline).setOnClickListener(v -> answer(message, false));
                ((TextView) row.findViewById(R.id.request_status)).setText(open ? "" : getString(message.getStatus()
                        == SystemMessageStatus.passed ? R.string.nim_friend_request_accepted : R.string.nim_friend_request_declined));
                return row;
            }
        };
        ((ListView) findView(R.id.system_message_list)).setAdapter(adapter);
    }

    /** Accepting makes the two friends on both sides; either way the request shows as answered. */
    private void answer(SystemMessage message, boolean agree) {
        NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), agree).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code != ResponseCode.RES_SUCCESS) {
                    ToastHelper.showToast(SystemMessageActivity.this, R.string.nim_friend_request_failed);
                    return;
                }
                NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(),
                        agree ? SystemMessageStatus.passed : SystemMessageStatus.declined);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
