/*
 * Reads package facts through the PackageManager: the application meta-data bundle, one int from
 * it, and the app's display label.
 */
package com.jalveren.platform.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PkgUtils {

    /**
     * The application meta-data, empty when there is none.
     */
    static Bundle getAppMetaData(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled in; without that flag the field is
            // null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the trace is printed, and the empty Bundle below keeps callers from
            // getting null.
            e.printStackTrace();
        }
        return new Bundle();
    }

    /**
     * The application meta-data int under the key, 0 when it is absent.
     */
    public static int getAppMetaDataInt(Context context, String key) {
        // getInt also falls back to 0 when the key holds a non-int value, such as a string.
        return getAppMetaData(context).getInt(key, 0);
    }

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        return context.getApplicationInfo().loadLabel(pm).toString();
    }
}
