// Stands in for the NERTC call kit's hang-up callback of the 1:1 call screen (compiled there as the anonymous
// com.netease.yunxin.nertc.ui.NERTCVideoCallActivity$8, which the app's runnables name; the call kit can't be had
// here): posts the app's runnables that close the screen whatever the hang-up's outcome.
package com.netease.yunxin.nertc.ui;

import com.netease.yunxin.nertc.nertcvideocall.model.HangupCallback;

import alvolia.ui.call.FinishCallRunnable5;
import alvolia.ui.call.FinishCallRunnable6;
import alvolia.ui.call.FinishCallRunnable7;

public final class NERTCVideoCallActivity$8 implements HangupCallback {
    public final NERTCVideoCallActivity this$0;

    public NERTCVideoCallActivity$8(NERTCVideoCallActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onSuccess() {
        this$0.handler.post(new FinishCallRunnable5(this));
    }

    @Override
    public void onFailed(int code) {
        this$0.handler.post(new FinishCallRunnable6(this));
    }

    @Override
    public void onException(Throwable exception) {
        this$0.handler.post(new FinishCallRunnable7(this));
    }
}
