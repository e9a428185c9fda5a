package com.jalveren.platform.util;

import android.content.Context;

public class SharePreUtil {
    /**
     * The one preferences file of the platform layer; SharedPreferencesUtil reads the same file.
     */
    public static final String FILE_NAME = "jalveren_platform";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
