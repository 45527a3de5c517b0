package alvolia.ui.call;

import com.netease.yunxin.nertc.ui.CallHangupCallback;

/**
 * Finishes the activity that encloses the captured listener whenever this runs.
 */
public final class FinishOnHangupFailedRunnable implements Runnable {
    public final CallHangupCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.activity.finish();
    }

    public FinishOnHangupFailedRunnable(CallHangupCallback callback) {
        this.callback = callback;
    }
}
