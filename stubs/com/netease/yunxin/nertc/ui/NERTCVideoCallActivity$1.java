// Stands in for the NERTC call kit's calling delegate of the 1:1 call screen (compiled there as the anonymous
// com.netease.yunxin.nertc.ui.NERTCVideoCallActivity$1, which the app's runnables name; the call kit can't be had
// here): posts the app's runnables that close the screen when the call ends, is refused, cancelled, busy or times out.
package com.netease.yunxin.nertc.ui;

import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;

import alvolia.ui.call.FinishCallRunnable1;
import alvolia.ui.call.FinishCallRunnable2;
import alvolia.ui.call.FinishCallRunnable3;
import alvolia.ui.call.FinishCallRunnable4;
import alvolia.ui.call.StopSoundAndFinishRunnable;

public final class NERTCVideoCallActivity$1 implements NERTCCallingDelegate {
    public final NERTCVideoCallActivity this$0;

    public NERTCVideoCallActivity$1(NERTCVideoCallActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onUserEnter(String account) {
        this$0.handler.post(this$0::showInCall);
    }

    @Override
    public void onCallEnd(String account) {
        this$0.handler.post(new FinishCallRunnable1(this));
    }

    @Override
    public void onRejectByUserId(String account) {
        this$0.handler.post(new FinishCallRunnable2(this));
    }

    @Override
    public void onUserBusy(String account) {
        this$0.handler.post(new FinishCallRunnable3(this));
    }

    @Override
    public void onCancelByUserId(String account) {
        this$0.handler.post(new FinishCallRunnable4(this));
    }

    @Override
    public void timeOut() {
        this$0.handler.post(new StopSoundAndFinishRunnable(this));
    }
}
