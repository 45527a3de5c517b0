/*
 * A Runnable that keeps one CallingDelegate and, when run, calls finish on the activity that
 * delegate holds; it keeps no other state.
 */
package alvolia.ui.call;

import com.netease.yunxin.nertc.ui.CallingDelegate;

/**
 * Finishes the call screen that the captured calling delegate holds whenever this runs.
 */
public final class FinishOnCallEndRunnable implements Runnable {
    public final CallingDelegate delegate;

    @Override // java.lang.Runnable
    public final void run() {
        // The field is read at run time, so a delegate whose activity changed after construction
        // finishes the newer one.
        this.delegate.activity.finish();
    }

    public FinishOnCallEndRunnable(CallingDelegate delegate) {
        this.delegate = delegate;
    }
}
