/*
 * Wraps the private SharedPreferences file "comm_shared" for int settings; every getInstance call
 * builds a new wrapper over the same file, so a value written through one is seen by all others.
 */
package com.nordevia.tiantian.boomnan.language;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small store for app-wide settings that must be readable before the application context
 * exists (the saved language is read in attachBaseContext).
 */
public class CommSharedUtil {

    private static final String NAME = "comm_shared";

    private final SharedPreferences preferences;

    private CommSharedUtil(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static CommSharedUtil getInstance(Context context) {
        return new CommSharedUtil(context);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // commit writes synchronously, so a value saved just before a screen is recreated is
        // already stored when it is read back.
        preferences.edit().putInt(key, value).commit();
    }
}
