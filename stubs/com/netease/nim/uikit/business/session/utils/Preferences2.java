// Stand-in for the app's preference helper in the kit's package (Preferences2), written from its callers: per-team
// "new announcement" flags.
package com.netease.nim.uikit.business.session.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

public class Preferences2 {

    private static final String KEY_TEAM_NOTE = "team_note_";

    public static void saveKeyTeamNote(String sessionId, String flag) {
        getSharedPreferences().edit().putString(KEY_TEAM_NOTE + sessionId, flag).apply();
    }

    public static String getKeyTeamNote(String sessionId) {
        return getSharedPreferences().getString(KEY_TEAM_NOTE + sessionId, "");
    }

    private static SharedPreferences getSharedPreferences() {
        return NimUIKit.getContext().getSharedPreferences("Preferences2", Context.MODE_PRIVATE);
    }
}
