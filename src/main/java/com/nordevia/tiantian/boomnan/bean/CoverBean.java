/*
 * Reply of code, msg and a data object whose single field holds the cover URL; data stays null
 * unless the reply fills it.
 */
package com.nordevia.tiantian.boomnan.bean;

/** The reply to setCover: the new cover's URL. */
public class CoverBean {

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
        private String cover;

        public String getCover() {
            return cover;
        }
    }
}
