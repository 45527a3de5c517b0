/*
 * Lazily created singleton that registers the "message" notification channel and reports whether
 * the user allows the app's notifications.
 */
package com.nordevia.tiantian.boomnan.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.nordevia.tiantian.boomnan.R;

/**
 * Sets up the app's notification channel and tells whether the user allows notifications.
 */
public class NotificationUtils {

    public static final String CHANNEL_ID = "message";

    private static NotificationUtils instance;

    public static synchronized NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils();
        }
        return instance;
    }

    public void init(Context context) {
        // Channels exist only from Android 8.0 (API 26); on older systems init does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Registering an existing id again does not add a second channel, so init may be
            // called more than once.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Static and independent of init; it reflects the user's app-level setting on every Android
     * version.
     */
    public static boolean checkNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
