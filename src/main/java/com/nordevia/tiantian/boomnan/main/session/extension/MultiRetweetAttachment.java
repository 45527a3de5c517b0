/*
 * Packs and parses a merged-forward message under type 15, storing the source session name and the
 * record url as plain strings.
 */
package com.nordevia.tiantian.boomnan.main.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 合并转发的聊天记录：记录文件的地址和记录所在会话的名字。
 */
public class MultiRetweetAttachment extends CustomAttachment {

    private static final String KEY_SESSION_NAME = "sessionName";
    private static final String KEY_URL = "url";

    private String sessionName;
    private String url;

    public MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }

    @Override
    protected void parseData(JSONObject data) {
        sessionName = data.getString(KEY_SESSION_NAME);
        // A missing key leaves its field null; there are no setters, so values come only from
        // parsing.
        url = data.getString(KEY_URL);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_SESSION_NAME, sessionName);
        data.put(KEY_URL, url);
        return data;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getUrl() {
        return url;
    }
}
