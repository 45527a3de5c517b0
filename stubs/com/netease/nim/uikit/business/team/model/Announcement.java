// Stand-in for the NetEase IM UIKit team announcement model, written from its callers.
package com.netease.nim.uikit.business.team.model;

import java.io.Serializable;

public class Announcement implements Serializable {
    private final String title;
    private final long time;
    private final String content;

    public Announcement(String title, long time, String content) {
        this.title = title;
        this.time = time;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
