/*
 * Holds only code and msg, so msg is the only text there is to show when code is not 1.
 */
package com.nordevia.tiantian.boomnan.bean;

/** The reply to userEdit: code 1 = saved. */
public class UpdateBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
