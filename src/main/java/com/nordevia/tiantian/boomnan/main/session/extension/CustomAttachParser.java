/*
 * Decodes custom message JSON into the app's attachment classes and builds the outer {"type",
 * "data"} wrapper used when sending. parse picks the class from "type" and hands "data" to its
 * fromJson. packData builds the wrapper for CustomAttachment.toJson.
 */
package com.nordevia.tiantian.boomnan.main.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Turns the JSON of a received custom message back into its attachment; unknown types become a
 * DefaultCustomAttachment.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing "type" reads as 0 and, like any unlisted number, goes to
            // DefaultCustomAttachment. For example, type 6 gives CallCardAttachment and type 99
            // gives DefaultCustomAttachment(99).
            int type = object.getIntValue(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.RedPacket:
                    attachment = new RedPacketAttachment();
                    break;
                case CustomAttachmentType.Card:
                    attachment = new CallCardAttachment();
                    break;
                case CustomAttachmentType.MultiRetweet:
                    attachment = new MultiRetweetAttachment();
                    break;
                default:
                    attachment = new DefaultCustomAttachment(type);
                    break;
            }
            // data is null when the key is absent, and fromJson then leaves the fields unset.
            attachment.fromJson(data);
        } catch (Exception e) {
            // Any failure, such as unparseable JSON, is only logged, and parse returns null.
            e.printStackTrace();
        }
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // Without data the "data" key is left out, which parse later reads back as null.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
