/*
 * Holds the getGroupWithUserList reply: each tag with the ids of its members. DataBean also serves
 * as the header data of GroupTagBean.ResultBean, which is how the tags list gets these tags.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.util.List;

/** The user's tags, each with the chat accounts in it. */
public class TagWithUserBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private Integer id;
        private String name;
        private List<IdsBean> ids;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The only setter here, so the name is the one field a holder of this object can change in
         * place.
         */
        public void setName(String name) {
            this.name = name;
        }

        public List<IdsBean> getIds() {
            return ids;
        }

        /**
         * Wraps one boxed user id; the ids list or an id in it can be null, so count members
         * defensively.
         */
        public static class IdsBean {
            private Integer user_id;

            public Integer getUser_id() {
                return user_id;
            }
        }
    }
}
