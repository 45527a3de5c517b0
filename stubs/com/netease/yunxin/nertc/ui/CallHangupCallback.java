// Stands in for the NERTC call kit's hang-up callback of the 1:1 call screen (the call kit can't be had here): posts
// the app's runnables that close the screen whatever the hang-up's outcome.
package com.netease.yunxin.nertc.ui;

import com.netease.yunxin.nertc.nertcvideocall.model.HangupCallback;

import alvolia.ui.call.FinishOnHangupRunnable;
import alvolia.ui.call.FinishOnHangupFailedRunnable;
import alvolia.ui.call.FinishOnHangupErrorRunnable;

public final class CallHangupCallback implements HangupCallback {
    public final NERTCVideoCallActivity activity;

    public CallHangupCallback(NERTCVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.handler.post(new FinishOnHangupRunnable(this));
    }

    @Override
    public void onFailed(int code) {
        activity.handler.post(new FinishOnHangupFailedRunnable(this));
    }

    @Override
    public void onException(Throwable exception) {
        activity.handler.post(new FinishOnHangupErrorRunnable(this));
    }
}
