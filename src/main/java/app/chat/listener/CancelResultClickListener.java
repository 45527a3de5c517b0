package app.chat.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

/**
 *  返回取消结果并关闭页面
 */
public final class CancelResultClickListener implements DialogInterface.OnClickListener {
    public final WatchMultiRetweetActivity activity;

    public CancelResultClickListener(WatchMultiRetweetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result is set before finish so the caller gets it when this page closes.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
