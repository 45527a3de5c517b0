// Stands in for the NERTC call kit's request callback for hanging up (com.netease.yunxin.nertc.nertcvideocall.model;
// a call/RTC service that can't be had here).
package com.netease.yunxin.nertc.nertcvideocall.model;

public interface HangupCallback {
    void onSuccess();

    void onFailed(int code);

    void onException(Throwable exception);
}
