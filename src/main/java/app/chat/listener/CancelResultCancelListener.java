package app.chat.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

public final class CancelResultCancelListener implements DialogInterface.OnCancelListener {
    public final WatchMultiRetweetActivity activity;

    public CancelResultCancelListener(WatchMultiRetweetActivity act) {
        this.activity = act;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Activity it = this.activity;
        // Cancelling the dialog reports 0 (RESULT_CANCELED) and closes the page, the same as the
        // cancel button.
        it.setResult(0);
        it.finish();
    }
}
