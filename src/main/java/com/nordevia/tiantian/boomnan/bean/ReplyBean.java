/*
 * Read-only holder for the doReply reply; the new reply id comes back as a string, the same type
 * deleteReply takes.
 */
package com.nordevia.tiantian.boomnan.bean;

/** The reply to doReply: the new reply's id (digits). */
public class ReplyBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String replyid;

        public String getReplyid() {
            return replyid;
        }
    }
}
