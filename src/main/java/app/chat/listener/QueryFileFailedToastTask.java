package app.chat.listener;

import com.netease.nim.uikit.common.ToastHelper;
import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

public final class QueryFileFailedToastTask implements Runnable {
    public final WatchMultiRetweetActivity.QueryFileCallbackImp callback;

    public QueryFileFailedToastTask(WatchMultiRetweetActivity.QueryFileCallbackImp callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Shows the same fixed failure text as QueryFileFailedToastRunnable.
        ToastHelper.showToast(callback.activity, "query file failed");
    }
}
