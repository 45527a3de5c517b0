/*
 * Read-only holder for the getQuestionList reply, whose entries are the questions a user can pick
 * for setAnswer or at registration.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.util.List;

/** The security questions to choose from. */
public class QuestionListBean {

    private int code;
    private String msg;
    /**
     * There is no empty default: data is null, not an empty list, when the reply leaves it out.
     */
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
        private String question;

        public String getQuestion() {
            return question;
        }
    }
}
