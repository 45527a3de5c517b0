/*
 * Wraps an action so that it runs only while the fragment is added. If the fragment is not added
 * when run, the action is skipped without notice.
 */
package app.ui.fragment;

import com.netease.nim.uikit.common.fragment.TFragment;

public final class RunIfAddedRunnable implements Runnable {
    public final TFragment fragment;
    public final Runnable action;

    @Override
    public final void run() {
        if (fragment.isAdded()) {
            action.run();
        }

    }

    public RunIfAddedRunnable(TFragment fragment, Runnable action) {
        this.fragment = fragment;
        this.action = action;
    }
}
