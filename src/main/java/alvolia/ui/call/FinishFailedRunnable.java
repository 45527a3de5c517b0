package alvolia.ui.call;

import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity$7;

/**
 * Ends the enclosing activity through finishOnFailed instead of plain finish.
 */
public final class FinishFailedRunnable implements Runnable {
    public final NERTCVideoCallActivity$7 activity;

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.this$0.finishOnFailed();
    }

    public FinishFailedRunnable(NERTCVideoCallActivity$7 activity) {
        this.activity = activity;
    }
}
