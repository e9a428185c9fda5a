/*
 * Maps login types to string channel ids. The class holds one string constant per login channel,
 * numbered from 10000 upward, plus the preference key CHANNELID_LOGINTYPE.
 * getChannelIdFromLoginType turns a numeric login-type string into one of these ids. For type "3"
 * it reads the value saved under that key to choose between two ids.
 */
package com.jalveren.platform.config;

import android.content.Context;
import android.text.TextUtils;

import com.jalveren.platform.util.SharedPreferencesUtil;

public class ConstantsChannelId {
    //渠道登录类型key
    public static final String CHANNELID_LOGINTYPE = "channelId_loginType";
    //============渠道CHANNELID=============
    //===游客登录channelid===
    public static final String CHANNELID_YOUKE = "10000";
    //===微信sdk登录类型===
    public static final String CHANNELID_WX = "10001";
    //===百度登录类型channelid===
    public static final String CHANNELID_BAIDU = "10002";
    //===华为登录类型channelid===
    public static final String CHANNELID_HUAWEI = "10003";
    //========vivo登录类型---登录接口
    public static final String CHANNELID_VIVO = "10004";
    //========Oppo登录类型---登录接口
    public static final String CHANNELID_OPPO = "10005";
    //========魅族登录类型---登录接口
    public static final String CHANNELID_MEIZU = "10006";
    //========UC登录类型---登录接口
    public static final String CHANNELID_UC = "10007";
    //========小米登录类型---登录接口
    public static final String CHANNELID_XIAOMI = "10008";
    //========应用宝登录类型---登录接口
    public static final String CHANNELID_YYB = "10009";
    //========搜狗登录类型---登录接口
    public static final String CHANNELID_SOUGOU = "10011";
    //========快手登录类型---登录接口
    public static final String CHANNELID_QUICK = "10012";
    //========华体微信登录类型---登录接口
    public static final String CHANNELID_HTWX = "10013";
    //========三星--willor登录类型---登录接口
    public static final String CHANNELID_SAMSANG = "10014";
    //==丰游游戏
    public static final String CHANNELID_FENGYOU = "10015";
    //==手机号登录，上网登录
    public static final String CHANNELID_PHONE = "10016";
    //==极速上网 登录
    public static final String CHANNELID_LENOVO = "10017";
    //==北京上网 登录
    public static final String CHANNELID_BAIDUNET = "10018";
    //==世纪华通 登录
    public static final String CHANNELID_C8000 = "10019";
    //==华体 登录
    public static final String CHANNELID_HT = "10020";
    //==金立 登录
    public static final String CHANNELID_JINLI = "10021";
    //==酷派 登录
    public static final String CHANNELID_COOLPAD = "10022";
    //==i头条 登录
    public static final String CHANNELID_TOUTIAO = "10023";
    //==mochu 登录
    public static final String CHANNELID_RRTV = "10024";

    /**
     * Holds 10025, the largest id here; 10010 is declared separately below and fills the gap
     * between 10009 and 10011.
     */
    public static final String CHANNELID_YMN = "10025";

    //========360登录类型---登录接口
    public static final String CHANNELID_360 = "10010";


    //loginType 渠道id转换
    public static String getChannelIdFromLoginType(Context mContext, String loginType) {
        // Stays empty for any login type not matched below, so callers get "" rather than null for
        // unknown types.
        String channelId = "";
        // Switching on a String calls hashCode on it, so a null loginType throws
        // NullPointerException before any case is tried.
        switch (loginType) {
            case "1":
                //==手机游客登录
                channelId = ConstantsChannelId.CHANNELID_YOUKE;
                break;
            case "2":
                //==丰游游客登录 , 返回丰游channelId
                channelId = ConstantsChannelId.CHANNELID_FENGYOU;
                break;
            case "3":
                //==手机号丰游登录=
                String mChannelId = String.valueOf(SharedPreferencesUtil.getData(mContext, ConstantsChannelId.CHANNELID_LOGINTYPE, ""));
                // Only an exact match with 10016 keeps the phone channel; an empty or different
                // stored id falls back to 10015. Example: stored "10016" gives "10016", while
                // stored "10000" gives "10015".
                if (!TextUtils.isEmpty(mChannelId) && mChannelId.equals(ConstantsChannelId.CHANNELID_PHONE)) {
                    channelId = ConstantsChannelId.CHANNELID_PHONE;
                } else {
                    channelId = ConstantsChannelId.CHANNELID_FENGYOU;
                }
                break;
            case "6":
                //==手机号登录=
                channelId = ConstantsChannelId.CHANNELID_PHONE;
                break;
            // Types such as "4" or "5" land here and leave channelId empty.
            default:
                break;
        }
        return channelId;
    }
}
