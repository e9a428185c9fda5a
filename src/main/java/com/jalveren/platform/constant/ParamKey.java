/*
 * Collects string keys for the SDK's outward calls. These are names for Activity lifecycle
 * callbacks, names of SDK operations such as login, pay and logout, and keys for the values passed
 * with them. Only constants are declared, and each value is the literal a caller or receiver must
 * match.
 */
package com.jalveren.platform.constant;

public class ParamKey {
//    ============SDK对外调用方法数据key值=========================
    //---SDK onAttachedToWindow
    public static final String KEY_ONATTACHEDTOWINDOW = "onAttachedToWindow";
    //---SDK onActivityResult
    public static final String KEY_ONACTIVITYRESULT = "onActivityResult";
    /**
     * Grouped under the onActivityResult entry, these keys name values with camel-case strings
     * such as "isRealName" and "age".
     */
    public static final String ISREALNAME = "isRealName";
    public static final String ISCANNOTICE = "isCanNotice";
    public static final String ISCANVERIFY = "isCanVerify";
    /**
     * The value is "notProvideAge", spelled differently from the constant's name, so code should
     * refer to the constant rather than retype the string.
     */
    public static final String NOPROVIDEAGE = "notProvideAge";
    public static final String AGE = "age";
    //---SDK onRequestPermissionsResult
    public static final String KEY_ONREQUESTPERMISSIONSRESULT = "onRequestPermissionsResult";
    /**
     * Named after the three parameters of Android's onRequestPermissionsResult callback: request
     * code, requested permissions and grant results.
     */
    public static final String REQUESTCODE = "requestCode";
    public static final String PERMISSIONS = "permissions";
    public static final String GRANTRESULTS = "grantResults";
    //---SDK onNewIntent
    public static final String KEY_ONNEWINTENT = "onNewIntent";
    //---SDK onConfigurationChanged
    public static final String KEY_ONCONFIGURATIONCHANGED = "onConfigurationChanged";
    //---SDK onSaveInstanceState
    public static final String KEY_ONSAVEINSTANCESTATE = "onSaveInstanceState";
    //---SDK onRestoreInstanceState
    public static final String KEY_ONRESTOREINSTANCESTATE = "onRestoreInstanceState";
    //---SDK onStart
    public static final String KEY_ONSTART = "onStart";
    //---SDK onRestart
    public static final String KEY_ONRESTART = "onRestart";
    //---SDK onResume
    public static final String KEY_ONRESUME = "onResume";
    //---SDK onPause
    public static final String KEY_ONPAUSE = "onPause";
    //---SDK onStop
    public static final String KEY_ONSTOP = "onStop";
    //---SDK onDestroy
    public static final String KEY_ONDESTROY = "onDestroy";
    //---SDK onCreate
    public static final String KEY_ONCREATE = "onCreate";

    public static final String KEY_INITSDK = "initSDK";
    public static final String KEY_EXIT = "exit";
    /**
     * The constant is called KEY_ROLE_INFO but its value is "sublogin", and matching depends on
     * the value.
     */
    public static final String KEY_ROLE_INFO = "sublogin";
    /**
     * Unlike its neighbours this holds a fully qualified class name, not a data key, so moving or
     * renaming that class needs this string changed too.
     */
    public static final String KEY_THIRD_CLASS = "com.selletia.sdk.impl.JalverenSDKImpl";
    public static final String KEY_LOGOUT = "logout";
    public static final String KEY_CHANGEACCOUNT = "changeAccount";
    public static final String KEY_LOGIN = "login";
    public static final String KEY_TRACKING = "tracking";
    public static final String KEY_PAY = "pay";
    public static final String KEY_SIGN = "sign";
    public static final String RESULT = "result";
    public static final String RESULTCODE = "resultCode";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_CERTIFICATION = "certification";
    /**
     * Differs from KEY_CERTIFICATION only by the "intent" suffix, and is all lower case unlike the
     * camel-case keys around it.
     */
    public static final String KEY_CERTIFICATION_INTENT = "certificationintent";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_SIGN_TYPE = "signType";
    public static final String KEY_BASECONFIG = "baseConfig";
    public static final String KEY_LOGINMODE = "loginMode";
    public static final String KEY_TAG = "tag";
    public static final String KEY_RESVERSION = "resVersion";
    public static final String KEY_USERID = "userId";
    public static final String KEY_BASICINFO = "basicInfo";
//    ============SDK对外调用方法数据key值=========================

}
