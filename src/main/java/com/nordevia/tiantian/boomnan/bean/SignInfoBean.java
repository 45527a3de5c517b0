/*
 * Read-only holder for the signInfo reply, the state the sign-in screen reads before and after
 * toSign.
 */
package com.nordevia.tiantian.boomnan.bean;

/** Sign-in state: lianxu = days signed in a row, issign "0" = not signed today, remark = what the last sign-in gave. */
public class SignInfoBean {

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
        /**
         * An int, so a reply without it reads as 0 days in a row.
         */
        private int lianxu;
        /**
         * issign is text, so test it with "0".equals(getIssign()); a missing value is null, which
         * equals no string.
         */
        private String issign;
        private String remark;

        public int getLianxu() {
            return lianxu;
        }

        public String getIssign() {
            return issign;
        }

        public String getRemark() {
            return remark;
        }
    }
}
