/*
 * Reply holding a code and a list of bill rows; each row keeps time, type and amount as strings,
 * exactly as received.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.util.List;

/**
 * A page of bills. type: "0" recharge, "1" withdrawal, "2" red packet sent to one, "3" red packet sent to a team,
 * "4" red packet received, "5" red packet refund, "6" sign-in reward.
 */
public class BillBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createtime;
        /**
         * type is a String, so the codes above are matched as text, e.g. "4", not as numbers.
         */
        private String type;
        private String amount;

        public String getCreatetime() {
            return createtime;
        }

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }
    }
}
