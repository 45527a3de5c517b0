/*
 * Reply of code, msg and one user. Only the nested DataBean implements Serializable, so the found
 * user can be serialized on its own but the whole reply cannot.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.io.Serializable;

/** The user searchfriend found; uid is the chat account. gender: 0 secret, 1 male, 2 female. */
public class FriendBean {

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

    public static class DataBean implements Serializable {
        /**
         * Boxed Integer, so a missing uid is null, and unboxing it to int throws
         * NullPointerException.
         */
        private Integer uid;
        private String username;
        private String nickname;
        /**
         * Primitive int, so a reply without gender reads as 0, the same value as secret.
         */
        private int gender;
        private String birthday;
        private String bio;
        private String avatar;

        public Integer getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBio() {
            return bio;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
