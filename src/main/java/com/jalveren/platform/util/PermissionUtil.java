/*
 * Checks a set of runtime permissions and reports the outcome to native code as the JSON
 * {"result":"0"} under the name "getAndroidAuth", always posted to the GL thread. checkPermission
 * either answers at once (below API 23, or when nothing is denied) or asks the system. The
 * system's answer must then reach onRequestPermissionsResult2 for the flow to continue. That
 * handler accepts only the three request codes declared here. On a full grant it also resumes a
 * deferred APK install for INSTALL_CODE; on a denial it shows a blocking dialog that either exits
 * the process or opens the app's settings page.
 */
package com.jalveren.platform.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.jni.JniComm;
import com.jalveren.platform.activity.FYActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final String TAG = "pu_PermissionUtil";
    /**
     * Permissions found denied by the latest checkPermission call; cleared at the start of each
     * call, so it reflects only the most recent check.
     */
    private static List<String> mPermissionList = new ArrayList<>();
    /**
     * Request codes recognised by onRequestPermissionsResult2; CHECK_CODE is also used when
     * opening the app settings page, and INSTALL_CODE when opening the unknown-sources screen.
     */
    public static final int CHECK_CODE = 20008;
    public static final int INSTALL_CODE = 60000;
    public static final int CAMERA_CODE = 900000;
    /**
     * Last request code passed to checkPermission and handed to requestPermissions; its result is
     * handled only if it equals one of the three codes above.
     */
    static int startCode;

    public static void checkPermission(final Activity activity, String[] permissionArr, int startCode) {
        Log.i(TAG,"checkPermission start");
        // Emptied first because the list is static and would otherwise keep entries from an
        // earlier check.
        mPermissionList.clear();//清空申请的没有通过的权限
        PermissionUtil.startCode = startCode;
        // Before API 23 permissions are granted at install time, so success is reported
        // immediately without checking each entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i(TAG, "------------23以上");
            //判断哪些权限未授予
            for (int i = 0; i < permissionArr.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permissionArr[i]) == PackageManager.PERMISSION_DENIED) {
                    mPermissionList.add(permissionArr[i]);
                }
            }
            //判断是否为空
            if (mPermissionList.size() > 0) {//去申请权限
                // Requests the whole input array, already granted entries included; the answer
                // arrives asynchronously in the activity's permission callback under this code.
                activity.requestPermissions(permissionArr, PermissionUtil.startCode);
            } else {//说明权限都已经通过，可以做你想做的事情去
                JSONObject result = new JSONObject();
                result.put("result", "0");
                final String json = JSON.toJSONString(result);
                // The native reply is posted to the GL thread rather than sent from the calling
                // thread.
                FYActivity.getThiz().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniComm.callNativeMethodAyscResp("getAndroidAuth", json);
                    }
                });
            }
        } else { //23以下
            Log.i(TAG, ">>>>>>>>>>>23以下");
            JSONObject result = new JSONObject();
            result.put("result", "0");
            final String json = JSON.toJSONString(result);
            FYActivity.getThiz().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniComm.callNativeMethodAyscResp("getAndroidAuth", json);
                }
            });
        }
    }

    /**
     * Handles the system's answer to a permission request; any other request code is ignored.
     */
    public static void onRequestPermissionsResult2(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult2  requestCode= " + requestCode);
        if (requestCode == CHECK_CODE || requestCode == INSTALL_CODE || requestCode == CAMERA_CODE) {
            // An empty grantResults array counts as a denial; otherwise the first denied entry
            // sets the flag and stops the scan.
            boolean hasPermissionDismiss = grantResults.length == 0;
            for (int i = 0; i < permissions.length; i++) {
                Log.i(TAG, "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                //在 onRequestPermissionResult 的grantResults数组里回调，
                // 其中 PackageManager.PERMISSION_GRANTED 表示允许, PackageManager.PERMISSION_DENIED 表示拒绝
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
            if (hasPermissionDismiss) {
                // Reads an integer meta-data value from the manifest and compares its string form;
                // for these three values a denial is still reported as result "0" and no dialog is
                // shown.
                String channelStr = String.valueOf(PkgUtils.getAppMetaDataInt(activity, "JALVEREN_CHANNEL_SRC_KEY"));
                if(channelStr.equals("368")||channelStr.equals("698")|| channelStr.equals("60004")) {
                    JSONObject result = new JSONObject();
                    result.put("result", "0");
                    final String json = JSON.toJSONString(result);
                    FYActivity.getThiz().runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            JniComm.callNativeMethodAyscResp("getAndroidAuth", json);
                        }
                    });
                    return;
                }
                //如果有权限没有被允许
                Log.i(TAG, "权限被用户拒绝了");
                //显示提示框
                new AlertDialog.Builder(activity).setCancelable(false)
                        .setMessage("请允许访问您的设备的设置在进入游戏之前")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0); //直接退出
                            }
                        })
                        .setNegativeButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                // Opens this app's details page in system settings with
                                // CHECK_CODE; that result is delivered to the activity's
                                // onActivityResult, not to this handler.
                                activity.startActivityForResult(intent, CHECK_CODE);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                System.exit(0); //直接退出
                            }
                        })
                        .show();
            } else {//全部权限通过，可以進入程序
                Log.i(TAG, "权限被用户同意");
                JSONObject result = new JSONObject();
                result.put("result", "0");
                final String json = JSON.toJSONString(result);
                FYActivity.getThiz().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniComm.callNativeMethodAyscResp("getAndroidAuth", json);
                    }
                });
//进入APK安装权限验证
                if (requestCode == INSTALL_CODE) {
                    PkgInstaller.installApk(PkgInstaller.data);
                }
            }
        }
    }
}
