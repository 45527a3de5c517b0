/*
 * Registration switches in a form that can move between screens. Both the outer reply and DataBean
 * implement Serializable, so the whole object can be put in an Intent and read back on the next
 * screen.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.io.Serializable;

/** Registration settings; travels between the registration screens as an intent extra. */
public class RegisterConfigBean implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Only the outer class has setters, so a caller can build or change it; the switches inside
     * DataBean come only from the reply.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable along with the outer class: serializing the outer object also
     * serializes this field, and a non-serializable DataBean would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /** Text shown on the login screen. */
        private String logininfo;
        /** "1" = registration open. */
        private String isregitor;
        /** 1 = register with a phone number and an SMS code. */
        private int ismustmobile;
        /** 1 = an invite code is required. */
        private int isinvitecode;
        /** 1 = a security question is required. */
        private int issecret;
        /** 1 = an avatar is required. */
        private int isavatar;

        public String getLogininfo() {
            return logininfo;
        }

        /**
         * isregitor is text while the other switches are ints, so compare it as
         * "1".equals(getIsregitor()), not with ==.
         */
        public String getIsregitor() {
            return isregitor;
        }

        public int getIsmustmobile() {
            return ismustmobile;
        }

        public int getIsinvitecode() {
            return isinvitecode;
        }

        public int getIssecret() {
            return issecret;
        }

        public int getIsavatar() {
            return isavatar;
        }
    }
}
