/*
 * Read-only holder for the getGroupList reply, the flat list of tags without their members.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.util.List;

/** The user's tags (the server calls them groups). */
public class TagBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Boxed, so turning it into the String that HttpUtil's tag calls take needs
         * String.valueOf, which gives "null" for a missing id.
         */
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
