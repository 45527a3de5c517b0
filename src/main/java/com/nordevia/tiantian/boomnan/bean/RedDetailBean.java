/*
 * Read-only holder for the redDetail reply: the packet's own details plus one page of claims.
 * HttpUtil.redDetail asks for ten claims a page, starting at page 1. Amounts arrive as strings, so
 * any sum or comparison needs parsing by the caller.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.util.List;

/** A red packet (redinfo) and a page of its claims (list). */
public class RedDetailBean {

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
        private RedinfoBean redinfo;
        /**
         * Only one page: a caller that shows every claim must ask for pages 1, 2, 3 and so on and
         * append them. For example, 23 claims arrive as pages of 10, 10 and 3, and a page shorter
         * than ten marks the end.
         */
        private List<ListBean> list;

        public RedinfoBean getRedinfo() {
            return redinfo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class RedinfoBean {
            private String words;
            /**
             * count arrives as a number while amount next to it is text, so they need different
             * handling when shown.
             */
            private int count;
            private String amount;

            public String getWords() {
                return words;
            }

            public int getCount() {
                return count;
            }

            public String getAmount() {
                return amount;
            }
        }

        /** One claim: who (chat account, nickname, avatar), how much, when. */
        public static class ListBean {
            /**
             * Boxed, so it is null when absent; compare it with equals, not ==, because boxed
             * values outside the small integer cache are separate objects.
             */
            private Integer user_id;
            private String nickname;
            private String avatar;
            private String amount;
            private String createtime;

            public Integer getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
