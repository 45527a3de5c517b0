package app.chat.listener;

import com.netease.nim.uikit.common.ToastHelper;
import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

public final class QueryFileFailedToastRunnable implements Runnable {
    public final WatchMultiRetweetActivity.QueryFileCallbackImp callback;

    public QueryFileFailedToastRunnable(WatchMultiRetweetActivity.QueryFileCallbackImp callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The text is fixed English, not a string resource, so it is never translated.
        ToastHelper.showToast(callback.activity, "query file failed");
    }
}
