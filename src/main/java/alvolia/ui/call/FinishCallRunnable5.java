package alvolia.ui.call;

import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity$8;

/**
 * Finishes the activity that encloses the captured listener whenever this runs.
 */
public final class FinishCallRunnable5 implements Runnable {
    public final NERTCVideoCallActivity$8 activity;

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.this$0.finish();
    }

    public FinishCallRunnable5(NERTCVideoCallActivity$8 activity) {
        this.activity = activity;
    }
}
