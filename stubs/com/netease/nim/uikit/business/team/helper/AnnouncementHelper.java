// Stand-in for the NetEase IM UIKit AnnouncementHelper, written from its callers: a team's announcement field holds
// a JSON array of {title, time, content}; plain text counts as one announcement with no title.
package com.netease.nim.uikit.business.team.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.team.model.Announcement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnnouncementHelper {

    private static final String JSON_KEY_TITLE = "title";
    private static final String JSON_KEY_TIME = "time";
    private static final String JSON_KEY_CONTENT = "content";

    /**
     * The team's announcements, newest first, at most limit of them (limit <= 0: all).
     */
    public static List<Announcement> getAnnouncements(String teamId, String announce, int limit) {
        List<Announcement> announcements = new ArrayList<>();
        if (TextUtils.isEmpty(announce)) {
            return announcements;
        }
        JSONArray array = null;
        try {
            Object parsed = JSON.parse(announce);
            if (parsed instanceof JSONArray) {
                array = (JSONArray) parsed;
            }
        } catch (Exception e) {
            array = null;
        }
        if (array == null) {
            announcements.add(new Announcement("", 0, announce));
            return announcements;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            announcements.add(new Announcement(object.getString(JSON_KEY_TITLE), object.getLongValue(JSON_KEY_TIME),
                    object.getString(JSON_KEY_CONTENT)));
        }
        Collections.sort(announcements, new Comparator<Announcement>() {
            @Override
            public int compare(Announcement a, Announcement b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        if (limit > 0 && announcements.size() > limit) {
            return new ArrayList<>(announcements.subList(0, limit));
        }
        return announcements;
    }
}
