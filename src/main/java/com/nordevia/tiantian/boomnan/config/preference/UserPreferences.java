/*
 * Reads per-account boolean settings from a SharedPreferences file named after the chat account in
 * YunCache, so each account on the phone keeps its own settings. Every getter builds the file
 * handle afresh, so switching accounts takes effect on the next read; unset keys read as false.
 */
package com.nordevia.tiantian.boomnan.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordevia.tiantian.boomnan.config.YunCache;

/**
 * The user's app settings.
 */
public class UserPreferences {

    private static final String KEY_MSG_IGNORE = "KEY_MSG_IGNORE";

    private static final String KEY_DELETE_FRIEND_AND_DELETE_ALIAS = "KEY_DELETE_FRIEND_AND_DELETE_ALIAS";

    /** Whether team notices (member changes, updates) are hidden from the chat. */
    public static boolean getMsgIgnore() {
        return getSharedPreferences().getBoolean(KEY_MSG_IGNORE, false);
    }

    /** Whether deleting a friend also deletes the alias given to them. */
    public static boolean isDeleteFriendAndDeleteAlias() {
        return getSharedPreferences().getBoolean(KEY_DELETE_FRIEND_AND_DELETE_ALIAS, false);
    }

    private static SharedPreferences getSharedPreferences() {
        // Needs YunCache.setContext first, or getContext() is null and this throws; without
        // setAccount the name becomes "UserPreferences.null", a file no real account owns.
        return YunCache.getContext().getSharedPreferences("UserPreferences." + YunCache.getAccount(), Context.MODE_PRIVATE);
    }
}
