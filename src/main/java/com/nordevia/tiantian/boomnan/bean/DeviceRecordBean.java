/*
 * Reply of a code and a list of entries, each with a device name (telname), a system string and
 * the time added, all kept as received text.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.util.List;

/** The devices the account logged in from. */
public class DeviceRecordBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String telname;
        private String systems;
        private String addtime;

        public String getTelname() {
            return telname;
        }

        public String getSystems() {
            return systems;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
