package app.chat.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

/**
 *  返回取消结果并关闭页面
 */
public final class CancelResultClickListener implements DialogInterface.OnClickListener {
    public final WatchMultiRetweetActivity activity;

    public CancelResultClickListener(WatchMultiRetweetActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity it = this.activity;
        // 0 is RESULT_CANCELED. It is set before finish so the caller gets it when this page
        // closes.
        it.setResult(0);
        it.finish();
    }
}
