/*
 * Reply holding code, msg and one profile. Every level implements Serializable, so the whole
 * reply, nested tag included, can be serialized; a new nested type must implement it too or
 * serialization fails.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.io.Serializable;
import java.util.List;

/** A user's profile as another user sees it: id is the chat account, groupinfo the tag the viewer put them in (or null). */
public class ChatSetBean implements Serializable {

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
        private String id;
        private String account;
        private String nickname;
        private String avatar;
        /**
         * Primitive int, so a reply without gender reads as 0.
         */
        private int gender;
        private String birthday;
        private String bio;
        private String coverimg;
        /**
         * Left null unless the reply fills it.
         */
        private List<String> userLastAlbum;
        /**
         * Null when the reply carries no tag for this user.
         */
        private GroupinfoBean groupinfo;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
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

        public String getCoverimg() {
            return coverimg;
        }

        public List<String> getUserLastAlbum() {
            return userLastAlbum;
        }

        public GroupinfoBean getGroupinfo() {
            return groupinfo;
        }

        public static class GroupinfoBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
