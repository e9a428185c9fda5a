// Stand-in for the YMN aggregate SDK (com.renvanex.ymnsdk): a small working replacement that creates the plug-ins named in assets/ymnsdk.properties and calls them.
package com.renvanex.ymnsdk.util;

import android.util.Log;

public class Logger {
    public static void e(String msg) {
        Log.e("YmnSdk", msg);
    }
}
