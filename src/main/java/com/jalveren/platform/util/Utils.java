package com.jalveren.platform.util;

import android.content.Context;

public class Utils {

    /**
     * The application meta-data value under the key as text, "" when it is absent.
     */
    public static String getMetaData(Context context, String key) {
        Object value = PkgUtils.getAppMetaData(context).get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
