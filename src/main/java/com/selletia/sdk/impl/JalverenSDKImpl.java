/*
 * Routes a game's platform SDK calls for one channel. Most calls (init, logout, pay, sublogin,
 * exit, certificationintent and the lifecycle hooks) are passed unchanged to YmnImpl. Login is
 * handled here, and only for WeChat mode 4: the WeChat result is parsed, real-name data is
 * optionally checked, a tracking event is sent and the outcome is pushed to JS through the "login"
 * bridge call. The static fields isExitRealAuth and mAge are written by that login flow and read
 * later by certification, so certification reports login-derived values only after a login has
 * finished.
 */
package com.selletia.sdk.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.jsb.JavascriptJavaBridge;
import com.jalveren.module.wxlogin.WxLoginCtrl;
import com.jalveren.platform.JalverenSDK;
import com.jalveren.platform.YmnImpl;
import com.jalveren.platform.applog.TrackingDevice;
import com.jalveren.platform.cache.LruJsonCache;
import com.jalveren.platform.certification.CertificationManager;
import com.jalveren.platform.certification.IdNOToAgeUtil;
import com.jalveren.platform.config.ConstantsChannelId;
import com.jalveren.platform.model.ResultBase;
import com.jalveren.platform.sdk.FYSDK;
import com.jalveren.platform.util.HttpUtil;
import com.jalveren.platform.util.Utils;

public class JalverenSDKImpl extends JalverenSDK {

    String TAG = "third_ymn";
    /**
     * 判断是否需要实名认证. Default 1 is reported when real-name checking is off. It is set to 0
     * only when the server already holds a name and ID number. The certification-dialog path
     * leaves it unchanged.
     */
    static int isExitRealAuth = 1;
    /**
     * Age taken from the ID number or from the certification dialog. It stays 0 until a login sets
     * it and is static, so every instance shares it.
     */
    static int mAge = 0;

    @Override
    public void initSDK(Activity activity, String argData, FYSDK.Callback callback){
        YmnImpl.initSDK(activity,argData,callback);
    }
    @Override
    public void login(Activity activity, String argData, FYSDK.Callback callback){
        Log.w(TAG, "login: argData->" + argData);

        JSONObject argJson = JSON.parseObject(argData);
        // fastjson's getIntValue yields 0 for a missing key, so {"loginMode":4} gives "4" while an
        // absent mode gives "0". Any mode other than 4 returns without touching the callback or
        // JS.
        String loginMode = String.valueOf(argJson.getIntValue("loginMode"));
        Log.d(TAG, "loginMode = " + loginMode);
        if (loginMode.equals("4")){
            // The WeChat app id comes from Utils.getMetaData under the key "WX_APP_ID_KEY" and is
            // logged before use.
            String wxAppId = Utils.getMetaData(activity, "WX_APP_ID_KEY");
            Log.d(TAG, "wx_appId = " + wxAppId);
            loginWx(activity,wxAppId);
        }
    }

    /**
     * 登录微信
     */
    private void loginWx(final Activity activity,String wxAppId) {
        // A callback code of 0 means data holds the server's JSON body. Any other code means data
        // is error text, handled after the first branch.
        WxLoginCtrl.getInstance().loginByChannel(activity, wxAppId, new HttpUtil.Callback() {
            @Override
            public void onResult(int code, String data) {
                if (code == 0) {
                    final JSONObject object = JSON.parseObject(data);
                    Log.w(TAG, "login onResult: jsonObject->" + object.toJSONString());
                    // The server's own code 0 marks a successful login, with uid, realname and
                    // idcard under "data".
                    if (object.getIntValue("code") == 0) {
                        final JSONObject jsonObject = object.getJSONObject("data");
                        final String uid = jsonObject.getString("uid");
                        // The uid is handed to YmnImpl.initTD before any tracking call for this
                        // login.
                        YmnImpl.initTD(uid);
                        // 判断是否开启实名认证
                        if (isOpenRealAuth()) {
                            final String realName = jsonObject.getString("realname");
                            final String idCard = jsonObject.getString("idcard");
                            // If either realname or idcard is empty, the certification dialog
                            // runs. Its success handler stores the age and only then tells JS
                            // about the login, reusing the original server object.
                            if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
                                CertificationManager.certification(activity, data, new CertificationManager.CertificationListener() {
                                    @Override
                                    public void certificationSuccess(int age) {
                                        mAge = age;
                                        // 登录成功 刷新JS
                                        JavascriptJavaBridge.callJs("login", JavascriptJavaBridge.buildResult(new ResultBase(0, object)));
                                    }
                                });
                                // The return skips both the success tracking event and the
                                // immediate JS call below, so JS is not told of the login before
                                // certification succeeds.
                                return;
                            }
                            // With both values present, the age is computed from the ID number and
                            // no dialog is shown.
                            mAge = IdNOToAgeUtil.IdNOToAge(idCard);
                            isExitRealAuth = 0; // 实名认证已认证
                        } else {
                            isExitRealAuth = 1; // 无需实名认证
                        }
                        // 登录成功之后
                        TrackingDevice.trackingDeviceAPI(activity, "loginAfterSuccess", uid, ConstantsChannelId.CHANNELID_WX, new FYSDK.Callback() {
                            @Override
                            public void onResult(ResultBase result) {
    
                            }
                        });

                    } else {
                        // The server's error code is stored as text, so a code of 1002 becomes
                        // "1002". This is set in the shared TrackingDevice field before the fail
                        // event is sent.
                        TrackingDevice.loginAfterFailCode = String.valueOf(object.getIntValue("code"));
                        TrackingDevice.trackingDeviceAPI(activity, TrackingDevice.loginAfterFail, "", ConstantsChannelId.CHANNELID_WX, new FYSDK.Callback() {
                            @Override
                            public void onResult(ResultBase result) {
    
                            }
                        });
                    }
                    // 刷新JS
                    JavascriptJavaBridge.callJs("login", JavascriptJavaBridge.buildResult(new ResultBase(0, object)));
                    // Both server success and server error reach JS with ResultBase code 0, so JS
                    // must read the inner "code" to tell them apart. The return keeps the
                    // transport-failure branch below from also running.
                    return;
                }
                Log.w(TAG, "服务器获取数据失败---->" + data);
                // On transport failure, the raw error text is wrapped as errorMsg and reported
                // with code 1. The tracked fail code is fixed at "1".
                JSONObject object = new JSONObject();
                object.put("errorMsg", data);
                // 登录失败 刷新JS
                JavascriptJavaBridge.callJs("login", JavascriptJavaBridge.buildResult(new ResultBase(1, object)));
                // 登录失败之后
                TrackingDevice.loginAfterFailCode = "1";
                TrackingDevice.trackingDeviceAPI(activity, TrackingDevice.loginAfterFail, "", ConstantsChannelId.CHANNELID_WX, new FYSDK.Callback() {
                    @Override
                    public void onResult(ResultBase result) {

                    }
                });
            }
        });
    }

    /**
     * 是否开启实名认证，默认不开启
     */
    final boolean isOpenRealAuth() {
        boolean isOpen = false;

        // The cached config nests JSON as strings (data, then params, then isOpenRealAuth), so
        // each level is parsed again. A missing cache entry or level, or a missing flag, throws
        // inside the try when the null is used or unboxed. The method then returns false.
        String baseConfig = LruJsonCache.getInstance().getJsonFromMemCache("baseConfig");
        try {
            JSONObject baseJsonObj = JSONObject.parseObject(baseConfig);
            JSONObject dataJsonObj = JSONObject.parseObject(baseJsonObj.getString("data"));
            JSONObject paramsJsonObj = JSONObject.parseObject(dataJsonObj.getString("params"));
            isOpen = paramsJsonObj.getBoolean("isOpenRealAuth");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    @Override
    public void logout(Activity activity, String argData, FYSDK.Callback callback){
        YmnImpl.logout(activity,argData,callback);
    }
    @Override
    public void pay(Activity activity, String argData, FYSDK.Callback callback){
        YmnImpl.pay(activity,argData,callback);
    }
    @Override
    public void sublogin(Activity activity, String argData, FYSDK.Callback callback){
        YmnImpl.sublogin(activity,argData,callback);
    }

    @Override
    public void exit(Activity activity, String argData, FYSDK.Callback callback){
        YmnImpl.exit(activity,argData,callback);
    }
    @Override
    public void certification(Activity activity, String argData, FYSDK.Callback callback){
        // The certification reply is built from fixed flags plus the stored age. The result code
        // is isExitRealAuth: 0 when the server already held a name and ID, 1 otherwise. Before any
        // login, the age is 0 and the code is 1. The callback argument is not used.
        JSONObject object = new JSONObject();
        object.put("result",0);
        object.put("age",mAge);
        object.put("isCanVerify", false);
        object.put("isCanNotice", false);
        object.put("isRealName", true);
        JavascriptJavaBridge.callJs("certification", JavascriptJavaBridge.buildResult(new ResultBase(isExitRealAuth, object)));
    }
    @Override
    public void certificationintent(Activity activity, String argData, FYSDK.Callback callback){
        YmnImpl.certificationintent(activity,argData,callback);
    }
    //透传的生命周期
    @Override
    public void onStart(Activity activity, String data) {
        // Each lifecycle hook runs the superclass handler first, then forwards the same arguments
        // to YmnImpl.
        super.onStart(activity,data);
        YmnImpl.onStart(activity,data);
    }
    @Override
    public void onRestart(Activity activity, String data) {
        super.onRestart(activity,data);
        YmnImpl.onRestart(activity,data);
    }
    @Override
    public void onResume(Activity activity, String data){
        super.onResume(activity,data);
        YmnImpl.onResume(activity,data);
    }
    @Override
    public void onPause(final Activity activity, String data) {
        super.onPause(activity,data);
        YmnImpl.onPause(activity,data);
    }
    @Override
    public void onStop(Activity activity, String data) {
        super.onStop(activity,data);
        YmnImpl.onStop(activity,data);
    }
    @Override
    public void onDestroy(Activity activity, String data) {
        super.onDestroy(activity,data);
        YmnImpl.onDestroy(activity,data);
    }
    @Override
    public void onNewIntent(Activity activity, String data, Intent intent) {
        super.onNewIntent(activity,data,intent);
        YmnImpl.onNewIntent(activity,data,intent);
    }
    @Override
    public void onActivityResult(Activity activity, String data,Intent intent){
        super.onActivityResult(activity,data,intent);
        YmnImpl.onActivityResult(activity,data,intent);
    }
    @Override
    public void onRequestPermissionsResult(final Activity activity, int requestCode, final String[] permissions, final int[] grantResults){
        super.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        YmnImpl.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }
}
