/*
 * Keeps a custom message of unknown type as its type number plus its data object serialized to a
 * string, so it can be packed again unchanged.
 */
package com.nordevia.tiantian.boomnan.main.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A custom message of a type this app does not know: keeps its type and raw data.
 */
public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        // Null content means the data was absent, and packing then leaves out the "data" key.
        return content == null ? null : JSONObject.parseObject(content);
    }

    public String getContent() {
        return content;
    }
}
