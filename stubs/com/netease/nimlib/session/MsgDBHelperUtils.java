// Stands in for the NIM chat SDK's message database helper com.netease.nimlib.session.MsgDBHelperUtils (the SDK
// can't be had here): joins values into the list of an SQL "IN (...)".
package com.netease.nimlib.session;

import java.util.Collection;

public class MsgDBHelperUtils {
    public interface IGetString {
        String getString(Object obj);
    }

    public static String join(Collection<?> items, IGetString getter) {
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(getter.getString(item));
        }
        return builder.toString();
    }
}
