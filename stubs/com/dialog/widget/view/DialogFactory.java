// Stand-in for the app's dialog library (Kongzue DialogV3 WaitDialog.show, also seen as d.j.a.c.n.p and
// as DialogFactory under lib.dialog.*, lib.widget.dialog.*, popup.dialog.*, support.*, common.ui.*):
// opens a wait dialog with a message; the callers name it showLoading, show or createLoadingDialog.
package com.dialog.widget.view;

import android.content.Context;

public class DialogFactory {

    public static LoadingDialog showLoading(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context, message);
        dialog.show();
        return dialog;
    }

    public static LoadingDialog show(Context context, String message) {
        return showLoading(context, message);
    }

    public static LoadingDialog createLoadingDialog(Context context, String message) {
        return showLoading(context, message);
    }
}
