// Stand-in for the NIM chat SDK's MemberChangeAttachment class (a team notification naming the accounts it changed).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Tells a team's members that accounts joined, left, were removed, became or stopped being managers, or took over. */
public class MemberChangeAttachment extends NotificationAttachment {
    private final ArrayList<String> targets;

    public MemberChangeAttachment(NotificationType type, List<String> targets) {
        setType(type);
        this.targets = new ArrayList<>(targets);
    }

    public ArrayList<String> getTargets() {
        return targets;
    }

    @Override
    protected void fill(JSONObject data) throws JSONException {
        data.put("ids", new JSONArray(targets));
    }
}
