// Stand-in for the app's unread reminder manager in the kit's package, written from its callers: keeps the unread
// numbers of the main tabs and tells the registered callbacks (the tab badges) when one changes.
package com.netease.nim.uikit.business.session.utils.reminder;

import java.util.ArrayList;
import java.util.List;

public class ReminderManager {

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    private static final ReminderManager instance = new ReminderManager();

    private final ReminderItem sessionItem = new ReminderItem(ReminderItem.SESSION);

    private final ReminderItem contactItem = new ReminderItem(ReminderItem.CONTACT);

    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return instance;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        update(sessionItem, unreadNum);
    }

    public void updateContactUnreadNum(int unreadNum) {
        update(contactItem, unreadNum);
    }

    private void update(ReminderItem item, int unreadNum) {
        item.setUnread(unreadNum);
        for (UnreadNumChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onUnreadNumChanged(item);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        callbacks.remove(callback);
    }
}
