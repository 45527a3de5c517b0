// Stand-in for the NetEase IM UIKit toast helper (com.netease.nim.uikit.common.ToastHelper), written from its callers.
package com.netease.nim.uikit.common;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int textId) {
        showToast(context, context.getString(textId));
    }
}
