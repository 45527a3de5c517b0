/*
 * Holder for getTeamStatusSendText; canSendText is a public field with no getter, and a missing
 * value reads as 0.
 */
package com.nordevia.tiantian.boomnan.bean;

/** Whether members may send text in a team (canSendText 1) or not (0). */
public class TeamStatusSetting {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int canSendText;
    }
}
