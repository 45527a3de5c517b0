// Stand-in for the NetEase IM UIKit TimeUtil, written from its callers.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from one hour on; e.g. 75 gives "01:15".
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int hour = time / 3600;
        int minute = (time % 3600) / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * Time of a message in the chat list: "HH:mm" today, "MM-dd HH:mm" otherwise.
     */
    public static String getTimeShowString(long milliseconds) {
        Date date = new Date(milliseconds);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String pattern = day.equals(today) ? "HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
