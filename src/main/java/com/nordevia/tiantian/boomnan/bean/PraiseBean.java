/*
 * Read-only holder for the like reply; since doLike flips the state, the caller learns the new
 * state only from ispraise.
 */
package com.nordevia.tiantian.boomnan.bean;

/** The reply to doLike: ispraise 1 = now liked, 0 = like taken back. */
public class PraiseBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int ispraise;

        public int getIspraise() {
            return ispraise;
        }
    }
}
