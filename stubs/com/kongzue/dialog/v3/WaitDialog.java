// Stands in for Kongzue DialogV3 com.kongzue.dialog.v3.WaitDialog (not served): show() opens a wait dialog with a
// message and returns it; TipDialog.dismiss() closes it.
package com.kongzue.dialog.v3;

import android.content.Context;

public class WaitDialog extends TipDialog {

    private WaitDialog(Context context, String message) {
        super(context, message);
    }

    public static TipDialog show(Context context, String message) {
        WaitDialog dialog = new WaitDialog(context, message);
        dialog.showDialog();
        return dialog;
    }
}
