/*
 * Defines the contract for a platform implementation. Eight abstract operations each take the
 * current Activity, a data string and an FYSDK.Callback for reporting back. Lifecycle, state,
 * configuration, activity-result and permission hooks have empty default bodies, so a subclass
 * overrides only the events it needs.
 */
package com.jalveren.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.jalveren.platform.sdk.FYSDK;

public abstract class JalverenSDK {
    private static final String TAG = "pu_JalverenSDK";


    /**
     * Every abstract operation shares this signature: the data string is passed as is, and any
     * result goes through the given callback.
     */
    public abstract void sublogin(Activity activity, String data, FYSDK.Callback cb);

    public abstract void certificationintent(Activity activity, String data, FYSDK.Callback cb);

    public abstract void exit(Activity activity, String data, FYSDK.Callback cb);

    public abstract void initSDK(Activity activity, String data, FYSDK.Callback cb);

    public abstract void login(Activity activity, String data, FYSDK.Callback cb);

    public abstract void logout(Activity activity, String data, FYSDK.Callback cb);


    public abstract void pay(Activity activity, String data, FYSDK.Callback cb);

    public abstract void certification(Activity activity, String data, FYSDK.Callback cb);
    /**
     * Application onCreate
     */
    public void onApplicationCreate(Application app) {

    }

    /**
     * Each default hook does nothing, so the json argument is ignored unless a subclass overrides
     * the hook.
     */
    public void onCreate(Activity activity, String json) {

    }

    public void onResume(Activity activity, String json) {

    }

    public void onPause(Activity activity, String json) {

    }

    public void onDestroy(Activity activity, String json) {

    }

    public void onStart(Activity activity, String json) {

    }

    public void onRestart(Activity activity, String json) {

    }

    public void onStop(Activity activity, String json) {

    }

    public void onNewIntent(Activity activity, String json, Intent intent) {

    }

    public void onAttachedToWindow(Activity activity, String json) {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    public void onConfigurationChanged(Configuration newConfig){

    }

    /**
     * The result codes come inside the json string rather than as int parameters; YmnImpl reads
     * them from the keys requestCode and resultCode.
     */
    public void onActivityResult(Activity activity,String json,Intent intent){

    }


    /**
     * permission
     */
    public void onRequestPermissionsResult(Activity activity,
            int requestCode, String[] permissions, int[] grantResults){

    }

}
