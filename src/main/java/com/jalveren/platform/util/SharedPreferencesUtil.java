package com.jalveren.platform.util;

import android.content.Context;

public class SharedPreferencesUtil {

    /**
     * The stored value under the key, or defaultValue when none is stored.
     */
    public static Object getData(Context context, String key, Object defaultValue) {
        Object value = context.getSharedPreferences(SharePreUtil.FILE_NAME, Context.MODE_PRIVATE).getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
