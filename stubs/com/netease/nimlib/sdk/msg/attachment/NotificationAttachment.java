// Stand-in for the NIM chat SDK's NotificationAttachment class (a team event told to the members as a message).
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

/** A team event told to the team's members as a notification message. */
public abstract class NotificationAttachment implements MsgAttachment {
    private NotificationType type = NotificationType.undefined;

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    protected abstract void fill(JSONObject data) throws JSONException;

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject data = new JSONObject();
            fill(data);
            return new JSONObject().put("id", type.getValue()).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
