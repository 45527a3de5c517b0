package app.chat.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.nordevia.tiantian.boomnan.main.helper.CustomNotificationCache;
import com.nordevia.tiantian.boomnan.ui.MainActivity;

import java.io.Serializable;

/**
 * 监听自定义通知，收到自定义通知并用toast显示出来。
 */

public final class CustomNotificationObserver implements Observer<CustomNotification>, Serializable {
    /**
     * Only used as the context for the toast.
     */
    public final MainActivity activity;

    public CustomNotificationObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(CustomNotification notification) {
        // With no config, the unread, push and nick values are left out of the log line.
        AbsNimLog.i("demo", "receive custom notification: " + notification.getContent()
                + " from :" + notification.getSessionId() + "/" + notification.getSessionType()
                + "unread=" + ((notification.getConfig() == null) ? "" : notification.getConfig().enableUnreadCount
                + " push=" + notification.getConfig().enablePush + " nick=" + notification.getConfig().enablePushNick));
        // Content that is not valid JSON is logged and skipped. Only JSONException is caught here.
        try {
            JSONObject json = JSON.parseObject(notification.getContent());
            // A missing "id" reads as 0, so only content that carries id 2 is stored and shown.
            if (json != null && json.getIntValue("id") == 2) {  // 自定义通知类型
                // 存起来
                CustomNotificationCache.getInstance().addCustomNotification(notification);

                String content = json.getString("content");
                // For example, sender "abc" with content "hi" shows "自定义消息[abc]：hi".
                ToastHelper.showToast(this.activity, String.format("自定义消息[%s]：%s", notification.getFromAccount(), content));
            }
        } catch (JSONException e) {
            AbsNimLog.e("demo", e.getMessage());
        }
    }
}
