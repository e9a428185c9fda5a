// Stand-in for the YMN aggregate SDK (com.renvanex.ymnsdk): a small working replacement that creates the plug-ins named in assets/ymnsdk.properties and calls them.
package com.renvanex.ymnsdk.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.renvanex.ymnsdk.YmnSdk;

/** Base of every plug-in: its context, its properties, and no-op lifecycle hooks. */
public abstract class YmnPluginWrapper {
    private Context context;

    public void onInit(Context context) {
        this.context = context;
    }

    public void onContextChanged(Context context) {
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return YmnSdk.getActivity();
    }

    /** The property "<plugin name>.<key>" from ymnsdk.properties, "" when absent. */
    public String getPropertie(String key) {
        return YmnSdk.properties.getProperty(getPluginName() + "." + key, "");
    }

    /** The application meta-data value as text, null when absent. */
    public String getMetaData(String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void sendResult(int code, String msg) {
        YmnSdk.sendResult(code, msg);
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public abstract String getPluginId();

    public abstract String getPluginName();

    public abstract int getPluginVersion();

    public abstract String getSdkVersion();
}
