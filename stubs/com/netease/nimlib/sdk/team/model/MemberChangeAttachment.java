// Stand-in for the NetEase NIM chat SDK (MemberChangeAttachment), written from the app's calls;
// works in memory through com.netease.nimlib.cloud.ChatCloud.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Tells a team's members that accounts joined, left, were removed, became or stopped being managers, or took over. */
public class MemberChangeAttachment extends NotificationAttachment {
    private final ArrayList<String> targets;
    private Map<String, Object> extension;

    public MemberChangeAttachment(NotificationType type, List<String> targets) {
        setType(type);
        this.targets = new ArrayList<>(targets);
    }

    public ArrayList<String> getTargets() {
        return targets;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    @Override
    protected void fill(JSONObject data) throws JSONException {
        data.put("ids", new JSONArray(targets));
    }
}
