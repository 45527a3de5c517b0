/*
 * Asks the activity manager for this app's tasks and reports whether the first one holds more than
 * one activity.
 */
package com.nordevia.tiantian.boomnan.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SysInfoUtil {

    /**
     * True when the task of this app already holds other activities under the calling one, i.e.
     * the app was brought back to the front rather than started.
     */
    public static boolean stackResumed(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        // Only the first task is read. For example, a main screen beneath the calling activity
        // makes numActivities 2, so the result is true.
        ActivityManager.RecentTaskInfo info = tasks.get(0).getTaskInfo();
        return info.numActivities > 1;
    }
}
