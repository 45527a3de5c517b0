/*
 * Holds the application context in a singleton set up by init, and shows short toasts through it.
 */
package com.nordevia.tiantian.boomnan.utils;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts with the application context, so callers without an activity can use it.
 */
public class ToastUtils {

    private static ToastUtils instance;

    private final Context context;

    private ToastUtils(Context context) {
        this.context = context;
    }

    public static void init(Application application) {
        instance = new ToastUtils(application);
    }

    /**
     * Returns null until init has run, so init must be called before any caller uses showToast.
     */
    public static ToastUtils getInstance() {
        return instance;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
