/*
 * Bridges host calls to TalkingDataAppCpa event reporting behind a runtime permission check. Each
 * exposed function stores its arguments in fields and then calls requestFunctionPermissions with a
 * functionType from 0 to 3. If every listed permission is held, that method runs Init while
 * isFirst is still set, reports success and runs doFunction. Otherwise it starts
 * TDAddPermissionDialog. The dialog's answer returns through the AddPermissionCallBack that onInit
 * stores in TDApi. The static isFirst flag is shared with the dialog and records whether Init has
 * run yet.
 */
package com.renvanex.talkingdata;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.renvanex.platform.executor.AppConfig;
import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.feature.protocol.YPlugin;
import com.renvanex.ymnsdk.util.Logger;
import com.bun.miitmdid.core.JLibrary;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.ArrayList;
import java.util.List;

@YPlugin(entrance = YPlugin.Entrance.APPLICATION, strategy = YPlugin.Policy.FORCE)
public class TalkingDataInterface extends YmnPluginWrapper {

    /**
     * 需要申请的权限数组
     */
    public static final String[] permissions = {
            Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 必须要的权限
     */
    public static final String[] must_permissions = {
            Manifest.permission.READ_PHONE_STATE
    };

    //尚未初始化
    public static boolean isFirst = true;

    /**
     * Result codes handed to sendResult for success and for failure.
     */
    private static final int TD_FUNCTION_SUCCESS = 4900;
    private static final int TD_FUNCTION_FAIL = 4901;
    /**
     * The permissions found missing by the latest requestFunctionPermissions call. It is cleared
     * at the start of each call.
     */
    private List<String> lackedPermission = new ArrayList<>();
    private Activity activity;
    /**
     * Saved in onInit and used by Init for TalkingDataAppCpa.init. The permission checks use
     * getContext() instead.
     */
    private Context mContext;

    /**
     * Meta-data keys that Init reads for the channel id and the app id.
     */
    private static final String TALKINGAPPID="TALKINGAPPID";
    private static final String TALKINCHANNELID="TALKINCHANNELID";




    @Override
    public void onInit(Context context) {
        super.onInit(context);
        this.mContext=context;

        try {
            // A failure here is printed and ignored, so onInit still goes on to register the
            // permission callback.
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

       // Must be set before any dialog result arrives, because TDAddPermissionDialog fetches the
       // callback from TDApi when it reports.
       TDApi.setPermissionCallback(addPermissionCallBack);

    }




    /**
     * This path runs the function before reporting success. The direct path in
     * requestFunctionPermissions reports first and then runs it.
     */
    AddPermissionCallBack addPermissionCallBack = new AddPermissionCallBack() {

        @Override
        public void onInitAdd() {
            // Reached only from the dialog's first result, after the dialog has already cleared
            // isFirst.
            Init();
            Logger.e("初始化成功");
        }

        @Override
        public void onAddSuccess(int functionType) {
            // Uses the functionType the dialog received in its Intent, and reads whatever argument
            // fields are stored at that moment.
            doFunction(functionType);
            sendResult(TD_FUNCTION_SUCCESS, "调用成功");
        }

        @Override
        public void onAddFail() {
            sendResult(TD_FUNCTION_FAIL, "获取权限失败");
        }
    };

    @Override
    public void onContextChanged(Context context) {
        super.onContextChanged(context);

    }


    /**
     * 注册
     */
    public static final String FUNCTION_ONREGISTER = "talkingdata_onRegister";
    /**
     * Shared by register, login and pay, and each call overwrites it. On the dialog path,
     * doFunction reads it only after the user answers.
     */
    private String mUserid;

    @YFunction(name = FUNCTION_ONREGISTER)
    public void onRegister( String userid) {
        this.mUserid=userid;
        // The functionType codes are 0 for register, 1 for login, 2 for deep link and 3 for pay.
        // doFunction switches on the same codes.
        requestFunctionPermissions(permissions, 0);
    }


    /**
     * 登录
     */
    public static final String FUNCTION_ONLOGIN = "talkingdata_onLogin";

    @YFunction(name = FUNCTION_ONLOGIN)
    public void onLogin( String userid) {
            this.mUserid=userid;
        requestFunctionPermissions(permissions, 1);
    }

    /**
     * 深度链接
     */
    public static final String FUNCTION_ONRECEIVEDEEPLINK = "talkingdata_onReceiveDeepLink";
    private String mdeepLink;

    @YFunction(name = FUNCTION_ONRECEIVEDEEPLINK)
    public void onReceiveDeepLink( String deepLink) {
         this.mdeepLink=deepLink;
        requestFunctionPermissions(permissions, 2);
    }


    /**
     * 支付
     */
    public static final String FUNCTION_ONPAY = "talkingdata_onPay";
    private String morderId;
    private int mamount;
    private String mcurrency;
    private String mpayType;

    @YFunction(name = FUNCTION_ONPAY)
    public void onPay( String userid, String orderId, String amount, String currency, String payType) {

         this.mUserid=userid;
         this.morderId=orderId;
         // The amount is parsed as a float and truncated toward zero, so "12.99" becomes 12. A
         // non-numeric string throws before any permission check runs.
         this.mamount=(int) Float.parseFloat(amount);
         this.mcurrency=currency;
         this.mpayType=payType;
        requestFunctionPermissions(permissions, 3);
    }

    //决定方法被执行之前，是否需要进行权限申请
    void requestFunctionPermissions(String[] permission_array, int functionType) {
        lackedPermission.clear();
        for (int i = 0; i < permission_array.length; i++) {
            String permission = permission_array[i];
            // Below API 23 nothing is added, so the list stays empty and the direct path always
            // runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getContext().checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    lackedPermission.add(permission);
                }
            }
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            // On this path Init runs only if no earlier call or dialog result has cleared isFirst.
            if (isFirst) {
                //初始化
                Init();
                isFirst = false;
            }
            sendResult(TD_FUNCTION_SUCCESS, "调用成功");
            doFunction(functionType);
        } else { // 应该申请的权限没有申请，现在去申请权限
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] request = new String[lackedPermission.size()];
            lackedPermission.toArray(request);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_ACTIVITY_NEW_TASK lets the Activity start from a context that need not be
                // an Activity. functionType is passed along so the dialog's callback can run the
                // matching call.
                Intent intent = new Intent(getContext(), TDAddPermissionDialog.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission", request);
                intent.putExtra("functionType", functionType);

                getContext().startActivity(intent);
            }
        }
    }

    //按类型调用对应的 TalkingData 接口
    void doFunction(int functionType) {
        // Any type other than 0 to 3 does nothing.
        switch (functionType) {
            case 0:
                Logger.e("0000000");
                TalkingDataAppCpa.onRegister(mUserid);
                break;
            case 1:
                Logger.e("1111111");
                TalkingDataAppCpa.onLogin(mUserid);
                break;
            case 2:
                Logger.e("2222222");
                TalkingDataAppCpa.onReceiveDeepLink(mdeepLink);
                break;
            case 3:
                Logger.e("3333333");
                TalkingDataAppCpa.onPay(mUserid, morderId, mamount, mcurrency, mpayType);
                break;
        }
    }


    void Init() {
        // The channel comes from the TALKINCHANNELID meta-data, falling back to
        // AppConfig.getChannelId(). If both are null or empty, init receives a null channel. The
        // app id always comes from the TALKINGAPPID meta-data.
        String channelId = getMetaData(TALKINCHANNELID);
        if (channelId==null||channelId.isEmpty()){
            channelId = AppConfig.getChannelId();
            Logger.e("channelId is"+channelId);
        }
        if (channelId != null &&!channelId.isEmpty()) {
            TalkingDataAppCpa.init(mContext, getMetaData(TALKINGAPPID), channelId);
            Logger.e("初始化完成1");
        } else {
            TalkingDataAppCpa.init(mContext, getMetaData(TALKINGAPPID), null);
        }
    }

    /**
     * Identity values reported to the plugin framework: the plugin id, name, plugin version and
     * SDK version string.
     */
    @Override
    public String getPluginId() {
        return "49";
    }

    @Override
    public String getPluginName() {
        return "talkingdata";
    }

    @Override
    public int getPluginVersion() {
        return 13;
    }

    @Override
    public String getSdkVersion() {
        return "4.0.47";
    }
}
