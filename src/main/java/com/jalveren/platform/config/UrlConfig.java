/*
 * Picks server base URLs for tracking and configuration from a network-type value. That value is
 * read from the app's manifest metadata under JALVEREN_NET_TYPE_KEY and cached in the static
 * netType. Each getter resolves netType first, then maps "0" and "3" to inner addresses and "1" or
 * anything else to outer ones.
 */
package com.jalveren.platform.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalveren.platform.util.PkgUtils;

public class UrlConfig {
    private static final String TAG = "pu_UrlConfig";
//    ==================与服务器交互网络地址=======================

    //内网包
    public static final String INNER_TrackingUrl = "http://192.168.1.232:9000/userdot-service/api";
    public static final String INNER_TrackingUrl2 = "http://192.168.1.232:9000/userdot-service/api";
    //外网包
    public static final String OUTER_TrackingUrl = "http://debug-api-fish.platform.example/api";
    public static final String OUTER_TrackingUrl2 = "http://debug-api-fish.platform.example/api";

    //内网包
    public static final String INNER_BaseConfigUrl = "http://192.168.1.232:9000/fish-api/api/fishService";
    public static final String INNER_BaseConfigUrl2 = "http://203.0.113.10:9000/fish-api/api/fishService";
    //外网包
    public static final String OUTER_BaseConfigUrl = "http://api-newfish.platform.example/api/fishService";
    public static final String OUTER_BaseConfigUrl2 = "http://api-newfish.platform.example/api/fishService";


    /**
     * Public and shared by both getters; once it holds a non-empty string the metadata is not read
     * again, so assigning it from outside overrides the manifest.
     */
    public static String netType;

    private static String getNetType(Context mContext) {
        if (TextUtils.isEmpty(netType)) {
            netType = String.valueOf(PkgUtils.getAppMetaDataInt(mContext, "JALVEREN_NET_TYPE_KEY"));
        }
        return netType;
    }

    public static String getTrackingUrl(Context mContext) {
        netType = getNetType(mContext);
        // Unrecognised values, e.g. "2", fall through to the final else and get the outer URL, the
        // same as "1".
        if (netType.equals("0")) {
            return INNER_TrackingUrl;
        } else if (netType.equals("1")) {
            return OUTER_TrackingUrl;
        } else if (netType.equals("3")) {
            return INNER_TrackingUrl2;
        } else {
            return OUTER_TrackingUrl;
        }
    }

    public static String getBaseConfigUrl(Context mContext) {
        String url;
        // Same mapping as getTrackingUrl, except that here "3" selects a second inner address that
        // differs from the one for "0".
        netType = getNetType(mContext);
        if (netType.equals("0")) {
            url = INNER_BaseConfigUrl;
        } else if (netType.equals("1")) {
            url = OUTER_BaseConfigUrl;
        } else if (netType.equals("3")) {
            url = INNER_BaseConfigUrl2;
        } else {
            url = OUTER_BaseConfigUrl;
        }
        Log.i(TAG, "getBaseConfigUrl url= " + url);
        return url;
    }


//    ==================与服务器交互网络地址=======================
}
