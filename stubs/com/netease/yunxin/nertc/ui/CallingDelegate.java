// Stands in for the NERTC call kit's calling delegate of the 1:1 call screen (the call kit can't be had here): posts
// the app's runnables that close the screen when the call ends, is refused, cancelled, busy or times out.
package com.netease.yunxin.nertc.ui;

import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;

import alvolia.ui.call.FinishOnCallEndRunnable;
import alvolia.ui.call.FinishOnRejectRunnable;
import alvolia.ui.call.FinishOnBusyRunnable;
import alvolia.ui.call.FinishOnCancelRunnable;
import alvolia.ui.call.StopSoundAndFinishRunnable;

public final class CallingDelegate implements NERTCCallingDelegate {
    public final NERTCVideoCallActivity activity;

    public CallingDelegate(NERTCVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEnter(String account) {
        activity.handler.post(activity::showInCall);
    }

    @Override
    public void onCallEnd(String account) {
        activity.handler.post(new FinishOnCallEndRunnable(this));
    }

    @Override
    public void onRejectByUserId(String account) {
        activity.handler.post(new FinishOnRejectRunnable(this));
    }

    @Override
    public void onUserBusy(String account) {
        activity.handler.post(new FinishOnBusyRunnable(this));
    }

    @Override
    public void onCancelByUserId(String account) {
        activity.handler.post(new FinishOnCancelRunnable(this));
    }

    @Override
    public void timeOut() {
        activity.handler.post(new StopSoundAndFinishRunnable(this));
    }
}
