// Stand-in for the NetEase IM UIKit log FileUtils, written from its callers.
package com.netease.nim.uikit.common.util.log.sdk.util;

import android.text.TextUtils;

public class FileUtils {

    /**
     * The text after the last dot of the file name, e.g. "a/b.jpg" gives "jpg"; no dot gives "".
     */
    public static String getExtensionName(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        int slash = filename.lastIndexOf('/');
        int dot = filename.lastIndexOf('.');
        if (dot > slash && dot < filename.length() - 1) {
            return filename.substring(dot + 1);
        }
        return "";
    }
}
