/*
 * Bridges game calls to the channel adapter. callSDK posts each request to the UI thread of the
 * activity from FYActivity.getThiz, and dispatch picks the adapter method by name. A callback made
 * for each call turns the adapter's ResultBase into a JS result. The adapter is a single
 * JalverenSDK created lazily by reflection, and initSDK also starts a base-config request whose
 * answer lands in LruJsonCache.
 */
package com.jalveren.platform.sdk;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.jsb.JavascriptJavaBridge;
import com.jalveren.platform.JalverenSDK;
import com.jalveren.platform.activity.FYActivity;
import com.jalveren.platform.cache.LruJsonCache;
import com.jalveren.platform.config.UrlConfig;
import com.jalveren.platform.constant.ParamKey;
import com.jalveren.platform.model.ResultBase;
import com.jalveren.platform.util.HttpUtil;

/**
 * The game's entry: JS calls callSDK, which runs the adapter's method on the UI thread and hands
 * its result back to JS under the same method name.
 */
public class FYSDK {
    private static final String TAG = "pu_FYSDK";
    /**
     * Stays null if creation fails; getSDK then tries again on its next call, because the null
     * check is repeated.
     */
    private static JalverenSDK sdk;

    public interface Callback {
        void onResult(ResultBase result);
    }

    /**
     * The channel adapter, created once from its class name.
     */
    public static synchronized JalverenSDK getSDK() {
        if (sdk == null) {
            try {
                // Needs the class named by KEY_THIRD_CLASS on the classpath and a public
                // no-argument constructor for newInstance.
                sdk = (JalverenSDK) Class.forName(ParamKey.KEY_THIRD_CLASS).newInstance();
            } catch (Exception e) {
                Log.e(TAG, "adapter " + ParamKey.KEY_THIRD_CLASS + " not created", e);
            }
        }
        return sdk;
    }

    public static void callSDK(final String method, final String data) {
        Log.i(TAG, "callSDK method= " + method + " data= " + data);
        // Requires FYActivity.onCreate to have run; before that, getThiz returns null.
        final Activity activity = FYActivity.getThiz();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dispatch(activity, method, data);
            }
        });
    }

    private static void dispatch(Activity activity, final String method, String data) {
        // The callback captures the method name, so every answer the adapter gives for this call
        // reaches JS under that same name.
        Callback callback = new Callback() {
            @Override
            public void onResult(ResultBase result) {
                JavascriptJavaBridge.callJs(method, JavascriptJavaBridge.buildResult(result));
            }
        };
        JalverenSDK sdk = getSDK();
        // An unknown method name is only logged, and JS never gets an answer for it.
        switch (method) {
            case ParamKey.KEY_INITSDK:
                // The config request starts before the adapter's initSDK but answers
                // asynchronously, so the cache may still be empty while initSDK runs.
                requestBaseConfig(activity);
                sdk.initSDK(activity, data, callback);
                break;
            case ParamKey.KEY_LOGIN:
                sdk.login(activity, data, callback);
                break;
            case ParamKey.KEY_LOGOUT:
                sdk.logout(activity, data, callback);
                break;
            case ParamKey.KEY_PAY:
                sdk.pay(activity, data, callback);
                break;
            case ParamKey.KEY_ROLE_INFO:
                sdk.sublogin(activity, data, callback);
                break;
            case ParamKey.KEY_EXIT:
                sdk.exit(activity, data, callback);
                break;
            case ParamKey.KEY_CERTIFICATION:
                sdk.certification(activity, data, callback);
                break;
            case ParamKey.KEY_CERTIFICATION_INTENT:
                sdk.certificationintent(activity, data, callback);
                break;
            default:
                Log.e(TAG, "callSDK unknown method= " + method);
                break;
        }
    }

    /**
     * Fetches the base config into LruJsonCache, where the adapter reads the server's settings.
     */
    private static void requestBaseConfig(Activity activity) {
        JSONObject body = new JSONObject();
        body.put(ParamKey.KEY_TAG, ParamKey.KEY_BASECONFIG);
        HttpUtil.post(UrlConfig.getBaseConfigUrl(activity), body.toJSONString(), new HttpUtil.Callback() {
            @Override
            public void onResult(int code, String data) {
                Log.i(TAG, "baseConfig code= " + code + " data= " + data);
                // Only an HTTP 200 answer is cached; a failed request leaves any earlier cached
                // config in place.
                if (code == 0) {
                    LruJsonCache.getInstance().putJsonToMemCache(ParamKey.KEY_BASECONFIG, data);
                }
            }
        });
    }
}
