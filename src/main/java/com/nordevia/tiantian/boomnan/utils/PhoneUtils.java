/*
 * Checks whether a string looks like a phone number by matching the whole string against one
 * regular expression; null gives false.
 */
package com.nordevia.tiantian.boomnan.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    /** A phone number: an optional leading '+' and 7 to 15 digits (ITU E.164 length). */
    private static final Pattern MOBILE = Pattern.compile("^\\+?\\d{7,15}$");

    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
