// Stand-in for the NetEase IM UIKit team announcement model, written from its callers.
package com.netease.nim.uikit.business.team.model;

import java.io.Serializable;

public class Announcement implements Serializable {
    private final String id;
    private final String teamId;
    private final String creator;
    private final String title;
    private final long time;
    private final String content;

    public Announcement(String id, String teamId, String creator, String title, long time, String content) {
        this.id = id;
        this.teamId = teamId;
        this.creator = creator;
        this.title = title;
        this.time = time;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getCreator() {
        return creator;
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
