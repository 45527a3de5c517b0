/*
 * A Runnable that keeps one CallJoinCallback and, when run, calls finishOnFailed on that
 * callback's activity field; it keeps no other state.
 */
package alvolia.ui.call;

import com.netease.yunxin.nertc.ui.CallJoinCallback;

/**
 * Ends the call screen that the captured callback holds through finishOnFailed instead of plain finish.
 */
public final class FinishOnJoinFailedRunnable implements Runnable {
    public final CallJoinCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        // The activity is read from the callback when this runs, so the one held at that moment
        // receives finishOnFailed.
        this.callback.activity.finishOnFailed();
    }

    public FinishOnJoinFailedRunnable(CallJoinCallback callback) {
        this.callback = callback;
    }
}
