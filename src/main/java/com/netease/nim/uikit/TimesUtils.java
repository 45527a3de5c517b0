/*
 * Rate-limits an action by the seconds elapsed since a stored send time. It reads a limit and a
 * timestamp from two preference files, then either allows the action or shows a toast with the
 * seconds left. getTime always allows.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.nordevia.tiantian.boomnan.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimesUtils {
    public static boolean getTime(Context context){
        return true;
    }

    public static boolean getFrequencyTime(Context context) {
        int frequency = context.getSharedPreferences("frequency", Context.MODE_PRIVATE).getInt("frequency",0);
        long sendTime = context.getSharedPreferences("sendTime", Context.MODE_PRIVATE).getLong("sendTime",0L);
        long currentTimeMillis = System.currentTimeMillis();

        // Formatting to seconds and parsing back drops the milliseconds, so the gap below is
        // counted in whole seconds.
        String sendTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(sendTime);
        String currentTimeMillisStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTimeMillis);
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date1 = sdf.parse(sendTimeStr);
            Date date2 = sdf.parse(currentTimeMillisStr);
            long l = date1.getTime() - date2.getTime();
            if (frequency != 0){
                // Example: frequency 10 with sendTime 3 s ago gives l = -3000, abs(l/1000) = 3 and
                // temp = 7, so the toast shows 7 and false is returned; a gap of 10 s or more, or
                // a frequency of 0, returns true.
                if (Math.abs(l/1000) < frequency){
                    long temp = frequency - Math.abs(l/1000);
                    if (temp == 0){
                        return true;
                    }else {
                        Toast.makeText(context, String.format(NimUIKit.getContext().getString(R.string.too_quickly_1),temp), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


}
