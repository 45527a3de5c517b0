/*
 * Read-only holder for getUserQuestion; data starts as null and has no default, so check getData()
 * before reading the question.
 */
package com.nordevia.tiantian.boomnan.bean;

/** The user's security question; a non-zero code when none is set. */
public class QuestionBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String question;

        public String getQuestion() {
            return question;
        }
    }
}
