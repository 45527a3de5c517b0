// Stand-in for the NetEase IM UIKit FileUtil, written from its callers.
package com.netease.nim.uikit.common.util.file;

import java.util.Locale;

public class FileUtil {

    /**
     * Bytes as B / KB / MB / GB with up to one decimal, e.g. 1536 gives "1.5KB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = String.format(Locale.US, "%.1f", value);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + units[unit];
    }
}
