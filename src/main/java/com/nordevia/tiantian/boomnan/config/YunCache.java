/*
 * Static fields shared by the whole process. They are set at start-up and after login and read
 * elsewhere; for example, UserPreferences uses both the context and the account to pick its
 * settings file.
 */
package com.nordevia.tiantian.boomnan.config;

import android.content.Context;

/**
 * Process-wide state: the application context, the logged-in chat account and whether the
 * start screen is running.
 */
public class YunCache {

    private static Context context;

    private static String account;

    private static boolean mainTaskLaunching;

    public static void setContext(Context context) {
        // Keeps the application context when there is one, because a static field holding an
        // Activity would outlive it; it falls back to the given context only when
        // getApplicationContext() returns null. A null argument throws.
        YunCache.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        // Must be set before UserPreferences is read, because the account is part of that file's
        // name.
        YunCache.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        YunCache.mainTaskLaunching = mainTaskLaunching;
    }
}
