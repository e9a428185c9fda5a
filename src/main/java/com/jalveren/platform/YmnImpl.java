/*
 * Forwards platform calls and Activity lifecycle events to YmnSdk. initSDK registers mYmnCallback
 * before initializing, and onDestroy removes it, so payment results are logged only between those
 * two calls. pay parses a JSON order, stores userId, orderNo and price in static fields, and sends
 * a payment request to one of two YmnSdk functions. When YmnSdk later reports code 200, the
 * callback reads those same fields to send a talkingdata_onPay event. A success report therefore
 * refers to whichever order pay stored last.
 */
package com.jalveren.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.Base64;
import com.renvanex.ymnsdk.YmnSdk;
import com.renvanex.ymnsdk.feature.YmnCallback;
import com.jalveren.platform.sdk.FYSDK;
import com.jalveren.platform.util.SharePreUtil;

/**
 * YmnSdk 代理实现类
 */
public class YmnImpl {

    static String TAG = "third_ymn";

    /**
     * These fields start empty and hold only the latest order; each pay call overwrites them
     * before sending its request.
     */
    static String userId = "";
    static String orderNo = "";
    static String price = "";

    /**
     * The callback is registered before initialize, so it is already in place for results that
     * initialization reports.
     */
    public static void initSDK(Activity activity, String json, FYSDK.Callback cb) {
        YmnSdk.onCreate(activity);
        YmnSdk.registCallback(mYmnCallback);
        YmnSdk.initialize(activity);
    }

    /**
     * The same id is reported as both a registration and a login.
     */
    public static void initTD(String userid) {
        YmnSdk.callFunction("talkingdata_onRegister", userid);
        YmnSdk.callFunction("talkingdata_onLogin", userid);
    }

    /**
     * Clears the two stored keys by writing null. YmnSdk is not called, and the callback is not
     * invoked.
     */
    public static void logout(Activity activity, String json, FYSDK.Callback cb) {
        Context context = activity.getApplicationContext();
        SharePreUtil.putString(context, "key_thr_access_token", null);
        SharePreUtil.putString(context, "key_thr_openid", null);
        Log.w(TAG, "清空本地信息");
    }

    public static void pay(Activity activity, String message, FYSDK.Callback cb) {
        Log.w(TAG, "pay argData == " + message);

        // Any failure here is caught and ignored, such as bad JSON, a missing itemPrice or an
        // undecodable item name. In that case no payment function is called and cb gets nothing.
        try {
            JSONObject node = JSONObject.parseObject(message);

            userId = node.getString("userId");
            float itemPrice = node.getFloat("itemPrice");
            orderNo = node.getString("orderNo");
            String notifyUrl = node.getString("notifyUrl");
            String encodedItemName = node.getString("itemName");
            byte [] decodedItemName = Base64.decodeFast(encodedItemName);
            String itemName = new String(decodedItemName, "UTF-8");
            Log.w(TAG, "pay->orderNo->" + orderNo);
            // The price is truncated to a whole number: itemPrice 6.99 becomes "6".
            price = String.valueOf((int)itemPrice);
            // getIntValue returns 0 when the key is absent, so neither payment branch runs. The
            // IMID value is read and then discarded.
            int payType  = node.getIntValue("IPAYTYPE");
            node.getIntValue("IMID");

            JSONObject payParams = new JSONObject();

            payParams.put("order_id", orderNo);// 订单号
            // product_id and the role and server fields are fixed constants; only the order, name,
            // price, role_id and notify URL come from the input.
            payParams.put("product_id", "01");//道具ID
            payParams.put("product_name",itemName);//道具Name
            payParams.put("product_price", price);
            payParams.put("product_count", "1");
            payParams.put("role_id", userId);//角色ID
            payParams.put("role_name", "男猪脚");//角色Name
            payParams.put("role_grade", "3");//角色等级
            payParams.put("role_balance", "280");//角色余额
            payParams.put("server_id", "1");
            payParams.put("server_name", "一区");
            payParams.put("notify_url", notifyUrl);
            payParams.put("ext", orderNo);


            // IPAYTYPE 1 selects alipay_pay and 2 selects weixin_pay; any other value sends
            // nothing.
            if (payType == 1) {
                YmnSdk.callFunction("alipay_pay", payParams.toString());
            } else  if (payType == 2) {
                YmnSdk.callFunction("weixin_pay", payParams.toString());
            }
        } catch (Exception e) {

        }

    }

    public static void sublogin(Activity activity, String json, FYSDK.Callback cb) {

    }

    /**
     * If YmnSdk offers an "exit" function it handles exit. Otherwise the activity is finished and
     * the process is ended.
     */
    public static void exit(Activity activity, String json, FYSDK.Callback cb) {
        boolean isExit = YmnSdk.isSupportFunction("exit");
        if (isExit) {
            YmnSdk.callFunction("exit");
        } else {
            activity.finish();
            System.exit(0);
        }
    }


    /** 实名验证 */
    public static void certificationintent(Activity activity, String data, FYSDK.Callback cb){

    }


    /**
     * The lifecycle forwarders ignore the activity and json arguments and pass only the event
     * itself.
     */
    public static void onStart(Activity activity, String json) {
        YmnSdk.onStart();
    }

    public static void onRestart(Activity activity, String json){
        YmnSdk.onRestart();
    }

    public static void onResume(Activity activity, String json){
        YmnSdk.onResume();
    }

    public static void onPause(Activity activity, String json){
        YmnSdk.onPause();
    }

    public static void onStop(Activity activity, String json){
        YmnSdk.onStop();
    }

    public static void onDestroy(Activity activity, String json){
        YmnSdk.onDestroy();
        // This is the same instance that initSDK registered; after this call no results are logged
        // until initSDK runs again.
        YmnSdk.removeCallback(mYmnCallback);
    }

    public static void onNewIntent(Activity activity, String json, Intent intent){
        YmnSdk.onNewIntent(intent);
    }

    public static void onActivityResult(Activity activity,
                                        String json,Intent intent) {
        Log.d(TAG, "common onActivityResult: has param activity");
        JSONObject jsonObject = null;
        int requestCode = 0;
        int resultCode = 0;
        try {

            jsonObject = JSON.parseObject(json);
            // A missing key yields 0. Parse failure or null json is caught, and then YmnSdk is not
            // notified; getStackTrace prints nothing.
            requestCode = jsonObject.getIntValue("requestCode");
            resultCode = jsonObject.getIntValue("resultCode");
            Log.i(TAG, "common sdk onActivityResult requestCode= " + requestCode);
            Log.i(TAG, "common sdk onActivityResult resultCode= " + resultCode);

            YmnSdk.onActivityResult(requestCode, resultCode, intent);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public static void onRequestPermissionsResult(Activity activity,
                                                  int requestCode, String[] permissions, int[] grantResults){
        YmnSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void startQiyu(String data) {
        YmnSdk.callFunction("qiyu_openServiceActivity", data);
    }

    public static void setQiyuUserInfo(String json, String cb) {
        YmnSdk.callFunction("qiyu_setUserInfo", json, cb);
    }

    public static void logoutQiyu() {
        YmnSdk.callFunction("qiyu_logout");
    }

    // 下面是回调部分
    private static YmnCallback mYmnCallback = new YmnCallback() {

        // Codes not listed fall through silently; every listed case only logs, except 200.
        @Override
        public void onCallBack(int i, String s) {
            switch (i) {
                case 100: //初始化成功
                    Log.e(TAG, "ACTION_RET_INIT_SUCCESS");
                    break;
                case 112: //退出页面
                    Log.e(TAG, "ACTION_RET_EXIT_PAGE");
                    break;
                case 200: //计费成功
                    Log.e(TAG, "PAYRESULT_SUCCESS");
                    Log.e(TAG, "userId==" + userId);
                    Log.e(TAG, "orderNo ==" + orderNo);
                    Log.e(TAG, "price ==" + price);
                    // The stored whole-unit price is multiplied by 100: "6" gives 600. The same
                    // "微信" label is sent whatever IPAYTYPE chose. An empty price makes parseInt
                    // throw inside the callback.
                    int prices = Integer.parseInt(price) * 100;
                    YmnSdk.callFunction("talkingdata_onPay", userId, orderNo, String.valueOf(prices), "CNY", "微信");

                    break;
                case 201: //计费失败
                    Log.e(TAG, "PAYRESULT_FAIL");
                    break;
                case 202: //取消支付
                    Log.e(TAG, "PAYRESULT_CANCEL");
                    break;
                case 205: //初始化成功
                    Log.e(TAG, "PAYRESULT_INIT_SUCCESS");
                    break;
                case 206: //初始化失败
                    Log.e(TAG, "PAYRESULT_INIT_FAIL");
                    break;
                case 207: //正在支付中
                    Log.e(TAG, "PAYRESULT_NOW_PAYING");
                    break;
            }
        }
    };
}
