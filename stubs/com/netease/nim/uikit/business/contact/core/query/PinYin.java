// Stand-in for the NetEase IM UIKit PinYin, written from its callers: init keeps the context; validate tells whether
// the kit can sort Chinese names (by the system's Chinese collation, which orders by pinyin).
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

import java.text.Collator;
import java.util.Locale;

public class PinYin {

    private static Context context;

    private static Collator collator;

    public static void init(Context context) {
        PinYin.context = context.getApplicationContext();
    }

    public static boolean validate() {
        if (collator == null && context != null) {
            collator = Collator.getInstance(Locale.CHINA);
        }
        return collator != null;
    }

    /** compares two names in pinyin order */
    public static int compare(String a, String b) {
        if (!validate()) {
            return a.compareTo(b);
        }
        return collator.compare(a, b);
    }
}
