/*
 * Read-only holder for the sendRedPacket reply; redid is a string, the same type giveRed and
 * redDetail take as their redid, so it can be passed on without conversion.
 */
package com.nordevia.tiantian.boomnan.bean;

/** The reply to sendRedPacket: the new packet's id and words. */
public class SendRedPacketBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String redid;
        private String words;

        public String getRedid() {
            return redid;
        }

        public String getWords() {
            return words;
        }
    }
}
