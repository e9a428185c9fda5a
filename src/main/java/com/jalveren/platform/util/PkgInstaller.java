/*
 * Installs an APK described by a JSON string with an "apkPath" field. installApk runs on the UI
 * thread. On API 26+ without permission to install packages, it saves the JSON in the static data
 * field and opens the unknown-sources settings screen with PermissionUtil.INSTALL_CODE, so
 * PermissionUtil can call installApk again later. istallApk2 copies the file to a fixed name under
 * FileUtils.getSaveAPKPath(), launches the system installer and reports {"result": 0} or
 * {"result": 100} to native code under "installApkReq". A 0 result only means the installer was
 * started, not that installation finished.
 */
package com.jalveren.platform.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalveren.fyplatform.jni.JniComm;
import com.jalveren.platform.activity.FYActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxHelper;

public class PkgInstaller {
    private static  final  String TAG = "pu_PkgInstaller";
    /**
     * JSON parameters held while waiting for install permission; read back by PermissionUtil when
     * the INSTALL_CODE flow completes.
     */
    public  static String data;
    /**
     * canRequestPackageInstalls is checked only on API 26 and later, where installing from the app
     * needs a per-app unknown-sources grant; earlier versions go straight to installation.
     */
    public static void installApk(final String data) {
        FYActivity.getThiz().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O ) {
                    boolean haveInstallPermission = FYActivity.getThiz().getPackageManager().canRequestPackageInstalls();
                    Log.i(TAG, "8.0777777 haveInstallPermission ：" + haveInstallPermission );
                    if (haveInstallPermission) {
                        PkgInstaller.istallApk2(data);
                    }else {
                        //保存参数，获得安装权限后再安装
                        PkgInstaller.data = data;
                        startInstallPermissionSettingActivity(FYActivity.getThiz());
                    }
                }else{
                    istallApk2(data);
                }
            }
        });
    }

    //实际安装apk代码   调用安装器
    public static void istallApk2(String argData) {
        // Malformed JSON throws into the catch below and no reply is sent, while a missing apkPath
        // makes the copy fail and leads to a 100 reply.
        Log.e(TAG,"istallApk2 start argData= "+argData);
        try {
            String apkPath = JSON.parseObject(argData).getString("apkPath");
            Activity activity = Cocos2dxHelper.getActivity();
            // If the Cocos2dx helper's activity is missing or finishing, nothing is installed and
            // no reply is sent to native code.
            if (activity == null || activity.isFinishing()) {
                Log.e(TAG,"Activity == null, 安装apk失败");
            } else {
                // install returns true once the installer activity has been started; a failed
                // copy, a missing file or a failed launch all give 100.
                if (install(apkPath,activity)){
                    Log.e(TAG,"Activity == null, 安装apk成功");
                    FYActivity.getThiz().runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            JniComm.callNativeMethodAyscResp("installApkReq", "{\"result\": " + 0 +"}");
                        }
                    });
                }else {
                    Log.e(TAG,"Activity == null, 安装apk失败");
                    FYActivity.getThiz().runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            JniComm.callNativeMethodAyscResp("installApkReq", "{\"result\": " + 100 +"}");
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static boolean install(String argData, Activity activity){
        Log.e(TAG,"install start apkPath= "+argData);
        // The installer is pointed at the copy, not the original path; a null from the copy
        // returns false without a toast.
        argData = copyFileToSdcard(argData);
        if (argData != null) {
            Log.e(TAG, "apkPath=" + argData);
            File file = new File(argData);
            if (!file.exists()) {
                Toast.makeText(activity,"安装的应用不存在", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri apkUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                        apkUri =  FileProvider.getUriForFile(activity,activity.getPackageName() + ".fileprovider", file);

                    } else{
                        apkUri = Uri.fromFile(file);
                    }
                    intent.setDataAndType(apkUri,"application/vnd.android.package-archive");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity,"无法打开APK安装器", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            return true;
        }else {
            return false;

        }
    }


    //把已下载的apk拷贝到保存目录下，返回拷贝后的apk的完整路径，失败返回null
    private static String copyFileToSdcard(String pCachePath) {
        // The copy always gets the same file name, so each install overwrites the previous copy;
        // the save path is concatenated directly and must end with a separator.
        String cacheFile = FileUtils.getSaveAPKPath();
        String newFile = cacheFile + "goldtoadfish.apk";
        try {
            File cache = new File(pCachePath); //这里是读取已经下载好的apk的位置
            InputStream in = new FileInputStream(cache);
            try {
                FileHelper.writeFile(newFile,in);
            } finally {
                in.close();
            }
            return newFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 根据执行安装apk的结果返回值判断是否成功
     */
    private static boolean returnResult(int pType) {
        // Only 0 counts as success; 1 and any other value give false.
        switch (pType) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                break;
        }
        return false;
    }


    /**
     * Opens the system screen where the user lets this app install unknown apps; the result
     * arrives in the activity's onActivityResult with INSTALL_CODE, and a launch failure is only
     * logged.
     */
    public static void startInstallPermissionSettingActivity(Activity activity) {
        Log.i(TAG,"startInstallPermissionSettingActivity ");
        //注意这个是8.0新API
        try {
            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            activity.startActivityForResult(intent, PermissionUtil.INSTALL_CODE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
