/*
 * Parses JSON text into the given class through one shared Gson instance.
 */
package com.nordevia.tiantian.boomnan.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T parseJSON(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
