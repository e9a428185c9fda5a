// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid): the call is logged.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {
    public static void InitEntry(Context context) {
        Log.i("JLibrary", "InitEntry " + context);
    }
}
