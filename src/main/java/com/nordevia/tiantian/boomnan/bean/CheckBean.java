/*
 * Holds just a status code and a message, with getters and no setters.
 */
package com.nordevia.tiantian.boomnan.bean;

/** A reply with no data: {"code":0,"msg":""}. */
public class CheckBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
