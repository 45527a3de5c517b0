/*
 * Reply of code, msg and a data object with the image URL; data stays null unless the reply fills
 * it.
 */
package com.nordevia.tiantian.boomnan.bean;

/** The reply to uploadImage: the stored image's URL. */
public class FileBean {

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
        private String image;

        public String getImage() {
            return image;
        }
    }
}
