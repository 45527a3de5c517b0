// Stands in for the NERTC call kit's join callback of the 1:1 call screen (compiled there as the anonymous
// com.netease.yunxin.nertc.ui.NERTCVideoCallActivity$7, which the app's runnable names; the call kit can't be had
// here): posts the app's runnable that leaves and closes the screen when joining the channel fails.
package com.netease.yunxin.nertc.ui;

import com.netease.yunxin.nertc.nertcvideocall.model.JoinChannelCallBack;

import alvolia.ui.call.FinishFailedRunnable;

public final class NERTCVideoCallActivity$7 implements JoinChannelCallBack {
    public final NERTCVideoCallActivity this$0;

    public NERTCVideoCallActivity$7(NERTCVideoCallActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onJoinChannel(long channelId) {
    }

    @Override
    public void onJoinFail(String message, int code) {
        this$0.handler.post(new FinishFailedRunnable(this));
    }
}
