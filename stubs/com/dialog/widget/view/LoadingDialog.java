// Stand-in for the app's dialog library wait dialog (Kongzue DialogV3 WaitDialog/TipDialog, also seen
// as d.j.a.c.m and as LoadingDialog under lib.dialog.*, lib.widget.dialog.*, popup.dialog.*,
// support.*.dialog.*, common.ui.*): a message with a spinner. The library closes every open wait
// dialog with one static call, which the callers name dismiss, dismissLoading, dismissAll,
// closeDialog, dismissCurrent or hideLoading; it is not an android.app.Dialog so that a static
// dismiss() can exist.
package com.dialog.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LoadingDialog {
    private static final List<LoadingDialog> SHOWING = new ArrayList<>();

    private final Dialog dialog;

    public LoadingDialog(Context context, String message) {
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

    public void show() {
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
        List<LoadingDialog> open;
        synchronized (SHOWING) {
            open = new ArrayList<>(SHOWING);
        }
        for (LoadingDialog loadingDialog : open) {
            loadingDialog.doDismiss();
        }
    }

    public static void dismissLoading() {
        dismiss();
    }

    public static void dismissAll() {
        dismiss();
    }

    public static void closeDialog() {
        dismiss();
    }

    public static void dismissCurrent() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }
}
