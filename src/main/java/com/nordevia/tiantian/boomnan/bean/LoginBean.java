/*
 * Read-only holder for a login-style reply: there are no setters, so the fields are only ever
 * filled by whatever deserializes the reply.
 */
package com.nordevia.tiantian.boomnan.bean;

/** The reply to login and userGenerateuser: the login name, the app token, and the chat account (id) with its token. */
public class LoginBean {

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
         * Integer rather than int, so a missing id stays null instead of turning into 0.
         */
        private Integer id;
        private String account;
        /**
         * HttpUtil's token header reads Preferences.getToken(), so this value reaches later
         * requests only once it is saved there.
         */
        private String token;
        private String nimtoken;

        public Integer getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getToken() {
            return token;
        }

        public String getNimtoken() {
            return nimtoken;
        }
    }
}
