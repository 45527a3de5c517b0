/*
 * Read-only holder for the getTeamSetting reply; frequency is an int, so a reply without it reads
 * as 0 seconds.
 */
package com.nordevia.tiantian.boomnan.bean;

/** A team's settings: the least seconds between two messages of a member. */
public class TeamSetting {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int frequency;

        public int getFrequency() {
            return frequency;
        }
    }
}
