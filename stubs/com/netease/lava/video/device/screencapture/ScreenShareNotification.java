// Stands in for the NERTC SDK's com.netease.lava.video.device.screencapture.ScreenShareNotification (an RTC SDK that
// can't be had here): what the screen-share service shows while it runs in the foreground.
package com.netease.lava.video.device.screencapture;

import android.app.Notification;

public interface ScreenShareNotification {
    Notification getNotification();
}
