/*
 * Read-only holder for walletDetail; check code before data, since the code-2 reply says there is
 * no pay password yet, and balance is text.
 */
package com.nordevia.tiantian.boomnan.bean;

/** The wallet: code 0 with the balance, code 2 when no pay password is set yet. */
public class WalletBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Text as the server sends it, so any arithmetic needs parsing first.
         */
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
