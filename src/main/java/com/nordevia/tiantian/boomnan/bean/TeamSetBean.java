/*
 * Only isred is read from the team extension; other keys are ignored, and a missing isred leaves
 * the default 0.
 */
package com.nordevia.tiantian.boomnan.bean;

/** A team's server extension (Team.getExtServer()): isred 1 = red packets allowed. */
public class TeamSetBean {

    private int isred;

    public int getIsred() {
        return isred;
    }
}
