/*
 * Keeps every received custom notification in one process-wide list, in the order
 * addCustomNotification is called.
 */
package com.nordevia.tiantian.boomnan.main.helper;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的自定义通知，按到达顺序保存在内存中。
 */
public class CustomNotificationCache {

    private static final CustomNotificationCache instance = new CustomNotificationCache();

    /**
     * Nothing here removes entries, so the list holds every notification added while the process
     * lives.
     */
    private final List<CustomNotification> notifications = new ArrayList<>();

    public static CustomNotificationCache getInstance() {
        return instance;
    }

    public void addCustomNotification(CustomNotification notification) {
        notifications.add(notification);
    }
}
