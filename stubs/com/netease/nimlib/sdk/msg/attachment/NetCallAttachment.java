// Stand-in for the NIM chat SDK's NetCallAttachment class (the record of an audio/video call).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The record of an audio/video call: its channel type, how it ended (status) and each side's duration. */
public class NetCallAttachment implements MsgAttachment {
    private final int type;
    private final int status;
    private final List<Duration> durations;

    public NetCallAttachment(int type, int status, List<Duration> durations) {
        this.type = type;
        this.status = status;
        this.durations = durations == null ? new ArrayList<Duration>() : durations;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public List<Duration> getDurations() {
        return durations;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONArray array = new JSONArray();
            for (Duration duration : durations) {
                array.put(new JSONObject().put("accid", duration.getAccid()).put("duration", duration.getDuration()));
            }
            return new JSONObject().put("type", type).put("status", status).put("durations", array).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Duration implements Serializable {
        private final String accid;
        private final int duration;

        public Duration(String accid, int duration) {
            this.accid = accid;
            this.duration = duration;
        }

        public String getAccid() {
            return accid;
        }

        public int getDuration() {
            return duration;
        }
    }
}
