/*
 * Hosts the Cocos2d-x game and publishes itself through getThiz. FYSDK.callSDK,
 * JavascriptJavaBridge and FileUtils use that to reach the running activity. Every forwarding
 * override calls its superclass first and then the adapter from FYSDK.getSDK(). Hooks with no data
 * of their own get an empty JSON object as their parameter string.
 */
package com.jalveren.platform.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.constant.ParamKey;
import com.jalveren.platform.sdk.FYSDK;
import com.jalveren.platform.util.PermissionUtil;
import com.jalveren.platform.util.PkgInstaller;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. Each Activity callback goes to the adapter's hook of the same name.
 */
public class FYActivity extends Cocos2dxActivity {
    private static final String EMPTY_JSON = "{}";
    /**
     * The current game activity: null until onCreate runs, and replaced by each new instance.
     */
    private static FYActivity thiz;

    public static FYActivity getThiz() {
        return thiz;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the adapter's onCreate, so getThiz already returns this activity while that
        // hook runs.
        thiz = this;
        FYSDK.getSDK().onCreate(this, EMPTY_JSON);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FYSDK.getSDK().onStart(this, EMPTY_JSON);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FYSDK.getSDK().onRestart(this, EMPTY_JSON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FYSDK.getSDK().onResume(this, EMPTY_JSON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FYSDK.getSDK().onPause(this, EMPTY_JSON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FYSDK.getSDK().onStop(this, EMPTY_JSON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FYSDK.getSDK().onDestroy(this, EMPTY_JSON);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FYSDK.getSDK().onNewIntent(this, EMPTY_JSON, intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FYSDK.getSDK().onAttachedToWindow(this, EMPTY_JSON);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state, restore and configuration hooks get only the Android object, with no activity
        // or JSON string.
        FYSDK.getSDK().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FYSDK.getSDK().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FYSDK.getSDK().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes reach the adapter as a JSON string under
        // ParamKey.REQUESTCODE and RESULTCODE, with the Intent passed alongside.
        JSONObject json = new JSONObject();
        json.put(ParamKey.REQUESTCODE, requestCode);
        json.put(ParamKey.RESULTCODE, resultCode);
        FYSDK.getSDK().onActivityResult(this, json.toJSONString(), data);
        // Back from the unknown-sources screen: install the APK kept by PkgInstaller.
        if (requestCode == PermissionUtil.INSTALL_CODE) {
            PkgInstaller.installApk(PkgInstaller.data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The adapter sees the permission result first, then PermissionUtil gets the same
        // arguments.
        FYSDK.getSDK().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult2(this, requestCode, permissions, grantResults);
    }
}
