/*
 * Serializable so it can travel in an Intent extra. All three fields are plain strings, set one by
 * one by the sender and read back on the other side. Any field type added later must be
 * Serializable too, or putting the object in an Intent fails.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.io.Serializable;

/** A sent red packet, handed from the send screen to the chat (intent extra "data"). */
public class RedPacket implements Serializable {

    private String id;
    private String content;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
