package alvolia.ui.call;

import android.content.DialogInterface;

import com.netease.yunxin.nertc.ui.NERTCVideoCallActivity;

/**
 * Shared click handler that only reads CALL_OUT_USER and otherwise does nothing.
 */
public final class CallOutDialogClickListener implements DialogInterface.OnClickListener {
    public static final CallOutDialogClickListener instance = new CallOutDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = NERTCVideoCallActivity.CALL_OUT_USER;
    }
}
