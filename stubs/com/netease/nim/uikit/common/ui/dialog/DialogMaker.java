// Stand-in for the NetEase IM UIKit DialogMaker, written from its callers: one progress (wait) dialog at a time.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogMaker {

    private static Dialog progressDialog;

    public static Dialog showProgressDialog(Context context, String message) {
        return showProgressDialog(context, message, true);
    }

    public static Dialog showProgressDialog(Context context, String message, boolean cancelable) {
        dismissProgressDialog();
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
        progressDialog = dialog;
        return dialog;
    }

    public static void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window of a finished activity is already gone
            }
        }
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
