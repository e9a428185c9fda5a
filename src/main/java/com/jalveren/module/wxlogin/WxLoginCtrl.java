/*
 * Runs a WeChat sign-in in two steps. loginByChannel sends an auth request to the WeChat app and
 * keeps the activity and callback. Later, onResp is reached through WXEntryActivity, posts
 * WeChat's auth code under tag login to the base-config URL, and hands the server's answer to that
 * same callback. The singleton holds the pending callback between the two calls, so a new login
 * replaces one that is still unanswered.
 */
package com.jalveren.module.wxlogin;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.R;
import com.jalveren.platform.config.ConstantsChannelId;
import com.jalveren.platform.config.UrlConfig;
import com.jalveren.platform.util.HttpUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in. WeChat's answer comes back through WXEntryActivity; its auth code is then
 * exchanged with the server for the account.
 */
public class WxLoginCtrl {
    private static final String TAG = "pu_WxLoginCtrl";
    private static WxLoginCtrl instance;
    private Activity activity;
    private HttpUtil.Callback callback;

    public static synchronized WxLoginCtrl getInstance() {
        if (instance == null) {
            instance = new WxLoginCtrl();
        }
        return instance;
    }

    public void loginByChannel(Activity activity, String wxAppId, HttpUtil.Callback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId);
        // Without the WeChat app installed, the caller gets code 1 with the notice text, and no
        // activity or callback is kept.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.wx_notice, Toast.LENGTH_SHORT).show();
            callback.onResult(1, activity.getString(R.string.wx_notice));
            return;
        }
        this.activity = activity;
        this.callback = callback;
        api.registerApp(wxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "jalveren_login";
        api.sendReq(req);
    }

    /**
     * WeChat's answer to the sign-in that loginByChannel started.
     */
    public void onResp(SendAuth.Resp resp) {
        Log.i(TAG, "onResp errCode= " + resp.errCode);
        HttpUtil.Callback callback = this.callback;
        if (callback == null) {
            return;
        }
        // Clearing the callback before answering turns a repeated or late response into a no-op,
        // so each login is answered at most once.
        this.callback = null;
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            callback.onResult(resp.errCode, "wechat errCode " + resp.errCode);
            return;
        }
        JSONObject body = new JSONObject();
        body.put("tag", "login");
        body.put("channelId", ConstantsChannelId.CHANNELID_WX);
        body.put("code", resp.code);
        // The server's answer, or the HTTP error, goes straight to the caller's callback on the
        // main thread.
        HttpUtil.post(UrlConfig.getBaseConfigUrl(activity), body.toJSONString(), callback);
    }
}
