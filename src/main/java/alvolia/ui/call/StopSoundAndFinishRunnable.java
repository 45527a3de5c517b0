package alvolia.ui.call;

import com.netease.yunxin.nertc.ui.CallingDelegate;
import com.netease.yunxin.nertc.ui.team.AVChatSoundPlayer;

/**
 * Stops the shared call sound before finishing the call screen, so the sound never outlives
 * the screen.
 */
public final class StopSoundAndFinishRunnable implements Runnable {
    public final CallingDelegate delegate;

    @Override // java.lang.Runnable
    public final void run() {
        AVChatSoundPlayer.instance().stop();
        this.delegate.activity.finish();
    }

    public StopSoundAndFinishRunnable(CallingDelegate delegate) {
        this.delegate = delegate;
    }
}
