// Stand-in for the TalkingData ad-tracking SDK (com.tendcloud.appcpa): its calls are logged, nothing is sent.
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

/**
 * Each call writes its arguments to the Android info log; init ignores its Context.
 */
public class TalkingDataAppCpa {
    private static final String TAG = "TalkingDataAppCpa";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init appId=" + appId + " channelId=" + channelId);
    }

    public static void onRegister(String userId) {
        Log.i(TAG, "onRegister userId=" + userId);
    }

    public static void onLogin(String userId) {
        Log.i(TAG, "onLogin userId=" + userId);
    }

    public static void onReceiveDeepLink(String link) {
        Log.i(TAG, "onReceiveDeepLink link=" + link);
    }

    public static void onPay(String userId, String orderId, int amount, String currency, String payType) {
        Log.i(TAG, "onPay userId=" + userId + " orderId=" + orderId + " amount=" + amount
                + " currency=" + currency + " payType=" + payType);
    }
}
