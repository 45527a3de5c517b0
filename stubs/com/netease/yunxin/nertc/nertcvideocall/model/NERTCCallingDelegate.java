// Stands in for the NERTC call kit's calling delegate (com.netease.yunxin.nertc.nertcvideocall.model; a call/RTC
// service that can't be had here): what the other side of a 1:1 call did, as the signalling server reports it.
package com.netease.yunxin.nertc.nertcvideocall.model;

public interface NERTCCallingDelegate {
    void onUserEnter(String account);

    void onCallEnd(String account);

    void onRejectByUserId(String account);

    void onUserBusy(String account);

    void onCancelByUserId(String account);

    void timeOut();
}
