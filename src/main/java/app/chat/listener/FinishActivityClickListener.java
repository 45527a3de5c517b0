package app.chat.listener;

import android.view.View;

import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final WatchMultiRetweetActivity activity;

    public FinishActivityClickListener(WatchMultiRetweetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No result is set before closing, unlike the cancel listeners that set 0 first.
        this.activity.finish();
    }
}
