/*
 * Only the data list is kept; there is no code field, so any status in the reply is not stored.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.util.List;

/** Entries of the discover list: a logo and a name each. */
public class FindBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String logo;
        private String name;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }
}
