/*
 * Results reach the game's JS as a FYSDK.onResult script that is built as text and run on the GL
 * thread. buildResult wraps a ResultBase as the JSON string that such a script carries.
 */
package com.jalveren.fyplatform.jsb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.activity.FYActivity;
import com.jalveren.platform.constant.ParamKey;
import com.jalveren.platform.model.ResultBase;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands results to the game's JS side, which runs on the GL thread.
 */
public class JavascriptJavaBridge {

    public static void callJs(String method, String result) {
        // Both arguments are written as escaped JSON string literals, so quotes in the result text
        // stay inside the string, e.g. FYSDK.onResult("pay","{\"resultCode\":0}").
        final String script = "FYSDK.onResult(" + JSON.toJSONString(method) + "," + JSON.toJSONString(result) + ")";
        FYActivity.getThiz().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static String buildResult(ResultBase result) {
        JSONObject json = new JSONObject();
        json.put(ParamKey.RESULTCODE, result.getCode());
        json.put(ParamKey.RESULT, result.getData());
        return json.toJSONString();
    }
}
