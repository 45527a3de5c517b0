package app.chat.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.nordevia.tiantian.boomnan.ui.WatchMultiRetweetActivity;

public final class CancelResultCancelListener implements DialogInterface.OnCancelListener {
    public final WatchMultiRetweetActivity activity;

    public CancelResultCancelListener(WatchMultiRetweetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling the dialog reports RESULT_CANCELED and closes the page, the same as the
        // cancel button.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
