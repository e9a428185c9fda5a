/*
 * Routes customer-support requests from the SDK. initQiyu uses a flag to choose between opening
 * FYH5QYActivity on a given URL and title, or passing a JSON object titled with the app name to
 * YmnImpl.startQiyu. setUserInfo parses a user JSON and decodes its Base64 name fields. It builds
 * key/value items through userInfoData and userInfoDataItem and hands them to
 * YmnImpl.setQiyuUserInfo. Every path except logout calls FYActivity.getThiz(), and
 * initWebQuestion calls startActivity on its result, so that result must be non-null then.
 */
package com.jalveren.platform.sdk;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.Base64;
import com.jalveren.platform.YmnImpl;
import com.jalveren.platform.activity.FYActivity;
import com.jalveren.platform.activity.FYH5QYActivity;
import com.jalveren.platform.util.PkgUtils;

import java.io.UnsupportedEncodingException;

public class FYQYKeFuManager {
    public static final String TAG = "pu_FYQYKeFuManager";

    //类型1 H5问题，类型2  H5QQ，3. 七鱼 注：3走initQYService
    public static void initQiyu(final int flag, String param1, String param2) {
        // Case 1 has no break, so flags 1 and 2 both open the web page with param1 as URL and
        // param2 as title; flag 3 ignores both params, and any other flag only logs an error.
        switch (flag) {
            case 1:
                //===代表H5问题
            case 2:
                //===代表H5qq
                initWebQuestion(param1, param2);
                break;
            case 3:
                //===代表七鱼
                initQYService();
                break;
            default:
                Log.e(TAG, "###=七鱼 参数有误");
                break;
        }
    }

    private static void initQYService() {
        String appName = PkgUtils.getAppName(FYActivity.getThiz());

        JSONObject jsonObject = new JSONObject();
        // An exception from put is swallowed, and startQiyu is still called with whatever the
        // object holds.
        try {
            jsonObject.put("title", appName);
        } catch (Exception e) {

        }
        YmnImpl.startQiyu(jsonObject.toString());
    }

    private static void initWebQuestion(String url, String title) {
        // The page receives its address and heading as the "url" and "title" extras.
        Intent intent = new Intent(FYActivity.getThiz(), FYH5QYActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        FYActivity.getThiz().startActivity(intent);
    }


    /**
     * Expects JSON with account, real_name, mobile_phone, email and nickname. Name and nickname
     * must be Base64 of UTF-8 text; an absent one is passed on as null. Only
     * UnsupportedEncodingException is caught, so parse or decode errors propagate to the caller.
     */
    public static void setUserInfo(String mSdkUserInfo) {
        try {
            JSONObject sdkUserInfoJson = JSON.parseObject(mSdkUserInfo);
            // The account is used twice: as the first argument of setQiyuUserInfo and as the
            // gameid item's value.
            String gameid = sdkUserInfoJson.getString("account");
            String real_name = sdkUserInfoJson.getString("real_name");
            String mobile_phone = sdkUserInfoJson.getString("mobile_phone");
            String email = sdkUserInfoJson.getString("email");
            String nickname = sdkUserInfoJson.getString("nickname");
            // 姓名和昵称以Base64编码传入
            String realNameStr = real_name == null ? null : new String(Base64.decodeFast(real_name), "UTF-8");
            String nicknameStr = nickname == null ? null : new String(Base64.decodeFast(nickname), "UTF-8");
            String gameName = PkgUtils.getAppName(FYActivity.getThiz());



            YmnImpl.setQiyuUserInfo(gameid,
                    userInfoData(
                            realNameStr,
                            mobile_phone,
                            email,
                            gameid,
                            gameName,
                            nicknameStr)
                            .toJSONString());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private static JSONArray userInfoData(String realName,
                                          String phone,
                                          String email,
                                          String gameid,
                                          String gameName,
                                          String gameNickName) {

        JSONArray data = new JSONArray();
        // Items come out in this order. The first three get index -1, so they carry no index or
        // label, while game name, account and nickname get indexes 0, 1 and 2 with display labels.
        data.add(userInfoDataItem("real_name", realName, false, -1, null, null));
        data.add(userInfoDataItem("mobile_phone", phone, false, -1, null, null));
        data.add(userInfoDataItem("email", email, false, -1, null, null));
        data.add(userInfoDataItem("gamename", gameName, false, 0, "游戏名称", null));
        data.add(userInfoDataItem("gameid", gameid, false, 1, "账号ID", null));
        data.add(userInfoDataItem("nickname", gameNickName, false, 2, "游戏昵称", null));
        return data;
    }

    /**
     * @param hidden 是否隐藏
     * @param index  在列表中的位置
     * @param label  表示显示名，比如电话：xxxxx, 其中"电话"叫displayName
     * @param href   超链接url
     */
    private static JSONObject userInfoDataItem(
            String key,
            Object value,
            boolean hidden,
            int index,
            String label,
            String href) {
        // key and value are always written, even when value is null. hidden is written only when
        // true, index only when non-negative, and label and href only when non-empty. Example:
        // ("gameid", "abc", false, 1, "账号ID", null) gives {key:"gameid", value:"abc", index:1,
        // label:"账号ID"}.
        JSONObject item = new JSONObject();
        item.put("key", key);
        item.put("value", value);
        if (hidden) {
            item.put("hidden", true);
        }

        if (index >= 0) {
            item.put("index", index);
        }

        if (!TextUtils.isEmpty(label)) {
            item.put("label", label);
        }
        if (!TextUtils.isEmpty(href)) {
            item.put("href", href);
        }
        return item;
    }
    public static void logout(){
        YmnImpl.logoutQiyu();
    }

}
