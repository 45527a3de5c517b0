package app.chat.listener;

import com.netease.nim.uikit.business.session.utils.SystemMessageUnreadManager;
import com.netease.nim.uikit.business.session.utils.reminder.ReminderManager;
import com.netease.nimlib.sdk.Observer;

import java.io.Serializable;

/**
 * 系统消息未读数变化
 */
public final class SysMsgUnreadCountObserver implements Observer<Integer>, Serializable {

    public static final SysMsgUnreadCountObserver instance = new SysMsgUnreadCountObserver();

    @Override
    public final void onEvent(Integer integer) {
        SystemMessageUnreadManager sysMsgUnreadMgr = SystemMessageUnreadManager.getInstance();
        // Stores the new count first, then sends the same value to the contact reminder.
        sysMsgUnreadMgr.setSysMsgUnreadCount(integer);
        ReminderManager.getInstance().updateContactUnreadNum(integer);
    }
}
