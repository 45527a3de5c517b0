// Stand-in for the app's unread reminder item in the kit's package: the unread number of one main tab.
package com.netease.nim.uikit.business.session.utils.reminder;

public class ReminderItem {

    public static final int SESSION = 0;

    public static final int CONTACT = 1;

    private final int id;

    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
