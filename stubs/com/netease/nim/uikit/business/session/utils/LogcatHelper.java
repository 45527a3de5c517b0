// Stand-in for the NetEase IM UIKit LogcatHelper, written from its callers: the folder the app's log files go to.
package com.netease.nim.uikit.business.session.utils;

import android.content.Context;

import java.io.File;

public class LogcatHelper {

    private static LogcatHelper instance;

    private LogcatHelper(Context context) {
        new File(context.getApplicationContext().getFilesDir(), "log").mkdirs();
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context);
        }
        return instance;
    }
}
