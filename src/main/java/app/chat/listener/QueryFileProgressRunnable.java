package app.chat.listener;

import com.netease.nim.uikit.common.ToastHelper;
import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

/**
 * Shows one progress toast each time it runs.
 */
public final class QueryFileProgressRunnable implements Runnable {
    public final WatchMultiRetweetActivity.QueryFileCallbackImp callback;
    public final int progress;

    public QueryFileProgressRunnable(WatchMultiRetweetActivity.QueryFileCallbackImp callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // For example, 45 shows "45%". The value is shown as given, with no clamp to 0 to 100.
        ToastHelper.showToast(callback.activity, progress + "%");
    }
}
