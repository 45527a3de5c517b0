package alvolia.ui.call;

import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity$1;
import com.netease.yunxin.nertc.ui.team.AVChatSoundPlayer;

/**
 * Stops the shared call sound before finishing the enclosing activity, so the sound never outlives
 * the screen.
 */
public final class StopSoundAndFinishRunnable implements Runnable {
    public final NERTCVideoCallActivity$1 activity;

    @Override // java.lang.Runnable
    public final void run() {
        AVChatSoundPlayer.instance().stop();
        this.activity.this$0.finish();
    }

    public StopSoundAndFinishRunnable(NERTCVideoCallActivity$1 activity) {
        this.activity = activity;
    }
}
