/*
 * Reply holding a status code and one settings object. The fields have no setters or constructor,
 * so only whatever deserializes the reply fills them, matching keys by field name; renaming a
 * field stops it from being filled.
 */
package com.nordevia.tiantian.boomnan.bean;

/** The app settings the start screen copies into Preferences. */
public class AppSettingBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Two flags are int while the other switches are String, so each must be compared by its own
     * type.
     */
    public static class DataBean {
        private int istsbutton;
        private String yshref;
        private String servicer;
        private String globalsign;
        private int redpacket;
        private String umappkey_android;
        private String lang;
        private String allowdeletion;
        private String chatnotify;
        private String messageread;
        /**
         * autoLogin is camel-case unlike its neighbours; the field name must match the reply's key
         * exactly.
         */
        private String autoLogin;

        public int getIstsbutton() {
            return istsbutton;
        }

        public String getYshref() {
            return yshref;
        }

        public String getServicer() {
            return servicer;
        }

        public String getGlobalsign() {
            return globalsign;
        }

        public int getRedpacket() {
            return redpacket;
        }

        public String getUmappkey_android() {
            return umappkey_android;
        }

        public String getLang() {
            return lang;
        }

        public String getAllowdeletion() {
            return allowdeletion;
        }

        public String getChatnotify() {
            return chatnotify;
        }

        public String getMessageread() {
            return messageread;
        }

        public String getAutoLogin() {
            return autoLogin;
        }
    }
}
