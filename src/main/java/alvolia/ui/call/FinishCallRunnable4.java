package alvolia.ui.call;

import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity$1;

/**
 * Finishes the activity that encloses the captured listener whenever this runs.
 */
public final class FinishCallRunnable4 implements Runnable {
    public final NERTCVideoCallActivity$1 activity;

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.this$0.finish();
    }

    public FinishCallRunnable4(NERTCVideoCallActivity$1 activity) {
        this.activity = activity;
    }
}
