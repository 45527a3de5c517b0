/*
 * Read-only holder for the getUserInfo reply, a user's public profile fields.
 */
package com.nordevia.tiantian.boomnan.bean;

/** The reply to getUserInfo: code 1 = found. gender: 0 secret, 1 male, 2 female. */
public class UserInfoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String mobile;
        private String sign;
        /**
         * An int here, while modifySex and userEdit send sex as a String, so convert it with
         * String.valueOf before sending it back.
         */
        private int gender;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSign() {
            return sign;
        }

        public int getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
