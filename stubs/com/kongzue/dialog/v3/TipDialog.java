// Stands in for Kongzue DialogV3 com.kongzue.dialog.v3.TipDialog (not served): the wait dialog that WaitDialog.show
// opens, a message with a spinner. The static dismiss() closes every open wait dialog, doDismiss() this one; it is not an
// android.app.Dialog so that a static dismiss() can exist.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class TipDialog extends BaseDialog {
    private static final List<TipDialog> SHOWING = new ArrayList<>();

    private final Dialog dialog;

    protected TipDialog(Context context, String message) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        content.addView(messageView);
        dialog.setContentView(content);
        dialog.setCancelable(false);
    }

    protected void showDialog() {
        dialog.show();
        synchronized (SHOWING) {
            SHOWING.add(this);
        }
    }

    /** Closes this wait dialog only. */
    public void doDismiss() {
        synchronized (SHOWING) {
            SHOWING.remove(this);
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Closes every wait dialog that is open. */
    public static void dismiss() {
        List<TipDialog> open;
        synchronized (SHOWING) {
            open = new ArrayList<>(SHOWING);
        }
        for (TipDialog waitDialog : open) {
            waitDialog.doDismiss();
        }
    }
}
