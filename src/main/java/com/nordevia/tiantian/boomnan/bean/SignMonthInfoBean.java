/*
 * Holds the signMonthInfo reply as day strings without leading zeros, so a day the app checks must
 * be formatted the same way (5, not 05) for a string match to work.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.util.List;

/** The days signed in this month, each as "yyyy-M-d". */
public class SignMonthInfoBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String day;

        public String getDay() {
            return day;
        }
    }
}
