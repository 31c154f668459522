/*
 * Parses JSON text into an instance of the given class.
 */
package com.torvoza.Tools;

import com.google.gson.Gson;

public class GsonUtil {

    public static <T> T Json2Bean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
