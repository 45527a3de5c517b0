// Stand-in for the NIM chat SDK's UpdateTeamAttachment class (a team notification naming the changed team fields).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tells a team's members which of the team's fields changed and to what. */
public class UpdateTeamAttachment extends NotificationAttachment {
    private final Map<TeamFieldEnum, Object> updatedFields;

    public UpdateTeamAttachment(Map<TeamFieldEnum, ?> updatedFields) {
        setType(NotificationType.UpdateTeam);
        this.updatedFields = new LinkedHashMap<>(updatedFields);
    }

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }

    /** The first changed field. */
    public TeamFieldEnum getField() {
        return updatedFields.isEmpty() ? TeamFieldEnum.undefined : updatedFields.keySet().iterator().next();
    }

    @Override
    protected void fill(JSONObject data) throws JSONException {
        for (Map.Entry<TeamFieldEnum, Object> field : updatedFields.entrySet()) {
            data.put(field.getKey().name(), String.valueOf(field.getValue()));
        }
    }
}
