// Stand-in for the NetEase IM UIKit StringUtil, written from its callers.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
