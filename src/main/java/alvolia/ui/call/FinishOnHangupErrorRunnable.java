/*
 * A Runnable that keeps one CallHangupCallback and, when run, calls finish on the callback's
 * activity field; it stores nothing else.
 */
package alvolia.ui.call;

import com.netease.yunxin.nertc.ui.CallHangupCallback;

/**
 * Finishes the call screen that the captured hang-up callback holds whenever this runs.
 */
public final class FinishOnHangupErrorRunnable implements Runnable {
    public final CallHangupCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        // The activity is read from the callback when this runs, so the one the callback holds at
        // that moment is finished.
        this.callback.activity.finish();
    }

    public FinishOnHangupErrorRunnable(CallHangupCallback callback) {
        this.callback = callback;
    }
}
