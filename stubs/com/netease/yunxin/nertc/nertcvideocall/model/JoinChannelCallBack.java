// Stands in for the NERTC call kit's join callback (com.netease.yunxin.nertc.nertcvideocall.model; a call/RTC
// service that can't be had here).
package com.netease.yunxin.nertc.nertcvideocall.model;

public interface JoinChannelCallBack {
    void onJoinChannel(long channelId);

    void onJoinFail(String message, int code);
}
