// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): only the members this project's QiyuInterface uses; calls are logged, nothing is sent.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public final class QiyuTracker {
    public static void onResume(Context context, String pageName) {
        Log.i("QiyuTracker", "onResume page=" + pageName);
    }

    public static void onPause(Context context, String pageName) {
        Log.i("QiyuTracker", "onPause page=" + pageName);
    }
}
