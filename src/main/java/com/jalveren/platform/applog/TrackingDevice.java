/*
 * Builds one JSON event (event name, uid, channel id, plus a code for loginAfterFail) and POSTs it
 * to the tracking URL. The HTTP outcome goes to the caller's FYSDK.Callback as a ResultBase.
 */
package com.jalveren.platform.applog;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.config.UrlConfig;
import com.jalveren.platform.model.ResultBase;
import com.jalveren.platform.sdk.FYSDK;
import com.jalveren.platform.util.HttpUtil;

/**
 * Reports login events to the tracking server.
 */
public class TrackingDevice {
    public static final String loginAfterFail = "loginAfterFail";
    /**
     * Set by the caller before a loginAfterFail event; sent with that event only.
     */
    public static String loginAfterFailCode = "";

    public static void trackingDeviceAPI(Activity activity, String event, String uid, String channelId, final FYSDK.Callback callback) {
        JSONObject body = new JSONObject();
        body.put("event", event);
        body.put("uid", uid);
        body.put("channelId", channelId);
        // For any event other than loginAfterFail, the static code is left out of the body.
        if (loginAfterFail.equals(event)) {
            body.put("code", loginAfterFailCode);
        }
        HttpUtil.post(UrlConfig.getTrackingUrl(activity), body.toJSONString(), new HttpUtil.Callback() {
            @Override
            public void onResult(int code, String data) {
                // HttpUtil's code 0 means HTTP 200 with the body as data; any other code carries
                // error text, and this runs on the main thread.
                callback.onResult(new ResultBase(code, data));
            }
        });
    }
}
