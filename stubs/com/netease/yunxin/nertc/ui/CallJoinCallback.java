// Stands in for the NERTC call kit's join callback of the 1:1 call screen (the call kit can't be had here): posts the
// app's runnable that leaves and closes the screen when joining the channel fails.
package com.netease.yunxin.nertc.ui;

import com.netease.yunxin.nertc.nertcvideocall.model.JoinChannelCallBack;

import alvolia.ui.call.FinishOnJoinFailedRunnable;

public final class CallJoinCallback implements JoinChannelCallBack {
    public final NERTCVideoCallActivity activity;

    public CallJoinCallback(NERTCVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinChannel(long channelId) {
    }

    @Override
    public void onJoinFail(String message, int code) {
        activity.handler.post(new FinishOnJoinFailedRunnable(this));
    }
}
